/*
 * Wraps a ReportIssueDataClass with a status flag, message and error code.
 */
package com.app.vedicstudents.model

data class ReportIssueResponse(
    val `data`: ReportIssueDataClass?,
    val msg: String?,
    val status: Boolean?,
    val errcode:String?
)
