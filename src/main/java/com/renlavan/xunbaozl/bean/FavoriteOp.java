/*
 * Contract for reading and setting a favorited flag as a nullable Boolean.
 */
package com.renlavan.xunbaozl.bean;

public interface FavoriteOp {
	public Boolean getFavorited();
	public void setFavorited(Boolean favorited);
}
