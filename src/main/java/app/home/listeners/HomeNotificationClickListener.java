/*
 * Stateless singleton click handler that navigates to the home notification screen through the nav
 * controller held by BaseActivity's companion, with the flag isFromSplash set to false.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.ui.home.HomeNewFragment;

public final class HomeNotificationClickListener implements  View.OnClickListener {
    public static final HomeNotificationClickListener INSTANCE = new HomeNotificationClickListener();
    @Override
    public final void onClick(View it) {
        int defaultIndex = HomeNewFragment.defaultIndex;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSplash", false);
        BaseActivity.Companion.getNavController().navigate(R.id.homeNotificationFragment , bundle, null);
    }

}
