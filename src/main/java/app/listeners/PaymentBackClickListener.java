/*
 * Navigates up from the payment screen when its back control is tapped.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.PaymentFragment;

public final class PaymentBackClickListener implements View.OnClickListener {

    public final PaymentFragment fragment;

    public PaymentBackClickListener(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        // Taps that arrive while isVisible is false, for example after the fragment is hidden or
        // detached, do nothing. The back stack is popped only from a showing payment screen.
        if (fragment.isVisible()) {
            NavHostFragment.findNavController(fragment)
                    .navigateUp();
        }
    }
}
