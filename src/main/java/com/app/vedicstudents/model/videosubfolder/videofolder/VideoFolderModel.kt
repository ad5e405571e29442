/*
 * Wraps a list of folders with a status flag and a message.
 */
package com.app.vedicstudents.model.videosubfolder.videofolder

data class VideoFolderModel(
    val data: ArrayList<Data>,
    val msg: String,
    val status: Boolean
)
