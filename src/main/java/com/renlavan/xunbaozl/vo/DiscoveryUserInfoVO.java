/*
 * A UserVo with a follow flag and a post list added, exposing the flag through the FocusOp
 * contract.
 */
package com.renlavan.xunbaozl.vo;

import java.util.List;
import com.renlavan.xunbaozl.bean.FocusOp;

/**
 * 发现页的达人：用户加上关注状态和他的帖子
 */
public class DiscoveryUserInfoVO extends UserVo implements FocusOp {
	/**
	 * This can be null when the data lacks it, and unlike the favourite setter in DiscoveryTagVO,
	 * setInterested keeps the null.
	 */
	private Boolean interested;
	private List<PostVO> postList;

	public Boolean getInterested() {
		return interested;
	}

	public void setInterested(Boolean interested) {
		this.interested = interested;
	}

	public List<PostVO> getPostList() {
		return postList;
	}
}
