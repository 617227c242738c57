/*
 * Button for signing in through a social platform: WeChat, QQ or Weibo via ShareSDK. setType
 * chooses the label and icon, and a click clears any existing authorization on the chosen
 * platform, then requests the user's info with this object as the listener. When that request
 * completes, the user id is stored in preferences and added to the result map together with the
 * account type, push token, app version and device type. The map is then passed to
 * UserService.threeLogin with the message code chosen by setUidType. Errors and cancellations only
 * show a toast.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.utils.CommonUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;
import com.tencent.android.tpush.XGPushConfig;

import java.util.HashMap;

public class ThreeLoginButton extends LinearLayout  implements View.OnClickListener,PlatformActionListener{
	
	public final static int WEI_BO = 3;
	public final static int WEI_XIN = 2;
	public final static int _QQ = 1;
	public final static int PHONE = 4;
	/**
	 * Names and icons share one order, WeChat, QQ, Weibo, which matches the typeIndex values set
	 * in setType.
	 */
	private String[] threeNames = {"微信","QQ","微博"};
	private int[] threeImgs = {R.drawable.weixin,R.drawable.qq,R.drawable.weibo};
	private ThreeType threeType;
	private LayoutInflater inflater = null;
	private ImageButton ib_three_login = null;
	private TextView tv_three_name;
	private UIHandler uiHandler = null;
	/**
	 * Set by setType and read again in onComplete to choose the account type constant.
	 */
	private int typeIndex = 0;
	private int uidType = 0;
	/**
	 * Message code passed to threeLogin; it starts as the start-screen login code and is changed
	 * only by setUidType.
	 */
	private int uid = CommonMessageCode.MESSAGE_START_THREE_LOGIN;
	public ThreeLoginButton(Context context) {
		super(context);
		init();
	}

	public ThreeLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ThreeLoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public int getUidType() {
		return uidType;
	}

	public void setUidType(int uidType) {
		this.uidType = uidType;
		// Type 0 selects the start-screen code and type 1 the login-screen code; type 2 and any
		// other value keep the current code.
		switch (uidType) {
		case 0:
			uid = CommonMessageCode.MESSAGE_START_THREE_LOGIN;
			break;
		case 1:
			uid = CommonMessageCode.MESSAGE_LOGIN_THREE_LOGIN;
			break;
		case 2:
			break;
		default:
			break;
		}
	}

	public void init() {
		uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.bt_three_login, this);
		ib_three_login = (ImageButton)findViewById(R.id.ib_three_login);
		tv_three_name = (TextView) findViewById(R.id.tv_three_name);
		// The layout is inflated into this view itself, so the image button and name label are
		// found as its children.
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		ib_three_login.setOnClickListener(this);
		
	}
	
	public void setType(ThreeType type) {
		this.threeType = type;
		typeIndex = 0;
		switch (this.threeType) {
		case WEIXIN:
			typeIndex = 0;
			break;
		case QQ:
			typeIndex = 1;
			break;
		case WEIBO:
			typeIndex = 2;
			break;
		default:
			break;
		}
		// setType must run before the first click, because onClick switches on threeType and the
		// label and icon are only set here.
		tv_three_name.setText(threeNames[typeIndex]);
		ib_three_login.setImageDrawable(getResources().getDrawable(threeImgs[typeIndex]));
	}
	
	@Override
	public void onComplete(Platform platform, int action,HashMap<String, Object> res) {
		// Showing the dialog is posted to the shared uiHandler rather than done in this callback,
		// and it needs the button's context to be a BaseActivity.
		uiHandler.post(new Runnable() {
			
			@Override
			public void run() {
				((BaseActivity)getContext()).progressDialog.show();
			}
		});
		if (action == Platform.ACTION_USER_INFOR) {
			int accountType = 0 ;
			// typeIndex order differs from the numeric account constants: index 0 (WeChat) maps to
			// 2, index 1 (QQ) to 1 and index 2 (Weibo) to 3.
			switch (typeIndex) {
			case 0:
				accountType = WEI_XIN;
				break;
			case 1:
				accountType = _QQ;
				break;
			case 2:
				accountType = WEI_BO;
				break;
			default:
				break;
			}
			Context context = getContext();
			SharedPreferences preference = context.getSharedPreferences("pref",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preference.edit();
			// The platform's user id is saved under "openid" in the "pref" preferences before it
			// is added to the login request.
			String openid = platform.getDb().getUserId();
			editor.putString("openid", openid);
			editor.commit();
			res.put("accountType", accountType);
			res.put("openid", openid);
			String deviceToken = XGPushConfig.getToken(context);
			res.put("deviceToken", deviceToken);
			res.put("version", CommonUtils.getVersion(getContext()));
			res.put("deviceType", "Android");
		    UserService userService =  ServiceLocator.GetInstance().getInstance(UserService.class);
			
		    // If no UserService is registered, the login request is not sent, even though the
		    // progress dialog has already been posted.
		    if (userService!=null) {
		    	userService.setAccountType(accountType);
				userService.threeLogin(res, uid);
			}
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Log.v("test", t.toString());
		// Only failures of the user-info request show a toast; every error is still logged and its
		// stack trace printed.
		if (action == Platform.ACTION_USER_INFOR) {
			ToastUtil.showToast("授权出错");
		}
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			ToastUtil.showToast("取消授权");
		}
	}
	
	private void authorize(Platform plat) {
			// Removing a still-valid account makes the user go through authorization again instead
			// of reusing the stored login.
			if (plat.isAuthValid()) {
				plat.removeAccount(true);
			}
		plat.SSOSetting(false);
		plat.setPlatformActionListener(this);
		// Requests the user's own info; the result arrives in onComplete, onError or onCancel
		// because this object was registered as the listener just above.
		plat.showUser(null);
	}

	@Override
	public void onClick(View v) {
		// Each type fetches its ShareSDK platform by name and starts the same authorization flow.
		switch (threeType) {
		case WEIXIN:
			Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
			authorize(weixin);
			break;
		case QQ:
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			authorize(qq);
			break;
		case WEIBO:
			Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorize(sina);
			break;
		default:
			break;
		}
	}
	
	public enum ThreeType {
		WEIXIN,QQ,WEIBO
	}
}
