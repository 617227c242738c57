/*
 * Phone-number step of sign-up: tapping "get code" passes the typed number to
 * RegisterController.analyseMobile. The controller is released in onDestroy.
 */
package com.renlavan.xunbaozl.user.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.user.controller.RegisterController;

public class RegisterActivity extends BaseActivity {

	private TextView tv_getcode = null;
	private ImageView iv_back = null;
	public EditText et_tel = null;
	public TextView tv_titletip = null;
	private RegisterController controller = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_register);
	}

	@Override
	public void initController() {
		controller = new RegisterController(this);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initContent() {
		tv_getcode = (TextView) findViewById(R.id.tv_getcode);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_tel = (EditText) findViewById(R.id.et_tel);
		tv_titletip = (TextView) findViewById(R.id.tv_titletip);

		tv_getcode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String tel = et_tel.getText().toString();

				// The text goes to the controller exactly as typed; this screen makes no check on
				// it.
				controller.analyseMobile(tel);

			}
		});

		setReturnView(iv_back);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller after the base class has finished its own teardown.
		controller.onDestroy();
	}

}
