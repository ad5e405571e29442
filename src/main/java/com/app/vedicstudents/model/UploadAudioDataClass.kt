/*
 * Describes an uploaded audio entry; unlike the annotated models, its snake_case property names
 * carry no @SerializedName and serve as the keys themselves.
 */
package com.app.vedicstudents.model

data class UploadAudioDataClass(
    val id:Int,
    val title:String,
    val artist_name:String,
    val genres:String,
    val is_agree_terms:String,
    val category_id:String,
    val sub_category_id:String,
    val full_audio:String,
    val language:String,
    val user_id:Int,
    val created_at:String,
    val updated_at:String
)
