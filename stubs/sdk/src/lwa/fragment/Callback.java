// Stand-in for the Login with Amazon SDK's untyped callback of an interactive request (ResponseCallback
// extends it): the outcome of success or error, as an Object.
package lwa.fragment;

public interface Callback {
    void onSuccess(Object result);

    void onError(Object error);
}
