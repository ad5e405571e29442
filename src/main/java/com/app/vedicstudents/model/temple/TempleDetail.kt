/*
 * Holds one temple's location, contact details and categories; every field is nullable, so absent
 * values stay null.
 */
package com.app.vedicstudents.model.temple

data class TempleDetail(
    val address: String?,
    val category: List<TempleCategory>?,
    val city: String?,
    val contact_person_name: String?,
    val country: String?,
    val created_at: String?,
    val email: String?,
    val id: Int?,
    val name: String?,
    val phone: String?,
    val state: String?,
    val updated_at: String?
)
