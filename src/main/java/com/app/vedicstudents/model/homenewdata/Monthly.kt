/*
 * Shaped like Daily, with an added creation string: a Song, its id, a count and a user id.
 */
package com.app.vedicstudents.model.homenewdata

import com.app.vedicstudents.model.Song

data class Monthly(
    val audio: Song,
    val audio_id: Int,
    val audio_id_count: Int,
    val created_at: String,
    val id: Int,
    val user_id: Int
)
