/*
 * Single-value wrapper whose property is backticked because val is a Kotlin keyword.
 */
package com.app.vedicstudents.model

data class UpdatedAt(
    val `val`: String?
)
