/*
 * Reply holding one playlist plus a message and a status, each possibly null.
 */
package com.app.vedicstudents.model

data class CreatePlaylistResponse(
    val `data`: CreatePlaylistDataClass?,
    val msg: String?,
    val status: Boolean?
)
