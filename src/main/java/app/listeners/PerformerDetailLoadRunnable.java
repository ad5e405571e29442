package app.listeners;

import com.app.vedicstudents.fragments.PerformerDetailFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;

/**
 * Runnable that starts the performer detail update job in the global scope.
 */
public final class PerformerDetailLoadRunnable implements Runnable {
    public final PerformerDetailFragment fragment;

    @Override
    public final void run() {
        PerformerDetailFragment fragment = this.fragment;
        int defaultIndex = PerformerDetailFragment.DEFAULT_INDEX;
        Intrinsics.e(fragment, "this$0");
        // This job is not tied to the fragment's lifecycle, so it may still run after the fragment
        // is destroyed.
        p.a.a.h.a.z1(GlobalScope.INSTANCE, s.a.k0.a, null, new PerformerDetailUpdateJob(fragment, null), 2, null);
    }

    public PerformerDetailLoadRunnable(PerformerDetailFragment fragment) {
        this.fragment = fragment;
    }
}
