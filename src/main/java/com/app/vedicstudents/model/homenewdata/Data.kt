/*
 * Bundles the home feed's lists (categories, languages, listening history, performers, recently
 * added songs, sub-categories, trending) with a Whatsapp value and a type string.
 */
package com.app.vedicstudents.model.homenewdata

import com.app.vedicstudents.model.Song

import java.util.ArrayList

/**
 * The lists are java.util.ArrayList, so their contents stay mutable even though the properties are
 * val.
 */
data class Data(
    val Whatsapp: Whatsapp,
    val categories: ArrayList<Category>,
    val language: ArrayList<Language>,
    val listening_history: ArrayList<ListeningHistory>,
    val performer: ArrayList<PerformerX>,
    val recently_added: ArrayList<Song>,
    val sub_categories: ArrayList<SubCategoryXXX>,
    val trending: ArrayList<Trending>,
    val type: String
)
