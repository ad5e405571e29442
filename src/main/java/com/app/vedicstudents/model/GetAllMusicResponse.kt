/*
 * Paged song list result; page size and total counts accompany the data, and every field is
 * nullable.
 */
package com.app.vedicstudents.model

data class GetAllMusicResponse(
        val data: List<Song>?,
        val page_size: Int?,
        val status: Boolean?,
        val total_count: Int?,
        val total_pages: Int?,
        val errcode: String?,
        val msg: String?
)
