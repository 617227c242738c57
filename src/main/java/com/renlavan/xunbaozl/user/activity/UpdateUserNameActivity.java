/*
 * Edits the user's nickname. userId and nick come from the launch intent's extras, and the box
 * starts with nick. Save posts id and nick to MODIFYUSERINFO only when the name is not empty and
 * is under 11 characters; otherwise it shows a toast. Back returns the starting nick with
 * RESULT_OK. The controller is also handed to the base class through setController.
 */
package com.renlavan.xunbaozl.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.user.controller.UpdateUserNameController;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateUserNameActivity extends BaseActivity {
	private final String MODIFYSUCCESS = "修改成功";
	// 发送
	private TextView tv_save = null;

	// 用户名称
	private EditText et_username = null;
	private ImageView iv_back = null;

	private UpdateUserNameController controller = null;
	private String userId = null;
	public UserInfo userinfoData = null;
	public String nick = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_updateusername);
	}

	@Override
	public void initController() {
		controller = new UpdateUserNameController(this);
		// Registers the controller with the base class as well as keeping it in this class's own
		// field.
		setController(controller);
	}

	@Override
	public void initContent() {
		tv_save = (TextView) findViewById(R.id.tv_save);
		et_username = (EditText) findViewById(R.id.et_username);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		setReturnView(iv_back);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Read from the extras Bundle, so the launch intent must carry extras.
		userId = bundle.getString("userId");
		nick = bundle.getString("nick");
		et_username.setText(nick);
	}

	@Override
	public void afterInit() {
		super.afterInit();

		// Replaces the back behavior from setReturnView: it returns the original nick as the
		// result before finishing.
		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intentUserInfo = new Intent();
				// The unedited nickname is returned, not the text in the box.
				intentUserInfo.putExtra("nick", nick);
				setResult(Activity.RESULT_OK, intentUserInfo);
				finish();
			}
		});

		tv_save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String userName = et_username.getText().toString();

				// Checks that the name is not empty by StringUtils.isEmpty, then that it is
				// shorter than 11 characters: a 10-character name is posted, while an 11-character
				// name only shows nick_length_tip.
				if (!StringUtils.isEmpty(userName)) {
					if(userName.length() < 11) {
					Map<String, Object> paramMap = new HashMap<String, Object>();
					paramMap.put("id", userId);
					paramMap.put("nick", userName);
					// The reply is routed by MESSAGE_MYLOCAL_UPDATE_USER and
					// controller.typeArr[0].
					HttpUtils.post(UrlConstant.MODIFYUSERINFO,
							paramMap, UpdateUserNameActivity.this, CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_USER,
							controller.typeArr[0]);
					}else {
						Toast.makeText(UpdateUserNameActivity.this,getString(R.string.nick_length_tip), Toast.LENGTH_SHORT).show();

					}
				}else {
					Toast.makeText(UpdateUserNameActivity.this,getString(R.string.nick_empty_tip), Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

}
