/*
 * Immutable record linking a Song to its audio id, a count and a user id.
 */
package com.app.vedicstudents.model.homenewdata

import com.app.vedicstudents.model.Song

data class Daily(
    val audio: Song,
    val audio_id: Int,
    val audio_id_count: Int,
    val id: Int,
    val user_id: Int
)
