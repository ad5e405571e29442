/*
 * Holds a list of Audio items with total item and page counts.
 */
package com.app.vedicstudents.model

data class PlayListAudioListDataClass (
    val audioList: List<Audio>?,
    val totalItems: Int?,
    val totalPages: Int?
)
