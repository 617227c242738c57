/*
 * Backs the settings screen by attaching confirm-dialog click handlers for logout and cache
 * clearing, measuring the external cache for the size label, and listening for the common logout
 * message. The logout button only starts the process: it unregisters push and calls
 * UserService.logoutUser. When MESSAGE_COMMON_LOGOUT reaches OnSynCall, logout() removes the
 * stored user info and opens LoginActivity. The activity field is typed as SettingActivity so that
 * getTv_cache_size is reachable.
 */
package com.renlavan.xunbaozl.setting;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.callback.DialogCallBack;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.dialog.ProgressDialog;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.activity.LoginActivity;
import com.renlavan.xunbaozl.utils.DataCleanUtils;
import com.renlavan.xunbaozl.utils.DialogUtils;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.tencent.android.tpush.XGPushManager;

public class SettingController extends BaseController {
	public SettingActivity activity = null;

	public SettingController(SettingActivity context) {
		super(context);
		this.activity = context;
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		// Overwrites whatever super.setUidArr set, leaving MESSAGE_COMMON_LOGOUT as the only
		// registered code.
		uidArr = new int[] { CommonMessageCode.MESSAGE_COMMON_LOGOUT };
	}

	public void setViewLogout(View view, final ProgressDialog progressDialog) {

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtils.showLogoutConfirmDialog("确认退出？", activity, new DialogCallBack() {

					@Override
					public void okCallback() {
						progressDialog.show();
						XGPushManager.unregisterPush(activity);
						UserService userService = serviceLocator.getInstance(UserService.class);
						// The logout call is skipped when the locator yields no UserService.
						if(userService!=null) {
							userService.logoutUser();
						}
					}

					@Override
					public void cancelCallback() {

					}
				});
			}
		});

	}

	public void onCleanCache(View view, final ProgressDialog progressDialog) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reuses the logout confirm dialog with a different prompt.
				DialogUtils.showLogoutConfirmDialog("确定清空缓存？", activity, new DialogCallBack() {

					@Override
					public void okCallback() {
						progressDialog.show();
						ImageUtils.clearCache();
						Toast.makeText(activity, "缓存已清空", Toast.LENGTH_SHORT).show();
						// Re-measures after clearing so the label shows the emptied cache before
						// the dialog is dismissed.
						setCacheSize();
						progressDialog.dismiss();
					}

					@Override
					public void cancelCallback() {

					}
				});

			}
		});
	}

	public void setCacheSize() {
		// The value stays "0 MB" if getExternalCacheDir() returns null (toString then throws and
		// is caught) or if measuring fails. The finally block writes the label in every case.
		String cache_size = "0 MB";
		try {
			Log.i("cacheDir", activity.getExternalCacheDir().toString());
			cache_size = DataCleanUtils.getCacheSize(activity
					.getExternalCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			activity.getTv_cache_size().setText(cache_size);
		}
	}
	
	public void logout ()
	{
		UserService userService = serviceLocator.getInstance(UserService.class);
		userService.removeUserInfo();
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_COMMON_LOGOUT:
			logout();
			break;
		default:
			break;
		}
	}
}
