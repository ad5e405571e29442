/*
 * Holds one user's account record after login, as carried in LoginResponse.data: the account
 * identity, an id per sign-in provider, role and subscription flags, and an optional Performer.
 */
package com.app.vedicstudents.model

/**
 * Every property is nullable with no default, so each flag such as is_premium can be true, false
 * or null, and callers must choose how to treat null.
 */
data class LoginDataClass(
    val amazon_id: String?,
    val apple_id: String?,
    val created_at: String?,
    val device_type: String?,
    val email: String?,
    val facebook_id: String?,
    val fcm_token: String?,
    val firstname: String?,
    val google_id: String?,
    val id: Int?,
    val is_admin: Boolean?,
    val is_ads_premium: Boolean?,
    val is_performer: Boolean?,
    val is_temple_associate: Boolean?,
    val is_premium: Boolean?,
    val is_saffron: Boolean?,
    val is_verified: Boolean?,
    val lastname: String?,
    val login_type: String?,
    val performer: Performer?,
    val phone: String?,
    val profile_pic: String?,
    val reset_token: String?,
    val roles: String?,
    val status: Boolean?,
    val subscribed_cancel_date: String?,
    val subscribed_cancel_reason: String?,
    val subscribed_date: String?,
    val subscribed_token: String?,
    val timezone: String?,
    val updated_at: String?
)
