/*
 * Serializable tag attached to a post, with its id and name exposed read-only.
 */
package com.renlavan.xunbaozl.model;

import java.io.Serializable;

/**
 * 帖子的标签
 */
public class PostTag implements Serializable {
	private String tagId;
	private String name;

	public String getTagId() {
		return tagId;
	}

	public String getName() {
		return name;
	}
}
