/*
 * Carries a nullable message, a success flag and an error code string together.
 */
package com.app.vedicstudents.model

data class DeletePlaylistResponse(
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
