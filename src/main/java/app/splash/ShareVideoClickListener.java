/*
 * Click handler for one video in the list: it releases the player of the activity's video view,
 * then builds a prefilled message URL naming the video and its performer and hands it to
 * AppUtils.openUrlInBrowser.
 */
package app.splash;

import android.view.View;

import app.util2.AppUtils;
import com.app.vedicstudents.activity.VideoListActivity;
import com.app.vedicstudents.model.videomodel.videolist.Videoslist;
import kotlin.jvm.internal.Intrinsics;

/*
 * Releases the video player and opens a WhatsApp message about the selected video.
 */
public final class ShareVideoClickListener implements View.OnClickListener {

    public final VideoListActivity activity;
    public final Videoslist video;

    public ShareVideoClickListener(VideoListActivity activity, Videoslist video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        VideoListActivity self = this.activity;
        Videoslist $mediaObject = this.video;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNullParameter($mediaObject, "$mediaObject");
        // Release happens before the URL is opened, and the view's player cannot be used again
        // after this click.
        self.bindingVideo.videoView.getPlayer().release();

        // getVideo_performers() must be non-null, or building the text throws before anything is
        // opened.
        String str = "https://wa.me/+12025550123?text=I want to watch " + $mediaObject.getVideo_name() + " rendered by " + $mediaObject.getVideo_performers().getName() + ". Please share Guru Dakshina details with me.";

        AppUtils.openUrlInBrowser(self, str);
    }
}
