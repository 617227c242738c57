/*
 * Turns a pull-to-refresh list into a paged list: pulling from the top asks the pager to refresh,
 * and reaching the last item posts a next-page request after 500 ms. A footer row added in init is
 * shown by onComplete while more pages may follow. isLast is set either by onComplete or by a sync
 * callback carrying this view's uid, and it blocks further page requests. The caller must call
 * onComplete after each load, or isRefreshing stays set.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.common.ISynCallback;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.utils.IntUtils;

public class SimpleListPullRefresh extends PullToRefreshListView implements PullToRefreshBase.OnLastItemVisibleListener,PullToRefreshBase.OnRefreshListener<ListView>,ISynCallback {
	private ProgressBar progressBar = null;
	private LinearLayout ll_footer = null;
	private IPager ipager = null;
	private boolean isRefreshing = false;
	private UIHandler uiHandler = null;
	private int currCount = 0;
	private boolean isLast = false;
	private int currPage = 0;
	private int scrolledX = 0;
	private int scrolledY = 0;
	private boolean hasFooter = false;
	private int uid = 0;
	private static final int  PAGE_SIZE = 12;
	
	public SimpleListPullRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		
	}

	public SimpleListPullRefresh(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		init();
	}

	public SimpleListPullRefresh(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
		init();
	}

	public SimpleListPullRefresh(Context context) {
		super(context);
		init();
	}
	
	public void setLast(boolean isLast){
		this.isLast = isLast;
	}
	
	public void setIpager(IPager ipager) {
		this.ipager = ipager;
	}

	public int getUid(){
		return uid;
	}
	
	public void init(){
		uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
		uid = IntUtils.getNextInt();
		uiHandler.registerCallback(this,uid);
		
		setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		setOnRefreshListener(this);
		
		// The footer is added before any adapter is set, so ListView wraps the adapter and its
		// count includes this footer row.
		ll_footer = (LinearLayout)LayoutInflater.from(getContext()).inflate(R.layout.item_list_footer, null);
		getRefreshableView().addFooterView(ll_footer);
		ll_footer.setVisibility(View.GONE);
		setOnLastItemVisibleListener(this);
	}
	

	@Override
	public void onLastItemVisible() {
		// A request is made only when no load is pending and the last page has not been reached;
		// the flag stays set until onComplete.
		if( !isRefreshing&& !isLast){
			isRefreshing = true;
			setTag(1);
			if(ipager != null){
				uiHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						ipager.next();
					}
				}, 500);
				
			}
		}
	}
	/**
	 * After this call, ll_footer is no longer in the list, and showing or hiding it has no visible
	 * effect.
	 */
	public void removeFooterView(){
		getRefreshableView().removeFooterView(ll_footer);
	}

	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新");
		if(ipager != null){
			ipager.refresh();
		}
		// A refresh clears isLast so paging can start again, but it leaves the tag unchanged.
		hasFooter = false;
		isLast = false;
	}
	public void setFirstParam(){
		setTag(0);
		isLast = false;
		currCount = 0;
		currPage = 0;
	}
	public void onComplete(){
		onRefreshComplete();
		isRefreshing = false;
		// The count includes the footer row, so 12 items give 13 > 12 and the footer is shown,
		// while 11 items give 12 and the list is marked complete.
		if(getRefreshableView().getAdapter().getCount() > PAGE_SIZE && !isLast){
			ll_footer.setVisibility(View.VISIBLE);
		}else{
			isLast = true;
		}
	}
	
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		// Only callbacks addressed to this view's uid change the state.
		if(ulID == uid){
			if(param != null && param.isLast){
				isLast = true;
				ll_footer.setVisibility(View.GONE);
			}
		}
	}
	
	public void backTo(){
		// Scrolls the inner ListView to the offsets stored in scrolledX and scrolledY.
		getRefreshableView().scrollTo(scrolledX,scrolledY);
	}
	
}
