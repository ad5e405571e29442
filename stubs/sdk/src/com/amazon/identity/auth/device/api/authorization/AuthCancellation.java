// Stand-in for Login with Amazon's AuthCancellation: an authorization the user turned down.
package com.amazon.identity.auth.device.api.authorization;

/**
 * Has no cause, unlike the SDK's AuthCancellation.
 */
public final class AuthCancellation {
    private final String description;

    public AuthCancellation(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
