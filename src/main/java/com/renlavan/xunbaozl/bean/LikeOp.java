/*
 * Contract for a nullable liked flag plus the count of liking users.
 */
package com.renlavan.xunbaozl.bean;

public interface LikeOp {
	public Boolean getLiked();
	public void setLiked(Boolean favorited);
	public Integer getLikedUsersCount();
	public void setLikedUsersCount(Integer s);
}
