/*
 * Holds one sub-category record as an immutable value with no behavior of its own.
 */
package com.app.vedicstudents.model.videomodel.videodetail

/**
 * Generated equals compares all eighteen properties, so records differing only in updated_at are
 * unequal.
 */
data class VideoSubCategory(
    val category_id: Int,
    val certificate_type: Int,
    val created_at: String,
    val foreign_price: Int,
    val id: Int,
    val image: String,
    val indian_price: Int,
    val is_featured: Boolean,
    val is_popular: Boolean,
    val name: String,
    val sequence: Int,
    val status: Int,
    val temple_id: Int,
    val temple_user_granted: String,
    val updated_at: String,
    val uploaded_by: Int,
    val user_granted: Any,
    val user_id: Int
)
