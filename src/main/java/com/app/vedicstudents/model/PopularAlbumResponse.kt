/*
 * Wraps a page of popular albums with its status, message and paging totals.
 */
package com.app.vedicstudents.model

data class PopularAlbumResponse(
	val data: List<PopularAlbum?>?,
	val status: Boolean?,
	val msg: String?,
	val total_count: Int?,
	val total_pages: Int?,
)
