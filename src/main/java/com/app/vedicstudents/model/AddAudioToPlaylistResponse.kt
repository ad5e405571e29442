/*
 * Wraps one playlist entry with a message, a status and an errcode string, each of them nullable.
 */
package com.app.vedicstudents.model

data class AddAudioToPlaylistResponse(
    val data: AddAudioPlaylistDataClass?,
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
