// Stand-in for Login with Amazon's ProfileScope: the "profile" and "postal_code" scopes.
package com.amazon.identity.auth.device.api.authorization;

/**
 * Unlike the SDK's ProfileScope, this stub has no userId().
 */
public final class ProfileScope {
    private ProfileScope() {
    }

    public static Scope profile() {
        return new NamedScope("profile");
    }

    public static Scope postalCode() {
        return new NamedScope("postal_code");
    }

    private static final class NamedScope implements Scope {
        private final String name;

        NamedScope(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
