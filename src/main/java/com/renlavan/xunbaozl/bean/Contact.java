/*
 * An immutable phone contact row tagged as list item type 1, carrying a name, a phone and the
 * section header used by header-grouped lists.
 */
package com.renlavan.xunbaozl.bean;

import com.renlavan.xunbaozl.ui.IHeaderItem;

/**
 * 未加入的手机联系人（通讯录列表类型1）
 */
public class Contact extends BaseItem implements IHeaderItem {
	private final String name;
	private final String phone;
	private final String header;

	public Contact(String name, String phone, String header) {
		// Type 1 separates these invite rows from User rows, which set type 0, within one mixed
		// item list.
		setItem_type(1);
		this.name = name;
		this.phone = phone;
		this.header = header;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public String getHeader() {
		return header;
	}
}
