/*
 * Holds the saffron flag, subscription date and subscription token, each nullable.
 */
package com.app.vedicstudents.model

data class UpdateArr(
    val is_saffron: Boolean?,
    val subscribed_date: String?,
    val subscribed_token: String?
)
