/*
 * Describes one subcategory; every field has a default, so it can be built with no arguments.
 */
package com.app.vedicstudents.model.videomodel.videosub

data class Subcat(
    val id: Int = 0,
    val image: String = "",
    val name: String = "",
    val is_temple: Boolean = false,
    val granted_user: ArrayList<String> = ArrayList<String>(),
)
