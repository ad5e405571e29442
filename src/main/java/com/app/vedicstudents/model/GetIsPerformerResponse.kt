/*
 * Performer check result wrapping one IsPerformerData object, with status and message.
 */
package com.app.vedicstudents.model

data class GetIsPerformerResponse(
    val data: IsPerformerData?,
    val msg: String?,
    val status: Boolean?
)
