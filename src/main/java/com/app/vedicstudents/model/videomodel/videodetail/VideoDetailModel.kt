/*
 * Wraps one Data video record with a message and status flag.
 */
package com.app.vedicstudents.model.videomodel.videodetail

data class VideoDetailModel(
    val `data`: Data,
    val msg: String,
    val status: Boolean
)
