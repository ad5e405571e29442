/*
 * Wraps a nullable paged song payload with a message and status flag.
 */
package com.app.vedicstudents.model

data class AudioPlayCountResponse(
    val `data`: AudioPlayCountDataClass?,
    val msg: String?,
    val status: Boolean?
)
