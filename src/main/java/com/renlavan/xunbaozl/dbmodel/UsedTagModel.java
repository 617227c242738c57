/*
 * Holds one row of the used-tag table: row id, tag name and use count.
 */
package com.renlavan.xunbaozl.dbmodel;

public class UsedTagModel {
    public int id;
    public String tagName;// 标签名称
    public int usedCount;// 当前使用次数

    public UsedTagModel() {
    }

    public UsedTagModel(String name) {
        this.tagName = name;
    }
}
