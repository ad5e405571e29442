/*
 * One slider entry: an Int poster plus non-null title and overview text.
 */
package com.app.vedicstudents.model

data class Slider(
    val poster: Int,
    val title: String,
    val overview: String
)
