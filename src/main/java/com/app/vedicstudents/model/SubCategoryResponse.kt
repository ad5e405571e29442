/*
 * Bundles a list of subcategory entries with a message and status flag, each nullable.
 */
package com.app.vedicstudents.model

data class SubCategoryResponse(
	val data: List<SubcategoryData>?,
	val msg: String?,
	val status: Boolean?
)
