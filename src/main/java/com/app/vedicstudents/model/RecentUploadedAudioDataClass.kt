/*
 * Holds recently uploaded songs with a total count and a page count.
 */
package com.app.vedicstudents.model

data class RecentUploadedAudioDataClass (
    val data: List<Song>?,
    val total_count: Int?,
    val total_page: Int?

    )
