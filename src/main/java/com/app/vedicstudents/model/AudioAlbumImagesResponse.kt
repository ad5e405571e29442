/*
 * Wraps an optional page of album images with a message and status.
 */
package com.app.vedicstudents.model

data class AudioAlbumImagesResponse(
    val data: AudioAlbumImagesDataClass?,
    val msg: String?,
    val status: Boolean?
)
