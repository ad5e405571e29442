/*
 * Gson model for one paged response: a list of songs with status, error code, message and paging
 * counts.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SongsListResponse {
    @Expose
    @SerializedName("data")
    var data: List<Song>? = null

    @Expose
    @SerializedName("errcode")
    var errCode: String? = null

    @Expose
    @SerializedName("msg")
    var msg: String? = null

    @Expose
    @SerializedName("page_size")
    var pageSize: Int? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("total_count")
    var totalCount: Int? = null

    @Expose
    @SerializedName("total_pages")
    var totalPages: Int? = null
}
