/*
 * Links an audio to a playlist for a user; audio_id and playlist_id are strings, while id and
 * user_id are Int.
 */
package com.app.vedicstudents.model

data class AddAudioPlaylistDataClass(
    val audio_id: String?,
    val created_at: String?,
    val id: Int?,
    val playlist_id: String?,
    val updated_at: String?,
    val user_id: Int?
)
