/*
 * A read-only post on the discovery page: its id, an image count and a list of PostImageEx.
 */
package com.renlavan.xunbaozl.vo;

import java.util.List;

/**
 * 发现页的帖子
 */
public class DiscoveryPostVO {
	private String id;
	private int imgCount;
	private List<PostImageEx> imgs;

	public String getId() {
		return id;
	}

	public int getImgCount() {
		return imgCount;
	}

	public List<PostImageEx> getImgs() {
		return imgs;
	}
}
