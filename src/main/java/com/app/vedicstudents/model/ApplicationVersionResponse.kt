/*
 * Wraps an optional ApplicationVersion with a message and a status flag.
 */
package com.app.vedicstudents.model

data class ApplicationVersionResponse(
    val data: ApplicationVersion?,
    val msg: String?,
    val status: Boolean?
)
