// Stand-in for Google Sign-In's GoogleSignInClient: signing out or revoking access forgets the account
// kept by GoogleSignIn; both complete at once, as there is no Google server to tell.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * It has no getSignInIntent or silentSignIn, unlike the SDK's client.
 */
public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedInAccount = null;
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.signedInAccount = null;
        return Tasks.forResult(null);
    }
}
