/*
 * Holds one text entry with its type, id and string timestamps.
 */
package com.app.vedicstudents.model

data class AgreementData(
    val created_at: String?,
    val id: Int?,
    val text: String?,
    val type: String?,
    val updated_at: String?
)
