/*
 * Reports that an audio item has been completed, but only for items in category "4". The ids are
 * taken from either a network `Song` or a stored `SongEntity`. When online, it sends a completion
 * code to `markAudioComplete`: a 2xx reply is only logged, a 401 shows the server's message in a
 * dialog, and other failures show a Toast. When offline, it writes the completion through the
 * completed-song DAO instead, keyed by `BaseActivity.currentSongTitle`. The level comes from three
 * stored preference booleans rather than from the flag parameters.
 */
package app.playback

import android.util.Log
import android.widget.Toast
import app.db.CompletedSongCertificate
import app.db.SongEntity
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.AudioPlayedResponse
import com.app.vedicstudents.model.Song
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CertificateApiCall {

    suspend fun callCertificateApi(
        holder: MediaPlayerHolder,
        media: Any,
        flagThree: Boolean,
        flagOne: Boolean,
        flagTwo: Boolean
    ) {
        Log.e(holder.tag, "===callCertificateApi: ")

        // Every `when` branch assigns both vals, so they are definitely initialised before use.
        val categoryId: String
        val audioId: String
        when (media) {
            is Song -> {
                // Throws if the `Song` lacks a category or id.
                categoryId = media.category_id!!
                audioId = media.id!!
            }

            is SongEntity -> {
                categoryId = media.categoryId
                audioId = media.audioId
            }

            else -> {
                // Any other media type leaves both ids empty, so the category check below fails
                // and nothing is reported.
                categoryId = ""
                audioId = ""
            }
        }

        // Other categories return without any network or database work.
        if (categoryId == "4") {

            val isNetworkConnected =
                AppUtils.isNetworkConnected(holder.context)

            if (isNetworkConnected) {
                // `flagThree` wins over `flagOne`, which wins over `flagTwo`. For example, if
                // `flagOne` and `flagTwo` are both true, "1" is sent. If none is set, the empty
                // default is sent anyway.
                val completionString = when {
                    flagThree -> "3"
                    flagOne -> "1"
                    flagTwo -> "2"
                    else -> ""
                }

                val token = holder.preferences.getString("access_token", "")
                val apiService = ApiClient.createApiService()
                val call =
                    apiService.markAudioComplete(token, audioId, completionString)
                call.enqueue(object : Callback<AudioPlayedResponse> {
                    override fun onFailure(call: Call<AudioPlayedResponse>, t: Throwable) {
                        Log.e("TAG", "onFailure: ${t.message}")
                        Toast.makeText(
                            holder.context,
                            holder.context.getString(R.string.failed_add_song),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    override fun onResponse(
                        call: Call<AudioPlayedResponse>, response: Response<AudioPlayedResponse>
                    ) {
                        if (response.isSuccessful) {
                            val updateFreeResponse = response.body()
                            Log.e(
                                holder.tag,
                                "===callCertificateApi: " + updateFreeResponse!!.status
                            )
                            // Throws if the body or its status is null; a true status is only
                            // logged.
                            if (updateFreeResponse.status!!) {
                                Log.e(
                                    holder.tag,
                                    "===callCertificateApi: " + updateFreeResponse.status
                                )
                            }
                        } else {
                            if (response.code() == 401) {
                                // Throws JSONException if the 401 body is not JSON or has no "msg"
                                // field.
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                val message = jObjError.getString("msg").toString()
                                AppUtils.showErrorDialog(message, holder.context)
                            } else {
                                Toast.makeText(
                                    holder.context,
                                    holder.context.getString(R.string.failed_add_song),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                })
            } else {
                // Offline: record the completion in the local database
                Log.e(holder.tag, "===callCertificateApi: Database ")
                // These preference values can differ from the `flagOne`, `flagTwo` and `flagThree`
                // arguments, which this branch ignores.
                val purnaComplete = holder.preferences.getBoolean("ispurnaplaying", false)
                val ardhaComplete = holder.preferences.getBoolean("isardhaplaying", false)
                val padaComplete = holder.preferences.getBoolean("ispadaplaying", false)

                val completedSongDao = holder.database.getCompletedSongDao()
                // The lookup uses the current song title, not `audioId`, and a returned value
                // equal to that title means a row already exists.
                val audioIdRoom = completedSongDao.cehckData(BaseActivity.currentSongTitle!!)

                // The object is built up front, but it is stored only when no row exists, and then
                // with all three levels.
                val completedSong = CompletedSongCertificate()
                completedSong.audioId = BaseActivity.currentSongTitle!!
                completedSong.isFullyCompleted = (purnaComplete)
                completedSong.isHalflyCompleted = (ardhaComplete)
                completedSong.isQuarterlyCompleted = (padaComplete)

                if (audioIdRoom == BaseActivity.currentSongTitle) {
                    // Only one column is updated, chosen purna first, then ardha. When neither is
                    // set, the quarter update still runs.
                    when {
                        purnaComplete -> completedSongDao.updateFullyCompleted(BaseActivity.currentSongTitle!!)
                        ardhaComplete -> completedSongDao.updateHalfCompleted(BaseActivity.currentSongTitle!!)
                        else -> completedSongDao.updateQuarterCompleted(BaseActivity.currentSongTitle!!)
                    }
                } else {
                    completedSongDao.insertCertificate(completedSong)
                }
            }
        }

    }
}
