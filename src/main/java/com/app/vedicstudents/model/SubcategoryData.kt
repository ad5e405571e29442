/*
 * Describes one subcategory entry with numeric ids, two prices, access and display flags, ordering
 * sequence and ownership fields.
 */
package com.app.vedicstudents.model

/**
 * All fields are nullable, and user_granted is typed Any?, so callers must check its type before
 * use.
 */
data class SubcategoryData(
	val category_id: Int?,
	val certificate_type: Int?,
	val created_at: String?,
	val foreign_price: Int?,
	val id: Int?,
	val image: String?,
	val indian_price: Int?,
	val is_access: Boolean?,
	val is_featured: Boolean?,
	val is_popular: Boolean?,
	val name: String?,
	val sequence: Int?,
	val status: Int?,
	val temple_id: Int?,
	val temple_user_granted: String?,
	val updated_at: String?,
	val uploaded_by: Int?,
	val user_granted: Any?,
	val user_id: Int?
)
