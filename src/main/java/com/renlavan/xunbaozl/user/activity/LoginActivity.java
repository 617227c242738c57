/*
 * Lets a user sign in by phone and password, and links to sign-up, password reset, an SMS-code
 * login and three third-party login buttons. The login button validates input, shows the progress
 * dialog and passes the phone and password to the LoginController. A UI_LOGIN_ERROR sync message
 * later dismisses the dialog and shows the error text. Both the top-left icon and the back key go
 * to MainActivity instead of simply closing the screen.
 */
package com.renlavan.xunbaozl.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.activity.ForgetPasswordActivity;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.activity.PhoneBindActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.ui.ThreeLoginButton;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.user.controller.LoginController;
import com.renlavan.xunbaozl.utils.AppDataUtils;
import com.renlavan.xunbaozl.utils.CommonUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;

public class LoginActivity extends BaseActivity{
	private TopTitle topTitle;
	private Button btnLogin;
	private LoginController controller;
	private TextView tv_forgetPassword;
	private ImageView iv_back;
	private static final String TAG = "LoginActivity";
	private static final String TELERROR = "手机号码输入错误";
    private static final String PSWERROR = "密码输入错误";
    /**
     * Sent as the "type" extra when the title bar's right text opens PhoneBindActivity.
     */
    private static final int REGIST = 12;
	
	private EditText editPassword;
	public EditText editPhone;
	private String phone = null;
	private String password = null;
	private LinearLayout ll_three;
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_login);
	}

	@Override
	public void initController() {
		controller = new LoginController(this);
		// setController passes the controller to the base activity; UI_LOGIN_ERROR is the only
		// sync code this screen registers.
		setController(controller);
		initSyncCode(new int[] {CommonMessageCode.UI_LOGIN_ERROR});
	}

	@Override
	public void initContent() {
		btnLogin = (Button) findViewById(R.id.btn_login);
		editPhone = (EditText)findViewById(R.id.login_phone);
		editPassword = (EditText)findViewById(R.id.login_password);
		ll_three =(LinearLayout) findViewById(R.id.ll_three);
		topTitle = (TopTitle) findViewById(R.id.ui_toptitle);
		tv_forgetPassword = (TextView)findViewById(R.id.tv_forgetPassword);
		
		btnLogin.setOnClickListener(loginClick);
		tv_forgetPassword.setOnClickListener(forgetPasswordClick);
		topTitle.setOnLeftDrawableClick(new TopTitle.OnLeftDrawableClick() {
			
			@Override
			public void leftClick() {
				controller.toOtherActivity(MainActivity.class, null);
			}
		});
		topTitle.setOnRightTextClick(new TopTitle.OnRightTextClick() {
			
			@Override
			public void rightTextClick() {
				Bundle bundle = new Bundle();
				bundle.putInt("type", REGIST);
				controller.toOtherActivity(PhoneBindActivity.class, bundle);
			}
		});
		initThreeLogin();
		
	}
	/**
	 * @Description 初始化三个登录按钮
	 */
	private void initThreeLogin() {
		
		// One params object with wrap_content and weight 1 is reused for all three buttons, so
		// they split the row's spare width equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		ThreeLoginButton weixin = new ThreeLoginButton(this);
		weixin.setType(ThreeLoginButton.ThreeType.WEIXIN);
		// All three buttons get uid type 1.
		weixin.setUidType(1);
		ll_three.addView(weixin, params);
		
		ThreeLoginButton qq = new ThreeLoginButton(this);
		qq.setType(ThreeLoginButton.ThreeType.QQ);
		qq.setUidType(1);
		ll_three.addView(qq, params);
		
		ThreeLoginButton weibo = new ThreeLoginButton(this);
		weibo.setType(ThreeLoginButton.ThreeType.WEIBO);
		weibo.setUidType(1);
		ll_three.addView(weibo, params);
	}

	@Override
	public void initData() {
		String userPhone = AppDataUtils.getString(this,Constant.USER_PHONE);
		// Prefills the phone number saved under Constant.USER_PHONE and leaves the field as it is
		// when nothing is stored.
		if (!StringUtils.isEmpty(userPhone)){
			editPhone.setText(userPhone);
		}
	}

	
    View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            phone = editPhone.getText().toString();
            password = editPassword.getText().toString();

            // A failed check returns here before the progress dialog is shown, so there is nothing
            // to dismiss.
            if(!CommonUtils.checkPhoneAndPassword(LoginActivity.this,phone,password)){
                return;
            }
            // The dialog stays up until a sync callback dismisses it; in this class only
            // UI_LOGIN_ERROR does so.
            LoginActivity.this.progressDialog.show();
            controller.postMsg(phone,password);
        }
    };
	
    View.OnClickListener forgetPasswordClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			phone = editPhone.getText().toString();
			// The typed number is passed on as the "phone" extra only when isMobileNO accepts it;
			// otherwise a toast shows TELERROR and nothing opens.
			if(StringUtils.isMobileNO(phone)){
				Bundle bundle = new Bundle();
				bundle.putString("phone",phone);
				controller.toOtherActivity(ForgetPasswordActivity.class,bundle);
			}else{
				Toast.makeText(LoginActivity.this,TELERROR,Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * 短信验证码登录（布局中的onClick）
	 */
	public void dynamicPswLogin(View v) {
		// Bound by the layout's onClick attribute, so it must stay public, return void and take a
		// single View, and its name must match the layout.
		phone = editPhone.getText().toString();
		if (StringUtils.isMobileNO(phone)) {
			controller.intentToValidateDynamicPswActivity(phone);
		} else {
			Toast.makeText(LoginActivity.this, TELERROR, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes this screen directly; it goes to
		// MainActivity, just as the title bar's left icon does.
		controller.toOtherActivity(MainActivity.class, null);
	}
	
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_LOGIN_ERROR:
			progressDialog.dismiss();
			// Shows the message carried in param.data, or a generic failure text when param or its
			// data is null.
			if (param != null && param.data != null) {
				ToastUtil.showToast(param.data.toString());
			} else {
				ToastUtil.showToast("请求失败");
			}
			break;
		default:
			break;
		}
	}
	
}
