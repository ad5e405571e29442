/*
 * Holds one audio record as an immutable value, with prices, play counts, audio variants and
 * approval flags kept beside flat integer ids for its category, temple and users.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * Four fields are typed Any and no field is nullable, so readers must cast those four values and
 * no field can hold null.
 */
data class AudioXXXX(
    val approved_by: Int,
    val artist_name: Int,
    val category_id: Int,
    val created_at: String,
    val deeplink: Any,
    val deeplink_img: String,
    val foreign_price: Int,
    val full_audio: String,
    val genres: Int,
    val gratitude_count: Int,
    val half_audio: Any,
    val id: Int,
    val image: String,
    val indian_price: Int,
    val is_agree_terms: Boolean,
    val is_approved: Int,
    val is_audio_collection: Boolean,
    val is_community: Int,
    val is_contribute: Int,
    val language: String,
    val no_of_plays: Int,
    val no_of_unique_plays: Int,
    val position: Any,
    val quarterly_audio: String,
    val reason: Any,
    val sanskrit_text: String,
    val sub_category_id: Int,
    val temple_id: Int,
    val title: String,
    val updated_at: String,
    val uploaded_by: Int,
    val user_id: Int
)
