/*
 * Fetches one tag's content by appending the tag id to the tag-detail URL and posting the given
 * map, with a SaveModelResponseListener carrying the position flag and the caller id. The
 * constructor sets the Gson types for one TagDetailVO or a list.
 */
package com.renlavan.xunbaozl.service;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.TagDetailVO;

import java.util.List;
import java.util.Map;

public class TagDetailService extends BaseService<TagDetailVO> {
	public TagDetailService()
	{
		type = new TypeToken<TagDetailVO>(){}.getType();
		listType = new TypeToken<List<TagDetailVO>>(){}.getType();
	}
	
	private static final String URL_TAG = UrlConstant.TAG_DETAIL;
	/**
	 * 获取标签内容数据
	 */
	public void requestTag(String tagId, int mPositionFlag,
			Map<String, Object> mMyTemplateId ,int uid) {
		HttpUtils.post(URL_TAG+tagId, mMyTemplateId, new SaveModelResponseListener(mPositionFlag, uid));
	}
	
}
