// Stand-in for the Login with Amazon SDK's local set-up data: cleanup drops the SDK's database (see
// util.DatabaseHelper), as signing out clears what the SDK keeps on the device.
package app.appinfo.db;

import android.content.Context;

import util.DatabaseHelper;

public final class SetupUtil {
    public static final String TAG = "SetupUtil";

    private SetupUtil() {
    }

    public static void cleanup(Context context) {
        context.getApplicationContext().deleteDatabase(DatabaseHelper.NAME);
    }
}
