/*
 * Combines Callback and UriHandler and redeclares success and error handlers that take untyped
 * results.
 */
package lwa.fragment;

import com.amazon.identity.auth.device.api.Listener;

public interface ResponseCallback<T, U, V> extends Callback, UriHandler {

    @Override
    public void onSuccess(final Object o);

    @Override
    public void onError(final Object o);

}
