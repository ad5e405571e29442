/*
 * Closes the dialog it was built with when the view is clicked; a null dialog makes
 * checkNotNullParameter throw before dismiss is reached.
 */
package app.setting.listener;

import android.app.Dialog;
import android.view.View;

import com.app.vedicstudents.ui.setting.SettingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final Dialog dialog = this.dialog;
        int i = SettingFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
