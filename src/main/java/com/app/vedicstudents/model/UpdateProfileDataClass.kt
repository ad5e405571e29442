/*
 * Holds the user profile record that Gson fills from the data object of a profile update reply,
 * with each property bound to its JSON key by @SerializedName. Every property is nullable and
 * starts as null, so a key absent from the payload leaves its property null instead of failing the
 * parse.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateProfileDataClass {
    @SerializedName("apple_id")
    @Expose
    var appleId: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("device_type")
    @Expose
    var deviceType: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("facebook_id")
    @Expose
    var facebookId: String? = null

    @SerializedName("fcm_token")
    @Expose
    var fcmToken: String? = null

    @SerializedName("firstname")
    @Expose
    var firstname: String? = null

    @SerializedName("google_id")
    @Expose
    var googleId: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * JvmName makes Java callers see getIsPremium and setIsPremium instead of the isPremium and
     * setPremium that Kotlin derives by default from an is-prefixed property name.
     */
    @SerializedName("is_premium")
    @Expose
    @get:JvmName("getIsPremium")
    @set:JvmName("setIsPremium")
    var isPremium: Boolean? = null

    /**
     * Same accessor renaming as isPremium, so Java sees getIsVerified and setIsVerified.
     */
    @SerializedName("is_verified")
    @Expose
    @get:JvmName("getIsVerified")
    @set:JvmName("setIsVerified")
    var isVerified: Boolean? = null

    @SerializedName("lastname")
    @Expose
    var lastname: String? = null

    @SerializedName("login_type")
    @Expose
    var loginType: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("profile_pic")
    @Expose
    var profilePic: String? = null

    @SerializedName("reset_token")
    @Expose
    var resetToken: String? = null

    @SerializedName("roles")
    @Expose
    var roles: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("timezone")
    @Expose
    var timezone: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
}
