/*
 * Immutable value holding an id, a name and a creation-time string.
 */
package com.app.vedicstudents.model.homenewdata

data class GenresValues(
    val created_at: String,
    val id: Int,
    val name: String
)
