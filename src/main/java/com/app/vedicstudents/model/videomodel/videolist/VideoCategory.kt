/*
 * Holds one category's id, name, image and timestamp strings.
 */
package com.app.vedicstudents.model.videomodel.videolist

data class VideoCategory(
    val created_at: String,
    val id: Int,
    val image: String,
    val name: String,
    val updated_at: String
)
