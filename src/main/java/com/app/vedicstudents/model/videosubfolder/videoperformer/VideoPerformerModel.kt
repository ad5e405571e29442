/*
 * Top-level response shape: a status flag, a message string and the Data payload.
 */
package com.app.vedicstudents.model.videosubfolder.videoperformer

data class VideoPerformerModel(
    val `data`: Data,
    val msg: String,
    val status: Boolean
)
