/*
 * Immutable sender profile record whose fields are all nullable.
 */
package com.app.vedicstudents.model

data class Sender(
    val email: String?,
    val firstname: String?,
    val id: Int?,
    val lastname: String?,
    val profile_pic: String?
) {

    /**
     * The no-argument constructor fills in empty strings and id 0, not nulls.
     */
    constructor(): this("", "",0,"","")
}
