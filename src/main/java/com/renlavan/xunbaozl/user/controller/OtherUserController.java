/*
 * Backs another user's profile screen. It fetches the user's profile and three paged tabs: index 0
 * for shared posts, 1 for collected tags and 2 for liked posts. The constructor looks up the
 * services and draws four per-instance message ids, registering them with the shared follow-click
 * code. requestUserInfo has to deliver the profile first, because requestData sends nothing until
 * userInfo is set. Replies come through OnSynCall. It hands share and like lists to PostService
 * under this controller's hashCode, updates the counts on userInfo and posts one UI code per tab.
 * getDataList reads the stores back, and onDestroy removes them.
 */
package com.renlavan.xunbaozl.user.controller;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.DiscoveryTagService;
import com.renlavan.xunbaozl.service.ListPostService;
import com.renlavan.xunbaozl.service.PostService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.FansActivity;
import com.renlavan.xunbaozl.user.activity.FocusActivity;
import com.renlavan.xunbaozl.user.activity.OtherUserActivity;
import com.renlavan.xunbaozl.utils.IntUtils;
import com.renlavan.xunbaozl.vo.ListPostVO;
import com.renlavan.xunbaozl.vo.TagDiscoveryVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherUserController extends MultiListController {

	public OtherUserController(OtherUserActivity activity) {
		super(activity);
		postService = serviceLocator.getInstance(ListPostService.class);
		dtService = serviceLocator.getInstance(DiscoveryTagService.class);
		pService = serviceLocator.getInstance(PostService.class);
		uService = serviceLocator.getInstance(UserService.class);
		otherUserUid = IntUtils.getNextInt();
		shareUid = IntUtils.getNextInt();
		collectUid = IntUtils.getNextInt();
		likeUid = IntUtils.getNextInt();
		// The follow-click code is shared with other screens, so OnSynCall filters it by the
		// clicked user's id.
		this.registerAll(new int[]{otherUserUid,shareUid,collectUid,likeUid,CommonMessageCode.MESSAGE_COMMON_FOCUS});
	}
	
	public int[] count = new int[3];
	
	private UserInfo userInfo = null;
	
	HashMap<Integer, Fragment> mapFragment = null;
	
	/**
	 * Id of the profile being viewed; follow clicks are compared against it.
	 */
	private String userId = null;
	
	private ListPostService postService = null;
	private DiscoveryTagService dtService = null;
	private PostService pService = null;
	private UserService uService = null;
	
	/**
	 * Reply id for the profile request. The next three ids serve tabs 0, 1 and 2 in order.
	 */
	private int otherUserUid;
	private int shareUid;
	private int collectUid;
	private int likeUid;
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public void setUidArr() {
		super.setUidArr();
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// Listed in tab order with the profile type last: share and like pages decode as
		// ListPostVO, and collect pages as a list of TagDiscoveryVO.
		typeArr = new Type[]{
				new TypeToken<ListPostVO>(){}.getType(),
				new TypeToken<List<TagDiscoveryVO>>(){}.getType(),
				new TypeToken<ListPostVO>(){}.getType(),
				new TypeToken<UserInfo>(){}.getType()
		};
	}
	
	/**
	 * Wires the fans and follow views to open their lists for this user. It does nothing while the
	 * profile has not loaded.
	 */
	public void initFocusAndFans(View fansView, View focusView){
		Bundle bundle = new Bundle();
		if(userInfo != null){
			bundle.putString("userId", userInfo.getId());
			toOtherActivity(fansView, FansActivity.class, bundle);
			toOtherActivity(focusView, FocusActivity.class, bundle);
		}
	}
	
	public void requestUserInfo(String userId){
		// The reply comes back under otherUserUid and sets userInfo, which the tab requests and
		// initFocusAndFans depend on.
		uService.requestOtherUser(userId, hashCode(), null, otherUserUid);
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam syncParam = new SyncParam();
		switch (ulID) {
		case CommonMessageCode.MESSAGE_COMMON_FOCUS: // 关注和未关注点击
			if(param != null && param.fromView != null){
				String focusId = param.fromView.getTag(R.string.focus_id).toString();
				// Forwards the original param only when the clicked view's id equals this
				// profile's userId.
				if(focusId.equals(userId)){
					uiHandler.postCallback(CommonMessageCode.UI_OTHER_FOCUS,param);
				}
			}
			break;
		default:
			syncParam.flag = hashCode();
			if (ulID == otherUserUid) {
				// Keeps the profile for later tab requests and count updates, and passes the same
				// data on to the UI.
				userInfo = (UserInfo) param.data;
				syncParam.data = param.data;
				uiHandler.postCallback(CommonMessageCode.UI_OTHER_UPDATE_USERINFO, syncParam);
			} else if (ulID == shareUid) {
				ListPostVO shareData = (ListPostVO) param.data;
				if (shareData != null && pService != null) {
					// The page is stored with mPage, and the reply's total becomes the profile's
					// post count.
					pService.addMyLocalPost(mPage, hashCode(),
							shareData.getList());
				}
				if (userInfo != null && shareData != null) {
					userInfo.setPostCount(shareData.getTotal());
				}
				// An empty share page counts as the last only when getPage(0) is not 0, so an
				// empty first page is not flagged.
				if (shareData != null && shareData.getList().size() == 0
						&& getPage(0) != 0) {
					syncParam.isLast = true;
				}
				uiHandler.postCallback(CommonMessageCode.UI_OTHER_SHARE, syncParam);
			} else if (ulID == collectUid) {
				List<TagDiscoveryVO> myLocalCollectDataList = (List<TagDiscoveryVO>) param.data;
				if (myLocalCollectDataList != null && myLocalCollectDataList.size() == 0 && getPage(1) != 0) {
					syncParam.isLast = true;
				}
				uiHandler.postCallback(CommonMessageCode.UI_OTHER_COLLECT, syncParam);
			} else if (userInfo != null && ulID == likeUid) {
				ListPostVO likeData = (ListPostVO) param.data;
				if (likeData != null && pService != null) {
					pService.addMyLocalLike(mPage, hashCode(),
							likeData.getList());
				}
				if (userInfo != null && likeData != null) {
					userInfo.setLikeCount(likeData.getTotal());
				}
				if (likeData != null && likeData.getList().size() == 0 && getPage(2) != 0) {
					syncParam.isLast = true;
				}
				uiHandler.postCallback(CommonMessageCode.UI_OTHER_LIKE, syncParam);
			}
		}
		
	}
	
	@Override
	public List<?> getDataList(int optionIndex) {
		List result = null;
		// 所需服务不可用时依次落到下一个分支
		switch (optionIndex) {
		// For example, option 0 with pService null falls into case 1 and returns the collect list
		// when dtService exists.
		case 0:
			if(pService != null) {
				result = pService.getShareList(hashCode());
				break;
			}
		case 1:
			if(dtService != null){
				result = dtService.getListByHashCode(hashCode());
				break;
			}
		case 2:
			if(pService != null){
				result = pService.getLikeList(hashCode());
				break;
			}
		default:
			result = super.getDataList(optionIndex);
			break;
		}
		return result;
	}

	@Override
	public void requestData(int page,int optionIndex) {
		super.requestData(page,optionIndex);
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		// Nothing is sent without a loaded profile, since every tab request needs its id.
		if(userInfo == null){
			return;
		}
		switch (optionIndex) {
		case 0:
			postService.requestOtherPost(userInfo.getId(), paramMap,shareUid);
			break;
		case 1:
			// Only the collect request passes the page and hashCode to the service directly. Share
			// and like pages are stored when their replies arrive in OnSynCall.
			dtService.requestOtherTag(userInfo.getId(),page,hashCode(),paramMap,collectUid);
			break;
		case 2:
			postService.requestOtherLike(userInfo.getId(), paramMap,likeUid);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(dtService != null){
			dtService.removeListByHashCode(hashCode());
		}
		if(pService != null){
			pService.removeMylocalList(hashCode());
		}
		if(uService != null){
			uService.removeVOByHashCode(hashCode());
		}
	}
	
}
