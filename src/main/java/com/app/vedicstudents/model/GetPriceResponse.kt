/*
 * Price result holding one PriceDataClass payload with status and message, all nullable.
 */
package com.app.vedicstudents.model

data class GetPriceResponse(
    val data: PriceDataClass?,
    val msg: String?,
    val status: Boolean?
)
