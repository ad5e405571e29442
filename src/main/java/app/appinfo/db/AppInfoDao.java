/*
 * Turns rows of the "AppInfo" table into ApiKeyInfo objects, supplying the table name, log tag and
 * column list through overrides. A single shared instance is created lazily over the database from
 * DatabaseHelper. fromCursor reads the cursor's current row by positions in COLUMNS and returns
 * null when the cursor is empty or reading fails.
 */
package app.appinfo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import auth.data.ApiKeyInfo;
import app.auth.client.sdk.core.model.ModelBase;
import util.DatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoDao extends BaseDao {

    /**
     * Shared with ApiKeyInfo, so the indices 0 to 9 in fromCursor depend on this array's order.
     */
    public static final String[] COLUMNS = ApiKeyInfo.COLUMNS;

    public static final String TAG = "l.a.a.a.a.o.d";
    public static AppInfoDao instance;

    public AppInfoDao(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the context matters
     * only on that first call.
     */
    public static synchronized AppInfoDao getInstance(Context context) {
        if (instance == null) {
            instance = new AppInfoDao(DatabaseHelper.getDatabase(context));
        }
        return instance;
    }

    @Override public String getTableName() {
        return "AppInfo";
    }

    @Override public String getTag() {
        return TAG;
    }

    @Override public String[] getColumns() {
        return COLUMNS;
    }

    @Override
    public ModelBase fromCursor(Cursor cursor) {
        // An empty cursor yields null; otherwise the caller must already have moved the cursor
        // onto a row.
        if (cursor.getCount() == 0) {
            return null;
        }

        try {

            ApiKeyInfo retVal = new ApiKeyInfo();

            // Numbers are positions in COLUMNS
            retVal.rowId =
                cursor.getLong(getColumnIndex(cursor, 0));

            retVal.identifier =
                cursor.getString(getColumnIndex(cursor, 1));

            retVal.variant =
                cursor.getString(getColumnIndex(cursor, 6));

            retVal.name =
                cursor.getString(getColumnIndex(cursor, 2));

            // List fields are stored as comma-joined text and split back here.
            retVal.values = DatabaseHelper.split(cursor.getString(getColumnIndex(cursor, 3)), ",");

            retVal.extraValues = DatabaseHelper.split(cursor.getString(getColumnIndex(cursor, 4)), ",");

            retVal.reference =
                cursor.getString(getColumnIndex(cursor, 5));

            retVal.address =
                cursor.getString(getColumnIndex(cursor, 7));

            retVal.alternateAddress =
                cursor.getString(getColumnIndex(cursor, 8));

            String theString =
                cursor.getString(getColumnIndex(cursor, 9));

            // Bad payload JSON is only logged: the object is still returned, with payload left
            // unset.
            try {
                retVal.payload = new JSONObject(theString);
            } catch (JSONException e) {
                Log.e(ApiKeyInfo.TAG, "Payload String not correct JSON.  Setting payload to null", e);
            }

            return retVal;
        } catch (Exception e) {
            Log.e(TAG, app.util.AppUtils.appendExceptionMessage(
                e, app.util.AppUtils.newBuilderWith("")), e);
        }

        return null;
    }
}
