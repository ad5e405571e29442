/*
 * Carries one page of songs in data, along with paging counts and the status, message and error
 * code fields, each nullable and null when its key is missing from the reply.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UploadedSongResponse {
    @SerializedName("data")
    @Expose
    var data: List<Song>? = null

    @SerializedName("errcode")
    @Expose
    var errCode: String? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("page_size")
    @Expose
    var pageSize: Int? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("total_count")
    @Expose
    var totalCount: Int? = null

    @SerializedName("total_pages")
    @Expose
    var totalPages: Int? = null
}
