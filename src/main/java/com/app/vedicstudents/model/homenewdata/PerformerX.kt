/*
 * Holds one performer's record as immutable properties, with no behaviour beyond what a Kotlin
 * data class generates.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * Equality, hashCode and copy cover all nineteen properties; description, organization and
 * website_url are typed Any, so callers must check their runtime type before use.
 */
data class PerformerX(
    val created_at: String,
    val deeplink: String,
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
    val phone_number: String,
    val show_on_home: Boolean,
    val telegram_link: String,
    val temple_ids: String,
    val updated_at: String,
    val website_url: Any
)
