/*
 * Holds a mentionable tag's id, name, avatar URL and view count. It exposes getters only, and
 * nothing in the class itself assigns the fields.
 */
package com.renlavan.xunbaozl.vo;

/**
 * 可提及的标签
 */
public class TagVO {
	private String id;
	private String name;
	private String avatarUrl;
	private int viewCount;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public int getViewCount() {
		return viewCount;
	}
}
