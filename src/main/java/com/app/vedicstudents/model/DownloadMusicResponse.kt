/*
 * Pairs a nullable message string with a nullable boolean status flag.
 */
package com.app.vedicstudents.model

data class DownloadMusicResponse(
    val msg: String?,
    val status: Boolean?
)
