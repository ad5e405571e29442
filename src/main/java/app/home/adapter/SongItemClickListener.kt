/*
 * Handles a tap on a listening-history row by reading that entry's audio from the adapter at the
 * captured position. Audio with is_contribute 1 plays in full only when its subcategory's
 * temple_user_granted contains the stored user id; otherwise the preview audio dialog opens
 * through BaseActivity.navController. Other audio always plays. Playback goes through
 * AppUtils.playSong with the history queue built by HomeSongAdapter. The flag passed to playSong
 * is compared against the current item of BaseActivity.playbackController.
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import app.PreferenceHelper
import app.db.SongEntity
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song

class SongItemClickListener(
    val context: Context, val adapter: HomeSongAdapter, val position: Int,
    val songListArray: ArrayList<Song>
) : View.OnClickListener {
    override fun onClick(view: View) {
        PreferenceHelper.defaultPrefs(context)
        val isContribute = adapter.listeningHistory[position].audio.is_contribute
        if (isContribute == 1) {
          // Contribute audio must have a subcategory; a null one throws from the !! operator.
          val templeGranted=  adapter.listeningHistory[position].audio.subcategory!!.temple_user_granted
            // A null or empty grant skips the user check and falls through to the preview dialog.
            if(templeGranted.isNullOrEmpty().not()){
                var value = PreferenceHelper.getUserId(BaseActivity.context)
                // Only users whose id appears in the grant reach the full player; everyone else
                // gets the preview.
                if(templeGranted!!.contains(value)){
                    //Normal Player
                    val isPlaying = BaseActivity.playbackController?.isPrepared!!
                    var isSameSong = false
                    if (isPlaying) {
                        val song = BaseActivity.playbackController?.currentItem!!
                        // The current item is either a Song or a SongEntity, and the id is read
                        // from whichever it is. Any other type fails the cast.
                        val id = if (song is Song) {
                            song.id!!
                        } else {
                            song as SongEntity
                            song.id
                        }
                        // True when the ids differ. For example, if A is playing and the user taps
                        // B, the value is true; tapping A again gives false.
                        isSameSong = (id == adapter.listeningHistory[position].audio.id).not()
                    } else {
                        // With nothing prepared, the tapped id is compared against an empty
                        // string, so any non-empty id gives true.
                        isSameSong = ("" == adapter.listeningHistory[position].audio.id).not()
                    }

                    AppUtils.playSong(
                        context, isSameSong,
                        adapter.listeningHistory[position].audio,
                        songListArray.toList()
                    )
                }else{
                    // The preview destination receives the audio serialized under the key "song".
                    var bundle = Bundle()
                    bundle.putSerializable("song", adapter.listeningHistory[position].audio)
                    BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
                }
            }else{
                var bundle = Bundle()
                bundle.putSerializable("song",adapter.listeningHistory[position].audio)
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
            }

        } else {
            // This branch repeats the same flag calculation and playback call as the granted path,
            // without any grant check.
            val isPlaying = BaseActivity.playbackController?.isPrepared!!
            var isSameSong = false
            if (isPlaying) {
                val song = BaseActivity.playbackController?.currentItem!!
                val id = if (song is Song) {
                    song.id!!
                } else {
                    song as SongEntity
                    song.id
                }
                isSameSong = (id == adapter.listeningHistory[position].audio.id).not()
            } else {
                isSameSong = ("" == adapter.listeningHistory[position].audio.id).not()
            }

            AppUtils.playSong(
                context, isSameSong,
                adapter.listeningHistory[position].audio,
                songListArray.toList()
            )
        }
    }
}
