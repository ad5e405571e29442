/*
 * Reply with no payload, only a message and a status, both nullable.
 */
package com.app.vedicstudents.model

data class CreateSubCategoryResponse(
    val msg: String?,
    val status: Boolean?
)
