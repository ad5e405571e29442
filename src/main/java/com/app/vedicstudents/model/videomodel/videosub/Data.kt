/*
 * Holds one page of subcategories with the total item and page counts.
 */
package com.app.vedicstudents.model.videomodel.videosub

data class Data(
    val subcatList: ArrayList<Subcat>,
    val totalItems: Int,
    val totalPages: Int
)
