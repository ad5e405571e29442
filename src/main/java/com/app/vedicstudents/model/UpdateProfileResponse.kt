/*
 * Wraps a profile update reply, where the status flag, message and error code sit beside the
 * updated profile under data, and each stays null when its key is absent.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateProfileResponse {
    @SerializedName("data")
    @Expose
    var data: UpdateProfileDataClass? = null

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
