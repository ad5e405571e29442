/*
 * Holds a nullable id and name pair, compared by value as a data class.
 */
package com.app.vedicstudents.model.temple

data class Subcategory(
    val id: Int?,
    val name: String?
)
