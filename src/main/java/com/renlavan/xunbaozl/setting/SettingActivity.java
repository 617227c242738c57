/*
 * Settings screen. initContent binds the rows, initData uses the launching intent to decide
 * whether the logout button shows, and afterInit hands the rows to SettingController, which
 * attaches the logout, cache-clearing and navigation handlers. The controller fills the cache-size
 * label through getTv_cache_size, so that view must be bound before afterInit runs. The
 * account-bind and share rows get their listeners directly here instead.
 */
package com.renlavan.xunbaozl.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.AccountBindActivity;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.utils.ShareUtil;

public class SettingActivity extends BaseActivity {
	private SettingController controller = null;
	private ImageView iv_back = null;
	private Button btn_logout = null;
	private TextView tv_cache_size = null;
	private LinearLayout ll_clean_cache = null;
	private LinearLayout ll_aboutus = null;
	private LinearLayout ll_disclaim = null;
	private LinearLayout ll_bind = null;
	private LinearLayout llShareToFriends=null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_setting);
	}
	
	@Override
	public void initController() {
		controller = new SettingController(this);
		setController(controller);
	}

	@Override
	public void initContent() {
		// 初始化控件的代码都在这里
		iv_back = (ImageView) findViewById(R.id.iv_back);
		btn_logout = (Button) findViewById(R.id.btn_logout);
		ll_clean_cache = (LinearLayout) findViewById(R.id.ll_clean_cache);
		tv_cache_size = (TextView) findViewById(R.id.tv_cache_size);
		
		ll_aboutus = (LinearLayout) findViewById(R.id.ll_about_us);
		ll_disclaim = (LinearLayout) findViewById(R.id.ll_disclaim);

		// Account binding opens its screen straight from this listener rather than through the
		// controller.
		ll_bind = (LinearLayout) findViewById(R.id.ll_bind);
		ll_bind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(SettingActivity.this,
						AccountBindActivity.class);
				startActivity(it);
			}
		});
		llShareToFriends = (LinearLayout) findViewById(R.id.llShareToFriends);
	}

	@Override
	public void initData() {
		
		// The default is true, so the logout button is shown unless the caller explicitly passes
		// false.
		Boolean isShow = getIntent().getBooleanExtra("showLogOut", true);
		if(!isShow){
			btn_logout.setVisibility(View.GONE);
		}else{
			btn_logout.setVisibility(View.VISIBLE);
		}

	}
	@Override
	public void afterInit(){
		super.afterInit();
		setReturnView(iv_back);
		// setCacheSize writes into tv_cache_size, which initContent bound earlier, so the current
		// size shows as soon as the screen opens.
		controller.setCacheSize();
		// progressDialog is inherited from BaseActivity, and the logout and cache-clearing
		// handlers share it.
		controller.setViewLogout(btn_logout, progressDialog);
		controller.toOtherActivity(ll_aboutus, AboutUsActivity.class,null);
		controller.toOtherActivity(ll_disclaim, DisclaimerActivity.class,null);
		controller.onCleanCache(ll_clean_cache, progressDialog);
		llShareToFriends.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShareUtil.shareToFriends(SettingActivity.this);
			}
		});
	}

	/**
	 * SettingController.setCacheSize reads this to update the label.
	 */
	public TextView getTv_cache_size() {
		return tv_cache_size;
	}

	public void setTv_cache_size(TextView tv_cache_size) {
		this.tv_cache_size = tv_cache_size;
	}

}
