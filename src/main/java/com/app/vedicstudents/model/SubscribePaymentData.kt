/*
 * Models the user record carried as the data of a subscription payment reply. Every property is
 * nullable, so a missing value reads as null.
 */
package com.app.vedicstudents.model

/**
 * Properties typed Any? can hold a value of any type, so callers must check the type before using
 * them.
 */
data class SubscribePaymentData(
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
    val subscribed_date: String?,
    val subscribed_token: String?,
    val timezone: String?,
    val updated_at: String?
)
