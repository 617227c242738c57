/*
 * Drives a two-tab dynamic screen: tab 0 holds notification messages and tab 1 holds followed
 * feeds, both kept in FeedService. requestData sends a paged request for the chosen tab. The reply
 * arrives through OnSynCall under DYNAMIC_MSG or DYNAMIC_FEED, and the controller then posts UI
 * messages telling the fragment to redraw or that the last page was reached. Follow toggles made
 * elsewhere arrive as MESSAGE_COMMON_FOCUS and patch the matching message in place.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.fragment.MultiListFragment;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.FeedService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.UserUtils;
import com.renlavan.xunbaozl.vo.FeedVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicController extends MultiListController {
	private static final String TAG = "TAG";
	private UserInfo userinfo = null;
	private FeedService feedService = null;

	public DynamicController(MultiListFragment mFragment) {
		// The fragment must already be attached, since its activity is cast to BaseActivity for
		// the base constructor.
		super((BaseActivity) mFragment.getActivity());
		UserService userService = serviceLocator.getInstance(UserService.class);
		if (userService != null) {
			// The user is captured once here, and requestData reads its id, so a user who logs in
			// later is not picked up.
			userinfo = userService.getCurrentUser();
		}
		feedService = serviceLocator.getInstance(FeedService.class);
		int[] uidArr = {BaseService.DYNAMIC_MSG, BaseService.DYNAMIC_FEED, CommonMessageCode.MESSAGE_COMMON_FOCUS};
		// The local array shadows the field, but registerAll stores it into uidArr, so onDestroy
		// unregisters these three ids.
		registerAll(uidArr);
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam dynamicParam = new SyncParam();
		switch (ulID) {
		case CommonMessageCode.MESSAGE_COMMON_FOCUS:
			// flag is an Integer: non-zero marks the user as followed, 0 as not followed. The
			// source view carries the user id under R.string.focus_id.
			if (param.flag != null) {
				FeedVo dynamicMsgBean = getNotifyBean(param.fromView
						.getTag(R.string.focus_id).toString());
				Integer flag = (Integer) param.flag;
				if (dynamicMsgBean != null) {
					dynamicMsgBean.getSimpleUserInfo().setInterested(
							flag != 0);
					uiHandler.postCallback(CommonMessageCode.UI_DYNAMIC_NOTIFY, null);
				}
			}
			break;
			
		case BaseService.DYNAMIC_MSG: 
			List<FeedVo> tempNotifyList = (List<FeedVo>) param.data;
			// An empty reply means the end only when a later page was asked for. An empty page 3
			// sets isLast; an empty page 0 is just an empty list.
			if (tempNotifyList != null && tempNotifyList.size() == 0
					&& getPage(0) != 0) {
				dynamicParam.isLast = true;
			}
			uiHandler.postCallback(CommonMessageCode.UI_DYNAMIC_NOTIFY, dynamicParam);
			// Also posts the refresh message with a SyncParam of 0, the same message
			// MainController posts with a push badge value.
			uiHandler.postCallback(CommonMessageCode.UI_DYNAMIC_NOTIFY_REFRESH, new SyncParam(0));
			break;
			
		case BaseService.DYNAMIC_FEED:
			List<FeedVo> tempFocusList = (List<FeedVo>) param.data;
			if (tempFocusList != null && tempFocusList.size() == 0
					&& getPage(1) != 0) {
				dynamicParam.isLast = true;
			}
			uiHandler.postCallback(CommonMessageCode.UI_DYNAMIC_FOCUS, dynamicParam);
			break;

		default:
			break;
		}
	}

	public FeedVo getNotifyBean(String id) {
		// Only tab 0 messages of type Constant.INTERESTED are searched; the first match wins, and
		// null means none.
		for (Object bean : getDataList(0)) {
			FeedVo dynamicMsgBean = (FeedVo) bean;
			if (dynamicMsgBean.getSimpleUserInfo().getId().equals(id)
					&& Constant.INTERESTED.equals(dynamicMsgBean
							.getFeedMessageType())) {
				return dynamicMsgBean;
			}
		}
		return null;
	}

	@Override
	public void requestData(int page, int optionIndex) {
		super.requestData(page, optionIndex);
		// Nothing is sent unless UserUtils confirms the login; the page was still recorded by the
		// superclass call above.
		if (UserUtils.checkUserLogin(activity)) {
			Map<String, Object> paramMap = new HashMap<String, Object>();
			paramMap.put("page", page);
			paramMap.put("size", PAGESIZE);
			paramMap.put("userId", userinfo.getId());
			// Option indexes other than 0 and 1 send nothing.
			switch (optionIndex) {
			case 0:
				if (feedService != null) {
					feedService.requestDynamicMsg(page, paramMap);
				}
				break;
			case 1:
				if (feedService != null) {
					feedService.requestDynamicFeed(page, paramMap);
				}
				break;
			}
		}
	}

	@Override
	public List<?> getDataList(int optionIndex) {
		switch (optionIndex) {
		case 0:
			return feedService != null ? feedService.getMsgList() : null;

		case 1:
			return feedService != null ? feedService.getFeedList() : null;
		}
		// Any other index gets a fresh empty list from MultiListController.
		return super.getDataList(optionIndex);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (feedService != null) {
			// Unregisters first, then empties both service lists so a later screen starts with no
			// old items.
			feedService.clearMsgAndFeed();
		}
	}
}
