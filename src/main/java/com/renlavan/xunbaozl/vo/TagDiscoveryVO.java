/*
 * Carries one tag for the discovery list, plus its post count and favourite count, both held as
 * strings. It extends BaseBean, and the detail class reuses the same shape.
 */
package com.renlavan.xunbaozl.vo;

import com.renlavan.xunbaozl.bean.BaseBean;

public class TagDiscoveryVO extends BaseBean{
	
	private DiscoveryTagVO tagVO;
	
	/**
	 * Both counts are String rather than int, so an unset count is null instead of zero.
	 */
	private String tagPostCount;
	private String tagFavoriteCount;
	

	public void setTagVO(DiscoveryTagVO tagVO) {
		this.tagVO = tagVO;
	}
	public DiscoveryTagVO getTagVO() {
		return tagVO;
	}
	public void setTagPostCount(String tagPostCount) {
		this.tagPostCount = tagPostCount;
	}
	public String getTagPostCount() {
		return tagPostCount;
	}
	public void setTagFavoriteCount(String tagFavoriteCount) {
		this.tagFavoriteCount = tagFavoriteCount;
	}
	public String getTagFavoriteCount() {
		return tagFavoriteCount;
	}
	
}
