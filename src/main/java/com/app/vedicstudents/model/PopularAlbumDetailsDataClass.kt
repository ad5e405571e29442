/*
 * Holds one album record that Gson fills in, with each property tied to a JSON key by
 * @SerializedName and marked with @Expose. Every property is nullable and starts as null, so a key
 * missing from the JSON leaves it null.
 */
package com.app.vedicstudents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PopularAlbumDetailsDataClass {
    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("uploaded_by")
    @Expose
    @get:JvmName("getuploadedBy")
    @set:JvmName("setuploadedBy")
    var uploaded_by : Int? = null

    @SerializedName("temple_id")
    @Expose
    @get:JvmName("gettempleId")
    @set:JvmName("settempleId")
    var temple_id : Int? = null

    @SerializedName("user_granted")
    @Expose
    @get:JvmName("getUserGranted")
    @set:JvmName("setUserGranted")
    var user_granted : String? = null

    @SerializedName("temple_user_granted")
    @Expose
    @get:JvmName("getTempleUserGranted")
    @set:JvmName("setTempleUserGranted")
    var temple_user_granted : String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("category_id")
    @Expose
    var categoryId: Int? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null


    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null


}
