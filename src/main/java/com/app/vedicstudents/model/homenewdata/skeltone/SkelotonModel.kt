/*
 * Response wrapper that holds a status flag, a message and an ArrayList of Data items.
 */
package com.app.vedicstudents.model.homenewdata.skeltone

import java.util.ArrayList

data class SkelotonModel(
    val data: ArrayList<Data>,
    val msg: String,
    val status: Boolean
)
