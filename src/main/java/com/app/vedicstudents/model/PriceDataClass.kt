/*
 * Holds audio and subcategory prices in INR and USD, plus the subcategory savings.
 */
package com.app.vedicstudents.model

data class PriceDataClass(
    val audio_INR: Double?,
    val audio_USD: Double?,
    val subcate_INR: Double?,
    val subcate_USD: Double?,
    val subcate_INR_save: Double?,
    val subcate_USD_save: Double?
)
