package com.renlavan.xunbaozl.bean;

public class MyLocalCollectDataBean extends BaseBean{
	
	private TagBean tagVO;
	
	private String tagPostCount;
	private String tagFavoriteCount;
	

	public void setTagVO(TagBean tagVO) {
		this.tagVO = tagVO;
	}
	public TagBean getTagVO() {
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
