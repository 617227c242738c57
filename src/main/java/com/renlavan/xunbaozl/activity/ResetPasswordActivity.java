/*
 * Changes the signed-in user's password in one of two modes chosen by the server's reply.
 * initContent asks the controller for the user's phone-and-password state, and OnSynCalled stores
 * that reply in type and shows or hides the old-password field. The OK button runs resetJudge,
 * which validates the inputs for that mode and calls resetPassword. A non-null UserInfo reply then
 * opens AccountBindActivity.
 */
package com.renlavan.xunbaozl.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.ResetPasswordController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.utils.StringUtils;

/**
 * 修改密码
 */
public class ResetPasswordActivity extends BaseActivity {

	/**通过后台获取判断用户情况的三种为type*/
	public static final int NO_PHONE = 0; // 无手机号
	public static final int HAVE_PHONE_NO_PASSWORD = 1; // 有手机号无旧密码，只输入两次新密码
	public static final int HAVE_PHONE_HAVE_PASSWORD = 2; // 有手机号和旧密码，需输入旧密码

	/** * 视图控制器 */
	ResetPasswordController mController;
	/**
	 * 顶部标题
	 */
	TopTitle topTitle;
	/**
	 * 三重判断传来的type
	 */
	int type;

	String title = "修改密码";
	EditText oldPassword;
	EditText newPassword;
	EditText passwordConfirm;
	Button resetPassword;


	/** 用户输入的旧密码 */
	String typeinOldPassword = null;
	/** 用户输入的新密码 */
	String typeinNewPassword = null;
	/** 用户输入的确认密码*/
	String typeinConfirmPassword = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_reset_password);
		setTitle(title);
	}

	public void initController() {
		// initSyncCode registers the two replies handled in OnSynCalled.
		mController = new ResetPasswordController(this);
		// 初始化接口监听
		initSyncCode(new int[] { CommonMessageCode.MESSAGE_PHONE_AND_PASSWORD, CommonMessageCode.UI_RESET_PASSWORD });
	}

	public void initContent() {
		topTitle = (TopTitle) findViewById(R.id.ui_toptitle);
		// 顶部标题栏左侧按钮的监听
		topTitle.setOnLeftDrawableClick(new TopTitle.OnLeftDrawableClick() {
			@Override
			public void leftClick() {
				finish();
			}
		});

		oldPassword = (EditText) findViewById(R.id.et_old_password);
		newPassword = (EditText) findViewById(R.id.et_new_password);
		passwordConfirm = (EditText) findViewById(R.id.et_phone_confirm_password);
		resetPassword = (Button) findViewById(R.id.bt_ok);
		resetPassword.setOnClickListener(this);

		Log.d("getPhoneandPasswordStart", "start");
		// type stays at its default 0, equal to NO_PHONE, until this request's reply arrives, so
		// OK pressed earlier sends nothing.
		mController.getPhoneandPassword();
		Log.d("getPhoneandPasswordEnd", "end");

	}

	public void initData() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_ok: // 判断完成，准备进行密码修改
			resetJudge();
			break;
		}
	}

	/**对用户输入的密码进行初步判断
	 * 
	 */
	private void resetJudge() {
		typeinOldPassword = oldPassword.getText().toString();
		typeinNewPassword = newPassword.getText().toString();
		typeinConfirmPassword = passwordConfirm.getText().toString();
		// Each mode stops at its first failing check and toasts it, and yes then gates the
		// request; NO_PHONE or any other type skips both the checks and the request.
		boolean yes = true;

		// 先初步判断格式跟类型一致
		if (type == HAVE_PHONE_HAVE_PASSWORD) { // 旧密码、新密码、确认密码都判断
			if (!StringUtils.verifyPwd(typeinOldPassword)) {
				Toast.makeText(this, "旧密码格式错误", Toast.LENGTH_LONG).show();
				yes = false;
			} else if (!StringUtils.verifyPwd(typeinNewPassword)) {
				Toast.makeText(this, "新密码格式错误", Toast.LENGTH_LONG).show();
				yes = false;
			} else if (!StringUtils.verifyPwd(typeinConfirmPassword)) {
				Toast.makeText(this, "确认密码格式错误", Toast.LENGTH_LONG).show();
				yes = false;
			} else if (!typeinNewPassword.equals(typeinConfirmPassword)) {
				Toast.makeText(this, "确认密码和新密码不同", Toast.LENGTH_LONG).show();
				yes = false;
			}
		} else if (type == HAVE_PHONE_NO_PASSWORD) { // 旧密码不判断
			// The old-password field is hidden in this mode, so its text is not checked.
			if (!StringUtils.verifyPwd(typeinNewPassword)) {
				Toast.makeText(this, "新密码格式错误", Toast.LENGTH_LONG).show();
				yes = false;
			} else if (!StringUtils.verifyPwd(typeinConfirmPassword)) {
				Toast.makeText(this, "确认密码格式错误", Toast.LENGTH_LONG).show();
				yes = false;
			} else if (!typeinNewPassword.equals(typeinConfirmPassword)) {
				Toast.makeText(this, "确认密码和新密码不同", Toast.LENGTH_LONG).show();
				yes = false;
			}
		}

		// 判断没问题准备发送修改请求
		if (yes && type == HAVE_PHONE_HAVE_PASSWORD) {
				mController.resetPassword(typeinOldPassword,typeinNewPassword);
		} else if (yes && type == HAVE_PHONE_NO_PASSWORD) {
				// null stands for the missing old password in this mode.
				mController.resetPassword(null,typeinNewPassword);
		}
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		// The base class's progress dialog is dismissed for every sync reply before dispatching on
		// the id.
		progressDialog.dismiss();
		switch (ulID) {
		case CommonMessageCode.MESSAGE_PHONE_AND_PASSWORD:
			// param.data must be an Integer here; NO_PHONE leaves the old-password field's
			// visibility as the layout set it.
			type = (Integer) param.data;
			if (type != NO_PHONE) {
				if(type == HAVE_PHONE_HAVE_PASSWORD){
					oldPassword.setVisibility(View.VISIBLE);
				}else if (type==HAVE_PHONE_NO_PASSWORD) {
					oldPassword.setVisibility(View.GONE);
				}
			}
			break;
		case CommonMessageCode.UI_RESET_PASSWORD:
			UserInfo bean = (UserInfo) param.data;
			if (bean != null) {
				// This activity is not finished, so it stays under AccountBindActivity; a null
				// bean means no navigation.
				Intent intent = new Intent(this, AccountBindActivity.class);
				startActivity(intent);
			}
			break;
		}
	}
}
