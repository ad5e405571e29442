// Stand-in for the Stripe Android SDK's PaymentMethodCreateParams: the card a payment is to be made with,
// as CardInputWidget read it.
package com.stripe.android.model;

public final class PaymentMethodCreateParams {
    private final Card card;

    private PaymentMethodCreateParams(Card card) {
        this.card = card;
    }

    public static PaymentMethodCreateParams create(Card card) {
        return new PaymentMethodCreateParams(card);
    }

    public static final class Card {
        private final String number;
        private final int expiryMonth;
        private final int expiryYear;
        private final String cvc;

        public Card(String number, int expiryMonth, int expiryYear, String cvc) {
            this.number = number;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
            this.cvc = cvc;
        }
    }
}
