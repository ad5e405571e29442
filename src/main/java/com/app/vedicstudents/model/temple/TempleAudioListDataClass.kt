/*
 * Wraps a nullable list of Song items with nullable total item and page counts.
 */
package com.app.vedicstudents.model.temple

import com.app.vedicstudents.model.Song

data class TempleAudioListDataClass(
    val audioList: List<Song>?,
    val totalItems: Int?,
    val totalPages: Int?
)
