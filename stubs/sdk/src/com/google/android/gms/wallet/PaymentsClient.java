// Stand-in for Google Pay's PaymentsClient. isReadyToPay answers false: no Google Pay account is set up
// here. loadPaymentData never pays by itself: its task waits for the payment sheet, which
// AutoResolveHelper.resolveTask starts for a result; whoever answers the sheet (a test) returns the
// payment (see PaymentData), a cancel, or an error status.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.WeakHashMap;

public class PaymentsClient {
    // The request behind each task that loadPaymentData handed out, for the sheet that resolves it.
    private static final Map<Task<?>, String> paymentRequests = new WeakHashMap<>();

    PaymentsClient() {
    }

    static synchronized String paymentRequestOf(Task<?> task) {
        return paymentRequests.get(task);
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        // The source is dropped, so this task never completes, and the payment arrives only
        // through onActivityResult.
        Task<PaymentData> task = new TaskCompletionSource<PaymentData>().getTask();
        synchronized (PaymentsClient.class) {
            paymentRequests.put(task, request.json);
        }
        return task;
    }
}
