/*
 * A contact-list row for a registered person, tagged as item type 0. It combines the id, nick,
 * avatar and phone read from the reply with a contact name, follow state and header that the
 * screen sets afterwards.
 */
package com.renlavan.xunbaozl.bean;

import com.renlavan.xunbaozl.ui.IHeaderItem;

/**
 * 已加入的手机联系人（通讯录列表类型0）
 */
public class User extends BaseItem implements IHeaderItem {
	private String userId;
	private String nick;
	private String avatar;
	private String contactName;
	private String phone;
	/**
	 * Flipped by setInterested when a follow result arrives, and read back through getInterested.
	 */
	private boolean interested;
	/**
	 * Section title used by header grouping; the address-book screen sets it to the joined-users
	 * heading.
	 */
	private String header;

	public User() {
		setItem_type(0);
	}

	public String getUserId() {
		return userId;
	}

	public String getNick() {
		return nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getPhone() {
		return phone;
	}

	public boolean getInterested() {
		return interested;
	}

	public void setInterested(boolean interested) {
		this.interested = interested;
	}

	@Override
	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}
