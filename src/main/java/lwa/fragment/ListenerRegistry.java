/*
 * A lazily created, process-wide registry that maps keys to Response objects.
 */
package lwa.fragment;

import auth.callback.response.Response;

import java.util.WeakHashMap;

public final class ListenerRegistry {
    public static ListenerRegistry instance;
    public final WeakHashMap<Object, Response> listeners;

    public ListenerRegistry() {
        // Keys are held weakly, so an entry disappears once its key is garbage-collected.
        this.listeners = new WeakHashMap<Object, Response>();
    }

    public static synchronized ListenerRegistry getInstance() {
        if (ListenerRegistry.instance == null) {
            ListenerRegistry.instance = new ListenerRegistry();
        }
        return ListenerRegistry.instance;
    }

}
