// Stand-in for the Stripe Android SDK's PaymentConfiguration (the SDK can't be had here): it keeps the
// publishable key that the app passes at start, for the payment screen to read back.
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
    private static PaymentConfiguration instance;
    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    /**
     * Throws unless init ran in this process; Stripe's SDK also restores a key that an earlier run
     * saved.
     */
    public static PaymentConfiguration getInstance(Context context) {
        if (instance == null) throw new IllegalStateException("PaymentConfiguration was not initialized");
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
