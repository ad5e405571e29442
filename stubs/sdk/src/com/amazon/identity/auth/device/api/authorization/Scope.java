// Stand-in for Login with Amazon's Scope: a permission asked for in a token request (see ProfileScope).
package com.amazon.identity.auth.device.api.authorization;

public interface Scope {
}
