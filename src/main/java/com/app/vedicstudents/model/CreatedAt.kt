/*
 * Holds one nullable string; backticks let the keyword val serve as its name.
 */
package com.app.vedicstudents.model

data class CreatedAt(
		val `val`: String?
)
