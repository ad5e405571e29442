/*
 * On click, shows a short Snackbar whose stock text is replaced by an inflated floating layout.
 * That layout reads the no_of_play string, a space, and then noOfPlays. The Snackbar is anchored
 * on the setting_audios_fragment_layout view found inside fragment.view.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.vedicstudents.R
import com.google.android.material.snackbar.Snackbar

class PlayCountClickListener(val fragment: SongListAdapter, val noOfPlays: String) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = fragment.context
        val mFooterLayout = fragment.view.findViewById<View>(R.id.setting_audios_fragment_layout)
        val audioText = fragment.context.getString(R.string.no_of_play) + " " + noOfPlays
        // If that layout id is not in the view, the click does nothing.
        mFooterLayout?.let {
            val snackbar = Snackbar.make(it, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
            // The stock text view is made invisible, not removed, so the Snackbar layout keeps its
            // structure while the custom view shows.
            textView.visibility = View.INVISIBLE
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val positionText = snackView.findViewById<TextView>(R.id.snackbar_toast_text)

            positionText.text = audioText
            positionText.setTextColor(Color.WHITE)

            // Zero padding lets the inflated view fill the Snackbar's bounds.
            snackbarLayout.setPadding(0, 0, 0, 0)
            // Index 0 places the custom view before the Snackbar's own children.
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }
    }

}
