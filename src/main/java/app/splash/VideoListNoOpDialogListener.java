/*
 * One shared instance serves all callers; onClick keeps no state and ignores both the dialog and
 * which button was pressed.
 */
package app.splash;

import android.content.DialogInterface;

/*
 * Dialog button listener that does nothing.
 */
public final class VideoListNoOpDialogListener implements DialogInterface.OnClickListener {

    public static final VideoListNoOpDialogListener instance = new VideoListNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
