/*
 * Click handler that delegates back navigation to the notification fragment's own navigateBack
 * method, after checking the fragment reference is not null; all navigation details live in that
 * method.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.HomeNotificationFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNotificationClickListener implements View.OnClickListener {
    public final HomeNotificationFragment fragment;

    @Override
    public final void onClick(View view) {
        HomeNotificationFragment fragment = this.fragment;
        int startPage = HomeNotificationFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.navigateBack();
    }

    public HomeNotificationClickListener(HomeNotificationFragment fragment) {
        this.fragment = fragment;
    }
}
