/*
 * Describes a performer's profile, contact details, payment settings and links, with every field
 * nullable. It implements Serializable, so instances can be written and read with Java
 * serialization.
 */
package com.app.vedicstudents.model

import java.io.Serializable

data class Performer(
    val created_at: String?,
    val description: String?,
    val email: String?,
    val id: Int?,
    val image: String?,
    val name: String?,
    val organization: String?,
    val payment_gateways: String?,
    val payment_option: String?,
    val payment_option_value: String?,
    val phone_number: String?,
    val temple_ids: String?,
    val updated_at: String?,
    val website_url: String?,
    val is_live_class: Boolean?,
    val performer_audio: String?,
    val telegram_link: String?,
) : Serializable {
    /**
     * The no-arg constructor sets strings to "", id to 0 and is_live_class to false, but leaves
     * performer_audio and telegram_link null.
     */
    constructor() : this("", "", "", 0, "", "", "", "", "", "", "", "", "", "", false, null, null)
}
