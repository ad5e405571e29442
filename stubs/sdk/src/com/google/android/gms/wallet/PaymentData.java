// Stand-in for Google Pay's PaymentData: the payment the payment sheet returned, read from the string
// extra "com.google.android.gms.wallet.PaymentData" of its result intent, which holds the Google Pay
// PaymentData JSON (paymentMethodData with tokenizationData and info). No such extra: no payment (null).
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra("com.google.android.gms.wallet.PaymentData");
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
