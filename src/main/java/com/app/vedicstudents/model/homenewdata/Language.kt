/*
 * Describes one language: id, display name, code, creation string and a show flag.
 */
package com.app.vedicstudents.model.homenewdata

data class Language(
    val created_at: String,
    val id: Int,
    val language: String,
    val language_code: String,
    val language_show: Boolean
)
