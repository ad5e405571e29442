/*
 * Wraps an optional ResultCallback in a TokenCallback that is handed to the PendingResult parent
 * constructor. That wrapper forwards each error or success to the ResultCallback. A getBundle
 * override lets a locally set bundle take precedence over the parent's.
 */
package listener;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import callback.ResultCallback;
import lib.auth.client.sdk.api.workflow.callback.TokenCallback;

public class CallbackForwarder extends PendingResult implements TokenCallback {
    public static final String TAG = CallbackForwarder.class.getName();
    /**
     * When non-null, this is returned by getBundle in place of the parent's bundle.
     */
    public Bundle bundle;

    public CallbackForwarder() {
        super(null);
    }

    public CallbackForwarder(ResultCallback callback) {
        super(new TokenCallback() {
            @Override
            public void onError(AuthError error) {
                // A null callback makes both forwarding methods do nothing.
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError(error);
                }
            }

            @Override
            public void onSuccess(Bundle bundle) {
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(bundle);
                }
            }
        });
    }

    @Override
    public Bundle getBundle() {
        // Reads the field once, so the null check and the return use the same value.
        Bundle bundle = this.bundle;
        return bundle != null ? bundle : super.getBundle();
    }
}
