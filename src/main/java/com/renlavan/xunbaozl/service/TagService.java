package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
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
	
	private static final String URL_LOAD_TAG = "http://203.0.113.10:80/tag/loadTag";
	/**
	 * 获取热点话题
	 */
	public void requestLoadTag(int currentIndex, int position,
			Map<String, Object> map) {
		HttpUtils.post(URL_LOAD_TAG, map,new PageListResponseListener(currentIndex, position, 1114112));
	}
	
}
