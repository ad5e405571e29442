/*
 * Holds the reply to a recent-uploaded-audio request; every field is nullable.
 */
package com.app.vedicstudents.model

data class RecentUploadedAudioResponse(
    val `data`: RecentUploadedAudioDataClass?,
    val status: Boolean?,
    val msg: String?,
    val errcode:String?
)
