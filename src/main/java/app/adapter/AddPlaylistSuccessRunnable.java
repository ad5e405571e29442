/*
 * Runnable that reports a successful add-to-playlist: it shows a long toast on the task's activity
 * and then closes that activity.
 */
package app.adapter;

import android.app.Activity;
import android.widget.Toast;

import com.app.vedicstudents.R;

import app.splash.AddAudioToPlaylistTask;

public final class AddPlaylistSuccessRunnable implements Runnable {
    public final AddAudioToPlaylistTask activity;

    public AddPlaylistSuccessRunnable(AddAudioToPlaylistTask addToPlaylistTask) {
        this.activity = addToPlaylistTask;
    }

    @Override
    public void run() {
        Activity context = this.activity.getContext();
        Toast.makeText(context, context.getString(R.string.add_to_playlist_successful), Toast.LENGTH_LONG).show();
        // Finishing comes after the toast is built, since the toast uses the activity as its
        // context.
        this.activity.getContext().finish();
    }
}
