/*
 * Completion callback for a Google Pay readiness check that decides whether the payment fragment's
 * pay button can be used: on success it enables the button, and on failure it disables the button
 * and shows a short toast.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.app.vedicstudents.fragments.PaymentFragment;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class GpayReadyListener implements OnCompleteListener<Boolean> {
    public final PaymentFragment fragment;
    public final Task readyTask;

    public GpayReadyListener(Task task, PaymentFragment paymentFragment) {
        this.readyTask = task;
        this.fragment = paymentFragment;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        Task task2 = this.readyTask;
        PaymentFragment paymentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        try {
            // keeps the checked ApiException catchable
            if (false) {
                throw (ApiException) null;
            }
            // Only the success of the task stored at construction is read, and its Boolean result
            // is never checked, so any successful task enables the button whatever value it
            // carries.
            if (task2.isSuccessful()) {
                paymentFragment.getPayButton().setEnabled(true);
            } else {
                paymentFragment.getPayButton().setEnabled(false);
                Toast.makeText(paymentFragment.requireContext(), "Gpay not available ", Toast.LENGTH_SHORT).show();
            }
        } catch (ApiException e) {
            // An ApiException is logged as a warning and leaves the button as it was.
            Log.w("isReadyToPay failed", e);
        }
    }
}
