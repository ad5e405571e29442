/*
 * Runs one authorization request for a set of scopes as a Runnable. It first checks the manager's
 * API key against the context. If that check fails, or dispatching throws an AuthError, the error
 * is stored on the shared forwarder, its latch is released and its inner callback's onError is
 * called. Otherwise it builds an options bundle holding the sandbox flag and passes the package
 * name, scopes and a relay callback to AuthRequestDispatcher.
 */
package auth.workflow;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import auth.apikey.ApiKeyLoader;
import auth.callback.model.SandboxUtil;
import callback.ResultCallback;
import listener.CallbackForwarder;
import listener.PendingResult;

public class AuthorizationTask implements Runnable {
    public final CallbackForwarder callback;
    public final Context context;
    public final String[] scopes;
    public final ApiKeyManager manager;

    /**
     * constructor
     */
    public AuthorizationTask(ApiKeyManager manager, Context context, CallbackForwarder callback, String[] scopes) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.scopes = scopes;
    }

    @Override
    public void run() {
        try {
            if (!manager.isApiKeyValid(context)) {
                PendingResult pendingRequest = callback;
                AuthError err = new AuthError("APIKey is invalid", AuthError.ErrorCode.ERROR_ACCESS_DENIED);
                // The error is set before the countdown, so it is already in place when the latch
                // opens.
                pendingRequest.error = err;
                pendingRequest.latch.countDown();
                pendingRequest.callback.onError(err);
            } else {
                Bundle result = new Bundle();
                result.putBoolean("com.amazon.identity.auth.device.authorization.sandbox", SandboxUtil.isSandbox(context));
                String apiKey = manager.apiKey;

                // Errors from the dispatcher go through the same store, count down and notify
                // steps as the invalid-key path.
                ResultCallback callback = new ResultCallback() {

                    @Override
                    public void onError(AuthError authError) {
                        PendingResult pendingRequest = AuthorizationTask.this.callback;
                        pendingRequest.error = authError;
                        pendingRequest.latch.countDown();
                        pendingRequest.callback.onError(authError);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        // Success goes to the forwarder's own onSuccess, not to its inner callback
                        // directly.
                        AuthorizationTask.this.callback.onSuccess(bundle);
                    }
                };

                AuthRequestDispatcher.dispatch(context, context.getPackageName(), scopes, callback, new ApiKeyLoader(), result);
            }
        } catch (AuthError authError) {
            PendingResult pendingRequest = AuthorizationTask.this.callback;
            pendingRequest.error = authError;
            pendingRequest.latch.countDown();
            pendingRequest.callback.onError(authError);
        }


    }
}
