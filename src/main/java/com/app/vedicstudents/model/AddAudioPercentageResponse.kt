/*
 * Wraps one AddAudioPercentageData record with a message and a status flag, each of them nullable.
 */
package com.app.vedicstudents.model

data class AddAudioPercentageResponse(
    val data: AddAudioPercentageData?,
    val msg: String?,
    val status: Boolean?
)
