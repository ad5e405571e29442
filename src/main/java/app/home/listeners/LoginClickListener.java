package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.vedicstudents.activity.LoginActivity;
import com.app.vedicstudents.ui.home.HomeNewFragment;

import r.u.c.j_2;

public final class LoginClickListener implements View.OnClickListener {
    public final HomeNewFragment fragment;

    public LoginClickListener(HomeNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        int defaultIndex = HomeNewFragment.defaultIndex;
        j_2.e(fragment, "this$0");
        fragment.startActivity(new Intent(fragment.getContext() , LoginActivity.class));
        Activity activity = fragment.getLifecycleActivity();
        if (activity != null) {
            activity.overridePendingTransition(-1, -1);
        }
    }
}
