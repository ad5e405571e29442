/*
 * Holds a list of performers with total item and page counts, all nullable.
 */
package com.app.vedicstudents.model

data class PerformerDataClass (
    val performerList: List<Performer>?,
    val totalItems: Int?,
    val totalPages: Int?
)
