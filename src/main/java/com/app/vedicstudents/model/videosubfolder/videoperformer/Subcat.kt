/*
 * Plain value record pairing a subcategory's name and image with its performer's display fields
 * and ids.
 */
package com.app.vedicstudents.model.videosubfolder.videoperformer

data class Subcat(
    val image: String,
    val name: String,
    val peformer_image: String,
    val peformer_name: String,
    val performer_id: Int,
    val sub_category_id: String
)
