// Stand-in for Google Sign-In's GoogleSignInApi (reached as Auth.GoogleSignInApi): the sign-in intent a
// caller starts for a result, and the reading of the result intent it gets back.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * It lacks the SDK's silentSignIn, signOut and revokeAccess.
 */
public interface GoogleSignInApi {
    Intent getSignInIntent(GoogleApiClient client);

    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
