/*
 * Holds a music id, image and name; as a plain class it compares by identity.
 */
package com.app.vedicstudents.model

class PlaylistModel(
    val musicId: String,
    val musicImage: String,
    val musicName: String,
)
