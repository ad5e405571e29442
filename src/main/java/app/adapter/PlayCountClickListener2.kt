/*
 * Shows the play count of a song in a short snackbar when the attached view is clicked. The
 * snackbar is anchored in the layout of the uploaded-media screen, which it reads from a static
 * root view, and nothing appears when that root is not available. Its default text is hidden and
 * replaced by an inflated floating-toast layout that holds a white label.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.uploadedmedia.UploadedMediaFragment
import com.app.vedicstudents.R
import com.google.android.material.snackbar.Snackbar

class PlayCountClickListener2(private val adapter: SongAdapter, private val playCount: String) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        val ctx = adapter.context
        // The anchor comes from a static reference, so this listener works only while that
        // screen's root view is set and holds this layout id; otherwise rootView is null and the
        // click is ignored.
        val rootView = UploadedMediaFragment.rootView?.findViewById<View>(R.id.uploaded_media_fragment_layout)
        // Label and count are joined by one space, so a playCount of "12" gives the label text
        // followed by " 12".
        val string = ctx.getString(R.string.no_of_play) + " " + playCount

        if (rootView != null) {
            val snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)
            val snackbarLayoutParams = snackbar.view as Snackbar.SnackbarLayout
            val textView = snackbarLayoutParams.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater: LayoutInflater = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val tv = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView

            tv.text = string
            tv.setTextColor(Color.WHITE)
            // Zeroing the padding lets the added custom view fill the whole snackbar area.
            snackbarLayoutParams.setPadding(0,0,0,0);
            // the custom toast view replaces the hidden default snackbar text
            snackbarLayoutParams.addView(snackView, 0)
            snackbar.show()
        }

    }
}
