/*
 * Holds one temple's contact, location and descriptive details; every property is nullable and
 * defaults to null.
 */
package com.app.vedicstudents.model.temple

/**
 * Because every parameter has a default, Temple() can be built with no arguments.
 */
data class Temple(
    val address: String? = null,
    val city: String? = null,
    val contact_person_name: String? = null,
    val country: String? = null,
    val description: String? = null,
    val image: String? = null,
    val created_at: String? = null,
    val email: String? = null,
    val id: Int? = null,
    val name: String? = null,
    val phone: String? = null,
    val state: String? = null,
    val updated_at: String? = null
)
