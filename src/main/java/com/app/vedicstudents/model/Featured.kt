/*
 * Holds one featured entry: two ids, a name, an image and two timestamp strings.
 */
package com.app.vedicstudents.model

data class Featured(
    val category_id: Int?,
    val created_at: String?,
    val id: Int?,
    val image: String?,
    val name: String?,
    val updated_at: String?
)
