/*
 * Each getter looks up its view again on every access through requireView, so it throws before
 * onCreateView returns a view or after that view is destroyed.
 */
package kotlinx.android.synthetic.main.fragment_playlist

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.app.vedicstudents.R

/**
 * View accessors of layout fragment_playlist on its fragment, as the kotlin-android-extensions plugin
 * generated them.
 */
val Fragment.include_create_playlist: LinearLayout get() = requireView().findViewById(R.id.include_create_playlist)
val Fragment.include_playlists: LinearLayout get() = requireView().findViewById(R.id.include_playlists)
val Fragment.playlist_fragment_indicator_layout: View get() = requireView().findViewById(R.id.playlist_fragment_indicator_layout)
