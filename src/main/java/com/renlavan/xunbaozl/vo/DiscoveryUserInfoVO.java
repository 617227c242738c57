package com.renlavan.xunbaozl.vo;

import java.util.List;
import com.renlavan.xunbaozl.bean.FocusOp;

/**
 * 发现页的达人
 */
public class DiscoveryUserInfoVO implements FocusOp {
	private String id;
	private String nick;
	private String avatarUrl;
	private String location;
	private Boolean interested;
	private List<PostVO> postList;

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
