/*
 * Links a user id to an audio id, with string timestamps.
 */
package com.app.vedicstudents.model

data class AddtoRecentData(
    val audio_id: String?,
    val created_at: String?,
    val id: Int?,
    val start_at: String?,
    val updated_at: String?,
    val user_id: Int?
)
