package com.app.vedicstudents.model

/**
 * One playlist of the user; the empty instance is the list's "create" placeholder.
 */
data class CreatePlaylistDataClass(
    val id: String? = null,
    val image: Any? = null,
    val name: String? = null
)
