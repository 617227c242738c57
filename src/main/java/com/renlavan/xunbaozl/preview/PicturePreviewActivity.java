/*
 * Previews one image. It first shows a placeholder, preferring a passed Bitmap over a small-image
 * address. It then loads the full image from url into the same view, and any tap on the image
 * closes the screen.
 */
package com.renlavan.xunbaozl.preview;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;

/**
 * 单张网络图片预览：先显示小图（smallPic位图或smallPath地址），再加载url的大图；点击关闭
 */
public class PicturePreviewActivity extends BaseActivity {
	private ImageView photo;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_picture_preview);
	}

	@Override
	public void initController() {
	}

	@Override
	public void initContent() {
		photo = (ImageView) findViewById(R.id.photo);
		photo.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Bitmap smallPic = getIntent().getParcelableExtra("smallPic");
		String smallPath = getIntent().getStringExtra("smallPath");
		String url = getIntent().getStringExtra("url");
		// When both extras are present, the bitmap wins and smallPath is ignored.
		if (smallPic != null) {
			photo.setImageBitmap(smallPic);
		} else if (smallPath != null) {
			ImageLoader.getInstance().displayImage(smallPath, photo);
		}
		if (url != null) {
			// The full image loads into the same ImageView as the placeholder, so it takes the
			// placeholder's place once shown; with no url the placeholder stays.
			ImageLoader.getInstance().displayImage(url, photo);
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
