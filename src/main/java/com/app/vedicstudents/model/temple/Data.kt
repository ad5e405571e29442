/*
 * Immutable holder for one temple record with no logic of its own; equality, hashing, toString and
 * copy are built from all 33 constructor properties.
 */
package com.app.vedicstudents.model.temple

import com.app.vedicstudents.model.Performer

/**
 * Every property is nullable and has no default, so callers must pass each one, possibly as null;
 * the Any? fields have no fixed type.
 */
data class Data(
    val approved_by: Any?,
    val artist_name: Int?,
    val category: Category?,
    val category_id: Int?,
    val created_at: String?,
    val deeplink_img: Any?,
    val foreign_price: Int?,
    val full_audio: String?,
    val genres: Any?,
    val genres_values: Any?,
    val gratitude_count: Int?,
    val half_audio: String?,
    val id: Int?,
    val image: String?,
    val indian_price: Int?,
    val is_agree_terms: Boolean?,
    val is_approved: Int?,
    val is_community: Int?,
    val is_contribute: Int?,
    val language: String?,
    val no_of_plays: Int?,
    val no_of_unique_plays: Int?,
    val performer: Performer?,
    val quarterly_audio: String?,
    val reason: Any?,
    val sanskrit_text: String?,
    val sub_category_id: Int?,
    val subcategory: Subcategory?,
    val temple_id: Int?,
    val title: String?,
    val updated_at: String?,
    val uploaded_by: Int?,
    val user_id: Int?
)
