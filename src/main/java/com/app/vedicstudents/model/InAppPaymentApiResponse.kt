/*
 * Payment reply carrying a string payload, a message and a nullable status flag.
 */
package com.app.vedicstudents.model

data class InAppPaymentApiResponse (

	val data : String?,
	val msg : String?,
	val status : Boolean?
)
