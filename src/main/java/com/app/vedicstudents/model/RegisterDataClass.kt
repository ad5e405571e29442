/*
 * Holds a user record that Gson maps to and from JSON. Each property is tied to its JSON key
 * through @SerializedName, so renaming a Kotlin property does not change the key it reads. Every
 * property stays null until it is set or a key fills it.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterDataClass {

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("firstname")
    var firstname: String? = null

    @Expose
    @SerializedName("lastname")
    var lastname: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("phone")
    var phone: String? = null

    @Expose
    @SerializedName("password")
    var password: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("is_verified")
    @get:JvmName("getIsVerified")
    @set:JvmName("setIsVerified")
    var isVerified: Boolean? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null

    @Expose
    @SerializedName("roles")
    var roles: String? = null

    @Expose
    @SerializedName("login_type")
    var loginType: String? = null

    @Expose
    @SerializedName("fcm_token")
    var fcmToken: String? = null

}
