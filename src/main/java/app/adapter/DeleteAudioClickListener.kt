/*
 * Handles confirmation of removing one audio from a playlist. It checks the network first and does
 * nothing more than show a toast when offline. Otherwise it drops the item from the adapter. If
 * the player is prepared with a queue made of exactly this playlist, it restarts playback on the
 * current item without the removed audio. It then sends the removal to the server, and
 * PlaylistDeleteCallback handles the reply.
 */
package app.adapter

import android.content.DialogInterface
import android.preference.PreferenceManager
import android.widget.Toast
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import app.network.ApiClient
import app.util2.AppUtils

class DeleteAudioClickListener(private val owner: PlayListDetailAdapter, private val currentPosition: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The item is read by the position captured when the listener was made, before removeAudio
        // changes the adapter.
        val audio = owner.audios!![currentPosition]
        val audios = owner.audios!!
        val context = owner.activity!!

        if (!AppUtils.isNetworkConnected(context)) {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        owner.removeAudio(audio)

        if (BaseActivity.playbackController!!.isPrepared) {

            val currentQueueItem = BaseActivity.playbackController!!.currentItem
            val queue = BaseActivity.playbackController!!.queue
            // The candidate queue is the adapter's audios, read after removeAudio, plus the
            // removed audio added back.
            val currentQueue = ArrayList<Any>()
            for (queueAudio in owner.audios!!) {
                currentQueue.add(queueAudio.audio!!)
            }
            currentQueue.add(audio.audio!!)

            // Only rebuild the playback queue when it still matches this playlist including the removed audio
            if (queue.size == currentQueue.size && queue.containsAll(currentQueue) &&
                currentQueue.containsAll(queue)) {

                // Example: queue [A,B,C], adapter now [A,C], removed B; the candidate [A,C,B]
                // matches on size and both containsAll checks, and removing B leaves [A,C] as the
                // new queue.
                currentQueue.remove(audio.audio!!)

                BaseActivity.playSong(currentQueueItem!!, currentQueue)
            }
        }

        // The server call goes out whether or not playback was touched, using the access_token
        // stored in default preferences.
        val apiService = ApiClient.createApiService()
        val token = preferences.getString("access_token", "")!!
        val removePlaylistCall = apiService.removeAudioFromPlaylist(token, audio.id!!)
        removePlaylistCall!!.enqueue(PlaylistDeleteCallback(owner))
    }
}
