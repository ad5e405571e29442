package kotlinx.android.synthetic.main.fragment_playlist.view

import android.view.View
import android.widget.FrameLayout
import com.app.vedicstudents.R

/**
 * View accessors of layout fragment_playlist on an inflated view, as the kotlin-android-extensions
 * plugin generated them.
 */
val View.playlist_fragment_layout: FrameLayout get() = findViewById(R.id.playlist_fragment_layout)
