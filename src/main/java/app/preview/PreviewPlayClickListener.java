/*
 * On tap, shares a link for the previewed video when the network is connected, or shows a
 * no-internet alert otherwise. The video's id, category, name, performer and url all come from the
 * dialog's videoData. Both branches are followed by closing the preview.
 */
package app.preview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.app.vedicstudents.dialogFragment.PreviewVideoDialog;
import com.app.vedicstudents.model.videomodel.videodetail.Data;

import app.util2.AppUtils;

public final class PreviewPlayClickListener implements View.OnClickListener {
    public final PreviewVideoDialog dialog;

    public PreviewPlayClickListener(PreviewVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewVideoDialog dialog = this.dialog;
        if (AppUtils.isNetworkConnected(dialog.mContext)) {
            // mContext is cast to Activity, so this branch needs the dialog to have been created
            // with an Activity context.
            Activity activity = (Activity) dialog.mContext;
            String videoId = String.valueOf(dialog.videoData.getVideo_id());
            String categoryId = String.valueOf(dialog.videoData.getCategory_id());
            String videoName = dialog.videoData.getVideo_name();
            String performerName = dialog.videoData.getVideo_performers().getName();
            Data videoData = dialog.videoData;
            // The ids are turned into text with String.valueOf, so an id of 42 is passed as "42".
            // The literal "video" fills two arguments.
            AppUtils.shareAudioLink(
                    activity,
                    "",
                    categoryId,
                    videoName,
                    performerName,
                    videoData.getVideo_url(),
                    "video",
                    "video",
                    videoId
            );
        } else {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(dialog.requireContext());
            Context context = dialog.getContext();
            // getContext is checked before each lookup, and null is passed in place of the text if
            // no context is returned.
            alertDialogBuilder.setTitle(context == null ? null : context.getString(com.app.vedicstudents.R.string.app_name));
            Context messageContext = dialog.getContext();
            alertDialogBuilder.setMessage(messageContext == null ? null : messageContext.getString(com.app.vedicstudents.R.string.no_internet));
            Context buttonContext = dialog.getContext();
            alertDialogBuilder.setPositiveButton(buttonContext == null ? null : buttonContext.getString(com.app.vedicstudents.R.string.ok), NoOpDialogClickListener.INSTANCE);
            Dialog alertDialog = alertDialogBuilder.create();
            // Outside taps do not dismiss the alert. Its only button uses a listener that does
            // nothing, so tapping it just closes the alert.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        // This runs after either branch, so the preview closes and its player is freed whether the
        // link was shared or the alert was shown.
        dialog.mDialog.dismiss();
        dialog.bindingVideo.videoView.getPlayer().release();
    }
}
