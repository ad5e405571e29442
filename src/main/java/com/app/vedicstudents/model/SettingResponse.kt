/*
 * Response envelope, mapped by Gson, that wraps one SettingDataClass with status, message and
 * error code; any field whose JSON key is absent stays null.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingResponse {
    @SerializedName("data")
    @Expose
    var data: SettingDataClass? = null

    @SerializedName("errcode")
    @Expose
    var errCode: String? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
