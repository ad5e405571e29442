/*
 * Click handler for the notification settings back control. It finds the NavController hosting the
 * held NotificationFragment and navigates up one destination without a custom transition.
 */
package app.setting.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.ui.setting.NotificationFragment;

public final class NotificationBackListener implements View.OnClickListener {
    public final NotificationFragment fragment;

    public NotificationBackListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onClick(View view) {
        NavController controller = NavHostFragment.findNavController(this.fragment);
        controller.navigateUp();
    }
}
