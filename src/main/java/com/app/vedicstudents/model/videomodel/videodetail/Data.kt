/*
 * Holds one video record, with ids for its category, subcategory, folder and performer, their
 * nested objects and the video URL.
 */
package com.app.vedicstudents.model.videomodel.videodetail

data class Data(
    val category_id: Int,
    val created_at: String,
    val folder_id: Int,
    val id: Int,
    val performer_id: Int,
    val subcategory_id: Int,
    val video_category: VideoCategory,
    val video_id: Int,
    val video_name: String,
    val video_performers: VideoPerformers,
    val video_subCategory: VideoSubCategory,
    val vimeo_permission: ArrayList<String>,
    val video_url: String
)
