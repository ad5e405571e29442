/*
 * Holds one user's bookmark with all fields nullable. bookmark_slot_time_list is a var, so
 * reassigning it changes equals and hashCode.
 */
package com.app.vedicstudents.model

data class Bookmark(
    val audio_id: String?,
    val bookmark_slot_time: String?,
    val bookmark_type: String?,
    val created_at: String?,
    val id: Int?,
    val updated_at: String?,
    val user_id: Int?,
    var bookmark_slot_time_list: HashMap<Int, String>?,
)
