package com.app.vedicstudents.model

/**
 * Answer of the get, create and delete bookmark calls: the song's bookmark row.
 */
data class CreateBookmarkResponse(
    val `data`: Bookmark?,
    val msg: String?,
    val status: Boolean?
)
