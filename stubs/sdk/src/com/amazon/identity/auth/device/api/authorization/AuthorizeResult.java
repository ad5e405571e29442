// Stand-in for Login with Amazon's AuthorizeResult: the access token of an authorization, or null when
// no user is signed in.
package com.amazon.identity.auth.device.api.authorization;

/**
 * No authorization code or user here, unlike the SDK's.
 */
public final class AuthorizeResult {
    private final String accessToken;

    public AuthorizeResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
