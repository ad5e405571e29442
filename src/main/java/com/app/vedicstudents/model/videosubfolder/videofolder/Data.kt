/*
 * Describes one folder with its parent id, timestamps and a list of nested subfolders.
 */
package com.app.vedicstudents.model.videosubfolder.videofolder

data class Data(
    val created_at: String,
    val folder_name: String,
    val id: Int,
    val parent_id: Int,
    val performer_id: Any,
    val sub_category_id: String,
    val sub_folder: ArrayList<SubFolder>,
    val updated_at: String
)
