/*
 * Contract for list items that report the header text they are grouped under.
 */
package com.renlavan.xunbaozl.ui;

/**
 * 按字母分组的列表项
 */
public interface IHeaderItem {
	String getHeader();
}
