/*
 * Wraps audio list data with a message, status flag and error code.
 */
package com.app.vedicstudents.model

data class PlayListAudioListResponse (
    val data: PlayListAudioListDataClass?,
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
