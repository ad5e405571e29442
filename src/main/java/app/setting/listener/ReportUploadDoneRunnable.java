/*
 * Main-thread step after a report upload completes. It lifts the screen freeze through an app
 * broadcast, hides the progress layout, re-enables the fragment's views and shows a long toast.
 */
package app.setting.listener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.R;
import com.app.vedicstudents.ui.setting.ReportIssueFragment;

import app.util2.AppUtils;

public final class ReportUploadDoneRunnable implements Runnable {
    public final ReportIssueFragment fragment;

    public ReportUploadDoneRunnable(ReportIssueFragment reportIssueFragment) {
        this.fragment = reportIssueFragment;
    }

    @Override
    public final void run() {
        ReportIssueFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        AppUtils.sendFreezeScreenBroadcast(context, false);
        // requireView() throws when the fragment has no view, so the indicator is hidden only
        // while the fragment is visible.
        if (fragment.isVisible()) {
            fragment.requireView().findViewById(R.id.report_issue_indicator_layout).setVisibility(View.GONE);
        }
        fragment.setViewsEnabled(true);
        Toast.makeText(fragment.requireContext(), "Uploading completed", Toast.LENGTH_LONG).show();
    }
}
