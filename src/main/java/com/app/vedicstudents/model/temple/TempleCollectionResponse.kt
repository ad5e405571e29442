/*
 * Pairs a nullable TempleData payload with a message and a status flag.
 */
package com.app.vedicstudents.model.temple

data class TempleCollectionResponse(
    val data: TempleData?,
    val msg: String?,
    val status: Boolean?
)
