/*
 * Holds one subcategory with string ids and timestamps, a featured flag and temple fields.
 */
package com.app.vedicstudents.model

import java.io.Serializable

data class Subcategory(
	val category_id: String?,
	val created_at: String?,
	val id: String?,
	val image: String?,
	val name: String?,
	val updated_at: String?,
	val is_featured: Boolean?,
	val user_granted: String?,
	val temple_user_granted: String?,
	val temple_id : Int = 0
): Serializable {
	/**
	 * Builds an instance with no arguments: empty strings, is_featured true and temple_id 0.
	 */
	constructor() : this("", "", "", "", "", "", true, "", "", 0)
}
