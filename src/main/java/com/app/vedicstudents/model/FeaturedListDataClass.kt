/*
 * Groups a nullable Featured list with nullable totals of items and pages.
 */
package com.app.vedicstudents.model

data class FeaturedListDataClass(
    val featuredList: List<Featured>?,
    val totalItems: Int?,
    val totalPages: Int?
)
