// Stand-in for the Login with Amazon SDK's pending result of a request run on another thread: the callback
// it passes the outcome to, and the outcome itself (the bundle or the error) once the latch opens.
package listener;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

import java.util.concurrent.CountDownLatch;

import lib.auth.client.sdk.api.workflow.callback.TokenCallback;

public class PendingResult {
    public final TokenCallback callback;
    public final CountDownLatch latch = new CountDownLatch(1);
    public AuthError error;
    private Bundle result;

    public PendingResult(TokenCallback callback) {
        this.callback = callback;
    }

    public void onSuccess(Bundle bundle) {
        result = bundle;
        latch.countDown();
        if (callback != null) callback.onSuccess(bundle);
    }

    public void onError(AuthError authError) {
        error = authError;
        latch.countDown();
        if (callback != null) callback.onError(authError);
    }

    /** Waits for the outcome; the bundle of a success, null after an error. */
    public Bundle getBundle() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }
}
