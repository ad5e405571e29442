// Stand-in for the Stripe Android SDK's StripeIntent: an intent to pay, with its id and status.
package com.stripe.android.model;

public interface StripeIntent extends StripeModel {
    String getId();

    Status getStatus();

    /**
     * Stripe's enum also has Processing, RequiresAction, RequiresConfirmation and RequiresCapture.
     */
    enum Status {
        Canceled("canceled"),
        RequiresPaymentMethod("requires_payment_method"),
        Succeeded("succeeded");

        private final String code;

        Status(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
