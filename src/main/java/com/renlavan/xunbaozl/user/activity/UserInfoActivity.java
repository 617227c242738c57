/*
 * Shows the signed-in user's avatar, nickname and signature, and lets the user edit each one.
 * initData fills the fields and views from the locally cached user, then asks the controller to
 * fetch fresh data from the server. The nickname and signature rows open editor screens with
 * request codes 1 and 2, and onActivityResult writes the returned text back. The avatar row offers
 * camera or gallery: a camera result is sent on to cropping, and a gallery or crop result makes
 * the controller post the image. Several fields are public, so the controller, which is built with
 * this activity, can read and set them.
 */
package com.renlavan.xunbaozl.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.QiNiuToken;
import com.renlavan.xunbaozl.bean.QiniuResponse;
import com.renlavan.xunbaozl.callback.ListDialogCallBack;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.user.controller.UserInfoController;
import com.renlavan.xunbaozl.utils.DialogUtils;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;

/**
 * 个人信息首页面
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener{


	private static final String TAG = "UserInfoActivity";
	/**  头像 **/
	private LinearLayout ll_head_image = null;
	/** 昵称 **/
	private LinearLayout ll_user_name = null;
	/** 个性签名 **/
	private LinearLayout ll_special_name = null;
	/**  头像 **/
	public ImageView iv_head_image = null;
	/**  昵称 **/
	private TextView tv_user_name = null;
	/**  个性签名 **/
	private TextView tv_special_name = null;
	/**  controller **/
	private UserInfoController controller = null;
	/**  返回  **/
	private ImageView iv_back = null;
	/**  用户id **/
	public String userId = null;
	/** 昵称 **/
	private String nick = null;
	/** 个性签名 **/
	private String signature = null;
	/** 头像URL **/
	private String avatarUrl = null;
	/** 个人信息响应数据 */
	public UserInfo userinfoData = null;
	/**  七牛 token**/
	public QiNiuToken token = null;
	/**  七牛云存储的路径 **/
	public String  imgKey ="";
	public Bitmap bitmap = null;
	public QiniuResponse response = null;
	
	/**
	 * Cached current user; it stays null when the service lookup returns null or has no current
	 * user.
	 */
	private UserInfo userInfo = null;
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_userinfo);
	}

	@Override
	public void initController() {
		// The controller receives this activity, which is how it reaches the public fields above.
		controller = new UserInfoController(this);
		setController(controller);
	}

	@Override
	public void initContent() {
		ll_head_image = (LinearLayout) findViewById(R.id.ll_head_image);
		ll_user_name = (LinearLayout) findViewById(R.id.ll_user_name);
		ll_special_name = (LinearLayout) findViewById(R.id.ll_special_name);
		iv_head_image = (ImageView) findViewById(R.id.iv_head_image);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_special_name = (TextView) findViewById(R.id.tv_special_name);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		setReturnView(iv_back);
		ll_head_image.setOnClickListener(this);
		ll_user_name.setOnClickListener(this);
		ll_special_name.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_head_image:
			//修改头像
			DialogUtils.showListDialog(new String[]{"拍照","从相册中选择"}, this, new ListDialogCallBack() {
				@Override
				public void okCallback(int which) {
					switch (which) {
					case 0 :
						//拍照
						ViewUtils.openCamera(UserInfoActivity.this);
						break;
					case 1 :
						//从相册中选择
						ViewUtils.openGalleryAndCrop(UserInfoActivity.this);
						break;
					} 
				}
				@Override
				public void cancelCallback() {
				}
			});
			break;
		case R.id.ll_user_name:
			//修改昵称
			Intent intentUser = new Intent(this,UpdateUserNameActivity.class);
			Bundle bundleNick = new Bundle();
			bundleNick.putString("userId", userId);
			bundleNick.putString("nick", nick);
			intentUser.putExtras(bundleNick);
			// Request code 1 must match the nickname case in onActivityResult.
			startActivityForResult(intentUser,1);
			break;
		case R.id.ll_special_name:
			//修改个性签名
			Intent intentSignature = new Intent(this,UpdateSpecialNameActivity.class);
			Bundle bundleSignature = new Bundle();
			bundleSignature.putString("userId", userId);
			bundleSignature.putString("signature", signature);
			intentSignature.putExtras(bundleSignature);
			// Request code 2 must match the signature case in onActivityResult.
			startActivityForResult(intentSignature,2);
			break;
		}
	}

	private static final String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file

	private Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);//The Uri to store the big bitmap

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are dropped here, so data is only read when the other screen reported
		// success.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			//获取修改后的昵称，并设置
			case 1:
				// A result with no "nick" extra sets the field to null while the label keeps its
				// old text, so the next edit receives a null nickname.
				nick = data.getStringExtra("nick");
				if (nick != null) {
					tv_user_name.setText(nick);
				}
				
				break;
			//获取修改后的个性签名，并设置
			case 2:
				signature = data.getStringExtra("signature");
				if (signature != null) {
					tv_special_name.setText(signature);
				}
				break;
			//头像
			case Constant.OPEN_CAMERA_CODE : //拍照
				 // A photo from the camera is not posted directly. A crop step starts first, and
				 // its result comes back as CROP_PHOTO_CODE.
				 ViewUtils.cropImageUri(this);
				 break;
			case Constant.OPEN_GALLERY_CODE : //从相册中选择
			// Gallery and crop results fall through to the same branch and both trigger the
			// upload.
			case Constant.CROP_PHOTO_CODE : //裁剪
				controller.postMsg();
				break;
			}
		}
	}
	
	@Override
	public void initData() {
		UserService userService = serviceLocator.getInstance(UserService.class);
		if (userService != null) {
			userInfo = userService.getCurrentUser();
		}
		//赋值
		if (userInfo != null) {
			userId = userInfo.getId();
			nick = userInfo.getNick();
			signature = userInfo.getSignature();
			avatarUrl = userInfo.getAvatarUrl();
			// Uses the cached avatar URL until the server data arrives.
			ImageUtils.loadHeadImage(iv_head_image, avatarUrl, this);
			tv_user_name.setText(nick);
			tv_special_name.setText(signature);
		}
		//请求服务器个人数据 
		controller.requestData();
	}
}
