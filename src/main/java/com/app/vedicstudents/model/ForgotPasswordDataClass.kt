/*
 * Empty class with no members; ForgotPasswordResponse uses it as its data type.
 */
package com.app.vedicstudents.model

class ForgotPasswordDataClass {
}
