/*
 * Gives its subclasses a fixed creation sequence and shared lifecycle cleanup. onCreateView first
 * resolves the hosting activity, the service locator and the UIHandler, then calls the subclass
 * hooks in order: layout, controller, content, data and afterInit. Codes passed to initSyncCode
 * are registered with the UIHandler so that OnSynCalled receives them. They are kept in mCodes so
 * that onDestroy can unregister the same codes before telling the controller to destroy itself.
 * The timeout helpers post a delayed dismiss or hide on a Handler.
 */
package com.renlavan.xunbaozl.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.ISynCallback;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.event.DialogTimeoutEvent;
import com.renlavan.xunbaozl.event.ViewTimeoutEvent;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.utils.FragmentUtils;

public abstract class BaseFragment  extends Fragment implements ISynCallback {

	protected ServiceLocator serviceLocator = null;
	protected  UIHandler uiHandler = null;
	/**
	 * Holds the codes given to initSyncCode. It stays null if a subclass never calls it, and then
	 * onDestroy skips unregistering.
	 */
	private   int[] mCodes;
	public static final String PULLLABEL_DOWN = "下拉刷新";
	public static final String PULLLABEL_UP = "上拉刷新";
	public static final String RELEASELABEL = "放开后刷新";
	public static final String REFRESHINGLABEL = "正在刷新";
    /**
     * 父Activty
     * */
	protected BaseActivity activity = null;
	public abstract View initLayout(LayoutInflater inflater, ViewGroup container);
	public abstract void initController();
	public abstract void initContent();
	public abstract void initData();
	public abstract BaseController getController();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    // init must run before the hooks, because subclasses use activity, serviceLocator and
	    // uiHandler inside them, and initSyncCode registers through uiHandler.
	    init();
	    View view = initLayout(inflater, container);
	    // The controller is created before initContent, since subclasses read their adapters' data
	    // lists from the controller there.
	    initController();
		initContent();
		initData();
		afterInit();
		return view;
	}
   /**
    * Must be called after init has set uiHandler. If uiHandler is null the codes are still stored,
    * but none are registered.
    */
   protected void initSyncCode(int[] codes){
	   this.mCodes = codes;
	   if (uiHandler != null) {
		   for (int code : codes) {
			   uiHandler.registerCallback(this, code);
		   }
	   }
   }
   public void afterInit(){
	   
   }
	/**
	 * 初始化
	 * */
	private  void init(){
		activity = (BaseActivity) getActivity();
		serviceLocator = ServiceLocator.GetInstance();
		uiHandler = serviceLocator.getInstance(UIHandler.class);
	}
	public void dialogTimeOut(final DialogTimeoutEvent dialogTimeoutEvent) {
		// A Handler built with no arguments binds to the calling thread's Looper, so this must be
		// called on a thread that has one. The dialog is dismissed after dialogTimeoutEvent.time
		// milliseconds.
		Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
              public void run() {
            	  dialogTimeoutEvent.dialog.dismiss();
              }
              }, dialogTimeoutEvent.time);
	}
	public void viewTimeOut(final ViewTimeoutEvent viewTimeoutEvent) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			public void run() {
				// Uses GONE, so the view also stops taking layout space once the delay passes.
				viewTimeoutEvent.view.setVisibility(View.GONE);
			}
		}, viewTimeoutEvent.time);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	public void setReturnView(View view, final int parentFragId) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the parent fragment id, this fragment's manager and this fragment's
				// hashCode to FragmentUtils.CreateFragment when the view is clicked.
				FragmentUtils.CreateFragment(parentFragId, getFragmentManager(), hashCode());
			}
		});
	}
	// This method can be called in asynchronized mode
	@Override
	public synchronized void OnSynCalled(int ulID, SyncParam param) {

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters exactly the codes registered in initSyncCode, so this fragment stops
		// receiving callbacks after it is destroyed.
		if (mCodes != null) {
			for (int code : mCodes) {
				uiHandler.unRegisterCallback(this, code);
			}
		}
		Log.v("test", String.valueOf(getController()));
		// getController is resolved twice. Subclasses return a field, so both calls give the same
		// object.
		if (getController() != null) {
			getController().onDestroy();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		System.gc();
	}
	
}
