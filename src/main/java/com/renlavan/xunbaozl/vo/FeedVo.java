/*
 * A read-only feed entry: a message type and content, a creation time, a PostVO and two separate
 * UserInfo slots.
 */
package com.renlavan.xunbaozl.vo;

import com.renlavan.xunbaozl.model.UserInfo;

/**
 * 消息与动态
 */
public class FeedVo {
	private String feedMessageType;
	private String feedMessageContent;
	/**
	 * This is a boxed Long, so it is null when missing; check for that before passing it to
	 * TimeUtils.getTime, which takes a primitive long.
	 */
	private Long createTime;
	private UserInfo simpleUserInfo;
	private PostVO simplePostVO;
	private UserInfo dstUserInfo;

	public String getFeedMessageType() {
		return feedMessageType;
	}

	public String getFeedMessageContent() {
		return feedMessageContent;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public UserInfo getSimpleUserInfo() {
		return simpleUserInfo;
	}

	public PostVO getSimplePostVO() {
		return simplePostVO;
	}

	public UserInfo getDstUserInfo() {
		return dstUserInfo;
	}
}
