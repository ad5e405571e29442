/*
 * Wraps agreement data with a message, a status flag and an error code.
 */
package com.app.vedicstudents.model

data class AgreementResponse(
    val data: AgreementData?,
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
