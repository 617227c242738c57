/*
 * Process-wide registry mapping int keys to arbitrary objects, created on the first GetInstance
 * call. register overwrites any object already under the key. getInstance returns null for an
 * unknown key and casts unchecked to the caller's type. clear drops every entry.
 */
package com.renlavan.xunbaozl.service;

import android.util.SparseArray;

public class DataLocator {
    private static DataLocator dataLocator = null;
    private SparseArray<Object> mapObj = null;
    public static DataLocator GetInstance() {
        if (dataLocator == null) {
            dataLocator = new DataLocator();
            dataLocator.init();
        }
        return dataLocator;
    }
    private void init() {
        mapObj = new SparseArray<Object>();
    }
    public <T extends Object> T getInstance(int dataType) {
        T t = null;
        if (mapObj.indexOfKey(dataType) >= 0) {
            t = (T) mapObj.get(dataType);
        }
        return t;
    }
    public <T extends Object> void teardown(int dataType) {
        if (mapObj.indexOfKey(dataType) >= 0) {
            mapObj.remove(dataType);
        }
    }
    public void register(int dataType, Object obj) {
        mapObj.put(dataType, obj);
    }
    public void clear() {
        mapObj.clear();
    }
}
