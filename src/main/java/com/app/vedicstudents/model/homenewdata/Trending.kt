/*
 * Bundles Daily, Monthly and Weekly lists with a type string.
 */
package com.app.vedicstudents.model.homenewdata

data class Trending(
    val daily: ArrayList<Daily>,
    val monthly: ArrayList<Monthly>,
    val weekly: ArrayList<Weekly>,
    val type: String
)
