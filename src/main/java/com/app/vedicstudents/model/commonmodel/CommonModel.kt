/*
 * Holds status, msg and a List<Any>, so any element read from data must be cast.
 */
package com.app.vedicstudents.model.commonmodel

data class CommonModel(
    val data: List<Any>,
    val msg: String,
    val status: Boolean
)
