/*
 * Describes one reported issue with its text, image, user id and timestamps.
 */
package com.app.vedicstudents.model

data class ReportIssueDataClass(
    val created_at: String?,
    val id: Int?,
    val image: String?,
    val report_text: String?,
    val updated_at: String?,
    val user_id: Int?
)
