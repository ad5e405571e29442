// Stand-in for the Login with Amazon SDK's base of its database access objects (AppInfoDao, ScopeCache):
// the database they read, what each names (table, log tag, columns, how a row becomes a model), and the
// index of a column given by its position in the columns.
package app.appinfo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.auth.client.sdk.core.model.ModelBase;

public abstract class BaseDao {
    public final SQLiteDatabase db;

    public BaseDao(SQLiteDatabase db) {
        this.db = db;
    }

    public abstract String getTableName();

    public abstract String getTag();

    public abstract String[] getColumns();

    public abstract ModelBase fromCursor(Cursor cursor);

    public int getColumnIndex(Cursor cursor, int column) {
        return cursor.getColumnIndexOrThrow(getColumns()[column]);
    }
}
