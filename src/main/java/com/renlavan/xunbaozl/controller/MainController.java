/*
 * Coordinates the main tabbed screen: it creates tab fragments, puts the camera and two tabs
 * behind a login check, and acts on push notification content. setTWContent parses the push
 * payload's JSON into a TWContent. notificationAction later reads that content to refresh the
 * badge and then open a web page, switch tab, show a detail screen or offer an update. Fragments
 * are created and hidden through FragmentUtils, keyed by the activity's hashCode.
 */
package com.renlavan.xunbaozl.controller;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.AccountBindActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.activity.WebActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.bean.TWContent;
import com.renlavan.xunbaozl.callback.DialogCallBack;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.friends.activity.FriendsRecommendedActivity;
import com.renlavan.xunbaozl.home.PostCommentActivity;
import com.renlavan.xunbaozl.home.PostDetailActivity;
import com.renlavan.xunbaozl.snap.CameraActivity;
import com.renlavan.xunbaozl.user.activity.OtherUserActivity;
import com.renlavan.xunbaozl.utils.DialogUtils;
import com.renlavan.xunbaozl.utils.FragmentUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.UserUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 
 * 主界面控制类
 * 
 */
public class MainController extends BaseController {
	/** 活动主界面 */
	private MainActivity activity = null;
	private TWContent twContent = null;

	/**
	 * 初始化活动界面
	 * 
	 * @param mainActivity
	 */
	public MainController(MainActivity mainActivity) {
		super(mainActivity);
		activity = mainActivity;
	}
	public Fragment CreateFragment(int nIndex, FragmentManager mFragmentManager) {
		// The dynamic and my-local tabs need a login; when checkUserLogin fails, null is returned
		// and no fragment is created.
		if(nIndex == Constant.FRAGMENT_DYNAMIC || nIndex == Constant.FRAGMENT_MYLOCAL) {
			// 判断是否登陆
			if (UserUtils.checkUserLogin(activity)) {
				return FragmentUtils.CreateLastFragment(nIndex, mFragmentManager, activity.hashCode());
			}
			return null;
		} else {
			return FragmentUtils.CreateLastFragment(nIndex, mFragmentManager, activity.hashCode());
		}
	}
	private void hideFragments(FragmentTransaction transaction,
			HashMap<Integer, Fragment> mapFragment) {
		FragmentUtils.hideFragments(transaction, activity.hashCode());
	}
	/**
	 * 初始化控件监听
	 * 
	 * @param ll_camera
	 */
	public void initCamera(LinearLayout ll_camera) {
		// Clicks land in onClick below, which dispatches on the view id.
		ll_camera.setOnClickListener(this);
	}
	
	/*****************************************
	 * 
	 * Action事件
	 * 
	 *****************************************/
	
	/**
	 * 页面相应事件
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ll_camera:
			// 判断是否登陆
			if (UserUtils.checkUserLogin(activity)) {
				Intent intent = new Intent();
				intent.setClass(activity, CameraActivity.class);
				activity.startActivity(intent);
			}
			break;

		default:
			break;
		}
	}
	
	public void notificationAction() {
		// Without parsed push content there is nothing to act on.
		if(twContent == null)
			return;
		// The push's badge count is posted first, whatever the action.
		uiHandler.postCallback(CommonMessageCode.UI_DYNAMIC_NOTIFY_REFRESH, new SyncParam(twContent.getBadge()));
		switch (twContent.getAction()) {
		case TWContent.ACTION_UPDATE_VERSION:
			updateVersion();
			break;
		case TWContent.ACTION_TO_WEB:
			// In-app URLs open in WebActivity under the "url" extra, and outside URLs open in an
			// external viewer; any other urltype does nothing.
			switch (twContent.getUrltype()) {
			case TWContent.URLTYPE_IN:
				Bundle bundleInUrl = new Bundle();
				bundleInUrl.putString("url", twContent.getUrl());
				toOtherActivity(WebActivity.class, bundleInUrl);
				break;
			case TWContent.URLTYPE_OUT:
				openOutWeb(twContent.getUrl());
				break;
			}
			break;
		case TWContent.ACTION_SWITCH_TAB:
			actionSwitchTab(twContent.getTabtype());
			break;
		case TWContent.ACTION_RECOMMENDED_FRIENDS:
			toOtherActivity(FriendsRecommendedActivity.class, null);
			break;
		case TWContent.ACTION_BIND_THREE:
			toOtherActivity(AccountBindActivity.class, null);
			break;
		case TWContent.ACTION_TO_DETAIL:
			actionToDetail(twContent.getDetailtype(), twContent.getDetailid());
			break;
		}
	}
	
	/**
	 * switch到不同的标签页
	 * @param tabtype
	 */
	private void actionSwitchTab(int tabtype) {
		switch (tabtype) {
		case TWContent.TABTYPE_HOME: case TWContent.TABTYPE_DISCOVERY:
		case TWContent.TABTYPE_DYNAMIC: case TWContent.TABTYPE_MYLOCAL:
			// tabtype is used directly as the index into the activity's tab list, so the four
			// TABTYPE values must match those positions.
			activity.OnSingleClick(activity.getLl_List().get(tabtype));
			break;
		}
	}
	/**
	 * push参数
	 * @param detailtype
	 * @param detailid
	 */
	private void actionToDetail(int detailtype, String detailid) {
		// A missing id skips the jump.
		if(detailid == null)
			return;
		switch (detailtype) {
		case TWContent.DETAILTYPE_BABY:
			Bundle bundleBaby = new Bundle();
			bundleBaby.putString("babyId", detailid);
			toOtherActivity(PostDetailActivity.class, bundleBaby);
			break;
		case TWContent.DETAILTYPE_USERINFO: 
			Bundle bundleUserInfo = new Bundle();
			bundleUserInfo.putString("userId", detailid);
			toOtherActivity(OtherUserActivity.class, bundleUserInfo);
			break;
		case TWContent.DETAILTYPE_TAG:
			Bundle bundleTAG = new Bundle();
			bundleTAG.putString("tagId", detailid);
			toOtherActivity(TagDetailActivity.class, bundleTAG);
			break;
		case TWContent.DETAILTYPE_COMMENT: 
			Bundle bundleComment = new Bundle();
			// The comment screen takes the same "babyId" key as the detail screen.
			bundleComment.putString("babyId", detailid);
			toOtherActivity(PostCommentActivity.class, bundleComment);
			break;
		}
	}
	
	
	/**
	 * 升级
	 */
	private void updateVersion() {
		// Reuses the confirm dialog: OK opens a fixed external web address, and cancel does
		// nothing.
		DialogUtils.showLogoutConfirmDialog("发现新版本,是否升级？", activity, new DialogCallBack() {
			
			@Override
			public void okCallback() {
				openOutWeb("http://a.app.qq.com/o/simple.jsp?pkgname=com.renlavan.xunbaozl");
			}
			
			@Override
			public void cancelCallback() {
				
			}
		});
	}
	
	private void openOutWeb(String outUrl) {
		// An empty url is ignored; otherwise an ACTION_VIEW intent lets the system choose the
		// handler.
		if(!StringUtils.isEmpty(outUrl)) {
			Uri uri = Uri.parse(outUrl);
			Intent intentOutWeb = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intentOutWeb);
		}
	}
	
	public void setTWContent(final String customContent) {
		// Null or empty input leaves any earlier twContent in place; malformed JSON is logged and
		// also keeps the earlier value.
		if(customContent != null && customContent.length() != 0){
			try {
				Type type = new TypeToken<TWContent>(){}.getType();
				Gson gson = new Gson();
		    	twContent = gson.fromJson(customContent, type);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
	    	
		}
	      // Logged whether or not parsing ran.
	      Log.i("action", "customContent analysis end");
	}
	
	public TWContent getTWContent() {
		return twContent;
	}
}
