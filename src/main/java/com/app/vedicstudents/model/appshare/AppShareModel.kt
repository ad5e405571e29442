/*
 * Immutable value pairing one Data record with a status flag; equality compares both.
 */
package com.app.vedicstudents.model.appshare

data class AppShareModel(
    val data: Data,
    val status: Boolean
)
