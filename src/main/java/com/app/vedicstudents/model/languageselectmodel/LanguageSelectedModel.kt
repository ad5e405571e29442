/*
 * Wraps a Data payload with a message text and a boolean status flag.
 */
package com.app.vedicstudents.model.languageselectmodel

data class LanguageSelectedModel(
    val data: Data,
    val msg: String,
    val status: Boolean
)
