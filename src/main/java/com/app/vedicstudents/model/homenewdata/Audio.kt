/*
 * Holds one audio record as read-only values. The record contains nested CategoryX, GenresValues,
 * PerformerX and SubcategoryX objects.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * Every property is non-null and has no default, so each construction must supply all of them. The
 * deeplink, position and reason properties are typed Any, so users must check their runtime type
 * before use.
 */
data class Audio(
    val approved_by: Int,
    val artist_name: Int,
    val category: CategoryX,
    val category_id: Int,
    val created_at: String,
    val deeplink: Any,
    val deeplink_img: String,
    val foreign_price: Int,
    val full_audio: String,
    val genres: Int,
    val genres_values: GenresValues,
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
    val is_download: Boolean,
    val language: String,
    val no_of_plays: Int,
    val no_of_unique_plays: Int,
    val performer: PerformerX,
    val position: Any,
    val quarterly_audio: String,
    val reason: Any,
    val sanskrit_text: String,
    val sub_category_id: Int,
    val subcategory: SubcategoryX,
    val temple_id: Int,
    val title: String,
    val updated_at: String,
    val uploaded_by: Int,
    val user_id: Int
)
