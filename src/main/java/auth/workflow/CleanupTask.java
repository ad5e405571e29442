/*
 * Clears the app's stored authorization state after the API key check passes. Two cleanup steps
 * run in turn, and each one's AuthError is caught on its own, so the second step and
 * SetupUtil.cleanup still run when the first step fails. Only one error is reported, and the first
 * step's error takes priority. With no errors the forwarder gets an empty success bundle. An
 * invalid key is reported as access denied, and no state is touched.
 */
package auth.workflow;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import app.appinfo.db.ClearAuthTask;
import app.appinfo.db.SetupUtil;
import com.amazon.identity.auth.device.AuthError;
import auth.callback.model.SandboxUtil;
import auth.data.ApiKeyInfo;
import common.logging.AppLog;
import listener.CallbackForwarder;
import listener.PendingResult;

public class CleanupTask implements Runnable {
    public final CallbackForwarder callback;
    public final Context context;
    public final ApiKeyManager manager;

    /**
     * constructor.
     */
    public CleanupTask(ApiKeyManager manager, Context context, CallbackForwarder callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (manager.isApiKeyValid(context)) {

            AuthError err;
            try {
                new Bundle().putBoolean("com.amazon.identity.auth.device.authorization.sandbox", SandboxUtil.isSandbox(context));
                ApiKeyInfo apiKeyInfo = manager.apiKeyInfo;
                String dispatcherTag = AuthRequestDispatcher.TAG;
                try {
                    AuthRequestDispatcher.stateCleaner.cleanup(context, apiKeyInfo);
                    err = null;
                } catch (IOException e) {
                    String message = e.getMessage();
                    String appTag = AppLog.APP_TAG;
                    Log.e(AuthRequestDispatcher.TAG, message, e);
                    // An IOException from the cleaner is logged and turned into an ERROR_IO
                    // AuthError, which the outer catch then stores in err.
                    throw new AuthError(e.getMessage(), AuthError.ErrorCode.ERROR_IO);
                }
            } catch (AuthError authError) {
                err = authError;
            }

            AuthError err2 = null;
            try {
                String setupTag = SetupUtil.TAG;
                // ClearAuthTask is given a fresh ClearAuthListener; an AuthError thrown here
                // becomes err2.
                ClearAuthListener listener = new ClearAuthListener();
                new ClearAuthTask().execute(context, listener);
            } catch (AuthError authError) {
                err2 = authError;
            }
            // This runs whether or not either step failed, and before any result is reported.
            SetupUtil.cleanup(this.context);
            if (err == null && err2 == null) {
                callback.onSuccess(new Bundle());
            } else {
                // Example: if the cleaner throws an IOException and ClearAuthTask also throws,
                // only err is passed on and err2 is dropped.
                if (err != null) {
                    PendingResult pendingRequest = callback;
                    pendingRequest.error = err;
                    pendingRequest.latch.countDown();
                    pendingRequest.callback.onError(err);
                    return;
                } else if (err2 != null) {
                    PendingResult pendingRequest2 = callback;
                    pendingRequest2.error = err2;
                    pendingRequest2.latch.countDown();
                    pendingRequest2.callback.onError(err2);
                }
            }

        } else {
            PendingResult pendingRequest = callback;
            AuthError err = new AuthError("APIKey is invalid", AuthError.ErrorCode.ERROR_ACCESS_DENIED);
            pendingRequest.error = err;
            pendingRequest.latch.countDown();
            pendingRequest.callback.onError(err);
        }

    }
}
