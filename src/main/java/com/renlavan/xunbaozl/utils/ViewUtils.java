/*
 * Static helpers for Android views. They keep a two-state toggle (follow, favorite, like, comment)
 * in each view's Integer tag. They also start camera, gallery and crop activities that share one
 * temporary image URI. Each toggle is set up in two steps: call setTag first, then one of the
 * init/change methods reads that tag, draws the matching icon or label, and flips the tag. A click
 * listener then posts the flipped tag to a server URL through HttpUtils.post. The view, the tag
 * and a message code are passed along with it, so any redraw after the request is left to that
 * call.
 */
package com.renlavan.xunbaozl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;

public class ViewUtils {
	/**
	 * Holds the temporary image URI. It is written and read only by the Bitmap overload of
	 * cropImageUri.
	 */
	private static Uri currentUri;

	/**
	 * getDimension returns a float pixel size, and the cast truncates it, so 12.7 becomes 12.
	 */
	public static void setGridSpacing(GridView gv) {
		int spacing = (int)gv.getResources().getDimension(R.dimen.img_bottom_height);
		gv.setHorizontalSpacing(spacing);
	}
	public static void focusToggle(ImageView imageView,final Context mContext, final String userId){
		focusToggle(imageView,mContext,userId,true);
	}
	/**
	 * With isSwitch false the icon is not redrawn and the tag is not flipped, so the tag must
	 * already hold the value to send. Clicks are ignored unless UserUtils.checkUserLogin passes.
	 */
	public static void focusToggle(ImageView imageView,final Context mContext, final String userId,boolean isSwitch){
		if(isSwitch){
			initFocusToggle(imageView,mContext);
		}
		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserUtils.checkUserLogin(mContext)){
					Integer tag = (Integer) v.getTag();
					// The final URL segment is tag != 0. If setTag(false) stored 0,
					// initFocusToggle turns it into 1, so the first click posts
					// ".../interested/{userId}/true".
					boolean delete = tag != 0;
					String path = "http://203.0.113.1:80/interested/"+userId+"/"+delete;
					HttpUtils.post(path, null, mContext, v, tag, CommonMessageCode.MESSAGE_COMMON_FOCUS, null);
				}
			}
		});
	}
	/**
	 * Unlike the tag-reading overload, this takes the state as an argument, so it works on a view
	 * whose tag is not set yet. Any other flag leaves the view unchanged.
	 */
	public static void initFocusToggle(ImageView imageView, Context mContext, int flag){
		switch (flag) {
		case 0:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_focus));
			imageView.setTag(1);
			break;
		case 1:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_have_focus));
			imageView.setTag(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The tag must be set beforehand. A null tag throws NullPointerException when the switch
	 * unboxes it. Tag 2 selects a third icon but also resets the tag to 0, just like tag 1.
	 */
	public static void initFocusToggle(ImageView imageView, Context mContext){
		Integer index = (Integer) imageView.getTag();
		switch (index) {
		case 0:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_focus));
			imageView.setTag(1);
			break;
		case 1:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_have_focus));
			imageView.setTag(0);
			break;
		case 2:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_both_focus));
			imageView.setTag(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Collect version of the same tag flip. Tag 0 shows ic_collect and stores 1, tag 1 shows
	 * ic_have_collect and stores 0, and any other value is left unchanged.
	 */
	public static void initCollectToggle(ImageView imageView, Context mContext){
		Integer index = (Integer) imageView.getTag();
		switch (index) {
		case 0:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_collect));
			imageView.setTag(1);
			break;
		case 1:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_have_collect));
			imageView.setTag(0);
			break;
		default:
			break;
		}
	}
	public static void initCollectToggle(ImageView imageView, Context mContext, int flag){
		switch (flag) {
		case 0:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_collect));
			imageView.setTag(1);
			break;
		case 1:
			imageView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_have_collect));
			imageView.setTag(0);
			break;
		default:
			break;
		}
	}
	/**
	 * Draws the initial icon from the existing tag, then on each logged-in click posts the current
	 * tag as "true"/"false" to the tag/favorite URL for tagId.
	 */
	public static void collectToggle(ImageView iv_collect, Context mContext, final String tagId){
		initCollectToggle(iv_collect, mContext);
		iv_collect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserUtils.checkUserLogin(mContext)){
					Integer tag = (Integer) v.getTag();
					boolean delete = tag != 0;
					String path = "http://203.0.113.1:80/tag/favorite/"+tagId+"/"+delete;
					HttpUtils.post(path, null, mContext, iv_collect, tag, CommonMessageCode.MESSAGE_COMMON_COLLECT, null);
				}
			}
		});
	}
	/**
	 * Same follow request as focusToggle. The state is drawn with setImageDrawable through
	 * changeFocusImage instead of as a background.
	 */
	public static void focusToggle2(ImageView iv_toggle, Context mContext, final String userId){
		changeFocusImage(iv_toggle, mContext);
		iv_toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserUtils.checkUserLogin(mContext)){
					Integer tag = (Integer) v.getTag();
					boolean delete = tag != 0;
					String path = "http://203.0.113.1:80/interested/"+userId+"/"+delete;
					HttpUtils.post(path, null, mContext, iv_toggle, tag, CommonMessageCode.MESSAGE_COMMON_FOCUS, null);
				}
			}
		});
	}
	/**
	 * This sets the image content rather than the background. A tag other than 0 or 1 leaves both
	 * the image and the tag as they were.
	 */
	public static void changeFocusImage(ImageView iv_toggle, Context mContext){
		Integer index = (Integer)iv_toggle.getTag();
		switch (index) {
		case 0:
			iv_toggle.setImageDrawable(mContext.getResources().getDrawable(R.drawable.focus_add));
			iv_toggle.setTag(1);
			break;
		case 1:
			iv_toggle.setImageDrawable(mContext.getResources().getDrawable(R.drawable.focus_check));
			iv_toggle.setTag(0);
			break;
		}
	}
	/**
	 * Variant that uses the explicit flag and takes resources from the view itself, so no Context
	 * is needed.
	 */
	public static void changeFocusImage(ImageView iv_toggle, int flag){
		switch (flag) {
		case 0:
			iv_toggle.setImageDrawable(iv_toggle.getResources().getDrawable(R.drawable.focus_add));
			iv_toggle.setTag(1);
			break;
		case 1:
			iv_toggle.setImageDrawable(iv_toggle.getResources().getDrawable(R.drawable.focus_check));
			iv_toggle.setTag(0);
			break;
		}
	}
	
	/**
	 * The isPost argument is not read. The button's existing tag decides the first style, and each
	 * logged-in click posts it to the post/like URL for babyId.
	 */
	public static void likeToggle(Button bt_like, Context mContext, final String babyId,boolean isPost){
		changeLikeImage(bt_like);
		bt_like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserUtils.checkUserLogin(mContext)){
					Integer tag = (Integer) v.getTag(); 
					boolean delete = tag != 0;
					String path = "http://203.0.113.1:80/post/like/"+babyId+"/"+delete;
					HttpUtils.post(path, null, mContext, bt_like, tag, CommonMessageCode.MESSAGE_COMMON_LIKE_TOGGLE, null);
				}
			}
		});
	}
	/**
	 * Tag 0 selects the bordered green background and tag 1 the filled one. Each call flips the
	 * tag between them.
	 */
	public static void changeLikeImage(Button bt_like) {
		Integer index = (Integer) bt_like.getTag();
		switch (index) {
		case 0:
			bt_like.setBackgroundDrawable(bt_like.getResources().getDrawable(R.drawable.btn_bg_green_border));
			bt_like.setTag(1);
			break;
		case 1:
			bt_like.setBackgroundDrawable(bt_like.getResources().getDrawable(R.drawable.btn_bg_green));
			bt_like.setTag(0);
			break;
		}
	}
	/**
	 * The button text must be a plain integer, or Integer.parseInt throws NumberFormatException.
	 * For example, text "5" with tag 1 becomes the filled style, tag 0 and "6". Text "5" with tag
	 * 0 becomes the bordered style, tag 1 and "4".
	 */
	public static void changeLikeImageAndNum(Button bt_like, Context mContext) {
		Integer index = (Integer) bt_like.getTag();
		int num = Integer.parseInt(bt_like.getText().toString());
		switch (index) {
		case 0:
			bt_like.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_bg_green_border));
			bt_like.setTag(1);
			bt_like.setText(String.valueOf(num-1));
			break;
		case 1:
			bt_like.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_bg_green));
			bt_like.setTag(0);
			bt_like.setText(String.valueOf(num+1));
			break;
		}
	}
	
	/**
	 * Text-label form of the follow toggle. changeFocusText sets the label, and the click posts
	 * the same interested URL as focusToggle.
	 */
	public static void focusToggle3(Button bt_toggle, Context mContext, final String userId){
		changeFocusText(bt_toggle, mContext);
		bt_toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(UserUtils.checkUserLogin(mContext)){
					Integer tag = (Integer) v.getTag();
					boolean delete = tag != 0;
					String path = "http://203.0.113.1:80/interested/"+userId+"/"+delete;
					HttpUtils.post(path, null, mContext, bt_toggle, tag, CommonMessageCode.MESSAGE_COMMON_FOCUS, null);
				}
			}
		});
	}
	/**
	 * Tag 0 shows the not-followed label and stores 1. Tag 1 shows the followed label and stores
	 * 0. The Context argument is not used.
	 */
	public static void changeFocusText(Button bt_toggle, Context mContext){
		Integer index = (Integer)bt_toggle.getTag();
		switch (index) {
		case 0:
			bt_toggle.setText("未关注");
			bt_toggle.setTag(1);
			break;
		case 1:
			bt_toggle.setText("已关注");
			bt_toggle.setTag(0);
			break;
		}
	}
	
	public static void changeFocusText(Button bt_toggle, Context mContext, int flag){
		switch (flag) {
		case 0:
			bt_toggle.setText("未关注");
			bt_toggle.setTag(1);
			break;
		case 1:
			bt_toggle.setText("已关注");
			bt_toggle.setTag(0);
			break;
		}
	}
	
	/**
	 * Maps a possibly null Boolean to the tag convention used above: only TRUE gives 1, while null
	 * or FALSE give 0.
	 */
	public static void setTag(Boolean interested, View view){
		if(interested != null&&interested){
			view.setTag(1);
		}else{
			view.setTag(0);
		}
	}
	
	/**
	 * The crop activity reads from and writes back to the same Constant.TEMP_IMAGE_URI. Because
	 * return-data is false, the caller's result handler for CROP_PHOTO_CODE must read the image
	 * from that URI rather than from the returned Intent.
	 */
	public static void cropImageUri(Activity activity) {
		DisplayUtils.getOutMetrics();
		Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Constant.TEMP_IMAGE_URI, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Constant.TEMP_IMAGE_URI);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, Constant.CROP_PHOTO_CODE);
    }
	
	/**
	 * Writes the bitmap to temporary storage first, so the crop activity has a source image at
	 * TEMP_IMAGE_URI. It then starts the same crop request as the overload above.
	 */
	public static void cropImageUri(Activity activity,Bitmap bitmap) {
		DisplayUtils.getOutMetrics();
		FileUtils.saveTempImage(bitmap);
		currentUri = Constant.TEMP_IMAGE_URI;
		Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(currentUri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Constant.TEMP_IMAGE_URI);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, Constant.CROP_PHOTO_CODE);
    }
	/**
	 * Uses ACTION_GET_CONTENT with the result returned under OPEN_GALLERY_CODE. The crop-related
	 * extras are added, but no crop flag is set here.
	 */
	public static void openGallery(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Constant.TEMP_IMAGE_URI);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, Constant.OPEN_GALLERY_CODE);
	}
	
	/**
	 * Boolean.parseBoolean is true only for "true" in any letter case. So "TRUE" returns "false",
	 * while "yes", "" or null all return "true".
	 */
	public static String toggleValue(String value){
		Boolean bolVal = Boolean.parseBoolean(value); 
		if(bolVal != null&bolVal){
			bolVal = false;
		}else{
			bolVal = true;
		}
		value = bolVal+"";
		return value;
	}
	
	/**
	 * Unboxing into int throws NullPointerException if the tag is unset. Styles and tag flips
	 * match changeLikeImage.
	 */
	public static void commentToggle(Button bt_msg){
		int tag = (Integer) bt_msg.getTag();
		switch (tag) {
		case 0:
			bt_msg.setBackgroundDrawable(bt_msg.getResources().getDrawable(R.drawable.btn_bg_green_border));
			bt_msg.setTag(1);
			break;
		case 1:
			bt_msg.setBackgroundDrawable(bt_msg.getResources().getDrawable(R.drawable.btn_bg_green));
			bt_msg.setTag(0);
			break;
		}
	}
	/**
	 * The camera is asked to write the photo to TEMP_IMAGE_URI, and the result arrives under
	 * OPEN_CAMERA_CODE.
	 */
	public static void openCamera(Activity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Constant.TEMP_IMAGE_URI);
		activity.startActivityForResult(intent, Constant.OPEN_CAMERA_CODE);
	}
	/**
	 * Requests a square 1:1 crop scaled to 300×300 pixels. This returns data in the Intent and
	 * also names TEMP_IMAGE_URI as output. It shares OPEN_GALLERY_CODE with openGallery, so a
	 * result handler cannot tell the two apart by request code alone.
	 */
	public static void openGalleryAndCrop(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);  
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);  
        intent.putExtra("outputY", 300);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Constant.TEMP_IMAGE_URI);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, Constant.OPEN_GALLERY_CODE);
	}
}
