// Stand-in for the Stripe Android SDK's PaymentIntentResult: the PaymentIntent as a confirmation left it.
package com.stripe.android;

import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeModel;

public final class PaymentIntentResult implements StripeModel {
    private final PaymentIntent intent;

    PaymentIntentResult(PaymentIntent intent) {
        this.intent = intent;
    }

    public PaymentIntent getIntent() {
        return intent;
    }
}
