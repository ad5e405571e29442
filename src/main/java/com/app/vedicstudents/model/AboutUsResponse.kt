/*
 * Wraps one AboutUsData payload with a message and a status flag, each of them nullable.
 */
package com.app.vedicstudents.model

data class AboutUsResponse(
    val data: AboutUsData?,
    val msg: String?,
    val status: Boolean?
)
