/*
 * Shows the server response's message as a long toast on the task's activity and then finishes
 * that activity, whatever the message says.
 */
package app.adapter;

import android.widget.Toast;

import com.app.vedicstudents.model.AddAudioToPlaylistResponse;

import app.splash.AddAudioToPlaylistTask;

public final class ShowMessageAndFinish implements Runnable {
    public final AddAudioToPlaylistTask activity;
    public final AddAudioToPlaylistResponse response;

    public ShowMessageAndFinish(AddAudioToPlaylistTask addToPlaylistTask, AddAudioToPlaylistResponse addAudioToPlaylistResponse) {
        this.activity = addToPlaylistTask;
        this.response = addAudioToPlaylistResponse;
    }

    @Override
    public void run() {
        // The toast uses the task's activity as its context, so it is created before finish.
        Toast.makeText(this.activity.getContext(), this.response.getMsg(), Toast.LENGTH_LONG).show();
        this.activity.getContext().finish();
    }
}
