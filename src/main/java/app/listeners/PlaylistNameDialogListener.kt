/*
 * Acts as the confirm button of the playlist rename dialog. A name that is not blank hides the
 * soft keyboard and schedules a PlaylistRenameTask to run 200 ms later. A blank name only shows a
 * toast, and nothing is renamed.
 */
package app.listeners

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.PlaylistDetailFragment

class PlaylistNameDialogListener(private val nameInput: TextView, private val fragment : PlaylistDetailFragment, private val playlistName : String) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // trim makes a name of only spaces count as empty.
        if (nameInput.text.trim().isNotEmpty()) {
            // If the fragment has no activity or window, the !! throws NullPointerException before
            // the keyboard is touched.
            val view = fragment.activity?.window?.decorView?.findViewById<View>(android.R.id.content)!!
            val inputManager = fragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
            // Rename once the keyboard has been hidden
            Handler().postDelayed(PlaylistRenameTask(nameInput, playlistName, fragment), 200L)
        } else {
            Toast.makeText(
                fragment.requireActivity(),
                fragment.getString(R.string.playlist_name_require), Toast.LENGTH_SHORT
            ).show()
        }
    }

}
