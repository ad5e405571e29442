/*
 * Click handler holding one VideoListActivity; each click finishes that activity, passing the
 * close animation as the enter animation for the screen shown underneath and 0 for no exit
 * animation.
 */
package app.splash;

import android.app.Activity;
import android.view.View;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.VideoListActivity;
import kotlin.jvm.internal.Intrinsics;

/*
 * Closes the video list screen with the panel close animation.
 */
public final class CloseActivityClickListener implements View.OnClickListener {

    public final VideoListActivity activity;

    public CloseActivityClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity self = this.activity;
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.overridePendingTransition(R.anim.play_panel_close_background, 0);
        self.finish();
    }
}
