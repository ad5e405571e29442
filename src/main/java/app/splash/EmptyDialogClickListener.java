/*
 * Shared singleton positive-button listener whose click only reads VideoListActivity.defaultText
 * into a local. The AlertDialog closes itself after the button handler returns.
 */
package app.splash;

import android.content.DialogInterface;

import com.app.vedicstudents.activity.VideoListActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
   public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      String currentUrl = VideoListActivity.defaultText;
   }
}
