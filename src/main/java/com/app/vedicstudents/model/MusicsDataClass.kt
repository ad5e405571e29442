/*
 * Models a paged list response: a nullable list of Song entries plus page and item totals, all
 * null until Gson fills them.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MusicsDataClass {
    @SerializedName("data")
    @Expose
    var data: List<Song>? = null

    @SerializedName("total_page")
    @Expose
    var totalPage: Int? = null

    @SerializedName("total_count")
    @Expose
    var totalCount: Int? = null
}
