/*
 * Applies one page of audio play-count statistics to the fragment: songs are appended to its
 * adapter, and if more pages remain an empty Song is added as the loading row, otherwise the
 * fragment's isLastPage is set. A false status shows the server message in the count view, and an
 * HTTP 401 shows it in an error dialog.
 */
package app.setting.listener

import android.util.Log
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AudioPlayCountResponse
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.ui.setting.AudioStatisticsFragment
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudioPlayCountCallback (private val fragment: AudioStatisticsFragment, private val countView: TextView)
    : Callback<AudioPlayCountResponse> {

    override fun onFailure(call: Call<AudioPlayCountResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        // isVisible guards requireView, which throws once the fragment's view is gone.
        if (fragment.isVisible()) {
            fragment.requireView().findViewById<View>(R.id.setting_audios_indicator_view).visibility =
                View.GONE
        }
    }

    override fun onResponse(
        call: Call<AudioPlayCountResponse>,
        response: Response<AudioPlayCountResponse>
    ) {
        if (fragment.isVisible()) {
            fragment.requireView().findViewById<View>(R.id.setting_audios_indicator_view).visibility =
                View.GONE
        }
        if (response.isSuccessful) {
            val audioPlayCountResponse: AudioPlayCountResponse = response.body()!!
            val status = audioPlayCountResponse.status
            if (status!!) {
                // The empty-state text is hidden on any true status, even when the page has no
                // songs.
                countView.visibility = View.GONE
                val audioListData = audioPlayCountResponse.data
                // audioList!! throws when the list is null; an empty list leaves both the adapter
                // and isLastPage unchanged.
                if (audioListData?.audioList!!.isNotEmpty()) {
                    val audiListAdapter = fragment.adapter
                    audiListAdapter.addSongs(audioListData.audioList)
                    // With totalPages 3 and currentPage 1, 3 > 2 adds the loader; at currentPage
                    // 2, 3 > 3 fails and the last page is marked.
                    if (audioPlayCountResponse.data.totalPages!! > fragment.currentPage + 1) {
                        // an empty song at the end stands for the loading row
                        fragment.adapter.showLoader = true
                        fragment.adapter.addSong(Song())
                    } else {
                        fragment.isLastPage=true
                    }
                }
            } else {
                countView.text = audioPlayCountResponse.msg
                countView.visibility = View.VISIBLE
            }
        } else {
            if (response.raw().code==401){
                val fdgfdh = response.errorBody()!!.string()
                val jhsgf=JSONObject(fdgfdh)
                val msg=jhsgf.getString("msg").toString()
                AppUtils.showErrorDialog(msg,fragment.context)
            }
        }
    }
}
