// Stand-in for the Stripe Android SDK's ConfirmPaymentIntentParams: which PaymentIntent (by client
// secret) to confirm with which card. Kotlin, as callers pass its arguments by name.
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(
    val paymentMethodCreateParams: PaymentMethodCreateParams,
    val clientSecret: String
) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodCreateParams(
            paymentMethodCreateParams: PaymentMethodCreateParams,
            clientSecret: String
        ): ConfirmPaymentIntentParams = ConfirmPaymentIntentParams(paymentMethodCreateParams, clientSecret)
    }
}
