/*
 * Abstract SQLiteOpenHelper that builds its schema from a list of table classes. On first creation
 * each lifecycle callback instantiates every class from getTables() afresh and runs its create
 * SQL. On upgrade it runs each table's before-hook, alter statements and after-hook, in table
 * order. Subclasses also supply getDBVersion, and callers get connections wrapped in
 * SQLiteDatabaseWrapper.
 */
package com.renlavan.xunbaozl.dbhelp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renlavan.xunbaozl.dbtable.IBaseTable;

/**
 * 数据库帮助类：按getTables()建表、升级
 */
public abstract class SqliteHelper extends SQLiteOpenHelper {

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 数据库包含的表（IBaseTable的实现类）
     */
    public abstract Class<?>[] getTables();

    public abstract int getDBVersion();

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (IBaseTable table : newTables()) {
            db.execSQL(table.createTableSQL());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (IBaseTable table : newTables()) {
            // Order per table is fixed: before-hook, then alter SQL, then after-hook, and one
            // table finishes before the next one starts.
            table.beforeTableAlter(oldVersion, newVersion, db);
            String[] sqls = table.getAlterSQL(oldVersion, newVersion);
            // A null array means the table has no statements for this version step.
            if (sqls != null) {
                for (String sql : sqls) {
                    db.execSQL(sql);
                }
            }
            table.afterTableAlter(oldVersion, newVersion, db);
        }
    }

    private IBaseTable[] newTables() {
        Class<?>[] classes = getTables();
        IBaseTable[] tables = new IBaseTable[classes.length];
        try {
            for (int i = 0; i < classes.length; i++) {
                // Each class needs an accessible no-argument constructor and must implement
                // IBaseTable, or this throws.
                tables[i] = (IBaseTable) classes[i].newInstance();
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures become an unchecked IllegalStateException, which aborts the
            // create or upgrade.
            throw new IllegalStateException(e);
        }
        return tables;
    }

    public SQLiteDatabaseWrapper getWritableDatabaseWrapper() {
        return new SQLiteDatabaseWrapper(getWritableDatabase());
    }

    public SQLiteDatabaseWrapper getReadableDatabaseWrapper() {
        return new SQLiteDatabaseWrapper(getReadableDatabase());
    }
}
