// Stand-in for Google Sign-In's GoogleSignInResult: the outcome of a sign-in, with the account when the
// status is a success.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

/**
 * It has no getStatus, which the SDK's result offers.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount signInAccount;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        this.signInAccount = signInAccount;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
