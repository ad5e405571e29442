// Stand-in for the Login with Amazon SDK's platform initializer, which ApiKeyManager creates once when it
// loads. The SDK's platform set-up (its native and metrics hooks) has no counterpart here.
package auth.platform;

public final class DefaultInitializer {
}
