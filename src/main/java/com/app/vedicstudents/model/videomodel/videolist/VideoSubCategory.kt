/*
 * Holds one video subcategory record with its ids, two prices, featured and popular flags, status
 * and timestamps.
 */
package com.app.vedicstudents.model.videomodel.videolist

/**
 * As a data class, equality compares every field; sequence and both granted fields are typed Any,
 * so readers must check their runtime type.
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
    val sequence: Any,
    val status: Int,
    val temple_id: Int,
    val temple_user_granted: Any,
    val updated_at: String,
    val uploaded_by: Int,
    val user_granted: Any,
    val user_id: Int
)
