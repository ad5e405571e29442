/*
 * Audio result holding a nullable Song list with status, message and error code.
 */
package com.app.vedicstudents.model

data class HomeAudioResponse(
    val data: List<Song>?,
    val status: Boolean?,
    val msg: String?,
    val errcode: String?
)
