/*
 * Language list reply; Gson fills the status and LanguageDataClass entries, and keys missing from
 * the JSON stay null.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LanguageResponse {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: List<LanguageDataClass>? = null

}
