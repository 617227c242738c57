/*
 * Password step of sign-up. It reads the phone number and SMS code passed in as "tel" and
 * "smsCode" extras, adds the typed password and this screen's latitude and longitude, and hands
 * them to SetPasswordController.createPwd as one map. The controller is released in onDestroy.
 */
package com.renlavan.xunbaozl.user.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.user.controller.SetPasswordController;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordActivity extends BaseActivity {

	private TextView tv_complete = null;
	private ImageView iv_back = null;
	private EditText et_pwd = null;
	private TextView tv_titletip = null;

	/**
	 * Sent under the "latitude" and "longitude" keys with each createPwd call.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	private SetPasswordController controller = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_setpassword);
	}

	@Override
	public void initController() {
		controller = new SetPasswordController(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initContent() {
		tv_complete = (TextView) findViewById(R.id.tv_complete);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		tv_titletip = (TextView) findViewById(R.id.tv_titletip);

		setReturnView(iv_back);

		tv_complete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = et_pwd.getText().toString();
				Map<String, Object> paramMap = new HashMap<String, Object>();
				// The extras are read when the button is tapped; a missing one gives null in the
				// map.
				paramMap.put("mobile", getIntent().getStringExtra("tel"));
				paramMap.put("smsCode", getIntent().getStringExtra("smsCode"));
				paramMap.put("pwd", pwd);
				paramMap.put("latitude", latitude);
				paramMap.put("longitude", longitude);
				// Posts the password as typed; this screen makes no length or empty check.
				controller.createPwd(paramMap);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		controller.onDestroy();
	}

}
