/*
 * Pairs an id with a name, and either one may be null.
 */
package com.app.vedicstudents.model.temple

data class Category(
    val id: Int?,
    val name: String?
)
