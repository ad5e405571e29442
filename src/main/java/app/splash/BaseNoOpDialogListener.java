/*
 * A single shared instance serves every caller, since onClick keeps no state and ignores both the
 * dialog and the button index.
 */
package app.splash;

import android.content.DialogInterface;

/*
 * Dialog button listener that does nothing.
 */
public final class BaseNoOpDialogListener implements DialogInterface.OnClickListener {

    public static final BaseNoOpDialogListener instance = new BaseNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
