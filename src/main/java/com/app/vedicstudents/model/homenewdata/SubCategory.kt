/*
 * Holds one subcategory entry with its parent category id and its performer's id, name and image.
 */
package com.app.vedicstudents.model.homenewdata

data class SubCategory(
    val category_id: Int,
    val id: Int,
    val image: String,
    val name: String,
    val peformer_image: String,
    val peformer_name: String,
    val performer_id: Int,
    val sub_category_id: Int,
    val type: String
)
