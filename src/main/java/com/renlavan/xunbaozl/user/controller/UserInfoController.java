/*
 * Backs the profile screen: it loads the user record and changes the avatar through a chain of
 * calls. requestData must first leave a QiNiuToken on the activity. postMsg then uploads the temp
 * image to Qiniu and posts the parsed reply under MESSAGE_USERINFO_SETTING_HEAD. OnSynCall takes
 * the returned key and calls setHead, and the MODIFYUSERINFO result shows the new round avatar.
 * The activity's token, imgKey, response and userinfoData fields carry state between these steps.
 */
package com.renlavan.xunbaozl.user.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.renlavan.xunbaozl.bean.QiNiuToken;
import com.renlavan.xunbaozl.bean.QiniuResponse;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.user.activity.UserInfoActivity;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class UserInfoController extends BaseController{
	private static final String TAG = "UserInfoController";

	private UserInfoActivity activity = null;
	
	public UserInfoController(UserInfoActivity activity) {
		super(activity);
		this.activity = activity;
	
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[]{
				CommonMessageCode.MESSAGE_USERINFO,
				CommonMessageCode.MESSAGE_USERINFO_MODIFYUSERINFO,
				CommonMessageCode.MESSAGE_USERINFO_QINIU_TOKEN,
				CommonMessageCode.MESSAGE_USERINFO_SETTING_HEAD
		};
	}
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// Entries line up by index with uidArr and are picked by index in the request methods, so
		// a new code needs its type at the same position.
		typeArr = new Type[]{
				new TypeToken<UserInfo>(){}.getType(),
				new TypeToken<UserInfo>(){}.getType(),
				new TypeToken<QiNiuToken>(){}.getType(),
				new TypeToken<QiniuResponse>(){}.getType(),
		};
	}
	
	public void request() {
		String url = UrlConstant.USERINFO + activity.userId;
		HttpUtils.post(url, null, activity,CommonMessageCode.MESSAGE_USERINFO,typeArr[0]);
	}
	public void postMsg() {
		activity.progressDialog.show();
		// A fresh key for each upload; the SETTING_HEAD case later replaces it with the key in
		// Qiniu's reply.
		activity.imgKey = UUID.randomUUID().toString();
		if (activity.token!=null){
			String uptoken = activity.token.upToken;
			// Uploads go to the fixed zone0 region, and the file at Constant.TEMP_IMAGE_LOCATION
			// must already hold the chosen picture.
			UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build());
			uploadManager.put(new File(Constant.TEMP_IMAGE_LOCATION), activity.imgKey, uptoken, new UpCompletionHandler() {
				
				@Override
				public void complete(String key, ResponseInfo info, JSONObject response) {
					SyncParam param = new SyncParam();
					
					if(response!=null){
						param.flag = response + "";
						// The JSON body is parsed with Gson into QiniuResponse (typeArr[3]) and
						// handed to uiHandler under the SETTING_HEAD code, the case OnSynCall
						// handles next.
						param.data = new Gson().fromJson(response + "",typeArr[3]);
						uiHandler.postCallback(CommonMessageCode.MESSAGE_USERINFO_SETTING_HEAD,param);
					}else{
						// Nothing is posted on this path, so the dialog opened by postMsg has to
						// be closed here.
						activity.progressDialog.dismiss();
						ToastUtil.showToast("上传失败");
					}
		
				}
			}, null);
		}else{
			activity.progressDialog.dismiss();
			ToastUtil.showToast("上传失败");
		}
		
	}
	
	public String getUserid() {
		return activity.userId;
	}
	
	public synchronized String bitMapToByte(Bitmap image) {
		//获取到bitmap的宽高  比如480*800 4  字节 新建一个字节数组 长度是所有像素点*4
		int bytes = image.getWidth() * image.getHeight() * 4; 
		ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes); 
		//新建一个byteArrayOutputStream对象,长度为图片累计字节长度
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// The PNG bytes are returned as Base64 text. PNG is lossless, so the quality of 100 has no
		// effect, and DEFAULT flags insert line breaks into the output.
		String imgFile = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
		return imgFile;
	}
	
	public void requestData() {
		String url = UrlConstant.QINIU_TOKEN;
		HttpUtils.post(url, null, activity,CommonMessageCode.MESSAGE_USERINFO_QINIU_TOKEN,typeArr[2]);
		
	}
	
	public void setHead(String userId) {
		Map<String,Object> paramMap = new HashMap<String,Object>();
		// By this point imgKey holds the key taken from the Qiniu reply, not the UUID made in
		// postMsg.
		paramMap.put("id", activity.userId);
		paramMap.put("avatar", activity.imgKey);
		String url = UrlConstant.MODIFYUSERINFO;
		HttpUtils.post(url, paramMap, activity,CommonMessageCode.MESSAGE_USERINFO_MODIFYUSERINFO,typeArr[1]);
	}
	
	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_USERINFO:
			activity.userinfoData=(UserInfo) param.data;
			break;
		case CommonMessageCode.MESSAGE_USERINFO_QINIU_TOKEN:
			activity.token = (QiNiuToken) param.data;
			break;
		case CommonMessageCode.MESSAGE_USERINFO_MODIFYUSERINFO:
			activity.userinfoData=(UserInfo) param.data;
			activity.iv_head_image.setImageBitmap(ImageUtils.toRoundBitmap(BitmapFactory.decodeFile(Constant.TEMP_IMAGE_LOCATION)));	
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
			Log.i(TAG,String.valueOf(activity.userinfoData.getSignature()));
			break;
		case CommonMessageCode.MESSAGE_USERINFO_SETTING_HEAD:
			activity.response = (QiniuResponse) param.data;
			activity.imgKey = activity.response.key;
			setHead(activity.userId);
			break;
		}
		// Runs after every case, so the dialog closes once SETTING_HEAD is handled, while the
		// setHead request is still pending.
		activity.progressDialog.dismiss();
	}

}
