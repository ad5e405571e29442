/*
 * Holds one page of songs plus nullable total item and page counts.
 */
package com.app.vedicstudents.model

data class AudioPlayCountDataClass(
    val audioList: List<Song>?,
    val totalItems: Int?,
    val totalPages: Int?
)
