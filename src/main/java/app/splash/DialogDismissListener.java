/*
 * Click listener that closes the single dialog it was built with, whichever view it is attached
 * to.
 */
package app.splash;

import android.app.Dialog;
import android.view.View;

import com.app.vedicstudents.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
   public final Dialog dialog;

   public DialogDismissListener(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Dialog dialog = this.dialog;
      BaseActivity.Companion companion = BaseActivity.Companion;
      // A null dialog fails this check with an exception, so dismiss is never reached.
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      dialog.dismiss();
   }
}
