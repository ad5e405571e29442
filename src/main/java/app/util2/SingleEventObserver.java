/*
 * Wraps an observer so that a SingleLiveEvent's value reaches it only while the owner's pending
 * flag is set, and each delivery consumes that flag.
 */
package app.util2;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SingleEventObserver implements Observer {
    public final SingleLiveEvent owner;
    public final Observer observer;

    // Forwards a value only once per pending update
    @Override
    public final void onChanged(Object t) {
        SingleLiveEvent liveEvent = this.owner;
        Observer target = this.observer;
        Intrinsics.checkNotNullParameter(liveEvent, "this$0");
        Intrinsics.checkNotNullParameter(target, "$observer");
        // compareAndSet tests and clears the flag in one step, so with several observers only the
        // first receives the value.
        if (liveEvent.pending.compareAndSet(true, false)) {
            target.onChanged(t);
        }

    }

    public SingleEventObserver(SingleLiveEvent owner, Observer observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
