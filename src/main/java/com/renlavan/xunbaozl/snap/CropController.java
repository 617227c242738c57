/*
 * Wires the crop screen's confirm button: a click crops the image in the activity's crop view,
 * saves it with FileUtils, and hands the saved path back to the caller as the "imgPath" extra with
 * RESULT_OK before finishing.
 */
package com.renlavan.xunbaozl.snap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.utils.FileUtils;

public class CropController extends BaseController{

	private CropActivity activity;
	
	public CropController(CropActivity a) {
		super(a);
		activity = a;
	}
	
	
	@Override
	public void initView() {
		super.initView();
		activity.bt_ok.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_ok:
			Bitmap bitmap = activity.cropImageView.crop(activity);
			String imgPath = FileUtils.saveImage(bitmap);
			Intent intent = new Intent();
			// ReleaseActivity reads this same "imgPath" key, both from its starting intent and in
			// onActivityResult.
			intent.putExtra("imgPath", imgPath);
			activity.setResult(Activity.RESULT_OK,intent);
			activity.finish();
			break;
		}
	}

}
