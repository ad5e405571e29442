/*
 * Reply to a temple audio upload: a Data payload, a message and a status, all nullable.
 */
package com.app.vedicstudents.model.temple

data class UploadTempleAudioResponse(
    val `data`: Data?,
    val msg: String?,
    val status: Boolean?
)
