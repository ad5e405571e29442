/*
 * RxJava Action that, when run, hands a new ReportUploadDoneRunnable for the held fragment to
 * ThreadUtils.runOnUiThread, so the completion steps run on the main thread.
 */
package app.setting.listener;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.app.vedicstudents.ui.setting.ReportIssueFragment;

import io.reactivex.rxjava3.functions.Action;

public final class ReportIssueUploadRunnable implements Action {
    public final ReportIssueFragment fragment;

    public ReportIssueUploadRunnable(ReportIssueFragment reportIssueFragment) {
        this.fragment = reportIssueFragment;
    }

    @Override
    public final void run() {
        ThreadUtils.runOnUiThread(new ReportUploadDoneRunnable(this.fragment));
    }
}
