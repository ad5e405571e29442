/*
 * Holds one user's settings, mapped by Gson; when Gson skips fields without @Expose, only these
 * annotated fields are read or written under their JSON keys.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingDataClass {
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("is_push_notification")
    @Expose
    @get:JvmName("getIsPushNotification")
    @set:JvmName("setIsPushNotification")
    var isPushNotification: Boolean? = null

    @SerializedName("user_id")
    @Expose
    var userId: Int? = null
}
