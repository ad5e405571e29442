/*
 * Wraps a subscription payment reply: status, message, user record, update flags and subscription
 * fields.
 */
package com.app.vedicstudents.model

data class SubscribedPaymentApiResponse(
    val data: SubscribePaymentData?,
    val is_update: List<Int>?,
    val msg: String?,
    val status: Boolean?,
    val updateArr: UpdateArr?,
    val user: UserX?
)
