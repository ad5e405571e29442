/*
 * Holds one nullable string field; the data class supplies equals, hashCode and copy.
 */
package com.app.vedicstudents.model

data class Data(
    val number_of_audio: String?
)
