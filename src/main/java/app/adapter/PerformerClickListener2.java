/*
 * Opens the video folder screen for a performer when its view is clicked, passing the performer's
 * name and id as navigation arguments.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.VideoPerformerFragment;
import com.app.vedicstudents.model.videosubfolder.videoperformer.Subcat;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerClickListener2 implements View.OnClickListener {
    public final Subcat performer;

    @Override
    public final void onClick(View it) {
        Subcat $playlistModel = this.performer;
        String categoryName = $playlistModel.getPeformer_name();
        int categoryId = $playlistModel.getPerformer_id();
        // A null performer name throws here, before any navigation.
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        RelativeLayout performerLayout = VideoPerformerFragment.video_performer_lay;

        // The layout is a static field on VideoPerformerFragment. While it is still null, the
        // click throws UninitializedPropertyAccessException, and the throw null after it never
        // runs.
        if (performerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("video_performer_lay");
            throw null;
        }

        // The NavController is found from that layout, and the keys category_name and category_id
        // carry the values read above; no NavOptions are given.
        Navigation.findNavController(performerLayout).navigate(R.id.action_navigation_home_to_navigation_video_folder, app.util.AppUtils.bundleOfStringAndInt("category_name", categoryName, "category_id", categoryId),
                (NavOptions)null);
    }

    public PerformerClickListener2(Subcat leafCategory) {
        this.performer = leafCategory;
    }
}
