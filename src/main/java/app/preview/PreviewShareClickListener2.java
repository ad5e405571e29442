/*
 * A click stops the dialog's video player, builds a WhatsApp chat link that asks for this video by
 * name and performer, and opens it in the browser through the dialog's context.
 */
package app.preview;

import android.view.View;

import com.app.vedicstudents.dialogFragment.PreviewVideoDialog;
import com.app.vedicstudents.model.videomodel.videodetail.Data;

import app.util2.AppUtils;

/**
 * Stops playback and opens a WhatsApp chat with a prefilled request for the video.
 */
public final class PreviewShareClickListener2 implements View.OnClickListener {
    public final PreviewVideoDialog dialog;

    public PreviewShareClickListener2(PreviewVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewVideoDialog dialog = this.dialog;
        // Released before leaving, so the video does not keep playing behind the browser.
        dialog.bindingVideo.videoView.getPlayer().release();
        Data videoData = dialog.videoData;
        String videoName = videoData.getVideo_name();
        // The artist is the name of the video's performer object.
        String artist = dialog.videoData.getVideo_performers().getName();
        // The name and artist go into the URL unencoded, so spaces and symbols reach the browser
        // as written.
        String whatsAppUrl = "https://wa.me/+15550100000?text=I want to watch " + videoName + " rendered by "
                + artist + ". Please share Guru Dakshina details with me.";
        // The dialog's own context is used to open the link.
        AppUtils.openUrlInBrowser(dialog.mContext, whatsAppUrl);
    }
}
