/*
 * User picker used while commenting. It passes the simple user service, the LOAD_REMINDUSER list
 * uid and the UI_ATUSER_LIST code to AtListController, and sends each page request through
 * requestRemindUsers keyed by this controller's hashCode.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.SimpleUserService;
import com.renlavan.xunbaozl.vo.UserVo;

import java.util.Map;

/**
 * 评论时可@的用户
 */
public class AtUserController extends AtListController<UserVo> {

	public AtUserController(BaseActivity activity) {
		super(activity, ServiceLocator.GetInstance().getInstance(SimpleUserService.class), BaseService.LOAD_REMINDUSER, CommonMessageCode.UI_ATUSER_LIST);
	}

	@Override
	protected void request(int page, Map<String, Object> paramMap) {
		((SimpleUserService) service).requestRemindUsers(page, hashCode(), paramMap);
	}

	/**
	 * Returns the user at the given position, or null when the position is out of range or no list
	 * is loaded.
	 */
	public UserVo getModel(int position) {
		return getItem(position);
	}
}
