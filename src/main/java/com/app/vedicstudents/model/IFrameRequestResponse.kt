/*
 * Wraps one request record with a message and a nullable success flag.
 */
package com.app.vedicstudents.model

data class IFrameRequestResponse (
	val data : IFrameRequestData?,
	val msg : String?,
	val status : Boolean?
)
