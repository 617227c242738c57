/*
 * Lets the user pick a tag from a pull-to-refresh list and hands it back to the calling activity.
 * The adapter reads from the controller's data list, and afterInit starts the first refresh. Each
 * UI_ATTAG_LIST message redraws the list, ends the refresh indicator, checks for the last item and
 * clears isRequesting. Picking a row returns its name and id with RESULT_OK, while the title's
 * right button returns RESULT_CANCELED.
 */
package com.renlavan.xunbaozl.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.adapter.AtTagAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.AtTagController;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.vo.TagVO;

public class AtTagActivity extends SingleListActivity implements AdapterView.OnItemClickListener{
	
	private AtTagAdapter adapter;
	private TopTitle topTitle;
	private AtTagController mController;

	@Override
	public void initLayout() {
		this.setContentView(R.layout.activity_attag);
	}

	@Override
	public void initController() {
		mController = new AtTagController(this);
		controller = mController;
		initSyncCode(new int[] { CommonMessageCode.UI_ATTAG_LIST });
	}

	@Override
	public void initContent() {
		topTitle = (TopTitle) findViewById(R.id.topTitle);
		lv_simple = (SimpleListPullRefresh) findViewById(R.id.lv_atuser);
		lv_simple.setIpager(this);
		adapter = new AtTagAdapter(this);
		// The adapter is given controller.getDataList() once. Later updates only call
		// notifyDataSetChanged and pass no new list.
		adapter.setDataList(controller.getDataList());
		lv_simple.setAdapter(adapter);
		lv_simple.setOnItemClickListener(this);
		topTitle.setOnRightDrawableClick(new TopTitle.OnRightDrawableClick() {
			
			@Override
			public void rightClick() {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void afterInit() {
		super.afterInit();
		refresh();
	}
	
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_ATTAG_LIST:
			adapter.notifyDataSetChanged();
			lv_simple.onComplete();
			checkLastItemAndPost(param);
			isRequesting = false;
			break;
		}
	}
	@Override
	public BaseController getController() {
		return controller;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The tag is looked up by the row id, not its position. A null tag leaves the screen open
		// and returns nothing.
		TagVO tag = mController.getTag((int)id);
		if (tag == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("tagName", tag.getName());
		intent.putExtra("id", tag.getId());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
}
