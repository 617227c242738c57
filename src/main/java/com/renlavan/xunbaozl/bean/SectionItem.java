/*
 * One list entry whose type is SECTION (1) or ITEM (0); toString returns its text, which may be
 * null.
 */
package com.renlavan.xunbaozl.bean;

public class SectionItem {
    public final static int SECTION = 1;
    public final static  int ITEM = 0;
    public  String text;
    public  int type;
    public int sectionPosition;
    public int listPosition;
    @Override
    public String toString(){
        return text;
    }
}
