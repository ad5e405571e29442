/*
 * Gson reads this from the data, total_count and total_page keys; each field starts null.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PopularAlbumDataClass {
    /**
     * Both the list and its entries may be null.
     */
    @SerializedName("data")
    @Expose
    var data: List<PopularAlbumDetailsDataClass?>? = null

    @SerializedName("total_count")
    @Expose
    var totalCount: Int? = null

    @SerializedName("total_page")
    @Expose
    var totalPage: Int? = null
}
