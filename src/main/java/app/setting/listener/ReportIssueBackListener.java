/*
 * Click handler that moves the given fragment's navigation controller up one level, taking the
 * user back from the report-issue screen. The fragment is captured at construction and checked for
 * null on every click.
 */
package app.setting.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.ui.setting.ReportIssueFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueBackListener implements View.OnClickListener {
    public final ReportIssueFragment fragment;

    public ReportIssueBackListener(ReportIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final ReportIssueFragment fragment = this.fragment;
        // uniqueKey is read here but not used on this path.
        String uniqueKey = ReportIssueFragment.uniqueKey;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        // The controller is looked up on every click rather than cached, so it always reflects the
        // host the fragment is currently attached to.
        NavController findNavControllerByFragment = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(findNavControllerByFragment, "NavHostFragment.findNavController(this)");
        findNavControllerByFragment.navigateUp();
    }
}
