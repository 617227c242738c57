/*
 * Shared base for screen controllers: it binds to a BaseActivity, looks up the service and data
 * locators, and receives asynchronous results through OnSynCalled, which runs the pre-call, call
 * and after-call hooks in that order. The constructor calls setUidArr and setTypeArr, then
 * registers each id in uidArr with the UIHandler. registerAll replaces that set, and onDestroy
 * unregisters it, so subclasses must call onDestroy to stop getting callbacks.
 */
package com.renlavan.xunbaozl.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.bean.BaseBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.ISynCallback;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.service.DataLocator;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.viewholder.ViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Observable;

public abstract class BaseController extends Observable implements View.OnClickListener, ISynCallback {
	
	
	
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		// Subclasses usually override only OnSynCall; the after-call step still runs after it to
		// close the loading dialog.
		OnSynPreCall(ulID,param);
		OnSynCall(ulID,param);
		OnSynAfterCall(ulID,param);
	}

	public void OnSynPreCall(int ulID, SyncParam param) {}
	public void OnSynCall(int ulID, SyncParam param) {}
	/**
	 * Closes the dialog carried in the param on the UI thread. When the param or its dialog is
	 * null, it falls back to the activity's shared progressDialog, the one postLogin shows before
	 * its request.
	 */
	public void OnSynAfterCall(final int ulID, final SyncParam param) {
		if(param!=null&&param.dialog!=null) {
			uiHandler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					param.dialog.dismiss();
				}
			});
		} else {
			activity.progressDialog.dismiss();
		}
	}

	/**
	 * 活动界面
	 */
	protected BaseActivity activity = null;
	
	protected ServiceLocator serviceLocator = null;
	protected DataLocator dataLocator = null;
	
	protected int mPage = 0;
	/**
	 * Sent as "size" with every list request; page 0 is treated as the first page throughout.
	 */
	public static final int PAGESIZE = 12;
	
	public BaseController(BaseActivity activity) {
		super();
		this.activity = activity;
		
		dataLocator = DataLocator.GetInstance();
		
		serviceLocator = ServiceLocator.GetInstance();
		uiHandler = serviceLocator.getInstance(UIHandler.class);
		
		// These hooks run inside the base constructor, before any subclass field initializer or
		// constructor body, so overrides can only fill uidArr and typeArr from constants.
		setUidArr();
		setTypeArr();
		// With the default hooks uidArr stays null and nothing is registered here; subclasses may
		// register later through registerAll.
		if(uidArr == null || uiHandler == null)
			return;
		for(int id : uidArr) {
			uiHandler.registerCallback(this, id);
		}
	}
	
	public void onDestroy() {
		unRegisterAll(uidArr);
	}

	
	/****************************** 界面初始化 *******************************/
	/**
	 * 初始化所有控件
	 */
	public void initView() {
	}

	/**
	 * 初始化适配器控件
	 */
	public void initAdapterView(ViewHolder holder, final BaseBean baseBean) {
	}

	/**
	 * 清空列表回调
	 */
	public void initListByView(View tempView, List<?> dataList) {
		// An unset tag or an Integer tag of 0 empties the list before new items arrive. A tag of,
		// say, 2 keeps the existing items so the next page appends. A non-Integer tag throws
		// ClassCastException.
		if (tempView.getTag() == null || (Integer) tempView.getTag() == 0) {
			dataList.clear();
		}
	}
	
	
	/****************************** Uid Type回调 ***********************************/
	/**
	 * 设置UID属性值数组
	 */
	public void setUidArr() {
		
	}
	/**
	 * 设置返回类型属性值数组
	 */
	public void setTypeArr() {
		
	}
	public int[] uidArr = null;
	public Type[] typeArr = null;
	
	/****************************** 界面跳转 ***********************************/
	/**
	 * 跳转控件点击事件
	 * @param tempView
	 * @param cls
	 * @param bundle
	 */
	public void toOtherActivity(View tempView, final Class cls,
			final Bundle bundle) {
		// The bundle and class are captured now; each click builds a fresh Intent from them.
		tempView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				if (bundle != null) {
					intent.putExtras(bundle);
				}
				intent.setClass(activity, cls);
				activity.startActivity(intent);
			}
		});
	}

	/**
	 * 跳转
	 * @param cls
	 * @param bundle
	 */
	public void toOtherActivity(Class cls, Bundle bundle) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(activity, cls);
		activity.startActivity(intent);
	}

	/**
	 * 退出操作
	 */
	public void exit() {
	}

	public void intentToMainActivity() {
		Bundle mainBundle = new Bundle();
		mainBundle.putBoolean("refresh", true);
		toOtherActivity(MainActivity.class, mainBundle);
		// Finishes the current screen after starting MainActivity with refresh=true.
		activity.finish();
	}
	public void destroyedMain() {
		MainActivity mainActivity = serviceLocator
				.getInstance(MainActivity.class);
	}

	/*
	 * Action事件
	 */
	@Override
	public void onClick(View v) { 

	}
	
	
	/**
	 * Returns null when the stream cannot be opened or read; the image is decoded at full size,
	 * with no sampling.
	 */
	public Bitmap decodeUriAsBitmap(Uri uri){
        Bitmap bitmap = null;
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
	
	/*
	 * Handler定义与业务逻辑
	 */
	protected UIHandler uiHandler = null;
	/**
	 * 注册消息
	 * @param uids
	 */
	public void registerAll(int[] uids) {
		// Stores the array before the null checks, so onDestroy later unregisters exactly this
		// set.
		uidArr = uids;
		if(uiHandler == null || uids == null)
			return;
		for(int id : uids) {
			uiHandler.registerCallback(this, id);
		}
	}
	/**
	 * 取消消息注册
	 * @param uids
	 */
	public void unRegisterAll(int[] uids) {
		// A null handler or null array makes this a no-op.
		if(uiHandler == null || uids == null)
			return;
		for(int id : uids) {
			uiHandler.unRegisterCallback(this, id);
		}
	}
}
