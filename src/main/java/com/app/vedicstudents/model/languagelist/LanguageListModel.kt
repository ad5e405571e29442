/*
 * Response wrapper that combines a status flag and a message with one Data payload of languages.
 */
package com.app.vedicstudents.model.languagelist

data class LanguageListModel(
    val data: Data,
    val msg: String,
    val status: Boolean
)
