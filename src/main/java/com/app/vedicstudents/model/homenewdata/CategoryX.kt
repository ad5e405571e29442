/*
 * Holds a category's id, name, image and string timestamps, immutably.
 */
package com.app.vedicstudents.model.homenewdata

data class CategoryX(
    val created_at: String,
    val id: Int,
    val image: String,
    val name: String,
    val updated_at: String
)
