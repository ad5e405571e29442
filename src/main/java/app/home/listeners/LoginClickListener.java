/*
 * Click handler that starts LoginActivity from the home fragment and then overrides the activity's
 * pending transition.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.vedicstudents.activity.LoginActivity;
import com.app.vedicstudents.ui.home.HomeNewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final HomeNewFragment fragment;

    public LoginClickListener(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int defaultIndex = HomeNewFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getContext returns null once the fragment is detached, and startActivity on a detached
        // fragment throws IllegalStateException.
        fragment.startActivity(new Intent(fragment.getContext() , LoginActivity.class));
        Activity activity = fragment.getActivity();
        // The transition override applies only while the fragment still has an activity, since
        // getActivity returns null after detaching.
        if (activity != null) {
            activity.overridePendingTransition(-1, -1);
        }
    }
}
