// Stand-in for Login with Amazon's Listener: the outcome of a Login with Amazon call.
package com.amazon.identity.auth.device.api;

public interface Listener<T, U> {
    void onSuccess(T result);

    void onError(U error);
}
