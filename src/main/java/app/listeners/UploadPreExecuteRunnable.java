/*
 * Runnable that shows the step 3 progress indicator and writes a debug log line for the
 * pre-execute step; unlike the other runnables, it does not null-check its fragment first.
 */
package app.listeners;

import android.util.Log;

import com.app.vedicstudents.fragments.Step3Fragment;

public final class UploadPreExecuteRunnable implements Runnable {
        public final Step3Fragment fragment;

    @Override
    public final void run() {
        Step3Fragment fragment = this.fragment;
        int zeroValue = Step3Fragment.zeroValue;
        fragment.setProgressVisible(true);
        Log.d("upload audio", "On PreExecute Method");
    }

    public UploadPreExecuteRunnable(Step3Fragment fragment) {
        this.fragment = fragment;
    }
}
