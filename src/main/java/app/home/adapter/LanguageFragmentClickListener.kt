/*
 * Sends back through the activity's dispatcher so that enabled back callbacks run first.
 * requireActivity throws if the fragment is detached when the click arrives.
 */
package app.home.adapter

import android.view.View
import com.app.vedicstudents.adapter.homepagenew.LanguageListNewFragment

/**
 * Toolbar back of the language list: goes through the activity's back dispatch, so the
 * fragment's own back callback decides whether to leave.
 */
class LanguageFragmentClickListener(private val fragment: LanguageListNewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
