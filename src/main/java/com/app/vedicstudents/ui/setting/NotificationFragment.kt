/*
 * Shows a notification settings screen whose switch mirrors the "push_notification" value in the
 * default SharedPreferences. The order of lifecycle calls matters: onCreateView sets up the
 * toolbar and keeps rootView for later snackbars, onViewCreated attaches
 * NotificationToggleListener, and onStart applies the stored value and then fetches the server
 * settings through NotificationCallback. updatePushNotification sends a new value with the stored
 * "access_token" and writes the value the server returns back to the same preference. Each network
 * call shows a shared progress indicator layout first, and the code in this file hides it again
 * when a reply or failure arrives.
 */
package com.app.vedicstudents.ui.setting

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.PreferenceHelper
import app.network.ApiClient
import app.setting.listener.NotificationCallback
import app.setting.listener.NotificationBackListener
import app.setting.listener.NotificationToggleListener
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.SettingDataClass
import com.app.vedicstudents.model.SettingResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.switchmaterial.SwitchMaterial
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationFragment : Fragment() {

    lateinit var toolbarTitle: TextView
    lateinit var toolbarText: TextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbarImage: ImageView
    /**
     * Kept so that updatePushNotification can anchor its offline snackbar without calling
     * requireView.
     */
    lateinit var rootView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_notification, container, false)
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        rootView = root
        toolbarTitle = root.findViewById(R.id.toolbar_title) as TextView
        toolbarBack = root.findViewById(R.id.toolbar_back) as ImageView
        toolbarImage = root.findViewById(R.id.toolbar_image) as ImageView
        toolbarText = root.findViewById(R.id.toolbar_text) as TextView
        toolbarTitle.setText(R.string.setting_notification)
        toolbarBack.setVisibility(View.VISIBLE)
        toolbarImage.setVisibility(View.INVISIBLE)
        toolbarText.setVisibility(View.INVISIBLE)
        // The listener gets this fragment, so any back handling it does can reach the fragment.
        toolbarBack.setOnClickListener(NotificationBackListener(this))

        return root
    }

    /**
     * Online, this shows the indicator and sends the update asynchronously; offline, it shows a
     * custom snackbar. Either way it returns before any reply arrives, and the stored preference
     * changes only after the server confirms the update.
     */
    fun updatePushNotification(newRequest: Boolean) {
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // If no token is stored, an empty string is sent as the token.
        val accessToken = sharedPreferences.getString("access_token", "") as String

        if (AppUtils.isNetworkConnected(requireContext())) {
            if (isAdded) {
                requireView().findViewById<View>(R.id.fragment_notification_indicator_layout).visibility = View.VISIBLE
            }
            val call: Call<SettingResponse> = ApiClient.createApiService().updateSettings(accessToken, newRequest)!!
            call.enqueue(object : Callback<SettingResponse> {
                override fun onResponse(call: Call<SettingResponse>, response: Response<SettingResponse>) {
                    // Replies can arrive after the fragment has left its activity, so the view is
                    // touched only while the fragment is still added.
                    if (isAdded) {
                        requireView().findViewById<View>(R.id.fragment_notification_indicator_layout).visibility = View.GONE
                    }
                    if (response.isSuccessful) {
                        val notificationResponse: SettingResponse = response.body()!!
                        // A body whose status is false leaves the stored preference unchanged and
                        // shows a toast instead.
                        if (notificationResponse.status!!) {
                            val data: SettingDataClass? = notificationResponse.data
                            // The value stored is the one the server returns, not newRequest, so
                            // the preference follows the server's state; if data is null, a null
                            // value is passed to putValue.
                            PreferenceHelper.putValue(sharedPreferences, "push_notification", data?.isPushNotification)
                        } else {
                            Toast.makeText(context, "Error Occurred", Toast.LENGTH_SHORT).show()
                        }
                    } else if (response.code() == 401) {
                        val splitString: String = JSONObject(response.errorBody()!!.string()).getString("msg").toString()
                        AppUtils.showErrorDialog(splitString, context)
                    }
                }

                override fun onFailure(call: Call<SettingResponse>, t: Throwable) {
                    // A network failure is only logged and the indicator hidden; the switch and
                    // the preference are left as they were.
                    Log.e("TAG", "onFailure: " + t.message)
                    if (isAdded) {
                        requireView().findViewById<View>(R.id.fragment_notification_indicator_layout).visibility = View.GONE
                    }
                }
            })
        } else {
            val mContext = requireContext()
            // The view fragment_notification_activity_layout must exist in rootView, because
            // Snackbar.make needs a non-null view to anchor to.
            val snackbar = Snackbar.make(
                rootView.findViewById(R.id.fragment_notification_activity_layout),
                "",
                Snackbar.LENGTH_SHORT
            )
            // Hide the default snackbar text and show the floating toast layout instead
            val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
            val snackbarText = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            snackbarText.visibility = View.INVISIBLE
            val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastText.text = mContext.getString(R.string.no_internet)
            toastText.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This runs every time the fragment becomes visible, so returning to the screen refreshes both
     * the switch and the server settings.
     */
    override fun onStart() {
        super.onStart()
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // With no stored value, the switch starts off (false).
        var booleanOnOffValue = sharedPreferences.getBoolean("push_notification", false)
        // The toggle listener was already attached in onViewCreated, so this assignment triggers
        // it whenever the stored value differs from the switch's current state.
        requireView().findViewById<SwitchMaterial>(R.id.switch_notification).isChecked = booleanOnOffValue
        val sharedPreferences2: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val accessToken = sharedPreferences2.getString("access_token", "") as String

        if (AppUtils.isNetworkConnected(requireContext())) {
            if (isAdded) {
                requireView().findViewById<View>(R.id.fragment_notification_indicator_layout).visibility = View.VISIBLE
            }

            val callNotificationService: Call<SettingResponse> = ApiClient.createApiService().getSettings(accessToken)!!
            // The callback receives the value shown locally and the preferences, so it has both
            // the local state and the store the value came from.
            callNotificationService.enqueue(NotificationCallback(this,
                booleanOnOffValue,sharedPreferences2))

        } else {
            // Offline, this only shows a toast, and the switch keeps the cached value applied
            // above.
            Toast.makeText(requireContext(), R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SwitchMaterial>(R.id.switch_notification).setOnCheckedChangeListener(NotificationToggleListener(this))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
