/*
 * Pairs a required title with a required Int poster value.
 */
package com.app.vedicstudents.model

data class PlayOption (
    val title: String,
    val poster: Int)
