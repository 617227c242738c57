/*
 * Wraps a pull-to-refresh grid that reloads when pulled from the top and asks the pager for the
 * next page when the last item becomes visible. isRefreshing blocks repeated page requests until
 * onComplete is called. isLast stops paging, and is set by onComplete when fewer than PAGE_SIZE
 * items are shown, or by a sync callback addressed to this view's uid. The view's tag is set to 1
 * before a next-page request and reset to 0 on refresh.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.common.ISynCallback;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.utils.IntUtils;

public class SimpleGridPullRefresh extends LinearLayout implements PullToRefreshBase.OnLastItemVisibleListener,PullToRefreshBase.OnRefreshListener<GridView>,ISynCallback{
	private ProgressBar progressBar = null;
	private LinearLayout ll_footer = null;
	private PullToRefreshGridView gv = null;
	private IPager ipager = null;
	/**
	 * Set when a next-page request is posted and cleared only by onComplete; without that call no
	 * further pages are requested.
	 */
	private boolean isRefreshing = false;
	private boolean isLast = false;
	private int currCount = 0;
	private UIHandler uiHandler = null;
	private int currPage = 0;
	/**
	 * A per-instance id from IntUtils under which this view is registered with UIHandler, so
	 * OnSynCalled can tell which calls are meant for it.
	 */
	private int uid = 0;
	
	/**
	 * The page size; a first load with fewer items means there is no further page.
	 */
	private static final int  PAGE_SIZE = 12;
	public SimpleGridPullRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SimpleGridPullRefresh(Context context) {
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
		LayoutInflater.from(getContext()).inflate(R.layout.view_simple_grid_refreshview, this);
		
		gv = (PullToRefreshGridView) findViewById(R.id.gv);
		gv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		gv.setOnLastItemVisibleListener(this);
		gv.setOnRefreshListener(this);
		ll_footer = (LinearLayout) findViewById(R.id.ll_footer);
		ll_footer.setVisibility(View.GONE);
	}
	

	@Override
	public void onLastItemVisible() {
		Log.v("test", "onLastItemVisible");
		// Ignores the event while a load is pending or after the last page, so scrolling at the
		// end does not repeat requests.
		if( !isRefreshing&& !isLast){
			Log.v("test", "onLastItemVisible2222");			
			isRefreshing = true;
			ll_footer.setVisibility(View.VISIBLE);
			setTag(1);
			if(ipager != null){
				// The next-page request runs on the UI handler after 500 ms. The flag is set
				// before that, even when no pager has been set.
				uiHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						ipager.next();
						
					}
				}, 500);
				
			}
		}else{
			if(isLast){
				ll_footer.setVisibility(View.GONE);
			}
		}
		
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		gv.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新");
		if(ipager != null){
			ipager.refresh();
		}
		// Resets the paging state and sets the tag back to 0, marking this load as a refresh.
		setFirstParam();
	}
	public void setFirstParam(){
		setTag(0);
		isLast = false;
		currCount = 0;
		currPage = 0;
	}
	public void onComplete(){
		gv.onRefreshComplete();
		isRefreshing = false;
		// Needs an adapter to be set first; for example, a first page of 8 items (8 < 12) marks
		// the list as complete.
		if(getRefreshableView().getAdapter().getCount() < PAGE_SIZE){
			isLast = true;
		}
	}
	
	public GridView getRefreshableView(){
		return gv.getRefreshableView();
	}
	
	public void setAdapter(ListAdapter adapter){
		gv.setAdapter(adapter);
	}
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		// Marks the end only for this view's uid, but the footer is hidden for any callback.
		if(ulID == uid && param != null && param.isLast){
			isLast = true;
		}
		ll_footer.setVisibility(View.GONE);
	}
}
