/*
 * Shows a pull-to-refresh list of users and returns the tapped user's nick and id to the calling
 * activity, or RESULT_CANCELED when the title's right icon is pressed. The adapter reads the
 * controller's own data list. So when the controller signals UI_ATUSER_LIST, the activity only has
 * to notify the adapter, end the refresh animation and clear the requesting flag. The first load
 * starts from afterInit through refresh.
 */
package com.renlavan.xunbaozl.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.adapter.SimpleUserAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.AtUserController;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.vo.UserVo;

public class AtUserActivity extends SingleListActivity implements OnItemClickListener {

	private AtUserController mController;
	private SimpleUserAdapter adapter;
	private TopTitle topTitle;
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_atuser);
	}

	@Override
	public void initController() {
		mController=new AtUserController(this);
		// Also stored in the inherited controller field so that getController and the base
		// teardown reach the same instance.
		controller = mController;
		initSyncCode(new int[]{CommonMessageCode.UI_ATUSER_LIST});
	}

	@Override
	public void initContent() {
		topTitle = (TopTitle) findViewById(R.id.topTitle);
		lv_simple = (SimpleListPullRefresh) findViewById(R.id.lv_atuser);
		lv_simple.setIpager(this);
		adapter = new SimpleUserAdapter(this);
		// The adapter is given the controller's list itself, which is why notifyDataSetChanged
		// alone shows new results.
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
			case CommonMessageCode.UI_ATUSER_LIST:
				adapter.notifyDataSetChanged();
				lv_simple.onComplete();
				checkLastItemAndPost(param);
				// Cleared last so that refresh or next can issue another request only after this
				// page has been shown.
				isRequesting = false;
				break;
			default:
				break;
		}
	}
	
	@Override
	public BaseController getController() {
		return controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looks the model up by the row id, not the position; if no model is found the activity
		// stays open.
		UserVo userVo =(UserVo) mController.getModel((int)id);
		if(userVo!=null) {
			Intent intent=new Intent();
			intent.putExtra("nick", userVo.getNick());
			intent.putExtra("id", userVo.getId());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}
	
	

}
