/*
 * Upload reply that pairs the status, message and error code with the stored audio entry.
 */
package com.app.vedicstudents.model

data class UploadAudioResponse(
    val status: Boolean,
    val msg: String,
    val data: UploadAudioDataClass,
    val errcode: String
)
