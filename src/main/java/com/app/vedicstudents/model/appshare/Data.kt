/*
 * Holds an integer count for a user_id, with its own id and created_at and updated_at kept as
 * strings.
 */
package com.app.vedicstudents.model.appshare

data class Data(
    val count: Int,
    val created_at: String,
    val id: Int,
    val updated_at: String,
    val user_id: Int
)
