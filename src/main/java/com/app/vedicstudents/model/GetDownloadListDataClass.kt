/*
 * One download entry pairing an id with its Song; both may be null.
 */
package com.app.vedicstudents.model

data class GetDownloadListDataClass(
    val audios: Song?,
    val id: Int?
)
