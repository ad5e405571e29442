/*
 * Shows the about-us screen. onCreateView binds the shared toolbar, sets its title and leaves only
 * the back button visible, wiring that button to a listener that gets this fragment. onViewCreated
 * then checks connectivity. When online, it shows a loading indicator and enqueues an asynchronous
 * request whose result goes to a callback holding this fragment. When offline, no request is made
 * and it shows a snackbar whose built-in text is hidden and replaced by a custom floating view
 * that carries the no-internet message.
 */
package com.app.vedicstudents.ui.setting

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.network.ApiClient
import app.setting.listener.AboutUsBackListener
import app.setting.listener.AboutUsCallback
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AboutUsResponse
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call

class AboutUsFragment : Fragment() {
    lateinit var txt_title: TextView
    lateinit var toolbar_title: TextView
    lateinit var toolbar_back: ImageView
    lateinit var toolbar_image: ImageView
    lateinit var toolbar_text: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val aboutUsView=inflater.inflate(R.layout.fragment_about_us, container, false)
        txt_title=aboutUsView.findViewById(R.id.txt_title)
        toolbar_title=aboutUsView.findViewById(R.id.toolbar_title)
        toolbar_back=aboutUsView.findViewById(R.id.toolbar_back)
        toolbar_image=aboutUsView.findViewById(R.id.toolbar_image)
        toolbar_text=aboutUsView.findViewById(R.id.toolbar_text)

        toolbar_title.setText(R.string.setting_about)
        toolbar_back.setVisibility(View.VISIBLE)
        // INVISIBLE hides these views but keeps their space, so the toolbar layout does not shift.
        toolbar_image.setVisibility(View.INVISIBLE)
        toolbar_text.setVisibility(View.INVISIBLE)
        // The listener receives the fragment itself rather than a view or context.
        toolbar_back.setOnClickListener(AboutUsBackListener(this))
        return aboutUsView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PreferenceManager.getDefaultSharedPreferences(requireContext())

        // The connectivity check runs once and decides between the request and the offline
        // message; nothing retries later.
        if (AppUtils.isNetworkConnected(requireContext())) {
            if (isAdded) {
                // The indicator is shown before the request is enqueued, so it is visible while
                // the call is pending.
                view?.findViewById<View>(R.id.aboutus_fragment_indicator_layout)?.visibility =
                    View.VISIBLE
            }

            //Create call to get Data
            val call: Call<AboutUsResponse>? =
                ApiClient.createApiService().getAboutUs()
            // enqueue returns at once, and the response is delivered later to the callback, which
            // holds this fragment.
            call!!.enqueue(AboutUsCallback(this))

        } else {

            val context = requireContext()
            // The text is empty because the built-in text view is hidden below and the message
            // comes from the custom layout.
            val snackBar = Snackbar.make(
                view.findViewById(R.id.aboutus_fragment_layout), "", Snackbar.LENGTH_SHORT
            )

            // Replace the default snackbar text with the floating toast layout
            val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
            val snackbarText = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            snackbarText.visibility = View.INVISIBLE
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The parent is null because the view is attached by hand to the snackbar layout
            // further down.
            val toastView: View = layoutInflater.inflate(R.layout.snackbar_toast_floating, null)
            val toastText = toastView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastText.text = context.getString(R.string.no_internet)
            toastText.setTextColor(Color.WHITE)
            // Padding is zeroed so the custom view fills the snackbar instead of sitting inside
            // its default insets.
            snackbarLayout.setPadding(0, 0, 0, 0)
            // Index 0 puts the custom view before the snackbar's existing children.
            snackbarLayout.addView(toastView, 0)
            snackBar.show()
        }
    }
}
