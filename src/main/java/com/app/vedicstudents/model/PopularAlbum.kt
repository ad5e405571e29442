/*
 * Describes an album with nullable details and flags, plus a non-null sequence.
 */
package com.app.vedicstudents.model

data class PopularAlbum(
    val category_id: Int?,
    val created_at: String?,
    val id: Int?,
    val image: String?,
    val name: String?,
    val updated_at: String?,
    val is_featured: Boolean?,
    val is_popular: Boolean?,
    val sequence: Int) {
    /**
     * Defaults numbers to 0, strings to empty and flags to false.
     */
    constructor() : this( 0, "",
        0, "",
        "",
        "", false, false, 0)
}
