/*
 * Loads tags page by page: requestLoadTag posts the map to tag/loadTag with a
 * PageListResponseListener carrying page index, list position and the LOAD_TAG code. The
 * constructor sets the Gson types for one TagVO or a list.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.TagVO;

import java.util.List;
import java.util.Map;

public class TagService extends BaseService<TagVO> {
	public TagService()
	{
		type = new TypeToken<TagVO>(){}.getType();
		listType = new TypeToken<List<TagVO>>(){}.getType();
	}
	
	private static final String URL_LOAD_TAG = UrlConstant.BASEURL + "tag/loadTag";
	/**
	 * 获取热点话题
	 */
	public void requestLoadTag(int currentIndex, int position,
			Map<String, Object> map) {
		HttpUtils.post(URL_LOAD_TAG, map,new PageListResponseListener(currentIndex, position, LOAD_TAG));
	}
	
}
