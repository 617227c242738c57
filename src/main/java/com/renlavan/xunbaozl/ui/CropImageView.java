/*
 * An ImageView that can hand back the largest centred square of the bitmap it currently shows, cut
 * from that bitmap without any scaling.
 */
package com.renlavan.xunbaozl.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 显示待裁剪的图片，裁剪框为居中的正方形
 */
public class CropImageView extends ImageView {
	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 取图片中间最大的正方形
	 */
	public Bitmap crop(Activity activity) {
		// Any drawable that is not a BitmapDrawable, including no drawable at all, gives null
		// rather than a crop.
		if (!(getDrawable() instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
		if (source == null) {
			return null;
		}
		// For example, a 1200x800 bitmap gives size 800 and offsets ((1200-800)/2, 0) = (200, 0),
		// so the left and right 200 pixels are dropped.
		int size = Math.min(source.getWidth(), source.getHeight());
		return Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
	}
}
