/*
 * Click handler bound to one Dialog at construction; each click dismisses that dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.vedicstudents.fragments.SubCategoryListTempleFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int n = SubCategoryListTempleFragment.classInit;
        // Throws if the constructor was given a null dialog, so the failure shows on the first
        // click and not at construction.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
