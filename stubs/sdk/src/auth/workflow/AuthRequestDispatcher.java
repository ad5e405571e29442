// Stand-in for the Login with Amazon SDK's dispatch of an authorization request. dispatch first checks the
// API key through the given loader (no valid key: an AuthError, ERROR_ACCESS_DENIED); then it asks Amazon's
// authorization service on the device (see DeviceConfig) and passes its answer to the callback, or, with
// no such service, opens Amazon's sign-in page, whose response comes back through WorkflowActivity to the
// app's RequestContext. stateCleaner forgets the authorization kept for the app (the store the
// Login with Amazon stand-in keeps its signed-in user in).
package auth.workflow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.amazon.identity.auth.device.AuthError;

import java.io.IOException;

import auth.apikey.ApiKeyLoader;
import auth.data.ApiKeyInfo;
import callback.ResultCallback;

public final class AuthRequestDispatcher {
    public static final String TAG = "AuthRequestDispatcher";
    public static final StateCleaner stateCleaner = new StateCleaner();

    private AuthRequestDispatcher() {
    }

    public static void dispatch(Context context, String packageName, String[] scopes, ResultCallback callback,
            ApiKeyLoader loader, Bundle options) throws AuthError {
        ApiKeyInfo info = loader.load(packageName, context);
        if (info == null) throw new AuthError("APIKey is invalid", AuthError.ErrorCode.ERROR_ACCESS_DENIED);
        try {
            IAuthorizationService service = new DeviceConfig().getAuthorizationService(context, false);
            if (service != null) {
                Bundle answer = service.requestAuthorization(options, packageName, scopes);
                DeviceConfig.unbind(context);
                callback.onSuccess(answer == null ? new Bundle() : answer);
                return;
            }
        } catch (RemoteException e) {
            throw new AuthError(e.getMessage(), e, AuthError.ErrorCode.ERROR_IO);
        }
        Uri page = Uri.parse("https://www.amazon.com/ap/oa").buildUpon()
                .appendQueryParameter("client_id", info.clientId)
                .appendQueryParameter("scope", String.join(" ", scopes))
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("redirect_uri", "amzn://" + packageName).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static final class StateCleaner {
        public void cleanup(Context context, ApiKeyInfo apiKeyInfo) throws IOException {
            context.getApplicationContext().getSharedPreferences("com.amazon.identity.auth.device.lwa",
                    Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
