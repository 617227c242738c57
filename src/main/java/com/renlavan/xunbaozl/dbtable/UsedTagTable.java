/*
 * Records how often each tag name has been used, in used_tag_table inside the shared TagDbHelper
 * database. The constructor runs CREATE TABLE IF NOT EXISTS, so the table exists before any other
 * method runs, and building the table object again is harmless. insertOrUpdate is the counting
 * entry point: it looks a name up with getUsedTagByName, then either inserts a new row or
 * increments the stored count and writes it back. getAll reads rows most-used first, and
 * cursor2Object turns each cursor row into a UsedTagModel.
 */
package com.renlavan.xunbaozl.dbtable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlavan.xunbaozl.dbhelp.SQLiteDatabaseWrapper;
import com.renlavan.xunbaozl.dbhelp.SqliteHelper;
import com.renlavan.xunbaozl.dbhelp.TagDbHelper;
import com.renlavan.xunbaozl.dbmodel.UsedTagModel;

import java.util.ArrayList;

/**
 * 标签表
 *
 */
public class UsedTagTable implements IBaseTable {

    private static final String TABLE_NAME = "used_tag_table";

    private static final String ID = "_id";
    private static final String TAGNAME = "tag_name";
    private static final String USEDCOUNT = "used_count";

    private Context mContext;

    private static final String SQL_CREATE = "CREATE TABLE "
            + "if not exists "
            + "used_tag_table"
            + "("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "tag_name TEXT,"
            + "used_count INTEGER"
            + ");";

    /**
     * The context is stored before getHelper is called, because getHelper needs it to obtain the
     * singleton helper.
     */
    public UsedTagTable(Context context) {
        this.mContext = context;
        SQLiteDatabase db = getHelper().getWritableDatabase();
        db.execSQL(SQL_CREATE);
    }

    @Override
    public int tableVersion() {
        return 1;
    }

    @Override
    public String tableName() {
        return TABLE_NAME;
    }

    @Override
    public String createTableSQL() {
        return SQL_CREATE;
    }

    @Override
    public String[] getAlterSQL(int start, int end) {
        // No ALTER statements exist for this table at version 1, and callers receive null rather
        // than an empty array.
        return null;
    }

    @Override
    public void beforeTableAlter(int start, int end, SQLiteDatabase db) {
    }

    @Override
    public void afterTableAlter(int start, int end, SQLiteDatabase db) {
    }

    @Override
    public SqliteHelper getHelper() {
        return TagDbHelper.get(mContext);
    }

    public int deleteAll() {
        // Holds whatever wdb.delete returns; the null where clause targets every row.
        int delete = -1;
        SQLiteDatabaseWrapper wdb = getHelper().getWritableDatabaseWrapper();
        delete = wdb.delete(TABLE_NAME, null, null);
        return delete;
    }

    public boolean insert(UsedTagModel usedTagModel) {
        long row = -1;
        boolean flag = false;
        if (usedTagModel != null) {
            // Only tag_name is written, so a new row leaves used_count unset and takes its _id
            // from AUTOINCREMENT.
            ContentValues values = new ContentValues();
            values.put(TAGNAME, usedTagModel.tagName);
            SQLiteDatabaseWrapper wdb = getHelper().getWritableDatabaseWrapper();
            row = wdb.insert(TABLE_NAME, null, values);

            // Success means a positive row id; a null model skips the database and returns false.
            if (row > 0) {
                flag = true;
            }
        }
        return flag;
    }

    public boolean update(UsedTagModel usedTagModel) {
        int row = -1;
        boolean flag = false;
        if (usedTagModel != null) {
            ContentValues values = new ContentValues();
            values.put(TAGNAME, usedTagModel.tagName);
            values.put(USEDCOUNT, usedTagModel.usedCount);
            SQLiteDatabaseWrapper wdb = getHelper().getWritableDatabaseWrapper();
            // Rows are matched by _id, passed as its decimal string, and true means at least one
            // row changed.
            row = wdb.update(TABLE_NAME, values, "_id =?", new String[]{usedTagModel.id + ""});
        }
        if (row > 0) {
            flag = true;
        }
        return flag;
    }

    public ArrayList<UsedTagModel> getAll(int limitCount) {
        String limit = null;
        // A positive limitCount becomes the SQL limit "offset,count", so getAll(5) gives "0,5",
        // the five most-used tags; zero or negative passes null and returns every row.
        if (limitCount > 0) {
            limit = "0," + limitCount;
        }
        ArrayList<UsedTagModel> result = new ArrayList<>();
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_NAME, null, null, null, null, null, USEDCOUNT + " DESC", limit);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    UsedTagModel tmp = cursor2Object(cursor);
                    result.add(tmp);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // Any failure is printed and swallowed, so the caller gets the rows collected so far,
            // possibly an empty list, but never null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private UsedTagModel cursor2Object(Cursor cursor) {
        UsedTagModel holder = new UsedTagModel();
        holder.id = cursor.getInt(cursor.getColumnIndex(ID));
        holder.usedCount = cursor.getInt(cursor.getColumnIndex(USEDCOUNT));
        holder.tagName = cursor.getString(cursor.getColumnIndex(TAGNAME));
        return holder;
    }

    public UsedTagModel getUsedTagByName(String tagName) {
        UsedTagModel result = null;
        SQLiteDatabaseWrapper db = getHelper().getReadableDatabaseWrapper();
        Cursor cursor = null;
        try {
            // This is an exact-match lookup: only the first matching row is converted, and null is
            // returned when nothing matches or the query fails.
            cursor = db.query(TABLE_NAME, null, "tag_name=?", new String[]{tagName}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor2Object(cursor);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public void insertOrUpdate(String tagName) {
        UsedTagModel usedTagModel = getUsedTagByName(tagName);
        // The first use of a name inserts a row; each later use adds one to the stored count and
        // updates that row by its id.
        if (usedTagModel == null) {
            insert(new UsedTagModel(tagName));
        } else {
            usedTagModel.usedCount++;
            update(usedTagModel);
        }
    }
}
