/*
 * Holds one song record whose snake_case property names double as Gson keys, since no renaming
 * annotations are present, plus two non-null fields that track a local download. It is
 * Serializable, so serializing it also requires its nested Category, GenresValues, Performer and
 * Subcategory values to be serializable.
 */
package com.app.vedicstudents.model

import java.io.Serializable

/**
 * Every parameter has a default, so Song() builds with no arguments; most nullable fields start
 * non-null, with is_community and is_contribute at -1. Data-class equality compares all of them,
 * download state included.
 */
data class Song(
    var approved_by: String? = "",
    var artist_name: String? = "",
    var category: Category? = Category(),
    var category_id: String? = "",
    var created_at: String? = "",
    var full_audio: String? = "",
    var genres: String? = "",
    var genres_values: GenresValues? = GenresValues(),
    var performer: Performer? = Performer(),
    var half_audio: String? = "",
    var id: String? = "",
    var image: String? = "",
    var deeplink_img: String? = "",
    var isAdded: Boolean? = false,
    var is_agree_terms: Boolean? = false,
    var is_approved: String? = "",
    val is_community: Int? = -1,
    val is_contribute: Int? = -1,
    var is_download: Boolean? = false,
    var language: String? = "",
    val no_of_plays: Int? = 0,
    val no_of_unique_plays: Int? = 0,
    var quarterly_audio: String? = "",
    var reason: String? = "",
    val sanskrit_text: String? = "",
    var sub_category_id: String? = "",
    var subcategory: Subcategory? = Subcategory(),
    var title: String? = "",
    var updated_at: String? = "",
    var user_id: String? = "",
    var is_purchased: Boolean? = false,

    var isDownloadProgress: Boolean = false,
    var downloadProgress: Int = 0,
): Serializable {

}
