/*
 * Wraps a RecentlyPlayedDataClass page with a status flag, message and error code.
 */
package com.app.vedicstudents.model

data class RecentlyPlayedResponse(
    val `data`: RecentlyPlayedDataClass?,
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
