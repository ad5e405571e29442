/*
 * Wraps a cancellation reply: a status flag, a message and the user record.
 */
package com.app.vedicstudents.model

data class CancelSubscriptionResponse(
    val `data`: CancelSubscriptionDataClass?,
    val msg: String?,
    val status: Boolean?
)
