/*
 * Carries only a nullable message and status flag, with no payload.
 */
package com.app.vedicstudents.model

data class AudioPlayedResponse(
    val msg: String?,
    val status: Boolean?
)
