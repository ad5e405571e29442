/*
 * Immutable record that pairs a Song with its audio id, a count, a user id and a creation string.
 */
package com.app.vedicstudents.model.homenewdata

import com.app.vedicstudents.model.Song

data class Weekly(
    val audio: Song,
    val audio_id: Int,
    val audio_id_count: Int,
    val created_at: String,
    val id: Int,
    val user_id: Int
)
