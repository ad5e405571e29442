/*
 * Holds a Gson-mapped reply with a status flag, message, error code and a MusicsDataClass payload;
 * every field starts as null.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MoreSongResponse {

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("errcode")
    @Expose
    var errCode: String? = null

    @SerializedName("data")
    @Expose
    var data: MusicsDataClass? = null
}
