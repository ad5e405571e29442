/*
 * Gratitude count result whose data is a list of integers; its error code is an Int.
 */
package com.app.vedicstudents.model

data class GratitudeCountResponse(
    val data: List<Int>?,
    val error_code: Int?,
    val msg: String?,
    val status: Boolean?
)
