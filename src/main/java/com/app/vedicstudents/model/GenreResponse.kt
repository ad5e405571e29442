/*
 * Holds a status, error code, message and list of GenreDataClass from JSON; each key is mapped by
 * @SerializedName, and every field stays null when its key is absent.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenreResponse {

    @Expose
    @SerializedName("status")
    var status: Boolean? =null

    @Expose
    @SerializedName("errcode")
    var errCode: String? =null

    @Expose
    @SerializedName("msg")
    var msg: String? =null

    @Expose
    @SerializedName("data")
    var data: List<GenreDataClass>? =null
}
