/*
 * Download list result holding GetDownloadListDataClass entries with status, message and error
 * code.
 */
package com.app.vedicstudents.model

data class GetDownloadListApiResponse(
    val data: List<GetDownloadListDataClass>?,
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
