/*
 * Shows the message from the captured playlist response as a long toast, then finishes the owning
 * task's activity.
 */
package app.splash;

import android.widget.Toast;

import com.app.vedicstudents.model.AddAudioToPlaylistResponse;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResponseToastRunnable implements Runnable {
   public final AddAudioToPlaylistTask owner;
   public final AddAudioToPlaylistResponse response;

   public SearchResponseToastRunnable(AddAudioToPlaylistTask owner, AddAudioToPlaylistResponse response) {
      this.owner = owner;
      this.response = response;
   }

   @Override
   public final void run() {
      AddAudioToPlaylistTask owner = this.owner;
      AddAudioToPlaylistResponse response = this.response;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(response, "$searchResponse");
      // The response is fixed when the runnable is created, so the text shown is the message from
      // that one response, read when run executes.
      Toast.makeText(owner.getContext(), response.getMsg(), Toast.LENGTH_LONG).show();
      owner.getContext().finish();
   }
}
