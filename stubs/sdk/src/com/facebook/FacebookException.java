// Stand-in for the Facebook SDK's FacebookException: a failed Facebook operation, with its message.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
