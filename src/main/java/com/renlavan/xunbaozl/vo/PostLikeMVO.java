/*
 * Wraps the list of UserInfo returned for a post's likers.
 */
package com.renlavan.xunbaozl.vo;

import java.util.List;
import com.renlavan.xunbaozl.model.UserInfo;

/**
 * 帖子的喜欢者
 */
public class PostLikeMVO {
	private List<UserInfo> list;

	public List<UserInfo> getList() {
		return list;
	}
}
