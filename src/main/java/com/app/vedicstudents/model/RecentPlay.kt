/*
 * Records one song play with its ids, times and download flag.
 */
package com.app.vedicstudents.model

data class RecentPlay(
	val audio: Song?,
	val audio_id: String?,
	val created_at: String?,
	val id: String?,
	val start_at: String?,
	val stop_at: String?,
	val updated_at: String?,
	val user_id: String?,
	val is_download: Boolean?
) {
	/**
	 * Uses an empty Song, empty strings and false for the download flag.
	 */
	constructor() : this(Song(),"","","","","","","",false)
}
