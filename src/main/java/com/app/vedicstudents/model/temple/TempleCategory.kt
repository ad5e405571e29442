/*
 * Describes one temple category and nests its subcategories; each argument has no default, so all
 * must be passed, even as null.
 */
package com.app.vedicstudents.model.temple

data class TempleCategory(
    val created_at: String?,
    val id: Int?,
    val image: String?,
    val name: String?,
    val subCategory: List<TempleSubCategory>?,
    val updated_at: String?
)
