/*
 * Click handler for the camera option of the profile-photo dialog. It has the fragment create an
 * image file and starts the image-capture activity with that file's FileProvider URI as the
 * output. The result returns to the fragment under its requestPickCode. The dialog, shared through
 * a Ref.ObjectRef, is dismissed after every click, whether or not the camera started.
 */
package app.setting.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.app.vedicstudents.ui.setting.EditProfileFragment;

import java.io.File;

import kotlin.jvm.internal.Ref;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener {
    public final Ref.ObjectRef alertDialog;
    public final EditProfileFragment fragment;

    public CameraCaptureClickListener(EditProfileFragment editProfileFragment, Ref.ObjectRef objectRef) {
        this.fragment = editProfileFragment;
        this.alertDialog = objectRef;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment fragment = this.fragment;
        Ref.ObjectRef alertDialog = this.alertDialog;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // If no installed activity handles image capture, nothing is launched, but the dialog is
        // still closed below.
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            File file = null;
            try {
                file = fragment.createImageFile();
            } catch (IOException e) {
                // Without a file the camera is not started.
            }
            if (file != null) {
                // getUriForFile resolves the file through the provider registered under this
                // authority and throws if none matches.
                intent.putExtra("output",
                        FileProvider.getUriForFile(fragment.requireContext(), "com.app.vedicstudents.fileprovider", file));
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivityForResult(intent, fragment.requestPickCode);
            }
        }
        AlertDialog dialog = (AlertDialog) alertDialog.element;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
