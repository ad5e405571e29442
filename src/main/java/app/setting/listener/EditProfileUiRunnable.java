package app.setting.listener;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.app.vedicstudents.ui.setting.EditProfileFragment;

public final class EditProfileUiRunnable implements p.a.a.e.a {
    public final EditProfileFragment fragment;

    public EditProfileUiRunnable(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void run() {
        // Completion may arrive off the main thread, so UI work is posted to it.
        ThreadUtils.runOnUiThread(new ProfileUploadDoneRunnable(this.fragment));
    }
}
