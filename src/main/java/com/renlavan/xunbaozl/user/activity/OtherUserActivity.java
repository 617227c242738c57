/*
 * Shows a user's profile page, with a header and three tabs: shared posts and liked posts in
 * grids, and collected posts in a list. Each tab's adapter reads a data list that the controller
 * keeps for that tab's index. afterInit asks the controller for the profile, and the reply comes
 * back in OnSynCalled. That reply stores the profile, fills the header and clicks the share tab,
 * which puts the grid in place and starts its first load. Later tab replies update that tab's
 * count and finish its pull-to-refresh. onNewIntent reuses the screen for another userId by
 * clearing the per-tab loaded flags and running afterInit again.
 */
package com.renlavan.xunbaozl.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.Statistics.ViewDetailStaisticsParam;
import com.renlavan.xunbaozl.activity.MultiListActivity;
import com.renlavan.xunbaozl.adapter.MyLocalCollectAdapter;
import com.renlavan.xunbaozl.adapter.MyLocalLikeAdapter;
import com.renlavan.xunbaozl.adapter.MyLocalShareAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.setting.SettingActivity;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.user.controller.OtherUserController;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherUserActivity extends MultiListActivity implements OnClickListener, IPager {

	
	/**
	 * Holds only one tab view at a time: onClick removes all children before adding the chosen
	 * one.
	 */
	public LinearLayout ll_mylocal = null;
	public TextView tv_mylocal_title = null;
	public ImageView iv_head_image = null;
	public ImageView iv_setting = null;
	public TextView tv_username = null;
	public TextView tv_area = null;
	public TextView tv_focus_count = null;
	public TextView tv_fans_count = null;
	public TextView tv_share = null;
	public TextView tv_collect = null;
	public TextView tv_like = null;
	/**
	 * Ordered share, collect, like, so a tab's position in this list is its option index and
	 * matches the controller's data list index.
	 */
	private List<TextView> tv_list = null;
	public SimpleListPullRefresh lv_collect = null;
	public SimpleGridPullRefresh gv_share = null;
	public SimpleGridPullRefresh gv_like = null;
	public MyLocalShareAdapter ad_share = null;
	public MyLocalCollectAdapter ad_collect = null;
	public LinearLayout ll_fans = null;
	public LinearLayout ll_focus = null;
	/**
	 * Profile from the UI_OTHER_UPDATE_USERINFO reply; each tab reply is skipped while this is
	 * still null.
	 */
	private UserInfo userInfo = null;
	public MyLocalLikeAdapter ad_like = null;
	public ImageView iv_back = null;
	/**
	 * These indices must stay in step with the order of tv_list and with the controller's per-tab
	 * data lists.
	 */
	private static final int SHARE_OPTION_INDEX = 0;
	private static final int COLLECT_OPTION_INDEX = 1;
	private static final int LIKE_OPTION_INDEX = 2;
	private static final int DISPLAY_OPTION_NUM = 3;
	
	private String userId = null;
	public TextView tv_signature = null;
	public Button bt_toggle = null;
	/**
	 * True only when a signed-in user exists and their id equals userId; it decides between the
	 * edit button and the follow toggle in initUserView.
	 */
	public boolean isSelf = false;
	
	
	
	public OtherUserActivity(){
		// Passes the tab count, three, to the base class.
		super(DISPLAY_OPTION_NUM);
		
	}
	@Override
	public void initLayout() {
		
		setContentView(R.layout.activity_other);
		
	}

	@Override
	public void initController() {
		controller = new OtherUserController(this);
		// Registers the five message codes that OnSynCalled switches on.
		initSyncCode(new int[]{CommonMessageCode.UI_OTHER_COLLECT, CommonMessageCode.UI_OTHER_LIKE, CommonMessageCode.UI_OTHER_SHARE, CommonMessageCode.UI_OTHER_FOCUS, CommonMessageCode.UI_OTHER_UPDATE_USERINFO});
	}

	@Override
	public void initContent() {
		// Uses controller.getDataList, so initController must already have built the controller.
		lv_collect = new SimpleListPullRefresh(this);
		gv_share = new SimpleGridPullRefresh(this);
		gv_like = new SimpleGridPullRefresh(this);
		ll_fans = (LinearLayout) findViewById(R.id.ll_fans);
		ll_focus = (LinearLayout) findViewById(R.id.ll_focus);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_mylocal_title = (TextView) findViewById(R.id.tv_mylocal_title);
		iv_head_image = (ImageView) findViewById(R.id.iv_head_image);
		iv_setting = (ImageView) findViewById(R.id.iv_setting);
		bt_toggle = (Button) findViewById(R.id.bt_toggle);
		tv_username = (TextView) findViewById(R.id.tv_username);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_focus_count = (TextView) findViewById(R.id.tv_focus_num);
		tv_fans_count = (TextView) findViewById(R.id.tv_fans_num);
		tv_signature = (TextView) findViewById(R.id.tv_signature);
		
		gv_share.getRefreshableView().setNumColumns(Constant.SHAREGRIDCOLUMN);
		ad_share = new MyLocalShareAdapter(this);
		// The adapter uses the controller's list, so once the controller fills it,
		// notifyDataSetChanged in OnSynCalled shows the new items.
		ad_share.setDataList(controller.getDataList(SHARE_OPTION_INDEX));
		gv_share.setAdapter(ad_share);
		gv_share.setIpager(this);
		ViewUtils.setGridSpacing(gv_share.getRefreshableView());
		
		lv_collect.getRefreshableView().setDividerHeight(0);
		ad_collect = new MyLocalCollectAdapter(this);
		ad_collect.setDataList(controller.getDataList(COLLECT_OPTION_INDEX));
		lv_collect.setAdapter(ad_collect);
		lv_collect.setIpager(this);
		ad_like = new MyLocalLikeAdapter(this);
		ad_like.setDataList(controller.getDataList(LIKE_OPTION_INDEX));
		gv_like.getRefreshableView().setNumColumns(Constant.SHAREGRIDCOLUMN);
		gv_like.setAdapter(ad_like);
		gv_like.setIpager(this);
		ViewUtils.setGridSpacing(gv_like.getRefreshableView());
		
		ll_mylocal = (LinearLayout) findViewById(R.id.ll_mylocal);
		tv_share = (TextView) findViewById(R.id.tv_share);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		tv_like = (TextView) findViewById(R.id.tv_like);
		
		// Insertion order must match SHARE, COLLECT and LIKE_OPTION_INDEX, 0 to 2.
		tv_list = new ArrayList<TextView>();
		tv_list.add(tv_share);
		tv_list.add(tv_collect);
		tv_list.add(tv_like);
		
		setReturnView(iv_back);
		
	}

	@Override
	public void initData() {
		
		// A missing "userId" extra gives null, which equals no user id, so isSelf ends up false.
		userId = this.getIntent().getStringExtra("userId");
		((OtherUserController)controller).setUserId(userId);

		UserInfo userInfo = null;
        
		//服务
		UserService userService = serviceLocator.getInstance(UserService.class);
		if(userService != null){
		    userInfo = userService.getCurrentUser();
		} 
		if(userInfo != null) {
			if(userInfo.getId().equals(userId)) {
				isSelf = true;
			}else {
				isSelf = false;
			}
		}else {
		    isSelf = false;
		    // With no one signed in, the like tab is hidden; initUserView shows it again only when
		    // isSelf is true.
		    tv_like.setVisibility(View.INVISIBLE);
		}
		
	
	}
	
	@Override
	public void afterInit() {
		super.afterInit();

		// Records a view-detail statistics event for this userId each time afterInit runs,
		// including after onNewIntent.
		new ViewDetailStaisticsParam(this, 1, userId).statEventWithParam();
		
		((OtherUserController)controller).requestUserInfo(userId);
		Bundle bundle = new Bundle();
		bundle.putBoolean("showLogOut",false);
		// Wires the settings icon to open SettingActivity with showLogOut set to false.
		controller.toOtherActivity(iv_setting, SettingActivity.class,bundle );
		
		// Only the three tabs get this listener, so onClick's indexOf yields 0, 1 or 2. A repeat
		// afterInit call replaces the listener rather than adding a second one.
		for(TextView tv : tv_list) {
			tv.setOnClickListener(this);
		}
		
	}
	

	@Override
	public void onClick(View v) {
		int index = tv_list.indexOf(v);
		// mOptionIndex is the base class's current tab; refresh and the isRequested check below
		// both use it.
		mOptionIndex = index;
		
		switch (index) {
		case SHARE_OPTION_INDEX:
			// A view can have only one parent, so the container is emptied before a tab view is
			// added again; re-adding without this would throw.
			ll_mylocal.removeAllViews();
			ll_mylocal.addView(gv_share, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			break;
		case COLLECT_OPTION_INDEX:
			ll_mylocal.removeAllViews();
			ll_mylocal.addView(lv_collect, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			break;
		case LIKE_OPTION_INDEX:
			ll_mylocal.removeAllViews();
			ll_mylocal.addView(gv_like, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			break;
		default:
			break;
		}
		
		// Grays every tab, then marks the chosen one in green.
		for(TextView view :tv_list) {
			view.setTextColor(getResources().getColor(R.color.gray_unselect));
		}
		tv_list.get(index).setTextColor(getResources().getColor(R.color.green_core_text));
		
		
		// isRequested comes from the base class. A tab loads behind the progress dialog only while
		// its flag is false, so going back to a loaded tab just swaps views.
		if(!isRequested[mOptionIndex] ) {
			progressDialog.show();
			refresh();
		}
	}
	@Override
	public MultiListController getController() {
		return controller;
	}

	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reads the new target user and points the controller at it before any reload.
		userId = intent.getStringExtra("userId");
		((OtherUserController)controller).setUserId(userId);
		// 换了用户，各选项卡重新加载
		java.util.Arrays.fill(isRequested, false);

		UserInfo userInfo = null;
		UserService userService = serviceLocator.getInstance(UserService.class);
		if(userService != null){
		    userInfo = userService.getCurrentUser();
		} 
		if(userInfo != null) {
			if(userInfo.getId().equals(userId)) {
				isSelf = true;
			}else {
				isSelf = false;
			}
		}else {
		    isSelf = false;
		    tv_like.setVisibility(View.INVISIBLE);
		}
		
	
		// Requests the new profile, logs the statistics event and re-wires the listeners, the same
		// as on first start.
		afterInit();
		
	}
	@Override
	public void OnSynCalled(int returnCode, SyncParam param) {
		// The base class handles the reply first; the cases below only update this screen's views.
		super.OnSynCalled(returnCode, param);
		String numText = "";
		String text = "";
		switch (returnCode) {
		case CommonMessageCode.UI_OTHER_SHARE:
			
			// A tab reply is used only when checkRequestor accepts param and the profile has
			// already arrived.
			if (checkRequestor(param)) {
				if(userInfo != null) {
				numText = userInfo.getPostCount() + "";
				// Builds the tab label again from its current text and the profile's post count.
				text = StringUtils.changeText(
						tv_list.get(SHARE_OPTION_INDEX).getText().toString(), numText);
				tv_list.get(SHARE_OPTION_INDEX).setText(text);

				ad_share.notifyDataSetChanged();
				gv_share.onComplete();
				checkLastItemAndPost(param, gv_share);
				// Clears this tab's isRequestings entry once its reply has been handled.
				isRequestings[SHARE_OPTION_INDEX ] = false;
				}
			}
			break;
		case CommonMessageCode.UI_OTHER_COLLECT:
			if (checkRequestor(param)) {
				if(userInfo != null) {
					
				numText = userInfo.getFavoritesCount()+ "";
				text = StringUtils.changeText(tv_list.get(COLLECT_OPTION_INDEX).getText()
						.toString(), numText);
				tv_list.get(COLLECT_OPTION_INDEX).setText(text);

				ad_collect.notifyDataSetChanged();
				lv_collect.onComplete();
				checkLastItemAndPost(param,lv_collect);
				isRequestings[COLLECT_OPTION_INDEX ] = false;
				}
			}
			break;

		case CommonMessageCode.UI_OTHER_LIKE:
			
			if (checkRequestor(param)) {
				if(userInfo != null) {
				numText = userInfo.getLikeCount()+"";
				text = StringUtils.changeText(tv_list.get(LIKE_OPTION_INDEX).getText()
						.toString(), numText);
				tv_list.get(LIKE_OPTION_INDEX).setText(text);
				ad_like.notifyDataSetChanged();
				gv_like.onComplete();
				checkLastItemAndPost(param,gv_like);
				isRequestings[LIKE_OPTION_INDEX ] = false;
				}
			}
			break;
		case CommonMessageCode.UI_OTHER_UPDATE_USERINFO:
			
			if(checkRequestor(param)) {
				// Stores the profile in the field so later tab replies can pass their null check.
				userInfo = (UserInfo) param.data;
				initUserView(userInfo);

				((OtherUserController)controller).initFocusAndFans(ll_fans,ll_focus);
				// Clicking the share tab here makes the first tab load wait until the profile is
				// known.
				tv_list.get(SHARE_OPTION_INDEX).performClick();
			}
			break;
		case CommonMessageCode.UI_OTHER_FOCUS:
			// The follow button text changes only when the reply carries an Integer flag.
			if(param  != null && param.flag != null ) {
				ViewUtils.changeFocusText(bt_toggle, this, (Integer)param.flag);
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Fills the header from the profile. userInfo is final so the click listeners created here can
	 * capture it; a null profile leaves the views unchanged.
	 */
	public void initUserView(final UserInfo userInfo) {
		if (userInfo != null) {
			tv_mylocal_title.setText(userInfo.getNick());
			tv_username.setText(userInfo.getNick());
			if (userInfo.getLocation() != null) {
				tv_area.setText(userInfo.getLocation());
			} else {
				// With no location, the area shows "unknown".
				tv_area.setText("未知");
			}
			tv_focus_count.setText(userInfo.getInterestedCount() +"");
			tv_fans_count.setText(userInfo.getFansCount() + "");
			// Labels take the form "share N" and "collect N"; the tab replies later rebuild them
			// with changeText.
			tv_share.setText("分享 " + userInfo.getPostCount());
			tv_collect.setText("收藏 " + userInfo.getFavoritesCount());
			
			ImageUtils.loadHeadImage(iv_head_image, userInfo
					.getAvatarUrl(), OtherUserActivity.this);
			tv_signature.setText(userInfo.getSignature());
	 
			ViewUtils.setTag(userInfo.getInterested(),bt_toggle);
			
			// Your own profile gets an edit button that opens UserInfoActivity with your id, and
			// the like tab is shown. Anyone else gets a follow toggle, and the like tab stays
			// hidden.
			if(isSelf) {
				bt_toggle.setText(getResources().getText(R.string.edit_userinfo));
				tv_like.setText("喜欢 " + userInfo.getLikeCount());
				tv_like.setVisibility(View.VISIBLE);
 
				bt_toggle.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("userId", userInfo.getId());
							controller.toOtherActivity(UserInfoActivity.class, bundle);
						}
					});
				
			}else {
				tv_like.setVisibility(View.INVISIBLE);
				// Saves the target id on the button under R.string.focus_id before focusToggle3
				// wires up the follow action.
				bt_toggle.setTag(R.string.focus_id, userInfo.getId());
				ViewUtils.focusToggle3(bt_toggle,OtherUserActivity.this,userInfo.getId());
			}
			iv_head_image.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(userInfo != null) {
						// The avatar is previewed only when there is a URL.
						if(userInfo.getAvatarUrl() != null) {
							ImageUtils.preview(OtherUserActivity.this, iv_head_image,userInfo.getAvatarUrl());
						}
					}
				}
			});
		}
	}

}
