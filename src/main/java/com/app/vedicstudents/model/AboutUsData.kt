/*
 * Holds one text record with its question text, type and timestamps; every field is nullable.
 */
package com.app.vedicstudents.model

data class AboutUsData(
    val created_at: String?,
    val id: Int?,
    val text: String?,
    val question_text: String?,
    val type: String?,
    val updated_at: String?
)
