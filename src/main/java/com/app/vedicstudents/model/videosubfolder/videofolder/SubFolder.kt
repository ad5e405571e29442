/*
 * Describes a folder node that nests itself through sub_folder, which may be null; because it is
 * Serializable, a whole tree can be serialized.
 */
package com.app.vedicstudents.model.videosubfolder.videofolder

import java.io.Serializable

data class SubFolder(
    val created_at: String = "",
    val folder_name: String = "",
    val id: Int = 0,
    val parent_id: Int = 0,
    val performer_id: String = "",
    val sub_category_id: String = "",
    val sub_folder: ArrayList<SubFolder>? = null,
    val updated_at: String = ""
) : Serializable
