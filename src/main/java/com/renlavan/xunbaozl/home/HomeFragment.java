/*
 * Home tab that shows posts in a pull-to-refresh list. It creates a HomeController, binds a
 * HomeAdapter to the controller's list and starts a refresh in afterInit. It repaints on
 * UI_HOME_LIST and shows a notice on UI_HOME_LAST. The add-contact row opens FriendsActivity.
 */
package com.renlavan.xunbaozl.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.adapter.HomeAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.fragment.SingleListFragment;
import com.renlavan.xunbaozl.friends.activity.FriendsActivity;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.vo.PostVO;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends SingleListFragment {

	public  HomeAdapter adapter = null;
	private View view = null;
	/**
	 * The adapter's data comes from controller.getDataList, not from this list.
	 */
	public List<PostVO> postList = null;
	public int refreshCount = 0;
	private LinearLayout ll_add_contact = null;
	
	public void setController(HomeController controller) {
		this.controller = controller;
	}
	
	public List<PostVO> getPostList(){
		return postList;
	}
	
	
	public void setPostList(List<PostVO> postList) {
		this.postList = postList;
	}

	@Override
	public View initLayout(LayoutInflater inflater,ViewGroup container) {
		activity.progressDialog.show();
		view = inflater.inflate(R.layout.fragment_home, container, false);
		return view;
	}


	@Override
	public void initController() {
		controller = new HomeController(this);
		// Three UI codes are registered; OnSynCalled acts on UI_HOME_LIST and UI_HOME_LAST.
		initSyncCode(new int[]{CommonMessageCode.UI_HOME_LIST, CommonMessageCode.UI_HOME_LAST, CommonMessageCode.UI_HOME_LIKE_TOGGLE});
	}

	@Override
	public void initContent() {
		lv_simple = (SimpleListPullRefresh)view.findViewById(R.id.list_home);
		lv_simple.setIpager(this);
		postList = new ArrayList<PostVO>();
		ll_add_contact = (LinearLayout)view.findViewById(R.id.ll_add_contact);
		adapter = new HomeAdapter(getActivity());
		// initController must have run, since the adapter is bound to the controller's list here.
		adapter.setDataList(controller.getDataList());
		lv_simple.setAdapter(adapter);
		
	}

	@Override
	public void initData() {
		
	}
	
	@Override
	public void afterInit() {
		super.afterInit();
		// Starts the first page load; its result comes back as UI_HOME_LIST.
		refresh();
		//跳转到发现好友页面
		controller.toOtherActivity(ll_add_contact, FriendsActivity.class, null);
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_HOME_LIST:
			adapter.notifyDataSetChanged();
			lv_simple.onComplete();
			// param may carry isLast, set by HomeController when a later page comes back empty;
			// isRequesting is then cleared so the next page can load.
			checkLastItemAndPost(param);
			isRequesting = false;
			break;
		
		case CommonMessageCode.UI_HOME_LAST:
			Toast.makeText(getActivity(), "已是最后一条", Toast.LENGTH_SHORT).show();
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
