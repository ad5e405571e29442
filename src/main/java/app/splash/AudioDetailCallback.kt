/*
 * Handles the reply to the splash screen's audio detail request. A successful response with a true
 * status stores the data as JSON in SplashActivity.pendingArtist, then runs SplashSkipRunnable on
 * the activity 600 ms later. A false status shows the no_internet text in a custom floating
 * snackbar, and a 401 shows the server's msg in an error dialog. A transport failure shows the
 * same text in a plain snackbar and opens the home screen.
 */
package app.splash

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.SplashActivity
import com.app.vedicstudents.model.AudioDetailResponse
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudioDetailCallback(private val activity: SplashActivity) : Callback<AudioDetailResponse> {

    override fun onResponse(call: Call<AudioDetailResponse>,
        response: Response<AudioDetailResponse>) {
        // Of the unsuccessful codes, only 401 is handled; any other HTTP error ends here with
        // nothing shown and no navigation.
        if (!response.isSuccessful) {
            val code = response.code()

            if (code == 401) {
                // The 401 error body is parsed as JSON and must carry a msg string, since
                // getString throws JSONException when the key is missing.
                val o = JSONObject(response.errorBody()!!.string())
                val msg = o.getString("msg").toString()
                AppUtils.showErrorDialog(msg, activity)
            }
        } else {
            // A null body or null status throws here; the status alone decides between storing the
            // data and showing the message.
            val raw = response.body()!!.status!!

            if (raw) {
                val audioData = response.body()!!.data
                val gson = Gson()
                val audioDataString = gson.toJson(audioData)

                // The value is stored before the delayed runnable is posted, so it is already set
                // when that runnable runs.
                SplashActivity.pendingArtist = audioDataString

                // Handler() with no looper binds to the calling thread's looper; Retrofit on
                // Android delivers callbacks on the main thread, so the runnable runs there after
                // 600 ms.
                Handler().postDelayed(SplashSkipRunnable(activity), 600)
            } else {
                val parentLayout: View? = activity.findViewById(R.id.rl_splash_activity)
                val snackbar = Snackbar.make(parentLayout!!, "", Snackbar.LENGTH_SHORT)
                // The snackbar's built-in text is hidden, and the inflated snackbar_toast_floating
                // view is added at index 0 with zero padding, so only the custom message shows.
                val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                val textView: TextView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                textView.visibility = View.INVISIBLE

                val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                val tvMessage: TextView = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView

                tvMessage.text = activity.getString(R.string.no_internet)
                tvMessage.setTextColor(Color.WHITE)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)

                snackbar.show()
            }
        }
    }

    /**
     * Network failures are logged and shown with the no_internet string, and the home screen opens.
     */
    override fun onFailure(call: Call<AudioDetailResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        activity.findViewById<View>(R.id.rl_splash_activity)?.let {
            Snackbar.make(it, activity.getString(R.string.no_internet), Snackbar.LENGTH_LONG).show()
        }
        SplashActivity.openHomeScreen(activity, false, false)
    }

}
