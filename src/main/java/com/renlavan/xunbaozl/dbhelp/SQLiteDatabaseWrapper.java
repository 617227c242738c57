/*
 * Thin pass-through over one SQLiteDatabase that exposes only insert, update, delete and query and
 * returns the platform's results unchanged.
 */
package com.renlavan.xunbaozl.dbhelp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 对SQLiteDatabase增删改查的封装
 */
public class SQLiteDatabaseWrapper {
    private final SQLiteDatabase db;

    public SQLiteDatabaseWrapper(SQLiteDatabase db) {
        this.db = db;
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when the platform insert fails.
        return db.insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows affected; a null whereClause affects every row.
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows removed; a null whereClause removes every row.
        return db.delete(table, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy, String limit) {
        // The caller owns the returned Cursor and must close it.
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
