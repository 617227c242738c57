/*
 * Tag picker used while commenting. It passes the tag service, the LOAD_TAG list uid and the
 * UI_ATTAG_LIST code to AtListController, and sends each page request through requestLoadTag keyed
 * by this controller's hashCode.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.TagService;
import com.renlavan.xunbaozl.vo.TagVO;

import java.util.Map;

/**
 * 评论时可#的标签
 */
public class AtTagController extends AtListController<TagVO> {

	public AtTagController(BaseActivity activity) {
		super(activity, ServiceLocator.GetInstance().getInstance(TagService.class), BaseService.LOAD_TAG, CommonMessageCode.UI_ATTAG_LIST);
	}

	@Override
	protected void request(int page, Map<String, Object> paramMap) {
		((TagService) service).requestLoadTag(page, hashCode(), paramMap);
	}

	/**
	 * Returns the tag at the given position, or null when the position is out of range or no list
	 * is loaded.
	 */
	public TagVO getTag(int position) {
		return getItem(position);
	}
}
