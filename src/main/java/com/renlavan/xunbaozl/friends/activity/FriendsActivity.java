/*
 * Shows the friend-finding screen: four rows, two of which open other screens through the
 * controller, while the QQ and WeChat rows open an invitation share dialog. The share text, link
 * and app picture are set up in showShare, and the picture path comes from initData. afterInit
 * needs initController and initContent to have run first, because it uses both the controller and
 * the looked-up rows.
 */
package com.renlavan.xunbaozl.friends.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.StringUtils;

/**
 * 发现好友页面
 * 
 */
public class FriendsActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "FriendsActivity";
	private FriendsActivityController controller = null;
	private ImageView iv_back = null;
	private LinearLayout ll_add_from_phone = null;
	private LinearLayout ll_invite_to_qq = null;
	private LinearLayout ll_invite_to_wechat = null;
	private LinearLayout ll_friend_recommend = null;
	/**
	 * Filled in initData; when it is empty, the share carries no image.
	 */
	private String appPicPath = null;// 分享图片地址

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_friends);
	}

	@Override
	public void initController() {
		controller = new FriendsActivityController(this);
	}

	@Override
	public void initContent() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		ll_add_from_phone = (LinearLayout) findViewById(R.id.ll_add_from_phone);
		ll_invite_to_qq = (LinearLayout) findViewById(R.id.ll_invite_to_qq);
		ll_invite_to_wechat = (LinearLayout) findViewById(R.id.ll_invite_to_wechat);
		ll_friend_recommend = (LinearLayout) findViewById(R.id.ll_friend_recommend);
		setReturnView(iv_back);
	}

	@Override
	public void initData() {
		appPicPath = ImageUtils.getApppicPath(this);
		Log.v(TAG, appPicPath);
	}

	@Override
	public void afterInit() {
		// Only these two rows are routed to onClick; the recommendation and contacts rows get
		// their click handling from controller.toOtherActivity.
		ll_invite_to_qq.setOnClickListener(this);
		ll_invite_to_wechat.setOnClickListener(this);
		//跳转到”可能感兴趣的人“页面
		controller.toOtherActivity(ll_friend_recommend,
				FriendsRecommendedActivity.class, null);
		//跳转到通讯录好友页面，通过手机联系人匹配好友
		controller.toOtherActivity(ll_add_from_phone, AddressBookFriends2Activity.class, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_invite_to_qq:
			// Passing QQ.NAME sets the target platform, so the dialog shares straight to QQ.
			showShare(true, QQ.NAME);
			break;
		case R.id.ll_invite_to_wechat:
			showShare(true, Wechat.NAME);
			break;

		}
	}
	
	// 分享时的弹出框
	private void showShare(boolean silent, String platform) {
		final OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(getString(R.string.app_name));
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://dwz.cn/MbP7o");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("最好玩的分享平台,最牛B的行家达人,最专业的资讯报道,开启“寻宝之旅”吧!http://dwz.cn/MbP7o");
		// imagePath是图片的路径，为空时不设置
		if(!StringUtils.isEmpty(appPicPath)){
			oks.setImagePath(appPicPath);
		}
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl("http://dwz.cn/MbP7o");
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://dwz.cn/MbP7o");
		// With a null platform no target is set, and the choice of platform is left to the share
		// dialog.
		if (platform != null) {
			oks.setPlatform(platform);
		}
		// 启动分享
		oks.show(this);
	}

}
