package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final OptionsDialogFragment dialogFragment;

    public ShareClickListener(OptionsDialogFragment optionsDialogFragment) {
        this.dialogFragment = optionsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        OptionsDialogFragment optionsDialogFragment = this.dialogFragment;
        Intrinsics.checkNotNullParameter(optionsDialogFragment, "this$0");
        optionsDialogFragment.listener.onOptionSelected(1, "share");
        Dialog dialog = optionsDialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
