/*
 * Click handler that turns the banner drawable into a PNG file through the home fragment, then
 * passes that file to the fragment's share helper together with a fixed caption.
 */
package app.home.listeners;

import android.content.Context;
import java.io.File;
import android.view.View;

import com.app.vedicstudents.R;
import com.app.vedicstudents.ui.home.HomeNewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class BannerShareClickListener implements View.OnClickListener {
    public final HomeNewFragment fragment;

    public BannerShareClickListener(HomeNewFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View it)
    {
        HomeNewFragment fragment = this.fragment;
        int defaultIndex = HomeNewFragment.defaultIndex;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // requireContext throws IllegalStateException when the fragment is no longer attached as
        // the click arrives, so nothing is saved or shared in that case.
        File bannerUri = fragment.saveDrawableAsPng(requireContext, R.drawable.banner, "banner_share");
        fragment.shareFileWithText(bannerUri, "Practice reading and chanting with the help of a Guru." + '\n' + " https://link.example/qbvQ");
    }
}
