/*
 * Click handler that leaves the change-password screen by looking up the NavController hosting the
 * held ChangePasswordFragment and calling navigateUp with the default transition.
 */
package app.setting.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.ui.setting.ChangePasswordFragment;

public final class ChangePasswordBackListener implements View.OnClickListener {
    public final ChangePasswordFragment fragment;

    public ChangePasswordBackListener(ChangePasswordFragment changePasswordFragment) {
        this.fragment = changePasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        NavController controller = NavHostFragment.findNavController(this.fragment);
        controller.navigateUp();
    }
}
