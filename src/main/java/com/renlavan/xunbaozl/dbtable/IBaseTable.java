package com.renlavan.xunbaozl.dbtable;

import android.database.sqlite.SQLiteDatabase;

import com.renlavan.xunbaozl.dbhelp.SqliteHelper;

/**
 * 表创建接口
*/
public interface IBaseTable {

    /**
     * <p>
     * 获取当前表的版本
     * </p>
     *
     * @return 当前表的版本
     */
    public int tableVersion();

    /**
     * <p>
     * 获取表名
     * </p>
     *
     * @return
     */
    public String tableName();

    /**
     * <p>
     * 获取建表语句
     * </p>
     *
     * @return String
     */
    public String createTableSQL();

    /**
     * <p>
     * 获取指定范围内的ALTER语句
     * </p>
     *
     * @param start 起始版本
     * @param end   结束版本
     * @return
     */
    public String[] getAlterSQL(int start, int end);

    /**
     * <p>
     * 表格之前被更改
     * </p>
     *
     * @param start 数据库更改前版本
     * @param end   更改后的版本
     * @param db    sqlitedatabase
     */
    public void beforeTableAlter(int start, int end, SQLiteDatabase db);

    /**
     * <p>
     * 表格之后被更改
     * </p>
     *
     * @param start 数据库更改前版本
     * @param end   更改后的版本
     * @param db    sqlitedatabase
     */
    public void afterTableAlter(int start, int end, SQLiteDatabase db);

    /**
     * 获取 SqliteHelper
     *
     * @return
     */
    public SqliteHelper getHelper();
}
