/*
 * Wraps a list of Subcat entries with item and page totals.
 */
package com.app.vedicstudents.model.videosubfolder.videoperformer

data class Data(
    val subcatList: ArrayList<Subcat>,
    val totalItems: Int,
    val totalPages: Int
)
