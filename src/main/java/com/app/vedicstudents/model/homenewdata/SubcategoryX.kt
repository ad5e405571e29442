/*
 * Data record for one entry's ids, prices, featured and popular flags, status, sequence and
 * timestamp strings.
 */
package com.app.vedicstudents.model.homenewdata

/**
 * Being a data class, equality and hashCode compare all eighteen fields, so two copies with
 * different timestamps are unequal.
 */
data class SubcategoryX(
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
    val user_granted: String,
    val user_id: Int
)
