/*
 * Describes a named image; the no-argument constructor defaults every field to empty strings or
 * zero.
 */
package com.app.vedicstudents.model

data class Image(
    val created_at: String?,
    val id: Int?,
    val image: String?,
    val name: String?,
    val updated_at: String?
) {
    constructor() : this("", 0, "", "", "")
}
