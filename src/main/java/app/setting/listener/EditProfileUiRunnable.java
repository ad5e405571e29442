/*
 * RxJava Action that, when run on any thread, hands a new EditProfileUploadRunnable for the held
 * fragment to ThreadUtils.runOnUiThread, so that runnable executes on the main thread.
 */
package app.setting.listener;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.app.vedicstudents.ui.setting.EditProfileFragment;

import io.reactivex.rxjava3.functions.Action;

public final class EditProfileUiRunnable implements Action {
    public final EditProfileFragment fragment;

    public EditProfileUiRunnable(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void run() {
        ThreadUtils.runOnUiThread(new EditProfileUploadRunnable(this.fragment));
    }
}
