// Stand-in for Login with Amazon's AuthError: a failed authorization or profile request, with its message
// and, where the failing step names one, its error code.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public static final String TAG = AuthError.class.getName();

    /**
     * Only four codes here; the SDK's AuthError defines many more.
     */
    public enum ErrorCode {
        ERROR_ACCESS_DENIED,
        ERROR_IO,
        ERROR_THREAD,
        ERROR_UNKNOWN
    }

    private final ErrorCode type;

    public AuthError(String message) {
        this(message, ErrorCode.ERROR_UNKNOWN);
    }

    public AuthError(String message, ErrorCode type) {
        super(message);
        this.type = type;
    }

    public AuthError(String message, Throwable cause, ErrorCode type) {
        super(message, cause);
        this.type = type;
    }

    public ErrorCode getType() {
        return type;
    }
}
