/*
 * Forwards a tap on a video row to the adapter's VideoInterface, passing the Videoslist item bound
 * when the listener was created.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.videomodel.videolist.Videoslist;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter.VideoInterface videoInterface;
    public final Videoslist video;

    public VideoClickListener(VideoListAdapter.VideoInterface videoInterface, Videoslist videoslist) {
        this.videoInterface = videoInterface;
        this.video = videoslist;
    }

    @Override
    public void onClick(View it) {
        // The item is fixed at construction, so a recycled row needs a fresh listener to report
        // its new video.
        this.videoInterface.onItemClick(this.video);
    }
}
