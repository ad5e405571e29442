/*
 * Runs after an audio item is added to a playlist. It shows the success string as a toast through
 * AppUtils, then finishes the task's activity.
 */
package app.splash;

import android.app.Activity;

import com.app.vedicstudents.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistAddedRunnable implements Runnable {
   public final AddAudioToPlaylistTask owner;

   public PlaylistAddedRunnable(AddAudioToPlaylistTask owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      AddAudioToPlaylistTask owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Activity context = owner.getContext();
      AppUtils.showToastFromResource(context, R.string.add_to_playlist_successful, context, 1);
      // getContext is read again, and the activity closed is the same one that was handed to the
      // toast call.
      owner.getContext().finish();
   }
}
