/*
 * Click handler that copies the performer's payment option value to the clipboard through
 * AppUtils.copyToClipboard, passing the string performer_payment_value alongside it and the
 * fragment's activity as context.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util2.AppUtils;

import com.app.vedicstudents.fragments.PerformerDetailFragment;
import com.app.vedicstudents.model.Performer;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final Performer performer;
    public final PerformerDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        Performer performer = this.performer;
        Fragment fragment = this.fragment;
        int defaultIndex = PerformerDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String payment_option_value = performer.getPayment_option_value();
        // A null payment value makes the click do nothing; an empty string is still copied.
        if (payment_option_value != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            AppUtils.copyToClipboard(activity, "performer_payment_value", payment_option_value);
        }
    }

    public PaymentOptionClickListener(Performer performer, PerformerDetailFragment fragment) {
        this.performer = performer;
        this.fragment = fragment;
    }
}
