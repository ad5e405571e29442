/*
 * Click handler for the gallery option of the profile-photo dialog. Without read access to
 * external storage, it only requests that permission with request code 1 and leaves the dialog
 * open. With access, it dismisses the dialog and starts picking an image. On API 30 and above, it
 * opens the app's gallery destination through the shared NavController from BaseActivity. Below
 * that, it starts a GET_CONTENT intent for images, whose result returns under
 * GALLERY_REQUEST_CODE.
 */
package app.setting.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;
import kotlin.jvm.internal.Ref;
import com.app.vedicstudents.ui.setting.EditProfileFragment;

public final class GalleryPickerClickListener implements View.OnClickListener {
    public final Ref.ObjectRef alertDialog;
    public final EditProfileFragment fragment;

    public GalleryPickerClickListener(EditProfileFragment editProfileFragment, Ref.ObjectRef objectRef) {
        this.fragment = editProfileFragment;
        this.alertDialog = objectRef;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment fragment = this.fragment;
        Ref.ObjectRef alertDialog = this.alertDialog;
        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when access is held; any
        // other value means the permission is missing.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else {
                ActivityCompat.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            }
        } else {
            AlertDialog dialog = (AlertDialog) alertDialog.element;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (Build.VERSION.SDK_INT >= 30) {
                BaseActivity.Companion.getNavController().navigate(R.id.galleryFragment, null, null);
            } else {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                // If no app can handle GET_CONTENT, nothing starts, and the dialog has already
                // been closed above.
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    fragment.startActivityForResult(intent, fragment.GALLERY_REQUEST_CODE);
                }
            }
        }
    }
}
