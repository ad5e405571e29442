/*
 * Result carrying a signed URL with status, message and error code, all nullable.
 */
package com.app.vedicstudents.model

data class SignedUrlResponse(
    val signedUrl: String?,
    val status: Boolean?,
    val msg: String?,
    val errcode: String?
)
