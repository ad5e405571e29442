/*
 * Provides one shared DialogInterface click handler whose click, for any button index, leaves the
 * dialog and its state untouched.
 */
package app.preview;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * A single instance serves every caller because the handler holds no state.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing.
    }
}
