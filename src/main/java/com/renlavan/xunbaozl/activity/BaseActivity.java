/*
 * Base for the app's activities: onCreate runs a fixed series of hooks (window setup, layout,
 * controller, views, data, afterInit) and registers each instance with AppUtils so it can be
 * removed on destroy or closed together on exit. Screens subscribe to message codes on the shared
 * UIHandler through initSyncCode and receive them in OnSynCalled. UI_USER_NOLOGIN is always added
 * and opens the login screen. The UIHandler is taken from the ServiceLocator, or created and
 * registered once, and teardown unregisters the same codes and destroys the controller.
 */
package com.renlavan.xunbaozl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.ISynCallback;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.dialog.ProgressDialog;
import com.renlavan.xunbaozl.event.DialogTimeoutEvent;
import com.renlavan.xunbaozl.event.ViewTimeoutEvent;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.utils.AppUtils;
import com.renlavan.xunbaozl.utils.DisplayUtils;
import com.tencent.android.tpush.XGPushManager;

public abstract class BaseActivity extends Activity implements OnClickListener,ISynCallback {

	public ProgressDialog progressDialog = null;
	public long lastClickTime =0;
	protected ServiceLocator serviceLocator = null;
	protected UIHandler uiHandler = null;
	protected BaseController controller = null;
	protected TextView tv_title = null;
	public void setTitle(String title) {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
	}

	private int[] mCodes;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.getInstance().addActivity(this);
		// init must come first: requestWindowFeature only works before setContentView runs in
		// initLayout, and initController needs uiHandler for initSyncCode.
		init();
		initLayout();
		initController();
		initContent();
		initData();
		afterInit();
	}
	
	protected void initSyncCode(int[] codes) {
		// Kept so that onDestroy can unregister exactly these codes.
		mCodes=codes;
		this.uiHandler.registerCallback(this,CommonMessageCode.UI_USER_NOLOGIN);
		for (int i : codes) {
			this.uiHandler.registerCallback(this,i);
		}
	}

	/**
	 * 初始化完成后的操作
	 */
	public void afterInit() {

	}

	protected void onStart() {
		super.onStart();
	}

	/**
	 * 初始化
	 */
	private void init() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initProgressDialog();
		initWindowDisplay();
		serviceLocator = ServiceLocator.GetInstance();
		this.uiHandler = serviceLocator.getInstance(UIHandler.class);
		if(this.uiHandler == null) {
			this.uiHandler = new UIHandler();
			serviceLocator.register(this.uiHandler);
		}
		// The loading dialog is registered under this activity's toString key, one entry per
		// instance.
		serviceLocator.register(this.toString(),this.progressDialog);
	}
	/**
	 * 初始化窗口数据
	 */
	private void initWindowDisplay() {
		if(DisplayUtils.getOutMetrics()==null)
			DisplayUtils.init(this);
	}
	/**
	 * 初始化loading样式
	 */
	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this, R.style.ProgressDialog);
		progressDialog.setCanceledOnTouchOutside(false);
		Window dialogWindow = progressDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Window layout sizes are in pixels, so the loading box is 100 by 100 pixels whatever the
		// screen density.
		lp.width = 100;
		lp.height = 100;
		dialogWindow.setAttributes(lp);
	}
	/**
	 * 对话框计时器
	 */
	public void dialogTimeOut(final DialogTimeoutEvent dialogTimeoutEvent) {
		// new Handler() binds to the calling thread's looper, so the dismiss runs on the thread
		// that called this method.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dialogTimeoutEvent.dialog.dismiss();
			}
		}, dialogTimeoutEvent.time);
	}

	/**
	 * View计时器
	 */
	public void viewTimeOut(final ViewTimeoutEvent viewTimeoutEvent) {
		new Handler().postDelayed(new Runnable() {
			public void run() {
				viewTimeoutEvent.view.setVisibility(View.GONE);//隐藏
			}
		}, viewTimeoutEvent.time);
	}
	/**
	 * 返回按钮至上一个activity
	 *
	 * @param view 返回按钮
	 */
	public void setReturnView(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
		System.gc();
	}

	protected void onDestroy() {
		super.onDestroy();
		if(mCodes!=null) {
			for (int i : mCodes) {
				this.uiHandler.unRegisterCallback(this,i);
			}
		}
		this.uiHandler.unRegisterCallback(this,CommonMessageCode.UI_USER_NOLOGIN);
		// The controller can be null for screens that never set one, so the check is needed before
		// calling onDestroy.
		if(getController()!=null)
			getController().onDestroy();
		AppUtils.getInstance().removeActivity(this);
	}

	/** 三秒内点击两次退出app方法 */
	public void oneMoreOut(){
		// Example: presses at 10000 and 12000 ms are 2000 apart, under 3000, so the app exits; a
		// press at 14000 after one at 10000 is 4000 apart and only shows the toast again.
		// lastClickTime is updated after every press, so the window is measured from the previous
		// press.
		long now = System.currentTimeMillis();
		if(lastClickTime == 0) {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		} else if (now - lastClickTime < 3000) {
			//推送 service
			XGPushManager.unregisterPush(this);
			// Push unregistration and saving the user both happen before AppUtils exits, and the
			// save is skipped if no UserService is registered.
			UserService userService = serviceLocator.getInstance(UserService.class);
			if(null != userService){
				userService.saveUser();
			}
			AppUtils.getInstance().exit();
		} else {
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
		}
		lastClickTime = now;
	}
	
	/**
	 * 布局
	 */
	abstract public void initLayout();

	/**
	 * 控制器
	 */
	abstract public void initController();

	/**
	 * 控件
	 */
	abstract public void initContent();

	/**
	 * 数据
	 */
	abstract public void initData();

	public BaseController getController() {
		return controller;
	}

	public void setController(BaseController controller) {
		this.controller = controller;
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		switch (ulID){
			case CommonMessageCode.UI_USER_NOLOGIN:
				Intent intent=new Intent(this,LoginActivity.class);
				startActivity(intent);
				break;
			default:
				break;

		}
	}

	@Override
	public void onClick(View v) {
	}

/**
	 * 判断异步回调请求者和当前模块是否一致
	 * @param param
	 */
	public boolean checkRequestor(SyncParam param) {
		// True only when the callback's flag holds the Integer hash of this screen's controller,
		// so replies to other screens' requests are ignored; getController must be non-null here.
		return param!= null && param.flag!=null && getController().hashCode()==(Integer)param.flag;
	}
}
