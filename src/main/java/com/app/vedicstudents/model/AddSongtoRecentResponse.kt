/*
 * Wraps one AddtoRecentData payload with a message and a status flag; every field is nullable.
 */
package com.app.vedicstudents.model

data class AddSongtoRecentResponse(
    val data: AddtoRecentData?,
    val msg: String?,
    val status: Boolean?
)
