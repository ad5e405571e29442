/*
 * Wraps a FeaturedListDataClass payload with a message and status; the no-argument constructor
 * sets all three to null.
 */
package com.app.vedicstudents.model

data class FeaturedListResponse(
    val data: FeaturedListDataClass?,
    val msg: String?,
    val status: Boolean?
){
    constructor() : this(null, null, null)
}
