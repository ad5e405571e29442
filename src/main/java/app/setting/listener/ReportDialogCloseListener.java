/*
 * Dialog button listener for the report-issue screen. Any button press navigates up from the
 * fragment's NavController, then replaces the activity's exit animation with the panel-close one.
 */
package app.setting.listener;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.ui.setting.ReportIssueFragment;

public final class ReportDialogCloseListener implements DialogInterface.OnClickListener {
    public final ReportIssueFragment fragment;

    public ReportDialogCloseListener(ReportIssueFragment reportIssueFragment) {
        this.fragment = reportIssueFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment = this.fragment;
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
        // getActivity() is null when the fragment is detached; the navigation still happens, but
        // the transition override is skipped.
        Activity lifecycleActivity = fragment.getActivity();
        if (lifecycleActivity != null) {
            lifecycleActivity.overridePendingTransition(0, R.anim.play_panel_close_background);
        }
    }
}
