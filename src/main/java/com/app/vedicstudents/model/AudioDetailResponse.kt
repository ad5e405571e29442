/*
 * Wraps an optional Song with a message, a status and an error code.
 */
package com.app.vedicstudents.model

data class AudioDetailResponse(
    val data: Song?,
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
