package app.listeners

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Returning false leaves every key, including back, to the dialog's own handling.
 */
class DialogKeyIgnoreListener : DialogInterface.OnKeyListener {
    /**
     * Implementation that never handles key events, so they pass on unchanged
     *
     * @param dialog   The current dialog
     * @param keyCode  The current keycode
     * @param keyEvent The keyEvent
     * @return always false (events are not consumed)
     * */
    override fun onKey(dialog: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        //do nothing
        return false
    }
}
