/*
 * Profile bean that extends User with an avatar, counts and follow flags, and implements FocusOp
 * through getInterested and setInterested. All fields are wrapper types, so an unset value is null
 * rather than zero or false.
 */
package com.renlavan.xunbaozl.model;

import com.renlavan.xunbaozl.bean.FocusOp;

public class UserInfo extends User implements FocusOp {
	/**
	 * A fixed serialVersionUID keeps the serialized form stable across builds.
	 */
	private static final long serialVersionUID = 1L;
	
	private String avatarUrl;
	private Integer likeCount;
	private Integer interestedCount;
	private Integer fansCount;
	private Integer favoritesCount;
	private Integer postCount;
	private Integer limitPostCount;
	private Boolean isBindWeibo;
	private Boolean self;
	private Boolean interested;
	private Boolean beInterested;

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public void setPostCount(Integer postCount) {
		this.postCount = postCount;
	}

	public Boolean getIsBindWeibo() {
		return isBindWeibo;
	}

	public void setIsBindWeibo(Boolean isBindWeibo) {
		this.isBindWeibo = isBindWeibo;
	}

	public Integer getLimitPostCount() {
		return limitPostCount;
	}

	public void setLimitPostCount(Integer limitPostCount) {
		this.limitPostCount = limitPostCount;
	}
	
	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public Integer getInterestedCount() {
		return interestedCount;
	}

	public void setInterestedCount(Integer interestedCount) {
		this.interestedCount = interestedCount;
	}
	
	public Integer getFansCount() {
		return fansCount;
	}

	public void setFansCount(Integer fansCount) {
		this.fansCount = fansCount;
	}

	public Integer getFavoritesCount() {
		return favoritesCount;
	}
	
	public void setFavoritesCount(Integer favoritesCount) {
		this.favoritesCount = favoritesCount;
	}

	public Integer getLikeCount() {
		return likeCount;
	}

	public Integer getPostCount() {
		return postCount;
	}

	/**
	 * getSelf and getInterested turn null into false. getBeInterested and getIsBindWeibo return
	 * the raw value, which can be null, and unboxing that throws.
	 */
	public Boolean getSelf() {
		return self != null && self;
	}

	public void setSelf(Boolean self) {
		this.self = self;
	}

	@Override
	public Boolean getInterested() {
		return interested != null && interested;
	}

	@Override
	public void setInterested(Boolean interested) {
		this.interested = interested;
	}

	public Boolean getBeInterested() {
		return beInterested;
	}

	public void setBeInterested(Boolean beInterested) {
		this.beInterested = beInterested;
	}

	
	
}
