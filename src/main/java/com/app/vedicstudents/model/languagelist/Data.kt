/*
 * Holds an ArrayList of Language entries with a separate totalItems count that nothing ties to the
 * list size.
 */
package com.app.vedicstudents.model.languagelist

import com.app.vedicstudents.model.homenewdata.Language

import java.util.ArrayList

data class Data(
    val languageList: ArrayList<Language>,
    val totalItems: Int
)
