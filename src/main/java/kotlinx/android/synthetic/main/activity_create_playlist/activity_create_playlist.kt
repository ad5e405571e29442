package kotlinx.android.synthetic.main.activity_create_playlist

import android.app.Activity
import android.view.View
import com.app.vedicstudents.R

/**
 * View accessors of layout activity_create_playlist, as the kotlin-android-extensions plugin generated them.
 */
val Activity.create_playlist_indicator_layout: View get() = findViewById(R.id.create_playlist_indicator_layout)
