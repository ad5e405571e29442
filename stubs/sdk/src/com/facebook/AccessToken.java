// Stand-in for the Facebook SDK's AccessToken: the token a Facebook login returned, together with the
// Graph user it belongs to (the fields the login result carried), which GraphRequest's "me" request
// answers from.
package com.facebook;

import android.os.Bundle;

public final class AccessToken {
    private final String token;
    final Bundle user;

    /**
     * The SDK's constructor instead takes the app id, user id, permissions and expiry dates.
     */
    public AccessToken(String token, Bundle user) {
        this.token = token;
        this.user = user;
    }
}
