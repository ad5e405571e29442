/*
 * Click handler that clears BaseActivity.isPaused, then simulates a press on the binding's cancel
 * button.
 */
package app.splash;

import android.view.View;

import app.ui.binding.ExtendDialogBaseBinding;

import com.app.vedicstudents.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPlaybackClickListener implements View.OnClickListener {
   public final ExtendDialogBaseBinding binding;

   public ResetPlaybackClickListener(ExtendDialogBaseBinding binding) {
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      ExtendDialogBaseBinding binding = this.binding;
      Intrinsics.checkNotNullParameter(binding, "$binding");
      BaseActivity.Companion companion = BaseActivity.Companion;
      BaseActivity.isPaused = false;
      // The flag is cleared first so the cancel button's own handler already sees isPaused as
      // false; reversing the steps would expose the old paused state to it.
      binding.btnCancel.performClick();
   }
}
