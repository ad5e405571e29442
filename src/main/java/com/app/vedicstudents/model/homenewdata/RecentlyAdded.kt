/*
 * Holds one recently added audio entry as an immutable record, embedding category, performer and
 * subcategory records next to their numeric ids.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * All properties are non-null; Any-typed fields need a type check before use, and yes/no flags mix
 * Boolean with Int, so read each by its declared type.
 */
data class RecentlyAdded(
    val approved_by: Int,
    val artist_name: Int,
    val category: CategoryXX,
    val category_id: Int,
    val created_at: String,
    val deeplink: Any,
    val deeplink_img: String,
    val foreign_price: Int,
    val full_audio: String,
    val genres: Any,
    val genres_values: Any,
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
    val is_download: Boolean,
    val language: Any,
    val no_of_plays: Int,
    val no_of_unique_plays: Int,
    val performer: PerformerXX,
    val position: Any,
    val quarterly_audio: Any,
    val reason: Any,
    val sanskrit_text: String,
    val sub_category_id: Int,
    val subcategory: SubcategoryXX,
    val temple_id: Int,
    val title: String,
    val updated_at: String,
    val uploaded_by: Int,
    val user_id: Int
)
