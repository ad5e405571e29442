/*
 * Holds one user's account record as immutable values: identity, contact and login details, role
 * and status flags, and timestamps kept as strings.
 */
package com.app.vedicstudents.model

/**
 * Every property is nullable and several are typed Any?, so callers must null-check and cast
 * before use.
 */
data class UserX(
    val amazon_id: Any?,
    val apple_id: Any?,
    val created_at: String?,
    val device_type: String?,
    val email: String?,
    val facebook_id: Any?,
    val fcm_token: String?,
    val firstname: String?,
    val google_id: String?,
    val iat: Int?,
    val id: Int?,
    val is_admin: Boolean?,
    val is_premium: Boolean?,
    val is_saffron: Boolean?,
    val is_verified: Boolean?,
    val lastname: String?,
    val login_type: String?,
    val phone: Any?,
    val profile_pic: String?,
    val reset_token: Any?,
    val roles: String?,
    val status: Boolean?,
    val timezone: String?,
    val updated_at: String?
)
