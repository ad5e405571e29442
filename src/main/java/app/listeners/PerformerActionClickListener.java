/*
 * Passes a click on the performer detail screen's action control to the fragment's performAction,
 * so the action's logic stays in the fragment.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.PerformerDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerActionClickListener implements View.OnClickListener {
    public final PerformerDetailFragment fragment;

    public PerformerActionClickListener(PerformerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        PerformerDetailFragment this$0 = this.fragment;
                        int flag = PerformerDetailFragment.FLAG;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        // Nothing here checks state or ignores repeated taps, so each click calls
                        // performAction once.
                        this$0.performAction();

    }
}
