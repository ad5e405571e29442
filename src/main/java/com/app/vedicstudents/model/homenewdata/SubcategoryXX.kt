/*
 * Holds the same eighteen fields as SubcategoryX, in the same order and with the same names.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * Unlike SubcategoryX, sequence and user_granted are typed Any, so callers must check their
 * runtime type before using them.
 */
data class SubcategoryXX(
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
    val temple_user_granted: String,
    val updated_at: String,
    val uploaded_by: Int,
    val user_granted: Any,
    val user_id: Int
)
