/*
 * Playlist listing reply that nests the paged playlist group under data beside the status fields.
 */
package com.app.vedicstudents.model

data class UserPlayListResponse(
    val data:UserPlayDataClass?,
    val msg:String?,
    val status:Boolean?,
    val errcode:String?
)
