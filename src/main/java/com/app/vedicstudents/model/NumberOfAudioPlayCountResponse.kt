/*
 * Holds a nullable Data payload, a message text and a status flag.
 */
package com.app.vedicstudents.model

data class NumberOfAudioPlayCountResponse(
    val data: Data?,
    val msg: String?,
    val status: Boolean?
)
