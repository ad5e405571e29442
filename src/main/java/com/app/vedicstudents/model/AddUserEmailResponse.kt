package com.app.vedicstudents.model

//Response of the add-user-email request
data class AddUserEmailResponse(
    val data: AddUserEmailDataClass?,
    val msg: String?,
    val status: Boolean?
)
