/*
 * Collects a playlist name and asks the server to create it. onCreate binds the views, focuses the
 * name field with the soft keyboard and installs NameFilter so that only letters, digits and
 * spaces can be typed. It also copies the directlyAddSongToPlaylist extra into
 * directAddToPlaylist. onClick handles two views: the toolbar image closes the screen, and the
 * create button shows a custom Snackbar when the name is blank. Otherwise, when the network is
 * connected, the create button shows a progress layout and enqueues the createPlaylist call with a
 * CreatePlaylistCallback that holds this activity. findCachedView keeps views it has already found
 * so they are not looked up again.
 */
package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.InputFilter
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.app.vedicstudents.R
import com.google.android.material.snackbar.Snackbar

import androidx.appcompat.app.AppCompatActivity

import app.network.ApiClient
import app.splash.CreatePlaylistCallback
import app.util2.AppUtils

class CreatePlaylistActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Stays false unless the launching intent carries directlyAddSongToPlaylist, in which case it
     * takes that boolean.
     */
    var directAddToPlaylist = false
    lateinit var playlistNameEdit : EditText
    lateinit var createButton: Button
    lateinit var toolbarImage: ImageView

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_playlist)

        playlistNameEdit = findViewById(R.id.et_playlist_name)
        // Focus comes first because showSoftInput acts on the focused view, and SHOW_IMPLICIT
        // marks the request as one the user did not explicitly make.
        playlistNameEdit.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(playlistNameEdit, InputMethodManager.SHOW_IMPLICIT)


        createButton = findViewById(R.id.btn_create)
        val nameDialogLayout: FrameLayout = findViewById(R.id.fl_playlist_name)

        if (intent.hasExtra("directlyAddSongToPlaylist")){
            directAddToPlaylist = intent.getBooleanExtra("directlyAddSongToPlaylist",false)
        }

        val mToolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        val mToolbarBackBtn = findViewById<ImageView>(R.id.toolbar_back)
        toolbarImage  = findViewById(R.id.toolbar_image1)


        createButton.setOnClickListener(this)
        toolbarImage.setOnClickListener(this)

        // The pattern must match the whole inserted chunk, and NameFilter applies it on each edit,
        // so typing "Mix 2" passes while a pasted "rock&roll" is dropped as a whole.
        val alphabetCapital = "^[0-9a-zA-Z ]+$".toRegex()
        playlistNameEdit.filters = arrayOf(NameFilter(alphabetCapital))
    }

    fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A flags value of 0 hides the keyboard however it was shown, and the token only has to
        // belong to this window, so any attached view works.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_image1 -> {
                // The content root is used only for its window token, and the keyboard is hidden
                // before finish() while the window is still attached.
                val rootView: View = window.decorView.findViewById(android.R.id.content)
                hideKeyboard(rootView)
                finish()
            }
            R.id.btn_create -> {
                val rootView: View = window.decorView.findViewById(android.R.id.content)
                hideKeyboard(rootView)

                // isNullOrBlank treats a whitespace-only name such as "   " as missing, so it gets
                // the error instead of being trimmed to nothing and sent.
                if (playlistNameEdit.text.isNullOrBlank()) {
                    playlistNameEdit.error = getString(R.string.playlist_name_require)
                    val context = applicationContext
                    val parentLayout: View? = findViewById(R.id.create_playlist_activity_layout)
                    val text = getString(R.string.playlist_name_require)

                    // If the root layout id is not found, only the field's error marker is set and
                    // no Snackbar appears.
                    if (parentLayout != null) {
                        // The Snackbar's own text is left empty and hidden, and the message is
                        // shown by the inflated snackbar_toast_floating view instead.
                        val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_SHORT)
                        val snackView = snackbar.view
                        // Hide the text
                        val textView =
                            snackView.findViewById(R.id.snackbar_text) as TextView
                        textView.visibility = View.INVISIBLE
                        val inflater =
                            context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val customView: View =
                            inflater.inflate(R.layout.snackbar_toast_floating, null)
                        val snackText =
                            customView.findViewById(R.id.snackbar_toast_text) as TextView
                        snackText.text = text
                        snackText.setTextColor(Color.WHITE)


                        // remove padding from snackbar layout
                        val snackBarLayout = snackView as Snackbar.SnackbarLayout
                        // Clearing the padding and inserting the custom view at index 0 puts it
                        // first in the Snackbar layout, ahead of the hidden default content.
                        snackBarLayout.setPadding(0, 0, 0, 0)

                        // Add the inflated custom view to the snackbar
                        snackBarLayout.addView(customView, 0)
                        snackbar.show()
                    }

                } else {
                    // Surrounding spaces are removed, so "  Chill " is sent as "Chill", while
                    // inner spaces are kept.
                    val enteredPlaylistName: String = playlistNameEdit.text.trim().toString()
                    val context = applicationContext
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    val accessToken = sharedPreferences.getString("access_token","") as String

                    val appUtils = AppUtils

                    if (appUtils.isNetworkConnected(context)) {
                        // The indicator is made visible before the request is queued, and the
                        // callback receives this activity.
                        findCachedView(R.id.create_playlist_indicator_layout)!!.visibility = View.VISIBLE
                        val createPlaylist = ApiClient.createApiService()
                            .createPlaylist(accessToken, enteredPlaylistName)
                        createPlaylist!!.enqueue(CreatePlaylistCallback(this@CreatePlaylistActivity))
                    } else {
                        // Without a connection nothing is sent and the indicator stays as it was.
                        Toast.makeText(applicationContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    /**
     * Returns the cached view when present, otherwise looks it up and caches only a non-null
     * result, so an id that is not found is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Although it is declared below findCachedView, it is initialized during construction, before
     * onCreate or onClick can call that method.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Android calls filter with the replacement text for each edit, and returning source keeps
     * that text while returning an empty string discards the whole replacement.
     */
    private class NameFilter(private val pattern: Regex) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            if (source == "") {
                return source
            }
            return if (source.toString().matches(pattern)) source else ""
        }
    }

}
