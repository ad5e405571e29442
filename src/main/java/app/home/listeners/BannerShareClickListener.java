package app.home.listeners;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.app.vedicstudents.R;
import com.app.vedicstudents.ui.home.HomeNewFragment;

import r.u.c.j_2;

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

        j_2.e(fragment, "this$0");
        Context requireContext = fragment.requireContext();
        j_2.d(requireContext, "requireContext()");
        Uri bannerUri = fragment.saveDrawableAsPng(requireContext, R.drawable.banner, "banner_share");
        fragment.shareFileWithText(bannerUri, "Practice reading and chanting with the help of a Guru." + '\n' + " https://link.example/qbvQ");
    }
}
