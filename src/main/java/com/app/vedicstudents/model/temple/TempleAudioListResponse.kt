/*
 * Pairs a nullable audio-list payload with a message and a status flag.
 */
package com.app.vedicstudents.model.temple

data class TempleAudioListResponse(
    val data: TempleAudioListDataClass?,
    val msg: String?,
    val status: Boolean?
)
