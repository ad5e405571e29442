/*
 * Carries one page of recently played items, with total item and page counts.
 */
package com.app.vedicstudents.model

data class RecentlyPlayedDataClass(
    val `data`: List<RecentPlay>?,
    val total_count: Int?,
    val total_page: Int?
)
