/*
 * A shared dialog button handler that does nothing, so a button using it only closes the dialog.
 */
package app.adapter;

import android.content.DialogInterface;

public final class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener2 INSTANCE = new NoOpDialogClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
