/*
 * Holds a status, a message and a ForgotPasswordDataClass payload, all nullable and reassignable
 * after construction.
 */
package com.app.vedicstudents.model

data class ForgotPasswordResponse(
    var status: Boolean?,
    var msg: String?,
    var data: ForgotPasswordDataClass?
)
