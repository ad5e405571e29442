/*
 * Wraps a FeaturedAudioListDataClass payload with a nullable message and a status flag.
 */
package com.app.vedicstudents.model

data class FeaturedAudioListResponse(
    val data: FeaturedAudioListDataClass?,
    val msg: String?,
    val status: Boolean?
)
