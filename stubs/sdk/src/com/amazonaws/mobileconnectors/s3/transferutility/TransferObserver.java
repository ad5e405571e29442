// Stand-in for the AWS S3 TransferUtility's TransferObserver: one transfer, reporting to its listener on
// the main looper. A transfer that ended before the listener was set reports to it when it is set.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the SDK's observer, this one has no getId, getState or byte-count getters, and it reports
 * only the final outcome.
 */
public class TransferObserver {
    private final int id;
    private TransferListener listener;
    private long bytesTotal;
    private Exception error;
    private boolean ended;

    TransferObserver(int id) {
        this.id = id;
    }

    public synchronized void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (ended) new Handler(Looper.getMainLooper()).post(this::report);
    }

    synchronized void end(long bytesTotal, Exception error) {
        this.bytesTotal = bytesTotal;
        this.error = error;
        ended = true;
        if (listener != null) report();
    }

    private synchronized void report() {
        if (error == null) {
            listener.onProgressChanged(id, bytesTotal, bytesTotal);
            listener.onStateChanged(id, TransferState.COMPLETED);
        } else {
            listener.onError(id, error);
            listener.onStateChanged(id, TransferState.FAILED);
        }
    }
}
