/*
 * Holds one performer record as an immutable value with no behavior of its own.
 */
package com.app.vedicstudents.model.videomodel.videodetail

/**
 * Fields typed Any accept any non-null value; callers must check the runtime type before use.
 */
data class VideoPerformers(
    val created_at: String,
    val deeplink: Any,
    val description: Any,
    val email: String,
    val id: Int,
    val image: String,
    val is_live_class: Boolean,
    val name: String,
    val organization: String,
    val payment_gateways: String,
    val payment_option: Any,
    val payment_option_value: Any,
    val performer_audio: String,
    val phone_number: String,
    val telegram_link: Any,
    val temple_ids: String,
    val updated_at: String,
    val website_url: Any
)
