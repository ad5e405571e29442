/*
 * Dialog button handler that leaves the payment flow by calling navigateUp twice on the payment
 * fragment's NavController, which pops two destinations rather than one; the button index is
 * ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.PaymentFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentNavigateListener implements DialogInterface.OnClickListener {
    public final PaymentFragment fragment;

    public PaymentNavigateListener(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentFragment paymentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
        Intrinsics.checkParameterIsNotNull(paymentFragment, "$this$findNavController");
        NavController findNavController = NavHostFragment.findNavController(paymentFragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        findNavController.navigateUp();
        // After the first pop the controller is looked up again from the same fragment, and a
        // second navigateUp takes the user up one more level.
        Intrinsics.checkParameterIsNotNull(paymentFragment, "$this$findNavController");
        NavController findNavController2 = NavHostFragment.findNavController(paymentFragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController2, "NavHostFragment.findNavController(this)");
        findNavController2.navigateUp();
    }
}
