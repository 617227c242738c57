/*
 * An ImageSpan that draws a drawable inline in text and leaves the tap action to each subclass
 * through the abstract onClick.
 */
package com.renlavan.xunbaozl.ui;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 可点击的图片片段（标签块），由ClickableMovementMethod分发点击
 */
public abstract class ClickableImageSpan extends ImageSpan {
	public ClickableImageSpan(Drawable drawable) {
		super(drawable);
	}

	public abstract void onClick(View view);
}
