/*
 * Holds the user record sent back after a subscription is cancelled, including the premium and
 * verification flags, the subscription and cancellation dates, the cancellation reason and the
 * subscription token.
 */
package com.app.vedicstudents.model

/**
 * Every property is nullable and several are typed Any?, so readers must check for null and cast
 * before use.
 */
data class CancelSubscriptionDataClass(
    val amazon_id: Any?,
    val apple_id: Any?,
    val created_at: String?,
    val device_type: String?,
    val email: String?,
    val facebook_id: Any?,
    val fcm_token: String?,
    val firstname: String?,
    val google_id: String?,
    val id: Int?,
    val is_admin: Boolean?,
    val is_premium: Boolean?,
    val is_saffron: Boolean?,
    val is_verified: Boolean?,
    val lastname: String?,
    val login_type: String?,
    val password: Any?,
    val phone: Any?,
    val profile_pic: String?,
    val reset_token: Any?,
    val roles: String?,
    val status: Boolean?,
    val subscribed_cancel_date: String?,
    val subscribed_cancel_reason: String?,
    val subscribed_date: String?,
    val subscribed_token: String?,
    val timezone: String?,
    val updated_at: String?
)
