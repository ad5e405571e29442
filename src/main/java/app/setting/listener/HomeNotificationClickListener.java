/*
 * On click, sends the navigation controller held by BaseActivity.Companion to the home
 * notification destination. A fresh bundle is built on every click.
 */
package app.setting.listener;

import android.os.Bundle;
import android.view.View;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.ui.setting.SettingFragment;

public final class HomeNotificationClickListener implements View.OnClickListener {
    public static final HomeNotificationClickListener instance = new HomeNotificationClickListener();

    @Override
    public final void onClick(View view) {
        int i = SettingFragment.DEFAULT_ZERO;
        Bundle bundle = new Bundle();
        // isFromSplash is always false on this path, telling the destination it was opened from
        // here and not from the splash flow.
        bundle.putBoolean("isFromSplash", false);
        BaseActivity.Companion.getNavController().navigate(R.id.homeNotificationFragment, bundle, null);
    }
}
