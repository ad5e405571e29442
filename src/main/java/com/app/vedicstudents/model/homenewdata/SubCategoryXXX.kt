/*
 * Data record grouping an id, name and image string with an ArrayList of Song.
 */
package com.app.vedicstudents.model.homenewdata

import com.app.vedicstudents.model.Song

data class SubCategoryXXX(
    val audio: ArrayList<Song>,
    val id: Int,
    val image: String,
    val name: String
)
