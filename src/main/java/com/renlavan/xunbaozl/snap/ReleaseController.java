/*
 * Publishes a post: it fetches an upload token, uploads each grid image to Qiniu storage under a
 * random key, and after every upload reports back, posts title, description, image keys and tags
 * to the release endpoint. uidArr and typeArr line up by index: 0 is the release result
 * (unparsed), 1 an upload response, 2 the token. Network replies and upload callbacks arrive
 * through OnSynCall, which stores the token on the activity, counts successful uploads, and after
 * a release goes home with a refresh flag. All working state lives on ReleaseActivity's public
 * fields.
 */
package com.renlavan.xunbaozl.snap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.MainActivity;
import com.renlavan.xunbaozl.bean.QiNiuToken;
import com.renlavan.xunbaozl.bean.QiniuResponse;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.dbtable.UsedTagTable;
import com.renlavan.xunbaozl.utils.HttpUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ReleaseController extends BaseController{

	public ReleaseActivity activity = null;

	private QiniuResponse response = null;
	private UsedTagTable usedTagTable;
	public ReleaseController(ReleaseActivity a){
		super(a);
		activity = a;
		usedTagTable = serviceLocator.getInstance(UsedTagTable.class);
	}
	@Override
	public void setUidArr() {
		super.setUidArr();
		// Order matters: requestData, release and uploadAllImg pick message ids and parse types by
		// these indices.
		uidArr = new int[]{CommonMessageCode.MESSAGE_RELEASE,CommonMessageCode.MESSAGE_RELEASE_BEGIN,CommonMessageCode.MESSAGE_RELEASE_QINIU_TOKEN};
	}
	
	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// index 0 (release result) needs no parsing
		typeArr = new Type[]{
				null,
				new TypeToken<QiniuResponse>() {
				}.getType(),
				new TypeToken<QiNiuToken>() {
				}.getType(),
		};
	}

	public void requestData(){
		// Posts without parameters; the reply comes back as MESSAGE_RELEASE_QINIU_TOKEN parsed
		// into QiNiuToken.
		HttpUtils.post(UrlConstant.QINIU_TOKEN, null,
				activity, uidArr[2], typeArr[2]);
	}

	public void initView(){
		activity.tv_release.setOnClickListener(this);
		activity.ll_addtag.setOnClickListener(this);
		activity.tv_back.setOnClickListener(this);
	}
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_back:
			toOtherActivity(MainActivity.class, null);
			break;
		case R.id.tv_release:
			activity.progressTextDialog.show();
			// Resetting the count and keys lets a repeated tap start over, with the dialog showing
			// 0 of N images.
			activity.uploadCount = 0;
			activity.keyList.clear();
			activity.progressTextDialog.setText("正在上传中(0/"+activity.imageGrid.getImgPaths().size()+")");
			uploadAllImg();
			break;
		case R.id.ll_addtag:
			Intent intent = new Intent();
			intent.setClass(activity, AddTagActivity.class);
			// The lists are cast to Serializable to travel in the intent; the tag screen's answer
			// returns to ReleaseActivity under GET_TAG_CODE.
			intent.putExtra("customTags", (Serializable)activity.customTags);
			intent.putExtra("tags", (Serializable)activity.tags);
			activity.startActivityForResult(intent, Constant.GET_TAG_CODE);
			break;
		}
	}

	public void release(){
		Map<String,Object> paramMap = new HashMap<String,Object>();
		paramMap.put("description", activity.et_add_desc.getText().toString());
		paramMap.put("title", activity.et_add_title.getText().toString());
		// Two keys give "imgs[0]" and "imgs[1]"; since keyList follows grid order, the sent image
		// order matches the grid.
		for(int i = 0;i < activity.keyList.size();i++){
			paramMap.put("imgs["+i+"]", activity.keyList.get(i));
		}
		for(int i = 0;i < activity.tags.size();i++){
			paramMap.put("tags["+i+"]", activity.tags.get(i).id);
			// Hot tags are sent by id but recorded in the local used-tag table by name, like
			// custom tags.
			usedTagTable.insertOrUpdate(activity.tags.get(i).name);
		}
		for(int i = 0;i < activity.customTags.size();i++){
			paramMap.put("customTags["+i+"]", activity.customTags.get(i));
			usedTagTable.insertOrUpdate(activity.customTags.get(i));
		}
		// The release reply is handled in OnSynCall under MESSAGE_RELEASE.
		activity.progressTextDialog.dismiss();
		HttpUtils.post(UrlConstant.RELEASE, paramMap, activity, uidArr[0], null);
	}

	public void uploadAllImg(){

		List<String> paths = activity.imageGrid.getImgPaths();
		// With no images there is nothing to upload, so the post is released at once with no image
		// keys.
		if (paths.isEmpty()) {
			release();
			return;
		}
		for(String imgPath : paths){
			// A random UUID names each stored image, and the same key is later sent in the release
			// parameters.
			String key = UUID.randomUUID().toString();
			// 按图片在九宫格中的顺序记录key
			activity.keyList.add(key);
			if(activity.token == null || activity.token.upToken == null) {
				activity.progressTextDialog.dismiss();
				ToastUtil.showToast("上传失败");
				return;
			}
			String token = activity.token.upToken;
			// Each image gets its own UploadManager configured for zone0.
			UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build());
			uploadManager.put(imgPath, key, token, new UpCompletionHandler() {
				@Override
				public void complete(String key, ResponseInfo info,
						JSONObject response) {
					SyncParam param = new SyncParam();
					// A null response leaves param.data null, which OnSynCall treats as an upload
					// failure.
					if (response != null) {
						param.flag = response.toString();
						param.data = new Gson().fromJson(response.toString(), typeArr[1]);
					}
					// Routes the result through uiHandler under the MESSAGE_RELEASE_BEGIN id.
					uiHandler.postCallback(uidArr[1], param);
				}
			}, null);
		}

	}


	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_RELEASE:
			Bundle bundle = new Bundle();
			bundle.putInt("fragId", Constant.FRAGMENT_HOME);
			bundle.putBoolean("refresh", true);
			toOtherActivity(MainActivity.class,bundle);
			break;
		case CommonMessageCode.MESSAGE_RELEASE_QINIU_TOKEN:
			// Kept on the activity, where uploadAllImg reads upToken.
			activity.token = (QiNiuToken) param.data;
			break;
		case CommonMessageCode.MESSAGE_RELEASE_BEGIN:
			final QiniuResponse qr = (QiniuResponse)param.data;
			// The count and dialog update run on the UI thread.
			uiHandler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					response = qr;
					if(response == null) {
						activity.progressTextDialog.dismiss();
						ToastUtil.showToast("上传失败");
						return;
					}
					activity.uploadCount = activity.uploadCount +1;
					activity.progressTextDialog.setText("正在上传中("+activity.uploadCount+"/"+activity.imageGrid.getImgPaths().size()+")");
					// Example: with three images, the third successful callback makes the count 3,
					// equal to the grid size, and triggers release; after a failed callback the
					// dialog is dismissed and release is not called from that callback.
					if(activity.uploadCount == activity.imageGrid.getImgPaths().size()){
						release();
					}
				}
			});
			break;
		}
	}

}
