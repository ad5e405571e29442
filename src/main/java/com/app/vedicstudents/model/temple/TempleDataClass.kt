/*
 * Same shape as TempleData but lists Temple items, and every property defaults to null.
 */
package com.app.vedicstudents.model.temple

data class TempleDataClass(
    val totalItems: Int? = null,
    val totalPages: Int? = null,
    val templeList: List<Temple>? = null
)
