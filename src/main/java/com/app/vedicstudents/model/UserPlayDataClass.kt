/*
 * Groups a page of playlists with the total item and page counts.
 */
package com.app.vedicstudents.model

data class UserPlayDataClass(
    val playList:List<com.app.vedicstudents.model.CreatePlaylistDataClass>?,
    val totalItems:Int?,
    val totalPages:Int?
)
