/*
 * Click handler that shares the performer's link through AppUtils.sharePerformerLink, with the
 * fragment's activity as context plus the performer's name and image as text.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util2.AppUtils;

import com.app.vedicstudents.fragments.PerformerDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerShareClickListener implements View.OnClickListener {
    public final PerformerDetailFragment fragment;

    @Override
    public final void onClick(View view) {
        PerformerDetailFragment fragment = this.fragment;
        int defaultIndex = PerformerDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        String shareLink = fragment.shareLink;
        // shareLink must already be set on the fragment, because checkNotNull throws if it is
        // null. Name and image go through String.valueOf, so null values become the text null
        // instead of failing.
        Intrinsics.checkNotNull(shareLink);
        AppUtils.sharePerformerLink(activity, shareLink, String.valueOf(fragment.performerName), String.valueOf(fragment.performerImage));
    }

    public PerformerShareClickListener(PerformerDetailFragment fragment) {
        this.fragment = fragment;
    }
}
