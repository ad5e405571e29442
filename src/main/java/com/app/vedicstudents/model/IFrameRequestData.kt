/*
 * Holds one request record with nullable ids, domain, image, status and timestamp objects.
 */
package com.app.vedicstudents.model

data class IFrameRequestData (
	val audio_id : Int?,
	val created_at : CreatedAt?,
	val domain : String?,
	val id : Int?,
	val image : String?,
	val status : Int?,
	val updated_at : UpdatedAt?,
	val user_id : Int?
)
