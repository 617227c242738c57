/*
 * Shows local image files one at a time, starting at the index passed in the intent. Each tap on
 * the image moves to the next file, and the tap after the last one closes the screen.
 */
package com.renlavan.xunbaozl.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;

import java.util.ArrayList;

/**
 * 大图浏览本地图片：extra pics为路径列表，nowIndex为当前一张；点击切到下一张，最后一张后关闭
 */
public class PreviewPicturesActivity extends BaseActivity {
	private ArrayList<String> pics;
	private int nowIndex;
	private ImageView iv_pic;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_preview_pictures);
	}

	@Override
	public void initController() {
	}

	@Override
	public void initContent() {
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
		iv_pic.setOnClickListener(this);
	}

	@Override
	public void initData() {
		pics = getIntent().getStringArrayListExtra("pics");
		nowIndex = getIntent().getIntExtra("nowIndex", 0);
		// An absent or empty path list closes the screen at once, before any file is decoded.
		if (pics == null || pics.isEmpty()) {
			finish();
			return;
		}
		showPicture();
	}

	private void showPicture() {
		iv_pic.setImageBitmap(BitmapFactory.decodeFile(pics.get(nowIndex)));
	}

	@Override
	public void onClick(View v) {
		// With three paths and nowIndex 2, the check 3 < 3 fails, so this tap finishes instead of
		// advancing.
		if (nowIndex + 1 < pics.size()) {
			nowIndex++;
			showPicture();
		} else {
			finish();
		}
	}
}
