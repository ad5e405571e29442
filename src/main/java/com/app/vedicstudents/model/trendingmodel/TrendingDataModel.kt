/*
 * Carries a response holding a list of Trending items, a message and a status flag.
 */
package com.app.vedicstudents.model.trendingmodel

import com.app.vedicstudents.model.homenewdata.Trending

data class TrendingDataModel(
    val `data`: ArrayList<Trending>,
    val msg: String,
    val status: Boolean
)
