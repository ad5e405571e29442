/*
 * Describes one video category: id, name, image and timestamp strings.
 */
package com.app.vedicstudents.model.videomodel.videodetail

data class VideoCategory(
    val created_at: String,
    val id: Int,
    val image: String,
    val name: String,
    val updated_at: String
)
