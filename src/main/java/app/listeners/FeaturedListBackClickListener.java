/*
 * Handles the back button on the featured list details screen by passing the click to the
 * fragment's navigateBack, so the back behaviour itself is decided in the fragment.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.FeaturedListDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedListBackClickListener implements View.OnClickListener {
    public final FeaturedListDetailsFragment fragment;

    public FeaturedListBackClickListener(FeaturedListDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        FeaturedListDetailsFragment this$0 = fragment;
                        boolean loginLaunched = FeaturedListDetailsFragment.Companion.getLoginLaunched();
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        // The clicked view is ignored, so any click on the view this listener is
                        // bound to leads to navigateBack.
                        this$0.navigateBack();
    }
}
