/*
 * Runnable that starts a PlaybackPositionUpdater in a GlobalScope coroutine on the default
 * dispatcher, passing it the coroutine scope and the fragment. GlobalScope has no lifecycle, so
 * this coroutine is not cancelled with the fragment; it ends when the updater's run returns or its
 * job is cancelled.
 */
package app.listeners;

import com.app.vedicstudents.fragments.PerformerDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PerformerDetailLoadRunnable implements Runnable {
    public final PerformerDetailFragment fragment;

    @Override
    public final void run() {
        PerformerDetailFragment fragment = this.fragment;
        int defaultIndex = PerformerDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            new PlaybackPositionUpdater(scope, fragment).run();
            return Unit.INSTANCE;
        });
    }

    public PerformerDetailLoadRunnable(PerformerDetailFragment fragment) {
        this.fragment = fragment;
    }
}
