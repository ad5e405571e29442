/*
 * Wraps a page of subcategory data with a status flag and a message.
 */
package com.app.vedicstudents.model.videomodel.videosub

data class VideoSubModel(
    val `data`: Data,
    val msg: String,
    val status: Boolean
)
