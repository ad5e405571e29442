// Stand-in for the Stripe Android SDK's Stripe client (Stripe's servers can't be reached from here). No
// payment is taken here: confirmPayment starts the payment confirmation for a result from the fragment, as
// an intent with the action "com.stripe.android.CONFIRM_PAYMENT" in the app's own package, request code
// 50000, carrying the PaymentIntent's client secret in the extra "client_secret". Whoever answers it (a
// test) gives the PaymentIntent's new state in the result intent; onPaymentResult reads it:
//   "status"         "succeeded", "requires_payment_method" or "canceled"; left out, or no result intent
//                    at all: "requires_payment_method" (not paid)
//   "error_message"  the confirmation failed: onError with this message
// The PaymentIntent's id is taken from the confirmed client secret ("pi_..._secret_..." gives "pi_...").
package com.stripe.android;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

public class Stripe {
    private static final int PAYMENT_REQUEST_CODE = 50000;
    private String clientSecret;

    public Stripe(Context context, String publishableKey) {
        this(context, publishableKey, null, false);
    }

    /**
     * Every argument is ignored; the Stripe SDK's constructor rejects a blank or secret ("sk_")
     * key, which this one accepts.
     */
    public Stripe(Context context, String publishableKey, String stripeAccountId, boolean enableLogging) {
    }

    public void confirmPayment(Fragment fragment, ConfirmPaymentIntentParams confirmPaymentIntentParams) {
        clientSecret = confirmPaymentIntentParams.getClientSecret();
        Intent confirmation = new Intent("com.stripe.android.CONFIRM_PAYMENT")
                .setPackage(fragment.requireContext().getPackageName())
                .putExtra("client_secret", clientSecret);
        fragment.startActivityForResult(confirmation, PAYMENT_REQUEST_CODE);
    }

    public boolean onPaymentResult(int requestCode, Intent data, ApiResultCallback<? super PaymentIntentResult> callback) {
        if (requestCode != PAYMENT_REQUEST_CODE) return false;
        String error = data == null ? null : data.getStringExtra("error_message");
        if (error != null) {
            callback.onError(new Exception(error));
            return true;
        }
        String code = data == null ? null : data.getStringExtra("status");
        if (code == null) code = StripeIntent.Status.RequiresPaymentMethod.getCode();
        StripeIntent.Status status = null;
        for (StripeIntent.Status candidate : StripeIntent.Status.values()) {
            if (candidate.getCode().equals(code)) status = candidate;
        }
        if (status == null) {
            callback.onError(new IllegalArgumentException("Unknown PaymentIntent status: " + code));
            return true;
        }
        String id = clientSecret == null ? null : clientSecret.split("_secret_")[0];
        callback.onSuccess(new PaymentIntentResult(new PaymentIntent(id, status)));
        return true;
    }
}
