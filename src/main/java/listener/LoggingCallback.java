/*
 * A token callback that only writes an info log line naming which outcome arrived, success or
 * error; it ignores the bundle and the error themselves.
 */
package listener;

import android.os.Bundle;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import lib.auth.client.sdk.api.workflow.callback.TokenCallback;

public class LoggingCallback implements TokenCallback {
    public static final String TAG = "l.a.a.a.a.t.b";

    @Override
    public void onSuccess(Bundle result) {
        Log.i(TAG, "onSuccess");
    }

    @Override
    public void onError(AuthError ae) {
        Log.i(TAG, "onError");
    }
}
