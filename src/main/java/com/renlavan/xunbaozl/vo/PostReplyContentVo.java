/*
 * One piece of a comment's structured content: a numeric type, a value and a display name.
 */
package com.renlavan.xunbaozl.vo;

/**
 * 评论内容片段：1 文字，2 回复，3 @用户，4 #标签
 */
public class PostReplyContentVo {
	private int type;
	private String value;
	private String name;

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
