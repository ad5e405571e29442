/*
 * Dialog button listener that ignores every button press; callers can share its static INSTANCE
 * instead of creating new ones.
 */
package app.adapter;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    public NoOpDialogListener() {
    }

    @Override
    public void onClick(DialogInterface it, int which) {
    }
}
