/*
 * Asks the authorization service for account info on behalf of the calling app's package. An error
 * carried in the returned bundle is thrown as an AuthError. Otherwise the method returns an empty
 * Bundle.
 */
package app.appinfo.db;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import com.amazon.identity.auth.device.AuthError;
import auth.workflow.IAuthorizationService;
import util.ServiceRequest;

/**
 * Clears the authorization through the authorization service
 */
public final class ClearAuthTask extends ServiceRequest
{
    @Override
    public Object performWithService(Context context, IAuthorizationService service) throws AuthError, RemoteException
    {
        Log.i(ServiceTasks.TAG, "Clearing Authorization via Service");
        final String clientPkg = context.getPackageName();
        // A null bundle counts as success, the same as a bundle without the error key.
        final Bundle b = service.fetchAccountInfo(null, clientPkg);
        if (b != null && b.containsKey("AUTH_ERROR_EXECEPTION"))
        {
            AuthError err = null;
            try
            {
                err = (AuthError) b.getParcelable("AUTH_ERROR_EXECEPTION");
            }
            catch (Exception e)
            {
                Log.e(AuthError.TAG, "Error Extracting AuthError");
            }

            throw err;
        }
        return new Bundle();
    }
}
