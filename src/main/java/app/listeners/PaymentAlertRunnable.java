/*
 * Shows an alert with a given title and message on the given activity. Its Ok button hands control
 * to a PaymentNavigateListener built for the payment fragment. As a Runnable, it can be posted to
 * run later, for example on the UI thread.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;

import com.app.vedicstudents.fragments.PaymentFragment;

public final class PaymentAlertRunnable implements Runnable {

    public final Activity activity;
    public final String title;
    public final String message;
    public final PaymentFragment fragment;

    public PaymentAlertRunnable(Activity activity, String title, String message, PaymentFragment paymentFragment) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.fragment = paymentFragment;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        String title = this.title;
        String message = this.message;
        PaymentFragment fragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        builder.setPositiveButton("Ok", new PaymentNavigateListener(fragment));
        builder.create()
                .show();
        builder.setOnKeyListener(new DialogKeyIgnoreListener());
    }
}
