/*
 * Groups search results into an album part and a music part; either may be null.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchDataClass {

    /**
     * Gson matches this JSON key exactly as it is spelled, popular_alabum.
     */
    @Expose
    @SerializedName("popular_alabum")
    var popularAlabum: PopularAlbumDataClass? = null

    @Expose
    @SerializedName("musics")
    var musics: MusicsDataClass? = null

}
