/*
 * Loads the paged fans list of a given user and keeps the follow flags of listed users in step
 * with follow clicks. requestData builds the page request and hands it to UserService under a
 * per-instance message id. The request includes the current user's id when it is known.
 * UserService stores the list keyed by this controller's hashCode, and getDataList reads it back.
 * OnSynCall handles both the list reply and MESSAGE_COMMON_FOCUS clicks, and in each case posts
 * UI_FANS_LIST tagged with the hashCode.
 */
package com.renlavan.xunbaozl.user.controller;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.SingleListController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.FansActivity;
import com.renlavan.xunbaozl.utils.IntUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansController extends SingleListController {
	
	private String userId = null;
	private UserService userService = null;
	private int fansUid;
	
	public FansController(FansActivity activity) {
		super(activity);
		userService = serviceLocator.getInstance(UserService.class);
		// A fresh id for each instance, so this controller's fans replies are told apart from
		// others. It is registered together with the shared follow-click code.
		fansUid = IntUtils.getNextInt();
		registerAll(new int[]{fansUid,CommonMessageCode.MESSAGE_COMMON_FOCUS});
	}
	@Override
	public void requestData(int page) {
		super.requestData(page);
		UserInfo userInfo = null;
		if(userService != null){
			userInfo = userService.getCurrentUser();
		}
		Map<String,Object> paramMap = new HashMap<String,Object>();
		if(userInfo != null){
			paramMap.put("loginedUserId", userInfo.getId());
		}
		// userId selects whose fans are listed and must be set through setUserId before
		// requesting. loginedUserId is the current user and is left out when no user is found.
		paramMap.put("userId", userId);
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		// Results are stored under hashCode(), which getDataList uses to fetch them.
		userService.requestFansList(page, hashCode(), paramMap,fansUid);
	}
	
	@Override
	public List<?> getDataList() {
		List result = null;
		if(userService != null){
			result =  userService.getListByHashCode(hashCode());
		}
		return result;
	}
	
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam syncParam = new SyncParam();
		switch (ulID) {
		case CommonMessageCode.MESSAGE_COMMON_FOCUS: // 关注和未关注点击
			if(param.flag != null){
				// The flag tells the UI which controller's list changed.
				syncParam.flag = hashCode();
				// The clicked view carries the target user's id under the focus_id tag. Flag 1
				// marks that user as followed, and any other value as not followed.
				UserInfo userInfoItem = getUserInfo(param.fromView.getTag(R.string.focus_id).toString());
				Integer flag = (Integer) param.flag;
				if (userInfoItem != null) {
					userInfoItem.setInterested(flag == 1);
					uiHandler.postCallback(CommonMessageCode.UI_FANS_LIST,syncParam);
				}
			}
			break;

		default:
			syncParam.flag = hashCode();
			if(ulID == fansUid){
				List<UserInfo> tempFansList = (List<UserInfo>) param.data;
				// 标记是否是最后一页
				if (tempFansList.size() == 0 && mPage != 0) {
					// An empty page after the first one (mPage not 0) marks the end of the list.
					// An empty first page is not flagged as last.
					syncParam.isLast = true;
				}
				uiHandler.postCallback(CommonMessageCode.UI_FANS_LIST,syncParam);
			}
			break;
		}
	}

	/**
	 * Searches the loaded list by id in order and returns null when no entry matches.
	 */
	public UserInfo getUserInfo(String id) {
		UserInfo result = null;
		for (Object obj : getDataList()) {
			UserInfo bean = (UserInfo) obj;
			if (bean.getId().equals(id)) {
				result = bean;
				break;
			}
		}
		return result;
	}

	
}
