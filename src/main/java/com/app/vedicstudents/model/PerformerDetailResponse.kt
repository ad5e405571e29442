/*
 * Wraps one Performer with a message and status flag, each nullable.
 */
package com.app.vedicstudents.model

data class PerformerDetailResponse (
    val data: Performer?,
    val msg: String?,
    val status: Boolean?
)
