/*
 * Dialog button handler that does nothing; the image-delete dialog uses INSTANCE for its cancel
 * button.
 */
package app.adapter;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
