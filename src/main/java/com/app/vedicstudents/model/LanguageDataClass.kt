package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LanguageDataClass {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * Serialized as language_code, while JvmName gives Java callers getLanguageCode and
     * setLanguageCode.
     */
    @SerializedName("language_code")
    @Expose
    @get:JvmName("getLanguageCode")
    @set:JvmName("setLanguageCode")
    var language_code: String? = null

    @SerializedName("language")
    @Expose
    var language: String? = null

    /**
     * Created_at maps to createdAt, so renaming the property won't change the JSON key.
     */
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
}
