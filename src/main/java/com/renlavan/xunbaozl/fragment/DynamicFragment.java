/*
 * Shows two pull-to-refresh lists, notify and focus, one at a time inside a single container,
 * switched by two tab TextViews. DynamicController owns the data lists that the two adapters
 * display. Each tab's first load is triggered lazily, on its first selection. Sync code 303 and
 * code 304 arrive in OnSynCalled and update the matching list, and code 305 shows or hides a
 * badge. afterInit clicks the first tab programmatically so that the notify list loads on
 * creation.
 */
package com.renlavan.xunbaozl.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.adapter.FocusAdapter;
import com.renlavan.xunbaozl.adapter.NotifyAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.DynamicController;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends MultiListFragment implements View.OnClickListener {
	private static final String TAG = "DynamicFragment";
	//下拉加载动态
	public SimpleListPullRefresh lv_notify = null;
	//下拉加载关注
	public SimpleListPullRefresh lv_focus = null;
	//控制器
	private MultiListController controller = null;
	//动态
	private TextView tv_notify = null;
	//关注
	private TextView tv_focus = null;
	//多个TextView导航
	private List<TextView> tv_list = null;
	//当前Fragment的View
	private View view = null;
	//内容容器
	private LinearLayout ll_view = null;
	//动态适配
	public NotifyAdapter ad_notify = null;
	//关注适配
	public FocusAdapter ad_focus = null;
	//显示数目
	private static final int DISPLAY_OPTION_NUM = 2;
	/**
	 * These indices follow the order of tv_list and select the controller's data list for each
	 * tab.
	 */
	private static final int NOTIFY_OPTION_INDEX = 0;
	private static final int FOCUS_OPTION_INDEX = 1;
	public DynamicFragment() {
		// With two options, MultiListFragment allocates its per-option request, page and loaded
		// arrays with length 2.
		super(DISPLAY_OPTION_NUM);
	}
	private ImageView iv_badge = null;
	
	@Override
	public View initLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_dynamic, container, false);
		return view;
	}

	@Override
	public void initController() {
		controller = new DynamicController(this);
		int[] codes = new int[]
			{CommonMessageCode.UI_DYNAMIC_NOTIFY, CommonMessageCode.UI_DYNAMIC_FOCUS, CommonMessageCode.UI_DYNAMIC_NOTIFY_REFRESH};
		// Codes 303, 304 and 305 are delivered to OnSynCalled below and unregistered in
		// BaseFragment.onDestroy.
		initSyncCode(codes);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initContent() {
		ad_notify = new NotifyAdapter(getActivity());
		// Each adapter gets the controller's list for its option index. OnSynCalled calls
		// notifyDataSetChanged once new data arrives.
		ad_notify.setDataList(controller.getDataList(NOTIFY_OPTION_INDEX));
		ad_focus = new FocusAdapter(getActivity());
		ad_focus.setDataList(controller.getDataList(FOCUS_OPTION_INDEX));
		lv_notify = new SimpleListPullRefresh(getActivity());
		lv_notify.setAdapter(ad_notify);
		lv_notify.getRefreshableView().setDividerHeight(0);
		// Passes this fragment as the IPager, whose refresh, next and isRequesting are implemented
		// in MultiListFragment.
		lv_notify.setIpager(this);
		lv_notify.getRefreshableView().setSelector(R.color.white);
		lv_focus  = new SimpleListPullRefresh(getActivity());
		lv_focus.setAdapter(ad_focus);
		lv_focus.getRefreshableView().setDividerHeight(0);
		lv_focus.setIpager(this);
		lv_focus.getRefreshableView().setSelector(R.color.white);
		ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
		tv_notify = (TextView) view.findViewById(R.id.tv_notify);
		tv_focus  = (TextView) view.findViewById(R.id.tv_focus);
		iv_badge = (ImageView) view.findViewById(R.id.iv_badge);
		tv_list = new ArrayList<TextView>();
		tv_list.add(tv_notify);
		tv_list.add(tv_focus);
		// The notify list is shown first. onClick removes all views and adds the selected list
		// again on every tab switch.
		ll_view.addView(lv_notify, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
	}

	@Override
	public void initData() {
	}
	@Override
	public void afterInit() {
		super.afterInit();
		for (TextView tv : tv_list) {
			tv.setOnClickListener(this);
		}
		// The click runs onClick with index 0. That shows the notify list and colours its tab.
		// Because isRequested[0] is still false, it also shows the progress dialog and calls
		// refresh, which requests page 0 of option 0.
		tv_list.get(NOTIFY_OPTION_INDEX).performClick();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The index is the clicked view's position in tv_list; for example, tv_focus gives 1.
		// mOptionIndex is set before refresh, so the per-option flags and pages apply to this tab.
		int index = tv_list.indexOf(v);
		mOptionIndex = index;
		switch (index) {
		case NOTIFY_OPTION_INDEX:
			ll_view.removeAllViews();
			ll_view.addView(lv_notify, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			break;
		case FOCUS_OPTION_INDEX:
			ll_view.removeAllViews();
			ll_view.addView(lv_focus, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			break;
		default:
			break;
		}
		//设置TextView的颜色
		for (TextView view : tv_list) {
			view.setTextColor(getResources().getColor(R.color.gray_unselect));
		}
		tv_list.get(index).setTextColor(getResources().getColor(R.color.green_core_text));
		
		// Only the first selection of a tab loads data automatically, because refresh sets
		// isRequested for that option.
		if (!isRequested[mOptionIndex]) {
			activity.progressDialog.show();
			refresh();
		}
	}
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_DYNAMIC_NOTIFY:
			//对动态回调
			ad_notify.notifyDataSetChanged();
			lv_notify.onComplete();
			// Posts param to the list's uid only when param.isLast is set.
			checkLastItemAndPost(param, lv_notify);
			isRequestings[NOTIFY_OPTION_INDEX] = false;
			break;
		case CommonMessageCode.UI_DYNAMIC_FOCUS:
			//对关注回调
			ad_focus.notifyDataSetChanged();
			lv_focus.onComplete();
			checkLastItemAndPost(param, lv_focus);
			isRequestings[FOCUS_OPTION_INDEX] = false;
			break;
		case CommonMessageCode.UI_DYNAMIC_NOTIFY_REFRESH:
			// param.data is cast to Integer and unboxed. A count greater than zero shows the
			// badge, and zero or less hides it.
			int count = (Integer) param.data;
			if (count > 0) {
				iv_badge.setVisibility(View.VISIBLE);
			} else {
				iv_badge.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取Controller
	 * */
	@Override
	public MultiListController getController() {
		return this.controller;
	}

}
