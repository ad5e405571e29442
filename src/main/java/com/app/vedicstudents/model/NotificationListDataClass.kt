/*
 * Carries one notification's sender, title, body, ids and timestamps, with every field nullable.
 */
package com.app.vedicstudents.model

data class NotificationListDataClass(
    val body: String?,
    var created_at: String?,
    val id: Int?,
    val receiver_id: Int?,
    val sender: Sender?,
    val sender_id: Int?,
    val title: String?,
    val updated_at: String?
) {
    /**
     * The no-arg constructor sets strings to "", ids to 0 and sender to a default Sender instead
     * of leaving them null.
     */
    constructor() : this("", "", 0, 0, Sender(), 0, "", "")
}
