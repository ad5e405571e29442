/*
 * Describes one sub-category linked by id to a category and a temple, with Indian and foreign
 * prices and featured and popular flags; every field is nullable.
 */
package com.app.vedicstudents.model.temple

data class TempleSubCategory(
    val category_id: Int?,
    val certificate_type: Int?,
    val created_at: String?,
    val foreign_price: Int?,
    val id: Int?,
    val image: String?,
    val indian_price: Int?,
    val is_featured: Boolean?,
    val is_popular: Boolean?,
    val name: String?,
    val sequence: Int?,
    val status: Int?,
    val temple_id: Int?,
    val updated_at: String?,
    val uploaded_by: Int?,
    val user_granted: String?,
    val user_id: Int?
)
