/*
 * Holds the register reply: a status flag, a message, the user record and an access token, each
 * read by Gson from its named JSON key and null when absent.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterResponse {

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("msg")
    var msg: String? = null

    @Expose
    @SerializedName("data")
    var data: RegisterDataClass? = null

    @Expose
    @SerializedName("access_token")
    var accessToken: String? = null

}
