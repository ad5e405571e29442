// Stand-in for Google Sign-In's GoogleSignIn (Google's account service can't be reached from here). The
// sign-in screen is whatever answers the sign-in intent (a test); the account comes from the extras of
// the result intent it returns:
//   "id"           the account id (required: without it there is no account)
//   "email"        e-mail address
//   "displayName"  full name
//   "givenName"    first name
//   "photoUrl"     photo URL, as a string
//   "idToken"      ID token
// A result intent without "id" (for example a cancelled sign-in) gives a failed task with ApiException
// status 12501 (sign-in cancelled); no intent at all gives status 8 (internal error). A successful
// sign-in is kept as the signed-in account until GoogleSignInClient.signOut or revokeAccess.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    /**
     * The options and activity are dropped, so every client is alike, unlike the SDK's, which
     * builds its sign-in request from the options.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        String id = data.getStringExtra("id");
        if (id == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String photoUrl = data.getStringExtra("photoUrl");
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.getStringExtra("givenName"),
                photoUrl == null ? null : Uri.parse(photoUrl), data.getStringExtra("idToken"));
        signedInAccount = account;
        return Tasks.forResult(account);
    }
}
