/*
 * Holds one performer's record with the same nineteen property names as PerformerX, as an
 * immutable Kotlin data class.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * Unlike PerformerX, deeplink and phone_number are typed Any here, so code moving values between
 * the two classes must check or convert them before treating them as strings.
 */
data class PerformerXX(
    val created_at: String,
    val deeplink: Any,
    val description: Any,
    val email: String,
    val id: Int,
    val image: String,
    val is_live_class: Boolean,
    val name: String,
    val organization: Any,
    val payment_gateways: String,
    val payment_option: String,
    val payment_option_value: String,
    val performer_audio: String,
    val phone_number: Any,
    val show_on_home: Boolean,
    val telegram_link: String,
    val temple_ids: String,
    val updated_at: String,
    val website_url: Any
)
