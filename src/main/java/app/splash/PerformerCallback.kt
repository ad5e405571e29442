/*
 * Stores the performer and temple-associate flags from the is-performer reply in the given
 * preferences. The write happens only when the HTTP call succeeded, the body status is true, and
 * the playback controller reports no bookmark. A null controller also counts as no bookmark,
 * because the safe call yields null. On a network or parsing failure it logs the message and shows
 * it in a short toast.
 */
package app.splash

import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import app.PreferenceHelper
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.GetIsPerformerResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PerformerCallback(private val preferences: SharedPreferences) : Callback<GetIsPerformerResponse> {

    override fun onResponse(call: Call<GetIsPerformerResponse>, response: Response<GetIsPerformerResponse>) {
        if (response.isSuccessful) {
            val responseData = response.body()
            // Throws if a successful response has a null body.
            if (responseData!!.status == true) {
                if (BaseActivity.playbackController?.getBookmark() == null) {
                    PreferenceHelper.putValue(preferences,
                            "isUserPerformer", responseData.data?.is_performer
                    )
                    PreferenceHelper.putValue(preferences,
                            "isTempleAssociate", responseData.data?.is_temple_associate
                    )
                }
            }
        }
    }

    override fun onFailure(call: Call<GetIsPerformerResponse>, t: Throwable) {
        // The log text mentions bookmarks, but the failure belongs to the is-performer call.
        Log.e("TAG", "===onFailure, create bookmark: " + t.message)
        Toast.makeText(BaseActivity.context, t.message.toString(), Toast.LENGTH_SHORT).show()
    }
}
