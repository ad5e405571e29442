package kotlinx.android.synthetic.main.fragment_more_song

import android.view.View
import androidx.fragment.app.Fragment
import com.app.vedicstudents.R

/**
 * View accessors of layout fragment_more_song on its fragment, as the kotlin-android-extensions plugin
 * generated them.
 */
val Fragment.songlist_indicator_view: View get() = requireView().findViewById(R.id.songlist_indicator_view)
