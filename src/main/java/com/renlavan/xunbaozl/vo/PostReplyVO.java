/*
 * A read-only comment: the author's id, name and avatar, a creation time, the raw text, the same
 * content split into typed PostReplyContentVo pieces, and the User list it is addressed to.
 */
package com.renlavan.xunbaozl.vo;

import java.util.List;
import com.renlavan.xunbaozl.model.User;

/**
 * 一条评论
 */
public class PostReplyVO {
	private String id;
	private String sourceUserId;
	private String sourceUserName;
	private String sourceUserAvatar;
	/**
	 * The creation time is kept as a String, unlike the Long used in FeedVo, so it must be parsed
	 * before it can be given to TimeUtils.
	 */
	private String createdAt;
	private String content;
	/**
	 * objectContent holds the same comment split into typed pieces for building spans, while
	 * content stays the plain string.
	 */
	private List<PostReplyContentVo> objectContent;
	private List<User> targetUsers;

	public String getId() {
		return id;
	}

	public String getSourceUserId() {
		return sourceUserId;
	}

	public String getSourceUserName() {
		return sourceUserName;
	}

	public String getSourceUserAvatar() {
		return sourceUserAvatar;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getContent() {
		return content;
	}

	public List<PostReplyContentVo> getObjectContent() {
		return objectContent;
	}

	public List<User> getTargetUsers() {
		return targetUsers;
	}
}
