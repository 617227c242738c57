/*
 * One page of a post's comments together with the total count.
 */
package com.renlavan.xunbaozl.vo;

import java.util.List;

/**
 * 帖子的评论页
 */
public class PostReplyMVO {
	/**
	 * The total is a primitive int, so a missing value reads as 0 rather than null.
	 */
	private int total;
	private List<PostReplyVO> list;

	public int getTotal() {
		return total;
	}

	public List<PostReplyVO> getList() {
		return list;
	}
}
