/*
 * Edits the user's signature. The box starts with the "signature" extra. Save posts the id and
 * text to MODIFYUSERINFO, and the reply is routed by MESSAGE_MYLOCAL_UPDATE_SPECIAL and
 * controller.typeArr[0]. Back returns the starting signature with RESULT_OK and closes the screen.
 */
package com.renlavan.xunbaozl.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.user.controller.UpdateSpecialNameController;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新个人签名
 *
 */
public class UpdateSpecialNameActivity extends BaseActivity{
	private final String MODIFYSUCCESS = "修改成功";
	//发送
	private TextView tv_save = null;
	
	//签名
	private EditText et_specialname =null;
	private ImageView iv_back = null;

	private UpdateSpecialNameController controller = null; 
	private String userId = null;
	public UserInfo userinfoData =null;
	public String signature =null;
	
	@Override  
	public void initLayout() {
		setContentView(R.layout.activity_updatespecialname);
	}

	@Override  
	public void initController() {
		controller = new UpdateSpecialNameController(this);
	}

	@Override
	public void initContent() {
        tv_save =  (TextView) findViewById(R.id.tv_save);
        et_specialname = (EditText)findViewById(R.id.et_specialname);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        setReturnView(iv_back);
	}

	@Override
	public void initData() {
		Intent intent= getIntent();
        // Either extra may be missing and then comes back null; a null signature leaves the box
        // empty.
        userId = intent.getStringExtra("userId");
        signature = intent.getStringExtra("signature");
        et_specialname.setText(signature);
	}
	
	@Override
	public void afterInit() {
		super.afterInit();
		
		// Set after setReturnView, so this listener replaces any one that call attached to the
		// back icon.
		iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentUserInfo = new Intent();
				// Returns the signature given at start, not the edited text, so the caller gets
				// its old value back.
				intentUserInfo.putExtra("signature", signature);
				setResult(Activity.RESULT_OK, intentUserInfo);
				finish();
			}
		});
		tv_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Map<String, Object> paramMap = new HashMap<String, Object>();
				paramMap.put("id", userId);
				// Sent as typed; an empty signature is posted too.
				paramMap.put("signature", et_specialname.getText().toString());
				
				HttpUtils.post(UrlConstant.MODIFYUSERINFO, paramMap, UpdateSpecialNameActivity.this, CommonMessageCode.MESSAGE_MYLOCAL_UPDATE_SPECIAL, controller.typeArr[0]);
			} 
		});
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the controller after the base class tears down.
		controller.onDestroy();
	} 
}
