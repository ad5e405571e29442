/*
 * Wraps a page of notifications with paging totals, a status flag, a message and an error code;
 * the list's elements may be null.
 */
package com.app.vedicstudents.model

data class NotificationListResponse(
    val data: List<NotificationListDataClass?>?,
    val page_size: Int?,
    val status: Boolean?,
    val total_count: Int?,
    val total_pages: Int?,
    val msg: String?,
    val errcode: String?
)
