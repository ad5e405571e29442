/*
 * Wraps a TokenCallback so that each token exchange result is logged as a warning under LogTag.TAG
 * before it is passed on. Both onError and onSuccess read the delegate into a local and skip
 * forwarding when it is null, so with a null delegate the wrapper only logs.
 */
package auth.workflow;

import android.os.Bundle;
import android.util.Log;

import app.util.AppUtils;
import com.amazon.identity.auth.device.AuthError;
import lib.auth.client.sdk.api.workflow.callback.TokenCallback;
import common.logging.AppLog;

public final class TokenExchangeCallback implements TokenCallback {

    /**
     * Callback the results are forwarded to; may be null.
     */
    public final TokenCallback delegate;

    public TokenExchangeCallback(final TokenCallback tokenRequestCallback) {
        delegate = tokenRequestCallback;
    }

    @Override
    public void onError(final AuthError authError) {
        // The logged text is the fixed prefix followed by the error's own message.
        String message = AppUtils.newBuilderWith("Code for Token Exchange Error. ").append(authError.getMessage()).toString();
        String appTag = AppLog.APP_TAG;
        Log.w(LogTag.TAG, message);
        final TokenCallback callback = this.delegate;
        if (callback != null) {
            callback.onError(authError);
        }
    }

    @Override
    public void onSuccess(final Bundle bundle) {
        String appTag = AppLog.APP_TAG;
        Log.w(LogTag.TAG, "Code for Token Exchange success");
        final TokenCallback callback = this.delegate;
        if (callback != null) {
            callback.onSuccess(bundle);
        }
    }

}
