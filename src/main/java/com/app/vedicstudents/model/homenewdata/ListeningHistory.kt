/*
 * Records one playback of a Song by a user, with start, stop and update times.
 */
package com.app.vedicstudents.model.homenewdata

import com.app.vedicstudents.model.Song

/**
 * stop_at is typed Any, so readers must check its runtime type before using it.
 */
data class ListeningHistory(
    val audio: Song,
    val audio_id: Int,
    val created_at: String,
    val id: Int,
    val start_at: String,
    val stop_at: Any,
    val updated_at: String,
    val user_id: Int
)
