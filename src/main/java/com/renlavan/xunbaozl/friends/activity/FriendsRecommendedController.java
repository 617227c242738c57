/*
 * Loads recommended users from the server and keeps them in a list registered with dataLocator
 * under DATA_USERINFO_RECOMMEND, so later controllers reuse the same list object. Server replies
 * come in through OnSynCall. A recommendation reply replaces the list contents. A follow-toggle
 * reply changes one user's interested flag. Both post UI_USERINFO_RECOMMENDED so the activity
 * repaints.
 */
package com.renlavan.xunbaozl.friends.activity;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.DataType;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.SingleListController;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.vo.DiscoveryUserInfoVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FriendsRecommendedController extends SingleListController {

	private FriendsRecommendedActivity activity = null;
	private List<DiscoveryUserInfoVO> recommendedList = null;

	public FriendsRecommendedController(FriendsRecommendedActivity activity) {
		super(activity);
		this.activity = activity;
		// The first controller finds nothing and registers a new empty list; later ones get the
		// already registered list.
		recommendedList = (List<DiscoveryUserInfoVO>) dataLocator.getInstance(DataType.DATA_USERINFO_RECOMMEND);
		if (recommendedList == null) {
			recommendedList = new ArrayList<DiscoveryUserInfoVO>();
			dataLocator.register(
					DataType.DATA_USERINFO_RECOMMEND,
					recommendedList);
		}
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		// Index 0 is the reply id used by requestData; index 1 receives follow toggles raised from
		// list items.
		uidArr = new int[] { CommonMessageCode.MESSAGE_USERINFO_RECOMMEND,
				CommonMessageCode.MESSAGE_COMMON_FOCUS };
	}

	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// typeArr[0] pairs with uidArr[0], so the reply is parsed as List<DiscoveryUserInfoVO>.
		typeArr = new Type[] { new TypeToken<List<DiscoveryUserInfoVO>>() {
		}.getType() };
	}

	public void requestData() {
		// 服务器获得推荐信息
		HttpUtils.post(UrlConstant.USERINFO_RECOMMEND, null,
				activity, null, uidArr[0], typeArr[0], true);
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam syncParam = new SyncParam();
		switch (ulID) {
		case CommonMessageCode.MESSAGE_USERINFO_RECOMMEND:
			
			// Clearing and then adding keeps the same list object the adapter holds, and each
			// reply replaces the contents rather than appending to them.
			recommendedList.clear();
			List<DiscoveryUserInfoVO> tempList = (List<DiscoveryUserInfoVO>)param.data;
			recommendedList.addAll(tempList);
			//获取推荐信息列表到本，发送消息，通知UI页面刷新
			uiHandler.postCallback(CommonMessageCode.UI_USERINFO_RECOMMENDED, syncParam);
			break;
		case CommonMessageCode.MESSAGE_COMMON_FOCUS:
			if(param.flag!=null){
				
				// The clicked view carries the user id in its focus_id tag; a flag of 1 marks the
				// user as interested, and any other value clears it.
				DiscoveryUserInfoVO userBean = getUserBean(param.fromView.getTag(R.string.focus_id).toString());
			 	Integer flag = (Integer) param.flag;
				if(userBean!= null){
					userBean.setInterested(flag == 1);
					uiHandler.postCallback(CommonMessageCode.UI_USERINFO_RECOMMENDED, null);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public List<DiscoveryUserInfoVO> getDataList() {
		return recommendedList;
	}
	// 按id获取推荐用户
		public DiscoveryUserInfoVO getUserBean(String id){
			// Linear search that returns the first bean whose id equals the given one, or null;
			// each bean's id must be non-null.
			for(DiscoveryUserInfoVO bean : getDataList()){
				if(bean.getId().equals(id)){
					return bean;
				}
			}
			return null;
		}
}
