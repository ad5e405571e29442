/*
 * Holds the search reply: a status flag, a message, an error code and a SearchDataClass with the
 * matching albums and music, all null until Gson fills them.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchResponse {

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("msg")
    var msg: String? = null

    @Expose
    @SerializedName("data")
    var data: SearchDataClass? = null

    @Expose
    @SerializedName("errcode")
    var errCode: String? = null

}
