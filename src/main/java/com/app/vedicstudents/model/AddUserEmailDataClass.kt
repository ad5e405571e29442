/*
 * Holds one record carried as the data of an add-user-email response: category and user ids, two
 * prices, featured and popular flags, grant fields and string timestamps.
 */
package com.app.vedicstudents.model

/**
 * Every property is nullable, so readers must check each for null.
 */
data class AddUserEmailDataClass(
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
    val sequence: String?,
    val status: Int?,
    val temple_id: String?,
    val temple_user_granted: String?,
    val updated_at: String?,
    val uploaded_by: String?,
    val user_granted: Boolean?,
    val user_id: Int?
)
