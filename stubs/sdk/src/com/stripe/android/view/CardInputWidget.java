// Stand-in for the Stripe Android SDK's CardInputWidget: a row of three fields, card number ("Card
// number"), expiry ("MM/YY") and CVC ("CVC") (their hints). The card is read from them only when it is
// complete and valid: 12 to 19 digits passing the Luhn check, a month 01-12 of a year not yet over, and a
// 3- or 4-digit CVC; otherwise there are no params (null).
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;

public class CardInputWidget extends LinearLayout {
    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        numberField = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER, 2f);
        expiryField = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME, 1f);
        cvcField = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1f);
    }

    private EditText addField(Context context, String hint, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String number = numberField.getText().toString().replaceAll("[ -]", "");
        String expiry = expiryField.getText().toString().replace("/", "");
        String cvc = cvcField.getText().toString().trim();
        if (!number.matches("\\d{12,19}") || !passesLuhn(number)) return null;
        // Any 3- or 4-digit CVC passes here, whatever the card number; Stripe's widget wants the
        // length the card's brand uses, such as 4 for American Express and 3 for most others.
        if (!expiry.matches("\\d{4}") || !cvc.matches("\\d{3,4}")) return null;
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(2));
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < currentYear || (year == currentYear && month < currentMonth)) return null;
        return PaymentMethodCreateParams.create(new PaymentMethodCreateParams.Card(number, month, year, cvc));
    }

    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
