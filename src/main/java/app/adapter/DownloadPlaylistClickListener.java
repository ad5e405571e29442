/*
 * Click handler on a playlist row that adds the adapter's pending audio to that playlist. It
 * starts an AddAudioToPlaylistTask with the playlist id, the audio id and the adapter's activity.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.CreatePlaylistDataClass;

import app.splash.AddAudioToPlaylistTask;

public final class DownloadPlaylistClickListener implements View.OnClickListener {
    public final PlaylistsAdapter adapter;
    public final CreatePlaylistDataClass playList;

    public DownloadPlaylistClickListener(PlaylistsAdapter playlistsAdapter, CreatePlaylistDataClass createPlaylistDataClass) {
        this.adapter = playlistsAdapter;
        this.playList = createPlaylistDataClass;
    }

    @Override
    public void onClick(View it) {
        String playlistId = String.valueOf(this.playList.getId());
        String audioId = this.adapter.audioId;
        // The task gets its inputs through its constructor, so execute is passed an empty array.
        new AddAudioToPlaylistTask(playlistId, audioId, this.adapter.activity).execute(new String[0]);
    }
}
