/*
 * Links a user id to an audio id, with an image string and a creation time.
 */
package com.app.vedicstudents.model

data class AddAudioPercentageData(
    val id: Int?,
    val user_id: Int?,
    val audio_id: Int?,
    val image: String?,
    val created_at: String?
)
