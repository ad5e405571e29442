/*
 * Wraps the video list payload with a message and status flag.
 */
package com.app.vedicstudents.model.videomodel.videolist

data class VideoListModel(
    val data: Data,
    val msg: String,
    val status: Boolean
)
