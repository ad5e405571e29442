/*
 * Category list reply; the list, each entry in it, the message and the status may all be null.
 */
package com.app.vedicstudents.model

data class CategoryResponse(
    val `data`: List<CategoryDataClass?>?,
    val msg: String?,
    val status: Boolean?
)
