/*
 * Wraps temple data with a message and status flag, all nullable.
 */
package com.app.vedicstudents.model.temple

data class TempleResponse(
    val data: TempleDataClass?,
    val msg: String?,
    val status: Boolean?
)
