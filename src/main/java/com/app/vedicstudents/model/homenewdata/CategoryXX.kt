/*
 * Pairs a category id with its name, and nothing more.
 */
package com.app.vedicstudents.model.homenewdata

data class CategoryXX(
    val id: Int,
    val name: String
)
