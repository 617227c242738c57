/*
 * Shows a pull-to-refresh list of the users a given user follows, with the user id taken from the
 * "userId" intent extra. The FocusController is created and registered for UI_FOCUS_LIST before
 * the views are bound. The adapter draws from the controller's data list and is redrawn on each
 * accepted UI_FOCUS_LIST sync callback. A tap on the contacts row opens FriendsActivity.
 */
package com.renlavan.xunbaozl.user.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.SingleListActivity;
import com.renlavan.xunbaozl.adapter.LocalFocusAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.controller.FocusController;
import com.renlavan.xunbaozl.friends.activity.FriendsActivity;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

public class FocusActivity extends SingleListActivity implements IPager{

	private ImageView iv_back = null;
	public LocalFocusAdapter ad_focus = null;
	private String userId = "";		//此用户的id
	private LinearLayout ll_add_contact = null;

	@Override
	public void initController() {
		controller = new FocusController(this);
		initSyncCode(new int[] {CommonMessageCode.UI_FOCUS_LIST});
	}

	@Override
	public BaseController getController() {
		return controller;
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initContent() {
		iv_back = (ImageView)findViewById(R.id.iv_back);
		lv_simple = (SimpleListPullRefresh)findViewById(R.id.lv_focus);
		ll_add_contact = (LinearLayout)findViewById(R.id.ll_add_contact);
		lv_simple.getRefreshableView().setDividerHeight(0);// 更改divider的高度 0 ，看起来有连在一起的感觉
		ad_focus = new LocalFocusAdapter(this);
		// The adapter reads the controller's list, so loaded items show only once OnSynCalled
		// calls notifyDataSetChanged.
		ad_focus.setDataList(controller.getDataList());
		lv_simple.setAdapter(ad_focus);
		lv_simple.setIpager(this);
		setReturnView(iv_back);
	}

	@Override
	public void initData() {
		// Null when the extra is missing; the controller receives whatever is read here.
		this.userId = getIntent().getStringExtra("userId");
		((FocusController)controller).setUserId(userId);
	}

	@Override
	public void afterInit() {
		super.afterInit();
		// Starts loading only after the user id has been passed to the controller in initData.
		refresh();
		//设置手机通讯录的监听
		controller.toOtherActivity(ll_add_contact, FriendsActivity.class, null);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_focus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		controller.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent first lets initData read the new user id before afterInit reloads
		// the list.
		setIntent(intent);
		initData();
		afterInit();
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_FOCUS_LIST:
			// Skipped unless checkRequestor accepts param; isRequesting is reset only after the
			// list redraw and the end of the pull-to-refresh.
			if (checkRequestor(param)) {
				ad_focus.notifyDataSetChanged();
				lv_simple.onComplete();
				checkLastItemAndPost(param);
				isRequesting = false;
			}
			break;
		default:
			break;
		}
	}
}
