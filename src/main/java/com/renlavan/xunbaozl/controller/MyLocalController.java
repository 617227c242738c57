/*
 * Runs the three tabs of the user's own page: tab 0 lists shared posts, tab 1 collected tags and
 * tab 2 liked posts. requestData sends the page requests. The replies arrive in OnSynCall, which
 * appends post pages to PostService caches keyed by this controller's hashCode(), updates counts
 * on the cached UserInfo and posts a UI callback. getDataList reads the same caches back, and
 * onDestroy drops them. The like, collect, focus, delete and profile messages change those caches
 * and counts in place.
 */
package com.renlavan.xunbaozl.controller;

import android.os.Bundle;
import android.view.View;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.fragment.MyLocalFragment;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.BaseService;
import com.renlavan.xunbaozl.service.DiscoveryTagService;
import com.renlavan.xunbaozl.service.ListPostService;
import com.renlavan.xunbaozl.service.PostService;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.FansActivity;
import com.renlavan.xunbaozl.user.activity.FocusActivity;
import com.renlavan.xunbaozl.utils.UserUtils;
import com.renlavan.xunbaozl.vo.ListPostVO;
import com.renlavan.xunbaozl.vo.PostVO;
import com.renlavan.xunbaozl.vo.TagDiscoveryVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLocalController extends HeadMultiListController{

    private MyLocalFragment fragment;
    private UserService userService;
    /**
     * The two post services have separate roles: postService only sends page requests, while
     * pService holds the cached share and like lists that OnSynCall fills and getDataList reads.
     */
    private ListPostService postService;
    private DiscoveryTagService dtService;
    private PostService pService;
    
    /**
     * Read from UserService once at construction, and replaced whenever a profile-update message
     * arrives; OnSynCall keeps its post, like, favorite and interest counts in step with the
     * lists.
     */
    private UserInfo userInfo = null;
    
	public MyLocalController(MyLocalFragment fragment) {
		super( (BaseActivity) fragment.getActivity());
		this.fragment = fragment;
		this.userService = this.serviceLocator.getInstance(UserService.class);
		if(userService != null)
			userInfo = userService.getCurrentUser();
		this.postService = this.serviceLocator.getInstance(ListPostService.class);
		this.dtService = this.serviceLocator.getInstance(DiscoveryTagService.class);
		this.pService = this.serviceLocator.getInstance(PostService.class);
		// Every code listed here has a matching case in OnSynCall, so a new code needs both an
		// entry here and a case there.
		registerAll(new int[]{
				BaseService.MYLOCAL_POST,//我分享的列表
				BaseService.MYLOCAL_TAG,//收藏列表
				BaseService.MYLOCAL_LIKE,//我喜欢列表
				CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE,// 取消喜欢
				CommonMessageCode.MESSAGE_COMMON_FOCUS,// 感兴趣
				CommonMessageCode.MESSAGE_COMMON_COLLECT,// 取消收藏
				CommonMessageCode.MESSAGE_USERINFO_MODIFYUSERINFO,// 用户数据
				CommonMessageCode.MESSAGE_COMMON_POST_DELETE,// 删除分享帖子
				CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_USER,// 用户数据
				CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_SPECIAL // 用户数据
				});
	}

	/**
	 * 从喜欢列表缓存中移除指定帖子
	 */
	public void removeLikeData(String id){
		List<PostVO> postList = (List<PostVO>) this.pService.getLikeList(hashCode());
		PostVO listbean = null;
		if(postList!=null){
			for(PostVO bean : postList){
				if(bean.getId().equals(id)){
					listbean = bean;
					break;
				}
			}
			// Removal waits until after the loop, because removing inside the for-each would break
			// the iteration; only the first post with a matching id is removed.
			if(listbean!=null){
				postList.remove(listbean);
			}
		}
	}
	
	/**
	 * 从分享列表缓存中移除指定帖子
	 */
	public void removeShareData(String id){
		List<PostVO> postList = (List<PostVO>) this.pService.getShareList(hashCode());
		PostVO listbean = null;
		if(postList!=null){
			for(PostVO bean : postList){
				if(bean.getId().equals(id)){
					listbean = bean;
					break;
				}
			}
			if(listbean!=null){
				postList.remove(listbean);
			}
		}
	}
	
	/**
	 * 从收藏列表中移除指定标签
	 */
	public void removeCollectData(String id){
		// Collected tags come through getDataList(1), so entries are matched on the id of each
		// item's TagVO.
		List<TagDiscoveryVO> collectList = (List<TagDiscoveryVO>) this.getDataList(1);
		TagDiscoveryVO listbean = null;
		if(collectList!=null){
			for(TagDiscoveryVO bean : collectList){
				if(bean.getTagVO().getId().equals(id)){
					listbean = bean;
					break;
				}
			}
			if(listbean!=null){
				collectList.remove(listbean);
			}
		}
	}
	
	/**
	 * 初始化粉丝和关注绑定事件
	 * @param fansView  粉丝按钮
	 * @param focusView 关注按钮
	 */
	public void initFocusAndFans(View fansView,View focusView){
		// Click handlers are bound only for a logged-in user, and both views get the same bundle
		// carrying the current user's id.
		if(UserUtils.checkUserLogin(this.fragment.getActivity())){
			Bundle bundle = new Bundle();
			bundle.putString("userId", userInfo.getId());
			toOtherActivity(fansView, FansActivity.class, bundle);//粉丝点击事件
			toOtherActivity(focusView, FocusActivity.class, bundle);//关注的点击事件
		}
	}
	
	/**
	 * Handles the replies to requestData and the messages registered in the constructor; every
	 * handled case except MESSAGE_COMMON_FOCUS posts a UI callback.
	 */
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		SyncParam sParam = new SyncParam();
		ListPostVO shareData = null;
		ListPostVO likeData = null;
		List<TagDiscoveryVO> myLocalCollectDataList = null;
		String likeId = "";
		String collectId = "";
		Integer collectFlag = 1;
		Integer likeFlag = 1;
		PostVO postbean = null;
		int likenum = 0;
		int collectnum = 0;
		int num = 0;
		switch (ulID) {
			case BaseService.MYLOCAL_POST:
				shareData = (ListPostVO) param.data;
				// 添加到缓存
				if (shareData != null && pService != null) {
					// Each page goes into the share cache under mPage and hashCode(), the key
					// getDataList(0) reads; the post count then takes the server's total rather
					// than this page's size.
					this.pService.addMyLocalPost(mPage, hashCode(),
							(List<PostVO>) shareData.getList());
				}
				if (shareData != null)
					userInfo.setPostCount(shareData.getTotal());
				// An empty reply ends the list only when getPage(0) is not 0, e.g. an empty page 3
				// sets isLast while an empty first page does not.
				if (shareData != null && shareData.getList().size() == 0 && getPage(0) != 0)
					sParam.isLast = true;
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_SHARE, sParam);
				break;
			case BaseService.MYLOCAL_TAG:
				myLocalCollectDataList = (List<TagDiscoveryVO>)param.data;
				// The tag reply is not cached here; getDataList(1) reads DiscoveryTagService's
				// list under the hashCode() that requestData passed along.
				if (myLocalCollectDataList != null && myLocalCollectDataList.size() == 0 && getPage(1) != 0)
					sParam.isLast = true;
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_COLLECT, sParam);
				break;
			case BaseService.MYLOCAL_LIKE:
				likeData = (ListPostVO)param.data;
				// 添加到缓存 
				if (likeData != null && pService != null) {
					this.pService.addMyLocalLike(mPage, hashCode(),
							(List<PostVO>) likeData.getList());
				}
				if (likeData != null)
					userInfo.setLikeCount(likeData.getTotal());
				if (likeData != null && likeData.getList().size() == 0 && getPage(2) != 0)
					sParam.isLast = true;
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_LIKE, sParam);
				break;
			case CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE:// 取消喜欢
				likeId =  param.fromView.getTag(R.string.post_item_id).toString();
				likeFlag = (Integer) param.flag;
				likenum = userInfo.getLikeCount();
				// A flag of 0 means unliked: the post leaves the like cache and the count drops,
				// e.g. 5 to 4; the flag is sent to the UI either way.
				if(likeFlag == 0){
					this.removeLikeData(likeId);
					userInfo.setLikeCount(likenum - 1);
				}
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_LIKE, new SyncParam(likeFlag));
				break;
			case CommonMessageCode.MESSAGE_COMMON_FOCUS:// 感兴趣数量变化
				num = userInfo.getInterestedCount();
				int flag = (Integer) param.flag;
				// A flag of 1 adds an interest and any other value removes one, e.g. 3 becomes 4
				// or 2.
				num = flag == 1 ? num + 1 : num - 1;
				userInfo.setInterestedCount(num);
				break;
			case CommonMessageCode.MESSAGE_COMMON_POST_DELETE:// 删除分享帖子
				postbean = (PostVO)param.flag;
				if(postbean!=null){
					this.removeLikeData(postbean.getId());
					this.removeShareData(postbean.getId());
				}
				// Both tabs are refreshed even when param.flag held no post.
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_LIKE, null);
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_SHARE, null);
				break;
			
			case CommonMessageCode.MESSAGE_COMMON_COLLECT:// 取消收藏
				collectId = param.fromView.getTag(R.string.collect_id).toString();
				collectFlag = (Integer) param.flag;
				collectnum = userInfo.getFavoritesCount();
				// As with unliking, flag 0 removes the tag from the collect list and lowers the
				// favorites count by one.
				if(collectFlag == 0){
					this.removeCollectData(collectId);
					userInfo.setFavoritesCount(collectnum - 1);
				}
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_COLLECT, new SyncParam(collectFlag));
				break;
			// The three profile cases differ only in the UI code they post; each replaces the
			// cached user and makes it UserService's current user.
			case CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_SPECIAL:
				userInfo = (UserInfo) param.data;
				if(userService != null)
					userService.setCurrentUser(userInfo);
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_UPDATE_SPECIAL, null);
				break;
			case CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_USER:
				userInfo = (UserInfo) param.data;
				if(userService != null)
					userService.setCurrentUser(userInfo);
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_UPDATE_USER, null);
				break;
			case CommonMessageCode.MESSAGE_USERINFO_MODIFYUSERINFO:
				userInfo = (UserInfo) param.data;
				if(userService != null)
					userService.setCurrentUser(userInfo);
				uiHandler.postCallback(CommonMessageCode.UI_MYLOCAL_UPDATE_HEADIMAGE, null);
				break;
			default:
				break;
		}
	}

	@Override
	public List<?> getDataList(int optionIndex) {
		// For example, option 0 with pService null returns dtService's tag list if dtService
		// exists, and option 1 with dtService null returns pService's like list; only when no
		// later service is present does the parent's list come back.
		List<?> list = null;
		// 服务不存在时依次落入下一个分支
		switch (optionIndex) {
			case 0:
				if (this.pService != null) {
					list = (List<PostVO>) this.pService.getShareList(hashCode());
					break;
				}
			case 1:
				if (this.dtService != null) {
					list = (List<TagDiscoveryVO>) this.dtService.getListByHashCode(hashCode());
					break;
				}
			case 2:
				if (this.pService != null) {
					list = (List<PostVO>) this.pService.getLikeList(hashCode());
					break;
				}
			default:
				list = super.getDataList(optionIndex);
				break;
		}
		return list;
	}

	@Override
	public void requestData(int page, int optionIndex) {
		super.requestData(page, optionIndex);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("page", page);//页码
		paramMap.put("size", PAGESIZE);//搜索条数
		// No request goes out while userInfo is null; options 0 and 2 send the user's id, while
		// option 1 sends page and hashCode() to DiscoveryTagService.
		if(userInfo!=null){
			switch (optionIndex) {
				case 0:
					postService.requestMyLocalPost(userInfo.getId(), paramMap);
					break;
				case 1:
					dtService.requestMyLocalTag(page, hashCode(), paramMap);
					break;
				case 2:
					postService.requestMyLocalLike(userInfo.getId(), paramMap);
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// Drops the lists DiscoveryTagService and PostService keep under this controller's
		// hashCode().
		super.onDestroy();
		if(this.dtService != null)
			this.dtService.removeListByHashCode(hashCode());
		if(this.pService != null)
			this.pService.removeMylocalList(hashCode());
	}
}
