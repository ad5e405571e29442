/*
 * Holds a list of songs together with total item and page counts.
 */
package com.app.vedicstudents.model.languageselectmodel

import com.app.vedicstudents.model.Song

data class Data(
    val languageAudioList: ArrayList<Song>,
    val totalItems: Int,
    val total_pages: Int
)
