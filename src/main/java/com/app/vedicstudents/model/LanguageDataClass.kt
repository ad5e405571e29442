/*
 * Gson maps each language entry's JSON keys onto nullable mutable fields that start as null.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LanguageDataClass {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * Serialized as language_code; Java callers use getLanguage_code and setLanguage_code.
     */
    @SerializedName("language_code")
    @Expose
    var language_code: String? = null

    @SerializedName("language")
    @Expose
    var language: String? = null

    /**
     * The JSON key created_at is mapped to the camel-case Kotlin name createdAt.
     */
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
}
