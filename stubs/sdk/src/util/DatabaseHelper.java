// Stand-in for the Login with Amazon SDK's database helper: the SDK's local database (app info of API
// keys, granted scopes) that AppInfoDao and ScopeCache read, and the splitting of the comma-joined lists
// it stores in one column.
package util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHelper {
    public static final String NAME = "com.amazon.identity.auth.device.lwa.db";

    private DatabaseHelper() {
    }

    public static synchronized SQLiteDatabase getDatabase(Context context) {
        return context.getApplicationContext().openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
    }

    public static String[] split(String joined, String separator) {
        return joined == null || joined.isEmpty() ? new String[0] : joined.split(java.util.regex.Pattern.quote(separator));
    }
}
