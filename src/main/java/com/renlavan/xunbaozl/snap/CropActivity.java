/*
 * Shows an image for cropping. initController creates a CropController, and initData asks it to
 * initView before resolving which file to decode into the CropImageView. bt_cancel acts as the
 * return view, and onDestroy tears the controller down.
 */
package com.renlavan.xunbaozl.snap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;

import com.renlavan.xunbaozl.constant.Constant;
import com.renvoria.FileOperateUtil;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.ui.CropImageView;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.io.File;

public class CropActivity extends BaseActivity {

	public CropImageView cropImageView = null;
	public Button bt_cancel = null;
	public Button bt_ok = null;
	public CropController controller = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_crop);
	}

	@Override
	public void initController() {
		controller = new CropController(this);
	}

	@Override
	public void initContent() {
		cropImageView = (CropImageView) this.findViewById(R.id.crop_image_view);
		bt_cancel = (Button) this.findViewById(R.id.bt_cancel);
		bt_ok = (Button) this.findViewById(R.id.bt_ok);
		setReturnView(bt_cancel);
	}

	@Override
	public void initData() {
		controller.initView();
		String imageFile = getIntent().getStringExtra("path");
		// Only the base name of the "path" extra is kept: its extension is stripped and the file
		// is looked up as .jpg in the app image folder. Example: "/x/IMG_1.png" becomes folder +
		// "/IMG_1.jpg"; ".nomedia" has its dot at index 0, so nothing is stripped.
		if (imageFile != null) {
			File file = new File(imageFile);
			imageFile = file.getName();
			if (imageFile.indexOf(".") > 0) {
				imageFile = imageFile.substring(0, imageFile.lastIndexOf("."));
			}
			String folder = FileOperateUtil.getFolderPath(this,
					FileOperateUtil.TYPE_IMAGE, Constant.IMAGE_ROOT);
			imageFile = folder + "/" + imageFile + ".jpg";
		}
		if (!StringUtils.isEmpty(imageFile)) {
			Bitmap bitmap = BitmapFactory.decodeFile(imageFile);
			cropImageView.setImageBitmap(bitmap);
		} else {
			cropImageView.setImageBitmap(BitmapFactory
					.decodeFile(Constant.TEMP_IMAGE_LOCATION));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where initController never created the controller.
		if (controller != null) {
			controller.onDestroy();
		}

	}

}
