/*
 * Wraps a PerformerDataClass with a message and status flag, each nullable.
 */
package com.app.vedicstudents.model

data class PerformerResponse (
    val data: PerformerDataClass?,
    val msg: String?,
    val status: Boolean?
)
