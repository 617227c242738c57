/*
 * Interface of two void actions plus an isRequesting busy flag.
 */
package com.renlavan.xunbaozl.common;

/**
 * 可刷新、分页的界面
 */
public interface IPager {
	void refresh();
	void next();
	boolean isRequesting();
}
