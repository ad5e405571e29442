/*
 * Used as the update dialog's dismiss listener. It ends the process when the ApplicationVersion
 * marks the update as forced. A null version, or a force_quit other than true, lets the dialog
 * close normally.
 */
package app.splash;

import android.content.DialogInterface;

import com.app.vedicstudents.model.ApplicationVersion;

/**
 * Class to quit the app when the update dialog is dismissed while the update is mandatory.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public DismissListener(ApplicationVersion version) {
        this.version = version;
    }

    /**
     * May be null; onDismiss checks it first.
     */
    public final ApplicationVersion version;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Only a forced update ends the process; otherwise the dialog just closes.
        if (version != null && Boolean.TRUE.equals(version.getForce_quit())) {
            // Exits with status 0 on the dismiss callback's thread.
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
