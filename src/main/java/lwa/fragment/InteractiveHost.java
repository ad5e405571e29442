/*
 * Contract for an object that hosts interactive requests: it exposes its host objects, restores
 * saved fragments from a bundle, and supplies its state observer.
 */
package lwa.fragment;

import android.os.Bundle;

public interface InteractiveHost {

    public static final String stateTag = StateObserver.class.getName() + ".tag";

    public abstract Object getInteractiveHost();

    public abstract Object getLifecycleHost();

    public abstract Object restoreFragment(final Bundle bundle);

    public abstract StateObserver getState();

}
