/*
 * Genre record that implements Serializable so it can be passed as a single object.
 */
package com.app.vedicstudents.model

import java.io.Serializable

data class GenresValues(
    val id: Int?,
    var name: String?,
    var created_at: String?
): Serializable
{
    // The no-argument constructor fills id with 0 and both text fields with empty strings.
    constructor() : this(0,"","")
}
