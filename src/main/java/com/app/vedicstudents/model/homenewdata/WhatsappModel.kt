/*
 * Immutable record of one group with its id, name, description, link and image string.
 */
package com.app.vedicstudents.model.homenewdata

data class WhatsappModel(
    val group_description: String,
    val group_link: String,
    val id: Int,
    val wp_group_name: String,
    val wp_image: String
)
