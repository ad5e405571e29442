/*
 * Holds one video entry, nesting its category, performers and subcategory objects beside their id
 * fields.
 */
package com.app.vedicstudents.model.videomodel.videolist

/**
 * Only video_url is a var, so it can be reassigned after construction.
 */
data class Videoslist(
    val category_id: Int,
    val created_at: String,
    val folder_id: Int,
    val id: Int,
    val performer_id: Int,
    val subcategory_id: Int,
    val video_category: VideoCategory,
    val video_id: Int,
    val video_name: String,
    val thumbnail: String,
    val video_performers: VideoPerformers,
    val video_subCategory: VideoSubCategory,
    var video_url: String,
    val is_public_account: Boolean
)
