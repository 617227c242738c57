/*
 * Holds a user who can be mentioned: id, nickname, avatar URL and location. The fields are exposed
 * through getters only.
 */
package com.renlavan.xunbaozl.vo;

/**
 * 可提醒的用户
 */
public class UserVo {
	private String id;
	private String nick;
	private String avatarUrl;
	private String location;

	public String getId() {
		return id;
	}

	public String getNick() {
		return nick;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getLocation() {
		return location;
	}
}
