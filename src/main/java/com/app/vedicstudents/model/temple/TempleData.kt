/*
 * Holds a nullable list of TempleDetail entries with total item and page counts.
 */
package com.app.vedicstudents.model.temple

data class TempleData(
    val templeList: List<TempleDetail>?,
    val totalItems: Int?,
    val totalPages: Int?
)
