/*
 * Click handler for the gallery option of the report-issue photo dialog, following the same steps
 * as the profile gallery handler. Without external-storage read permission, it only requests it
 * with code 1 and leaves the dialog open. Once access is granted, it dismisses the dialog. It then
 * opens the in-app gallery destination on API 30 and above, or starts a GET_CONTENT image picker
 * with request code 2 below that.
 */
package app.setting.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;
import kotlin.jvm.internal.Ref;
import com.app.vedicstudents.ui.setting.ReportIssueFragment;

public final class ReportGalleryClickListener implements View.OnClickListener {
    public final Ref.ObjectRef alertDialog;
    public final ReportIssueFragment fragment;

    public ReportGalleryClickListener(ReportIssueFragment reportIssueFragment, Ref.ObjectRef objectRef) {
        this.fragment = reportIssueFragment;
        this.alertDialog = objectRef;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        Ref.ObjectRef alertDialog = this.alertDialog;
        // A result other than 0 (PERMISSION_GRANTED) means the permission is not held.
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
                if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
                    // Request code 2 keeps the gallery result apart from the camera result, which
                    // uses 1; no SINGLE_TOP flag is added here.
                    fragment.startActivityForResult(intent, 2);
                }
            }
        }
    }
}
