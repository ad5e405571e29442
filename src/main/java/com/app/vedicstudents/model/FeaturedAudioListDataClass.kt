/*
 * Groups a nullable Song list with nullable totals of items and pages.
 */
package com.app.vedicstudents.model

data class FeaturedAudioListDataClass(
    val audioList: List<Song>?,
    val totalItems: Int?,
    val totalPages: Int?
)
