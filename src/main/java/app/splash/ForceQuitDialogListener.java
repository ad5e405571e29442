/*
 * Dialog button listener that ends the process when the given application version is marked
 * force-quit. With a null version, or a force_quit that is false or null, the click does nothing.
 */
package app.splash;

import android.content.DialogInterface;

import com.app.vedicstudents.model.ApplicationVersion;

/**
 * Class to quit the app on user confirmation if the update is mandatory.
 */
public final class ForceQuitDialogListener implements DialogInterface.OnClickListener {
    public ForceQuitDialogListener(ApplicationVersion version) {
        this.version = version;
    }

    public final ApplicationVersion version;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (version != null && Boolean.TRUE.equals(version.getForce_quit())) {
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
