package com.app.vedicstudents.model.homenewdata.skeltone

/**
 * One placeholder section of the home screen; its type picks the skeleton layout.
 */
data class Data(
    val type: String
)
