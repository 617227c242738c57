/*
 * Runs the photo capture flow. The camera opens in onResume and is released in onPause, and the
 * preview is attached to the surface either right away or when the surface is created. The shutter
 * button takes a JPEG, writes it to a timestamp-named file in the image folder and starts
 * CropActivity on it. When the crop returns OK, the cropped path goes back to the caller as
 * imgPath if needReturn is set, or on to ReleaseActivity otherwise, and this screen closes. A
 * canceled crop leaves the camera screen open.
 */
package com.renlavan.xunbaozl.snap;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.constant.Constant;
import com.renvoria.FileOperateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照：预览并拍摄一张照片，保存在相机图片目录，再经裁剪页裁剪。
 * needReturn为true时把裁剪后的路径作为imgPath返回，否则带着imgPath进入发布页；取消裁剪则回到相机。
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback {
	private Camera camera;
	private SurfaceView cameraView;
	private boolean needReturn;
	private static final int REQUEST_CROP = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.camera);
	}

	@Override
	public void initController() {
	}

	@Override
	public void initContent() {
		cameraView = (SurfaceView) findViewById(R.id.cameraView);
		cameraView.getHolder().addCallback(this);
		findViewById(R.id.btn_shutter_camera).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Defaults to false, which sends the cropped path on to ReleaseActivity.
		needReturn = getIntent().getBooleanExtra("needReturn", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Any failure here, such as a camera held by another app, leaves camera null, and
			// onClick ignores the shutter while it is null.
			camera = Camera.open();
			// On the first resume the surface may not exist yet; surfaceCreated repeats this
			// binding once it does.
			camera.setPreviewDisplay(cameraView.getHolder());
			camera.startPreview();
		} catch (Exception e) {
			camera = null;
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.stopPreview();
			// Releasing on pause frees the device camera for other apps; onResume opens it again.
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_shutter_camera && camera != null) {
			camera.takePicture(null, null, this);
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Millisecond timestamp names keep successive shots from overwriting each other.
		File file = new File(FileOperateUtil.getFolderPath(this, FileOperateUtil.TYPE_IMAGE, Constant.IMAGE_ROOT),
				System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
		} catch (IOException e) {
			// When the write fails no crop screen opens, so the user stays on the camera.
			Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent crop = new Intent(this, CropActivity.class);
		crop.putExtra("path", file.getAbsolutePath());
		startActivityForResult(crop, REQUEST_CROP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled crop or another request returns here without finishing, so the camera screen
		// stays ready for another picture.
		if (requestCode != REQUEST_CROP || resultCode != RESULT_OK) {
			return;
		}
		Intent intent = new Intent();
		// Copies the cropped path from CropActivity's result into the imgPath extra.
		intent.putExtra("imgPath", data.getStringExtra("imgPath"));
		if (needReturn) {
			setResult(RESULT_OK, intent);
		} else {
			intent.setClass(this, ReleaseActivity.class);
			startActivity(intent);
		}
		// Both branches close the camera screen after handing off the path.
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Binds the preview only if onResume already opened the camera.
		if (camera != null) {
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
