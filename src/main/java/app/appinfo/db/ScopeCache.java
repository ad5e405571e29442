/*
 * Data-access object for the RequestedScope table that maps cursor rows to ScopeRecord objects by
 * column position, using the column list shared with ScopeRecord.columns. A single instance is
 * created lazily over the database from DatabaseHelper and then reused. It overrides the tag,
 * column-list and table-name hooks of BaseDao.
 */
package app.appinfo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import app.auth.client.sdk.core.model.ModelBase;
import app.auth.client.sdk.core.model.ScopeRecord;
import util.DatabaseHelper;
import app.util.AppUtils;

public final class ScopeCache extends BaseDao
{

    public static final String TAG = "l.a.a.a.a.o.l";

    public static ScopeCache instance = null;

    public static final String[] columns = ScopeRecord.columns;

    public ScopeCache(final SQLiteDatabase db)
    {
        super(db);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls return it
     * whatever context is passed.
     */
    public static synchronized ScopeCache getInstance(final Context context)
    {
        if (null == instance)
        {
            instance = new ScopeCache(DatabaseHelper.getDatabase(context));
        }
        return instance;
    }

    @Override
    public String getTag()
    {
        return TAG;
    }

    @Override
    public String[] getColumns()
    {
        return columns;
    }

    @Override
    public String getTableName()
    {
        return "RequestedScope";
    }

    @Override
    public ModelBase fromCursor(Cursor cursor)
    {
        // An empty cursor yields null; otherwise the current row is read, so the caller must
        // already have moved the cursor onto a row.
        if (cursor.getCount() != 0)
        {
            try
            {
                final ScopeRecord sr = new ScopeRecord();
                sr.id = cursor.getLong(getColumnIndex(cursor, 0));
                sr.scope = cursor.getString(getColumnIndex(cursor, 1));
                sr.accountName = cursor
                        .getString(getColumnIndex(cursor, 2));
                sr.email = cursor.getString(getColumnIndex(cursor, 3));
                sr.createdAt = cursor.getLong(getColumnIndex(cursor, 4));
                sr.updatedAt = cursor.getLong(getColumnIndex(cursor, 5));
                return sr;
            }
            catch (Exception e)
            {
                // Any failure while reading the row is logged and falls through to return null.
                Log.e(TAG, AppUtils.appendExceptionMessage(e, AppUtils.newBuilderWith("")), e);
            }
        }
        return null;
    }

}
