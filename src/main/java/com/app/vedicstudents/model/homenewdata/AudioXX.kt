/*
 * Holds one audio item's fields as an immutable value, with equality, hashing, copy and toString
 * generated over every constructor property.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * Every property is declared non-nullable; deeplink and reason are typed Any, so code reading them
 * must check their runtime type before treating them as anything specific.
 */
data class AudioXX(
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
    val half_audio: String,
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
    val position: Int,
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
