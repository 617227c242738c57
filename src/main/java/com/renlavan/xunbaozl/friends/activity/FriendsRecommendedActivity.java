/*
 * Shows users recommended by the server in a single, non-paged list. The controller fetches the
 * data and refills its list in place, and the adapter reads that list. When a sync message
 * arrives, the activity repaints the list. isRequesting keeps requests from overlapping: refresh
 * and next set it, and only the UI_USERINFO_RECOMMENDED reply clears it.
 */
package com.renlavan.xunbaozl.friends.activity;

import android.util.Log;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.SingleListActivity;
import com.renlavan.xunbaozl.adapter.UserAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

/**
 * 发现好友页面 ：可能感兴趣的人
 * 
 */
public class FriendsRecommendedActivity extends
		SingleListActivity {

	private ImageView iv_back = null;
	private SimpleListPullRefresh lv_recommended_friends = null;
	private FriendsRecommendedController controller = null;
	private UserAdapter mAdapter = null;
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_friends_recommended);		
	}

	@Override
	public void initController() {
		controller = new FriendsRecommendedController(this);
		//添加控制器同步ID
		initSyncCode(new int[]{CommonMessageCode.UI_USERINFO_RECOMMENDED,
				CommonMessageCode.UI_DISCOVERY_USER});
	}

	@Override
	public void initContent() {
		iv_back = (ImageView)findViewById(R.id.iv_back);
		lv_recommended_friends = (SimpleListPullRefresh)findViewById(R.id.lv_recommended_friends);
		setReturnView(iv_back);
	}

	@Override
	public void initData() {
		refresh();
	}

	@Override
	public void afterInit() {
		super.afterInit();
		lv_recommended_friends.getRefreshableView().setDividerHeight(0);
		// Pull-to-refresh is turned off and the footer removed because the recommendation list is
		// a single page.
		lv_recommended_friends.setMode(PullToRefreshBase.Mode.DISABLED);
		lv_recommended_friends.removeFooterView();
		mAdapter = new UserAdapter(this);
		// The adapter is given the controller's list, which the controller clears and refills in
		// place, so a later notifyDataSetChanged shows new data.
		mAdapter.setDataList(controller.getDataList());
		Log.i("recommend",controller.getDataList().size()+"");
		lv_recommended_friends.setAdapter(mAdapter);
		lv_recommended_friends.setIpager(this);
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_USERINFO_RECOMMENDED:
			mAdapter.notifyDataSetChanged();
			lv_recommended_friends.onComplete();
			// Only this case clears isRequesting; UI_DISCOVERY_USER repaints without clearing it.
			isRequesting = false;
			break;
		case CommonMessageCode.UI_DISCOVERY_USER:
			mAdapter.notifyDataSetChanged();
			lv_recommended_friends.onComplete();
			break;
		default:
			break;
		}
	}
	
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		
		controller.onDestroy();
	}

	@Override
	public void refresh() {
		if (!isRequesting) {
			isRequesting = true;
			controller.requestData();
		}
	}

	@Override
	public void next() {
		// Sends the same request as refresh, because the server call takes no page parameter.
		if (!isRequesting) {
			isRequesting = true;
			controller.requestData();
		}
	}

	@Override
	public boolean isRequesting() {
		return isRequesting;
	}

}
