/*
 * Click handler that forwards each click, with the clicked view, to the EditProfileFragment's own
 * onClick, so the fragment decides what happens.
 */
package app.setting.listener;

import android.view.View;

import com.app.vedicstudents.ui.setting.EditProfileFragment;

public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public EditProfileClickListener(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClick(view);
    }
}
