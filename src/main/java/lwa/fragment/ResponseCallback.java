package lwa.fragment;

import auth.callback.Callback;

/**
 * Success and error both take an untyped Object, so implementors must cast the result themselves.
 */
public interface ResponseCallback<T, U, V> extends Callback, UriHandler {

    @Override
    public void onSuccess(final Object o);

    @Override
    public void onError(final Object o);

}
