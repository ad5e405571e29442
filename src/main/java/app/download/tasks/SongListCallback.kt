/*
 * Handles the server's download-list reply for the downloads screen and reconciles it with the
 * local song table. On a successful body with status true, each returned audio is looked up by id
 * through SongDao2. Known audios get an InsertSongTask posted to the main thread after 500 ms;
 * unknown ones are saved and their image cached while the fragment is visible and added. After the
 * loop the toolbar animation stops, syncing is cleared, and a "Songs Sync" snackbar appears only
 * when no audio was missing locally. Failures show a toast, a 401 shows the server's msg in a
 * dialog, and other error codes change nothing on screen.
 */
package app.download.tasks

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.db.SongDao
import app.db.SongDao2
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.GetDownloadListApiResponse
import com.app.vedicstudents.ui.downloads.DownlaodsFragment
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SongListCallback(private val fragment: DownlaodsFragment) : Callback<GetDownloadListApiResponse?> {
    override fun onFailure(call: Call<GetDownloadListApiResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        fragment.loaderLayout.setVisibility(View.GONE)
        Toast.makeText(fragment.context, t.message.toString(), Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<GetDownloadListApiResponse?>, response: Response<GetDownloadListApiResponse?>) {
        if (response.isSuccessful) {
            fragment.loaderLayout.setVisibility(View.GONE)
            // body() and status are force-unwrapped, so a successful response without a body or
            // status throws NullPointerException here.
            val response1 = response.body()!!
            if (response1.status!!) {
                var syncRemaining = false
                for (gdldc in response1.data!!) {
                    val songDao: SongDao = fragment.db.getSongDao()
                    val songId = gdldc.audios?.id!!
                    val audio_id = (songDao as SongDao2).getAudioId(songId)
                    if (audio_id != null) {
                        val mainLooper = Looper.getMainLooper()
                        val mainHandler = Handler(mainLooper)
                        // Each task gets its own BooleanRef holding syncRemaining as it is now,
                        // e.g. true if an earlier audio was missing. Later changes here never
                        // reach the task, and the task's writes never come back.
                        val myRunnable = InsertSongTask(audio_id, gdldc, Ref.BooleanRef().apply { element = syncRemaining }, fragment)
                        // Tasks are delayed 500 ms on the main looper; this loop does not wait for
                        // them.
                        mainHandler.postDelayed(myRunnable, 500)
                    } else {
                        // Marked even when the fragment is hidden or detached, in which case
                        // nothing is saved for this audio.
                        syncRemaining = true
                        if (fragment.isVisible() && fragment.isAdded()) {
                            AppUtils.saveSongToDb(fragment.requireActivity().getApplicationContext(), gdldc.audios!!)
                            gdldc.audios!!.is_download = false
                            fragment.downloadImageToCache(fragment.requireContext(), gdldc.audios)
                        }
                    }
                }
                // Both branches stop the animation and clear syncing; the only difference is the
                // snackbar. Example: three audios all found locally gives the snackbar, while one
                // missing audio gives none.
                if (syncRemaining) {
                    fragment.toolbarImage.clearAnimation()
                    fragment.syncing = false
                } else {
                    fragment.toolbarImage.clearAnimation()
                    fragment.syncing = false
                    if (fragment.isVisible() && fragment.isAdded()) {
                        val context  = fragment.requireContext()
                        // If the layout is not in rootView, the snackbar is skipped without
                        // notice.
                        val view: View? = fragment.rootView.findViewById(R.id.downloads_layout)

                        if (view != null) {
                            val snackBar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                            val layout = snackBar.view as Snackbar.SnackbarLayout
                            val textView =
                                layout.findViewById<TextView>(R.id.snackbar_text)
                            // The stock text is hidden, and the inflated floating layout is added
                            // at index 0 with padding removed, so only the custom view shows.
                            textView.visibility = View.INVISIBLE

                            val inflater =
                                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val snackView: View =
                                inflater.inflate(R.layout.snackbar_toast_floating, null)
                            val textViewTop = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                            textViewTop.text = "Songs Sync"
                            textViewTop.setTextColor(Color.WHITE)

                            layout.setPadding(0, 0, 0, 0)
                            layout.addView(snackView, 0)

                            snackBar.show()
                        }
                    }
                }
            } else {
                Toast.makeText(fragment.context, "Error Loading Audio", Toast.LENGTH_SHORT).show()
            }
        } else if (response.raw().code == 401) {
            fragment.loaderLayout.setVisibility(View.GONE)
            val jObjError = JSONObject(response.errorBody()!!.string())
            val msg = jObjError.getString("msg").toString()
            AppUtils.showErrorDialog(msg, fragment.context)
        }
    }
}
