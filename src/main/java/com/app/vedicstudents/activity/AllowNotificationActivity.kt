/*
 * Asks the user to allow or refuse push notifications and sends the choice to the server. Both
 * buttons go through onClick to updatePushSetting, with true for the confirm button and false for
 * the dismiss text. When online, it shows a progress layout and enqueues the settings call, then
 * hides the layout in either callback. On a successful status it stores the flag the server
 * returns under "push_notification" and opens BaseActivity. An offline device or a refused request
 * is reported in a snackbar whose built-in text is hidden and replaced by an inflated custom
 * layout.
 */
package com.app.vedicstudents.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.PreferenceHelper
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.SettingResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AllowNotificationActivity : AppCompatActivity(), View.OnClickListener {
    private var okBtn: Button? = null
    private var cancelBtn: TextView? = null

    /**
     * Cache filled by findViewByIdCached. Kotlin's getOrPut treats a stored null as absent, so a
     * lookup that found no view is not remembered and is retried on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private fun findViewByIdCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allow_notification)
        okBtn = findViewById(R.id.btn_sure)
        cancelBtn = findViewById(R.id.tv_not_now)
        okBtn?.setOnClickListener(this@AllowNotificationActivity)
        cancelBtn?.setOnClickListener(this@AllowNotificationActivity)
    }


    /**
     * The access token is read from the default preferences, with an empty string when none is
     * stored, and is sent as it is. Without a network connection no request is made and only the
     * offline snackbar appears.
     */
    fun updatePushSetting(pushNotification: Boolean) {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val token = sharedPrefs.getString("access_token", "") as String
        if (AppUtils.isNetworkConnected(applicationContext)) {
            // The indicator is made visible before the call is enqueued and hidden again in both
            // onResponse and onFailure, so every outcome of the call clears it.
            findViewByIdCached(R.id.allow_notification_indicator_layout)!!.visibility = View.VISIBLE
            val call: Call<SettingResponse> = ApiClient.createApiService().updateSettings(
                token,
                pushNotification
            )!!

            call.enqueue(object : Callback<SettingResponse> {
                override fun onResponse(
                    call: Call<SettingResponse>,
                    response: Response<SettingResponse>
                ) {
                    findViewByIdCached(R.id.allow_notification_indicator_layout)!!.visibility =
                        View.GONE
                    if (response.isSuccessful) {
                        // Success depends on the body's status flag, not only on the HTTP code.
                        // The stored value is data.isPushNotification from the response, so the
                        // saved preference follows what the server reports rather than the
                        // argument that was sent.
                        if (response.body()!!.status!!) {
                            PreferenceHelper.putValue(
                                sharedPrefs,
                                "push_notification",
                                response.body()!!.data?.isPushNotification
                            )
                            // This activity is not finished here, so it stays beneath BaseActivity
                            // in the task.
                            startActivity(
                                Intent(
                                    this@AllowNotificationActivity,
                                    BaseActivity::class.java
                                )
                            )
                        } else run {
                            val view: View? =
                                findViewById(R.id.allow_notification_activity_layout)
                            val message = getString(R.string.failed_categories)
                            // When the root layout is not found, the failure is dropped without a
                            // message. The snackbar is created with empty text, its standard text
                            // view is hidden, and an inflated layout carrying the message is added
                            // at index 0. The padding is cleared so that layout fills the bar.
                            if (view != null) {
                                val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                                // get snackbar view
                                val snackBarView = snackbar.view as Snackbar.SnackbarLayout
                                // hide the text view in snackbar inner view
                                val oldText =
                                    snackBarView.findViewById<View>(R.id.snackbar_text) as TextView
                                oldText.visibility = View.INVISIBLE

                                // get your own message view, here the id is "snackbar_toast_text"
                                val mInflater =
                                    applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackBarLayout: View =
                                    mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val loginMsg =
                                    snackBarLayout.findViewById<View>(R.id.snackbar_toast_text) as TextView
                                loginMsg.text = message
                                loginMsg.setTextColor(Color.WHITE)
                                snackBarView.setPadding(0, 0, 0, 0)
                                // add message layout
                                snackBarView.addView(snackBarLayout, 0)
                                snackbar.show()
                            }
                        }
                    } else if (response.code() == 401) {
                        // For a 401, the error body is parsed as JSON and its "msg" field is shown
                        // in an error dialog. Any other unsuccessful code only hides the
                        // indicator.
                        val errorObj = JSONObject(response.errorBody()!!.string())
                        val msg = errorObj.getString("msg").toString()
                        AppUtils.showErrorDialog(msg, this@AllowNotificationActivity)
                    }
                }

                // A transport failure is only logged, and the user sees no message.
                override fun onFailure(call: Call<SettingResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ${t.localizedMessage}")
                    findViewByIdCached(R.id.allow_notification_indicator_layout)!!.visibility =
                        View.GONE
                }
            })
        } else {
            // In the offline branch the root layout is asserted non-null, so a layout without it
            // throws here instead of skipping the snackbar as the response branch does.
            val view: View = findViewById<View>(R.id.allow_notification_activity_layout)!!
            val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
            // get snackbar view
            val snackbarView = snackbar.view as Snackbar.SnackbarLayout
            // hide the text view in snackbar inner view
            val oldText = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
            oldText.visibility = View.INVISIBLE

            // get your own message view, here the id is "snackbar_toast_text"
            val mInflater =
                applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val loginMsg = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            loginMsg.text = applicationContext.getString(R.string.no_internet)
            loginMsg.setTextColor(Color.WHITE)
            snackbarView.setPadding(0, 0, 0, 0)
            // add message layout
            snackbarView.addView(snackView, 0)
            snackbar.show()
        }
    }

    /**
     * Only the two views registered in onCreate are handled. Any other id, or a null view, does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_sure) {
            updatePushSetting(true)
        } else if (v?.id == R.id.tv_not_now) {
            updatePushSetting(false)
        }
    }

}
