/*
 * Wraps a login reply: access token, user record, message, status and error code.
 */
package com.app.vedicstudents.model

data class LoginResponse(
    val access_token: String?,
    val data: LoginDataClass?,
    val msg: String?,
    val status: Boolean?,
    val errcode: String?
)
