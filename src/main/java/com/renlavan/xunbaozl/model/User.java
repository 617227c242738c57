/*
 * Serializable basic user profile with an id, nick, signature, location and a new-user flag.
 * Location and isNew have getters only.
 */
package com.renlavan.xunbaozl.model;

import java.io.Serializable;

/**
 * 用户基本信息
 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String nick;
	private String signature;
	private String location;
	/**
	 * Defaults to false; this class offers only the getIsNew reader for it.
	 */
	private boolean isNew;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getLocation() {
		return location;
	}

	public boolean getIsNew() {
		return isNew;
	}
}
