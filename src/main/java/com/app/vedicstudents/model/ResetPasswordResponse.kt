/*
 * Holds the reset-password reply: a status flag, a message, a numeric status_code and a
 * ForgotPasswordDataClass payload, each filled by Gson from its SerializedName key.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResetPasswordResponse {

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("msg")
    var msg: String? = null

    @Expose
    @SerializedName("data")
    var data: ForgotPasswordDataClass? = null

    @Expose
    @SerializedName("status_code")
    var statusCode: Int? = null

}
