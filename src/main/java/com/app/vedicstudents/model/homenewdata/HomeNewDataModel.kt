/*
 * Top-level wrapper holding a status flag, a message and a list of Data entries.
 */
package com.app.vedicstudents.model.homenewdata

import java.util.ArrayList

data class HomeNewDataModel(
    val data: ArrayList<Data>,
    val msg: String,
    val status: Boolean
)
