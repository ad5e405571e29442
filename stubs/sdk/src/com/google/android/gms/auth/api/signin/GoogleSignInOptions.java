// Stand-in for Google Sign-In's GoogleSignInOptions. There is no consent screen here that could ask for
// more or less: the account's fields are what the sign-in result intent carries (see GoogleSignIn), so
// the options only exist to be passed along.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    GoogleSignInOptions() {
    }

    public static final class Builder {
        /**
         * The given options are not copied, so build always makes a blank set, whereas the SDK's
         * builder starts from them.
         */
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
