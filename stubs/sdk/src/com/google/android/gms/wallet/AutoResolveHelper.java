// Stand-in for Google Pay's AutoResolveHelper. resolveTask starts the Google Pay payment sheet for a
// result with the caller's request code: an intent with the action
// "com.google.android.gms.wallet.ACTION_LOAD_PAYMENT_DATA" in the app's own package, carrying the payment
// request JSON in the string extra "com.google.android.gms.wallet.PaymentDataRequest". Whoever answers it
// (a test) returns RESULT_OK with a PaymentData extra, RESULT_CANCELED, or RESULT_ERROR with a Status
// parcelable in the extra "com.google.android.gms.common.api.AutoResolveHelper.status".
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /**
     * The sheet starts at once instead of waiting on the task as the SDK does, and a task not made
     * by loadPaymentData sends a null request extra.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        Intent sheet = new Intent("com.google.android.gms.wallet.ACTION_LOAD_PAYMENT_DATA")
                .setPackage(activity.getPackageName())
                .putExtra("com.google.android.gms.wallet.PaymentDataRequest", PaymentsClient.paymentRequestOf(task));
        activity.startActivityForResult(sheet, requestCode);
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status");
    }
}
