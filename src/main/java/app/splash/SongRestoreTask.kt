/*
 * Restores the saved current track into the shared playback controller when is_play_first_time is
 * set. The current_song JSON is decoded as a Song or as a SongEntity, depending on the
 * song_instance flag, and put in a one-item queue before the player is updated.
 */
package app.splash

import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.google.gson.Gson
import app.db.SongEntity

class SongRestoreTask(
    private val activity: BaseActivity
) : Runnable {
    override fun run() {
        val isPlayFirstTime = activity.prefs.getBoolean("is_play_first_time", false)
        if (isPlayFirstTime) {
            val songInstance = activity.prefs.getBoolean("song_instance", true)
            if (songInstance) {
                val gson = Gson()

                val json: String = activity.prefs.getString("current_song", "") as String
                // An empty stored value is the default when nothing was saved, and it skips
                // restoring.
                if (json != null && json != "") {

                    val audioSongs = mutableListOf<Song>()
                    val song: Song = gson.fromJson(json, Song::class.java)
                    audioSongs.add(song)

                    // With no controller, this branch skips both setQueue and updatePlayer. The
                    // entity branch below still calls updatePlayer.
                    BaseActivity.playbackController?.let {
                        it.setQueue(song, audioSongs)
                        BaseActivity.updatePlayer(song)
                    }
                }
            } else {
                val gson = Gson()
                val json: String = activity.prefs.getString("current_song", "") as String
                if (json != null && json != "") {
                    val songs = mutableListOf<SongEntity>()
                    val song: SongEntity = gson.fromJson(json, SongEntity::class.java)
                    songs.add(song)
                    BaseActivity.playbackController?.setQueue(song, songs)
                    BaseActivity.updatePlayer(song)
                }
            }
            // This runs after either branch, even when no track was restored.
            BaseActivity.btn_add_bookmark.alpha = 0.5f
            BaseActivity.btn_add_bookmark.isEnabled = false
        }
    }
}
