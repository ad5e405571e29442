// Stand-in for Google Pay's PaymentDataRequest: the payment request JSON, as given; the payment sheet
// intent carries it (see AutoResolveHelper).
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
