/*
 * A HotTagBean with that tag's post list added, exposing the inherited fields through getters and
 * the FavoriteOp contract.
 */
package com.renlavan.xunbaozl.vo;

import com.renlavan.xunbaozl.bean.FavoriteOp;
import com.renlavan.xunbaozl.bean.HotTagBean;

import java.util.List;

/**
 * 发现页的标签：热门标签加上它的帖子
 */
public class DiscoveryTagVO extends HotTagBean implements FavoriteOp {
	private static final long serialVersionUID = 1L;
	private List<PostVO> postList;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public List<PostVO> getPostList() {
		return postList;
	}

	@Override
	public Boolean getFavorited() {
		return favorited;
	}

	@Override
	public void setFavorited(Boolean favorited) {
		// Null is stored as false, so the flag ends up true only when Boolean.TRUE is passed in.
		this.favorited = favorited != null && favorited;
	}
}
