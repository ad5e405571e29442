/*
 * Runnable that shows the Step3Fragment progress indicator and logs the current progress text;
 * UploadStateObserver posts it to the UI thread while an upload reports progress.
 */
package app.listeners;

import android.util.Log;

import com.app.vedicstudents.fragments.Step3Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadingStateRunnable implements Runnable {
    public final Step3Fragment fragment;
    public final String progressText;

    @Override
    public final void run() {
        Step3Fragment fragment = this.fragment;
        String progress = this.progressText;
        int zeroValue = Step3Fragment.zeroValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Visibility is set before the log call, and the progress text is only logged here; the
        // on-screen percentage is written by the observer.
        fragment.setProgressVisible(true);
        Log.e(fragment.getTAG(), Intrinsics.stringPlus("===onCreateView: observer Downloading : ", progress));
    }

  public DownloadingStateRunnable(Step3Fragment fragment, String progressText) {
        this.fragment = fragment;
        this.progressText = progressText;
    }
}
