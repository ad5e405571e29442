package com.app.vedicstudents.model

/**
 * One category as the category lists send it.
 */
data class CategoryDataClass(
    val id: Int?,
    val image: String?,
    val name: String
)
