/*
 * Loads and updates one paged list of users for a follow screen. requestData asks UserService for
 * a page keyed by this controller's hashCode and by a per-instance message id, focusUid. The reply
 * comes back through OnSynCall, and the list itself is read back from the service by the same
 * hashCode. setUserId must be called before requesting. Follow toggles from any screen arrive as
 * MESSAGE_COMMON_FOCUS and update the matching user in place.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.IntUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusController extends SingleListController {
	/**
	 * Field initializers run after the base constructor, so serviceLocator is already set here.
	 */
	private UserService userService = serviceLocator.getInstance(UserService.class);
	private String userId = null;
	
	/**
	 * A fresh id for each instance, so OnSynCall can tell this controller's reply apart from
	 * replies to other focus lists.
	 */
	private int focusUid = IntUtils.getNextInt();

	
	public FocusController(BaseActivity activity) {
		super(activity);
		registerAll(new int[]{focusUid,CommonMessageCode.MESSAGE_COMMON_FOCUS});
	}
	
	
	@Override
	public void requestData(int page) {
		super.requestData(page);
		UserInfo userInfo = null;
		if(userService != null)
			userInfo = userService.getCurrentUser();
		Map<String,Object> paramMap = new HashMap<String, Object>();
		// loginedUserId is left out when nobody is logged in; userId is sent as set, possibly
		// null.
		if(userInfo != null)
			paramMap.put("loginedUserId", userInfo.getId());
		paramMap.put("userId", userId);
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		userService.requestFocusList(page, 
				hashCode(),
				paramMap,
				focusUid);
	}
	
	@Override
	public List<?> getDataList() {
		return userService != null ? userService.getListByHashCode(hashCode()) : null;
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam focusParam = new SyncParam();
		switch (ulID) {
		/**粉丝、关注点击后，关注或取消关注后更新粉丝、关注列表*/
		case CommonMessageCode.MESSAGE_COMMON_FOCUS:
			if (param.flag != null) {
				// Putting the hashCode in flag lets the UI pick out which focus list to redraw.
				focusParam.flag = hashCode();
				UserInfo interestedUser = getUserInfo(param.fromView.getTag(R.string.focus_id).toString());
				
				if(interestedUser != null) {
					// A flag of 1 means the user is now followed; any other value means
					// unfollowed.
					interestedUser.setInterested((Integer)param.flag == 1);
					uiHandler.postCallback(CommonMessageCode.UI_FOCUS_LIST, focusParam);
				}
			}
			break;
		default:
			/**请求关注列表*/
			focusParam.flag = hashCode();
			if (ulID == focusUid) {
				List<UserInfo> tempFocusList = (List<UserInfo>) param.data;
				// An empty reply past page 0 marks the end; an empty first page does not.
				if (tempFocusList.size() == 0 && mPage != 0) {
					focusParam.isLast = true;
				}
				uiHandler.postCallback(CommonMessageCode.UI_FOCUS_LIST, focusParam);
			}
			break;
		}
	}

	public UserInfo getUserInfo(String id) {
		// Linear search by id; returns null when no loaded user matches.
		for(Object bean : getDataList()) {
			UserInfo userBean = (UserInfo)bean;
			if(userBean.getId().equals(id))
				return userBean;
		}
		return null;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops this controller's list from the service.
		if(userService != null)
			userService.removeListByHashCode(hashCode());
	}
}
