/*
 * Shows a pull-to-refresh list of one user's fans, whose id comes from the "userId" intent extra.
 * initController creates the FansController and registers this screen for UI_FANS_LIST, and
 * initContent hands the adapter the controller's data list. Each accepted UI_FANS_LIST sync
 * callback redraws the list and ends the refresh. A new intent re-reads the id and reloads through
 * afterInit.
 */
package com.renlavan.xunbaozl.user.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.SingleListActivity;
import com.renlavan.xunbaozl.adapter.LocalFansAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.friends.activity.FriendsActivity;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.user.controller.FansController;

public class FansActivity extends SingleListActivity implements IPager{

	private ImageView iv_back = null;	//返回按钮
	public LocalFansAdapter ad_fans = null;
	private String userId = "";	//此用户的id
	private LinearLayout ll_add_contact = null;

	@Override
	public void initController() {
		controller = new FansController(this);
		initSyncCode(new int[] {CommonMessageCode.UI_FANS_LIST});
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initContent() {
		lv_simple = (SimpleListPullRefresh)findViewById(R.id.lv_fans);
		iv_back = (ImageView)findViewById(R.id.iv_back);
		ll_add_contact = (LinearLayout)findViewById(R.id.ll_add_contact);
		lv_simple.getRefreshableView().setDividerHeight(0);// 更改divider的高度 0 ，看起来有连在一起的感觉
		ad_fans = new LocalFansAdapter(this);
		// The adapter reads the controller's list, so new data appears only after
		// notifyDataSetChanged in OnSynCalled.
		ad_fans.setDataList(controller.getDataList());
		lv_simple.setAdapter(ad_fans);
		lv_simple.setIpager(this);
		setReturnView(iv_back);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_fans);
	}

	@Override
	public void initData() {
		// Null when the extra is absent; the value is handed to the controller as it is.
		this.userId = getIntent().getStringExtra("userId");
		((FansController)controller).setUserId(userId);
	}

	@Override
	public void afterInit() {
		super.afterInit();
		// Loads the list once the views, the controller and the user id are all set.
		refresh();
		//设置通讯录的点击事件
		controller.toOtherActivity(ll_add_contact, FriendsActivity.class, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		controller.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before initData, or getIntent would still return the old intent and
		// the old user id would be reloaded.
		setIntent(intent);
		initData();
		afterInit();
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_FANS_LIST:
			// Acts only when checkRequestor accepts param; isRequesting is cleared last, after the
			// list and the refresh view have been updated.
			if (checkRequestor(param)) {
				ad_fans.notifyDataSetChanged();
				lv_simple.onComplete();
				checkLastItemAndPost(param);
				isRequesting = false;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public BaseController getController() {
		return controller;
	}

}
