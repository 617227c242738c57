/*
 * Supplies one shared SqliteHelper for the xb_tag.db database at version 1, created lazily on the
 * first get call and reused afterwards. getTables returns an empty array, so UsedTagTable creates
 * its own table in its constructor.
 */
package com.renlavan.xunbaozl.dbhelp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 标签数据库帮助类
 *
 */
public class TagDbHelper extends SqliteHelper {

    private static final String DB_NAME = "xb_tag.db";
    private static final Class<?>[] TABLES = new Class<?>[]{};
    private static final int DB_VERSION = 1;

    private static volatile SqliteHelper instance;

    /**
     * 获取实例
     *
     * @param context
     * @return
     */
    public static synchronized SqliteHelper get(Context context) {
        // The method is synchronized, so concurrent first calls still build only one helper.
        if (instance == null) {
            instance = new TagDbHelper(context, DB_NAME, null, DB_VERSION);
        }
        return instance;
    }

    private TagDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public Class<?>[] getTables() {
        return TABLES;
    }

    @Override
    public int getDBVersion() {
        return DB_VERSION;
    }
}
