/*
 * Lets the user name and create a playlist, checking the name locally before any network work
 * starts. onCreateView inflates the layout, focuses the name field, asks for the soft keyboard and
 * installs a character filter on the field. onClick handles both taps: the toolbar image hides the
 * keyboard and goes back, and the create button hides the keyboard, validates the name, then
 * either shows a custom snackbar or sends a createPlaylist request. That request carries the
 * stored access token and reports to a CreatePlaylistCallback built with this fragment.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.app.vedicstudents.R
import app.network.ApiClient
import app.listeners.CreatePlaylistCallback
import app.util2.AppUtils
import com.google.android.material.snackbar.Snackbar

/**
 * Serves as its own click listener, so onClick tells the create button and toolbar image apart by
 * view id.
 */
class CreatePlaylistFragment : Fragment(), View.OnClickListener {
    lateinit var rootView: View
    private lateinit var playlistNameEditText: EditText
    private lateinit var createButton: Button
    private lateinit var toolbarBackground: RelativeLayout
    private lateinit var toolbarImage: ImageView

    /**
     * Uses the window token of the passed view, so any view attached to the activity window will
     * do; callers pass the activity's content view.
     */
    private fun hideKeyboard(view: View) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.toolbar_image1 -> {
                val activityRootView = (requireActivity().window.decorView.findViewById<View>(android.R.id.content))
                hideKeyboard(activityRootView)

                val navigator = findNavController()
                navigator.navigateUp()
            }

            R.id.btn_create -> {
                val activityRootView = (requireActivity().window.decorView.findViewById<View>(android.R.id.content))
                hideKeyboard(activityRootView)

                var flag = false
                // Blank names are rejected here, including names of only spaces, which the input
                // filter still lets through.
                flag = if (playlistNameEditText.text.isNullOrBlank()) {
                    playlistNameEditText.error = getString(R.string.playlist_name_require)
                    val context = requireActivity()
                    val coordinatorLayout = rootView.findViewById<View>(R.id.create_playlist_activity_layout)
                    val string = getString(R.string.playlist_name_require)
                    // If the layout has no view with this id, no snackbar is shown, but the field
                    // error above is still set.
                    if (coordinatorLayout != null) {
                        // The snackbar is made with empty text because its own text view is hidden
                        // and replaced by the inflated custom view.
                        val snack: Snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                        val snackbarLayout = snack.view as Snackbar.SnackbarLayout
                        // Hide the default snackbar text; a custom view is shown instead
                        val snackbarText = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                        snackbarText.visibility = View.INVISIBLE
                        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                        val textView = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView

                        //Set text inside it
                        textView.text = string
                        textView.setTextColor(Color.WHITE)
                        // Zeroing the padding lets the custom view fill the snackbar; adding it at
                        // index 0 places it before the hidden default content.
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        //Inflate the custom snackbar inside the snackbar
                        snackbarLayout.addView(snackView, 0)
                        snack.show()

                    }
                    false
                } else {
                    true
                }
                if (flag) {
                    // Only the trimmed name is sent, e.g. "  Rock Mix " becomes "Rock Mix".
                    val name: String = playlistNameEditText.text.trim().toString()
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
                    // Falls back to an empty token when none has been saved, and the request is
                    // still sent with it.
                    val accessToken = sharedPreferences.getString("access_token", "") as String
                    if (AppUtils.isNetworkConnected(requireActivity())) {
                        // Shows the progress layout before the request is queued; this method
                        // never hides it again.
                        requireView().findViewById<View>(R.id.create_playlist_indicator_layout)
                                .visibility = View.VISIBLE
                        val call = ApiClient.createApiService().createPlaylist(accessToken, name)
                        // The request runs asynchronously, so onClick returns at once and the
                        // result goes to CreatePlaylistCallback.
                        call!!.enqueue(CreatePlaylistCallback(this))
                    } else {
                        Toast.makeText(requireActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.activity_create_playlist, container, false)
        playlistNameEditText = rootView.findViewById(R.id.et_playlist_name)

        // Focus is requested first so the implicit show request targets the name field.
        playlistNameEditText.requestFocus()
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(playlistNameEditText, InputMethodManager.SHOW_IMPLICIT)

        createButton = rootView.findViewById(R.id.btn_create)
        val playlistNameFrameLayout = rootView.findViewById<FrameLayout>(R.id.fl_playlist_name)
        val toolbarTitle = rootView.findViewById<TextView>(R.id.toolbar_title)
        val toolbarBack = rootView.findViewById<ImageView>(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image1)
        toolbarBackground = rootView.findViewById(R.id.rl_toolbar_background)

        // The drawable is loaded from a color resource.
        toolbarBackground.background = requireActivity().getDrawable(R.color.app_background)
        createButton.setOnClickListener(this)
        toolbarImage.setOnClickListener(this)
        val regex = Regex("^[0-9a-zA-Z ]+\$")
        // Only letters, digits and spaces may be typed into the playlist name
        playlistNameEditText.filters = arrayOf<InputFilter>(object : InputFilter {
            // Runs for each edit, with cs holding the text being inserted. Empty input, as in a
            // deletion, passes through unchanged.
            override fun filter(
                    cs: CharSequence,
                    start: Int,
                    end: Int,
                    spanned: Spanned?,
                    dStart: Int,
                    dEnd: Int
            ): CharSequence {
                if (cs == "") {
                    return cs
                }
                // The whole inserted chunk must match, so pasting "ab-c" inserts nothing at all,
                // not "abc".
                return if (!regex.matches(cs.toString())) "" else cs
            }
        })
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
