/*
 * Single-method interface that receives Response notifications when observed state changes.
 */
package lwa.fragment;

import auth.callback.response.Response;

public interface StateObserver {

    public void onStateChanged(final Response notification);

}
