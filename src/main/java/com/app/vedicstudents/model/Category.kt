/*
 * Describes one Serializable category with its id, name and image.
 */
package com.app.vedicstudents.model

import java.io.Serializable

data class Category(
    val created_at: String?,
    var id: String?,
    var image: String?,
    var name: String?,
    val updated_at: String?) : Serializable{
    /**
     * Sets all five fields to empty strings rather than null.
     */
    constructor() : this("","", "", "", "")
}
