/*
 * Dialog button listener that sends the user to the app's own Play Store page, built from the
 * package name, and then ends the process if the version is marked force-quit.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.model.ApplicationVersion;

/**
 * Class to start the "Play Store" intent to update the app on user confirmation.
 */
public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public UpdateDialogClickListener(BaseActivity activity, ApplicationVersion version) {
        this.activity = activity;
        this.version = version;
    }

    public final BaseActivity activity;
    public final ApplicationVersion version;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The URL uses the package name of the running app, so it points to the store listing of
        // whichever build is installed.
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + activity.getApplicationContext().getPackageName()));
        intent.addFlags(268435456);
        activity.startActivity(intent);
        // This check needs a non-null version, and it runs only after the store activity has
        // already been started.
        if (Boolean.TRUE.equals(version.getForce_quit())) {
            System.exit(0);
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
