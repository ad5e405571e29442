/*
 * Holds one page of video entries plus item and page totals.
 */
package com.app.vedicstudents.model.videomodel.videolist

data class Data(
    val totalItems: Int,
    val totalPages: Int,
    val videoslist: ArrayList<Videoslist>
)
