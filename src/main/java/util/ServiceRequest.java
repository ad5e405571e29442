/*
 * Runs a subclass-supplied call against an authorization service obtained from DeviceConfig,
 * trying up to four times to obtain one. A RemoteException is logged and the next attempt follows;
 * a null service also moves on to the next attempt. Only the last RemoteException is kept, and it
 * becomes an AuthError once every attempt has failed.
 */
package util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.amazon.identity.auth.device.AuthError;
import auth.workflow.DeviceConfig;
import auth.workflow.IAuthorizationService;

public abstract class ServiceRequest<Result> {
    public static final String TAG = "l.a.a.a.a.v.c";

    /**
     * Subclasses do the actual remote work here; an AuthError it throws leaves execute at once.
     */
    public abstract Result performWithService(Context context, IAuthorizationService serviceWrapper) throws AuthError, RemoteException;

    public final Result execute(Context context, DeviceConfig serviceConfig) throws AuthError {
        Result result = null;
        RemoteException radnomEx = null;
        // Attempts 0 to 3 make four tries, and only the last one passes true to
        // getAuthorizationService.
        for (int attempt = 0; attempt <= 3; attempt++) {
            boolean isDeviceAttempt = attempt == 3;
            try {
                IAuthorizationService authService = serviceConfig.getAuthorizationService(context, isDeviceAttempt);
                if (authService != null) {
                    result = performWithService(context, authService);
                    // Unbinds before returning, so the connection is released after a successful
                    // call.
                    DeviceConfig.unbind(context);
                    return result;
                }
            } catch (RemoteException re) {
                radnomEx = re;
                Log.e(TAG, "RemoteException", radnomEx);
                DeviceConfig.unbind(context);
            }
        }
        // result is still null at this point, so four null services with no RemoteException give
        // null instead of an error.
        if (result != null || radnomEx == null) {
            return result;
        }
        // Otherwise the last RemoteException is wrapped in an AuthError with code ERROR_THREAD.
        throw new AuthError("Service Failure", radnomEx, AuthError.ErrorCode.ERROR_THREAD);
    }
}
