/*
 * Holds one page of Image items with total item and page counts.
 */
package com.app.vedicstudents.model

data class AudioAlbumImagesDataClass(
    val imageList: List<Image>?,
    val totalItems: Int?,
    val totalPages: Int?
)
