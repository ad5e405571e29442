package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import com.app.vedicstudents.R

/**
 * View accessors of layout activity_login, as the kotlin-android-extensions plugin generated them.
 */
val Activity.indicator_layout: View get() = findViewById(R.id.indicator_layout)
