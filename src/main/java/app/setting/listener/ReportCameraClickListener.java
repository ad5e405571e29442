/*
 * Click handler for the camera option of the report-issue photo dialog. It has the fragment create
 * an image file and starts the image-capture activity with that file's FileProvider URI as the
 * output, under request code 1. The dialog held in the shared Ref.ObjectRef is dismissed after
 * every click.
 */
package app.setting.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.app.vedicstudents.ui.setting.ReportIssueFragment;

import java.io.File;

import kotlin.jvm.internal.Ref;
import java.io.IOException;

public final class ReportCameraClickListener implements View.OnClickListener {
    public final Ref.ObjectRef alertDialog;
    public final ReportIssueFragment fragment;

    public ReportCameraClickListener(ReportIssueFragment reportIssueFragment, Ref.ObjectRef objectRef) {
        this.fragment = reportIssueFragment;
        this.alertDialog = objectRef;
    }

    @Override
    public final void onClick(View view) {
        ReportIssueFragment fragment = this.fragment;
        Ref.ObjectRef alertDialog = this.alertDialog;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            File file = null;
            try {
                file = fragment.createImageFile();
            } catch (IOException e) {
                // Without a file the camera is not started.
            }
            if (file != null) {
                intent.putExtra("output",
                        FileProvider.getUriForFile(fragment.requireContext(), "com.app.vedicstudents.fileprovider", file));
                // Unlike the profile camera handler, this adds no SINGLE_TOP flag and uses the
                // fixed code 1 rather than a fragment field.
                fragment.startActivityForResult(intent, 1);
            }
        }
        AlertDialog dialog = (AlertDialog) alertDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
