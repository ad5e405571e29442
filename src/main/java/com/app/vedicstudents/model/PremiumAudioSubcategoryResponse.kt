/*
 * Pairs a premium audio page with the response message and status flag.
 */
package com.app.vedicstudents.model

data class PremiumAudioSubcategoryResponse(
    val data: PremiumAudioSubcategoryDataClass?,
    val msg: String?,
    val status: Boolean?
)
