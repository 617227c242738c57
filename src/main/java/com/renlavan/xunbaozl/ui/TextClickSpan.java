/*
 * A ClickableSpan that forwards taps to a supplied listener and draws its text in the link colour
 * with no underline.
 */
package com.renlavan.xunbaozl.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击的文字片段（@用户、#标签），点击交给OnClickListener
 */
public class TextClickSpan extends ClickableSpan {
	private final View.OnClickListener listener;

	public TextClickSpan(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View widget) {
		// The listener is called without a null check, so the span must be built with a non-null
		// listener.
		listener.onClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// It takes the paint's own link colour, so the theme decides the colour while the
		// underline stays off.
		ds.setColor(ds.linkColor);
		ds.setUnderlineText(false);
	}
}
