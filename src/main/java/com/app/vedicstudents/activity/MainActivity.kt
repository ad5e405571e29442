/*
 * Holds one nullable View in a companion property, a static slot shared across the process that
 * starts null.
 */
package com.app.vedicstudents.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The former main screen. Only its drawer view is still referenced, by the connectivity receiver
 * that hides it; nothing starts this activity, so the view stays unset.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        var drawerView: View? = null
    }
}
