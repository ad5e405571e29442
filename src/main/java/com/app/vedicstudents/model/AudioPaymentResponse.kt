/*
 * Carries a payment result as one optional string with message and status.
 */
package com.app.vedicstudents.model

data class AudioPaymentResponse(
    val data: String?,
    val msg: String?,
    val status: Boolean?
)
