/*
 * Carries one page of songs along with total item and page counts.
 */
package com.app.vedicstudents.model

data class PremiumAudioSubcategoryDataClass(
    val audioList: List<Song?>?,
    val totalItems: Int?,
    val totalPages: Int?
)
