// Stand-in for the Login with Amazon SDK's internal log helper (decompiled callers in auth/, lwa/ name it
// common.logging.AppLog): the SDK's log tags and a debug line that joins a message and a value.
package common.logging;

import android.util.Log;

public final class AppLog {
    public static final String APP_TAG = "LWA";
    public static final String TAG = "LWA";

    private AppLog() {
    }

    public static void debug(String tag, String message, String value) {
        Log.d(tag, message + value);
    }
}
