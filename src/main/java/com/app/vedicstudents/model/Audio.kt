/*
 * Links a Song to playlist and user ids, all nullable strings.
 */
package com.app.vedicstudents.model

data class Audio(
    val audio: Song?,
    val audio_id: String?,
    val created_at: String?,
    val id: String?,
    val playlist_id: String?,
    val updated_at: String?,
    val user_id: String?
) {
    /**
     * Defaults to a no-argument Song and empty-string ids.
     */
    constructor() : this(
        Song(), "", "", "", "", "", ""
    )
}
