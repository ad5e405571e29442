// Stand-in for the Stripe Android SDK's StripeModel: the common type of the objects Stripe hands back.
package com.stripe.android.model;

public interface StripeModel {
}
