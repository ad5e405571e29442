/*
 * Pairs a payment option with an email_phone value; only email_phone is non-null.
 */
package com.app.vedicstudents.model

data class PerformerPaymentOption(
    val payment_option : String?,
    val email_phone: String)
{
    /**
     * Supplies empty strings for both fields when no arguments are given.
     */
    constructor() : this( "", "",)
}
