/*
 * A shared movement method for text views. When a finger lifts, it maps the touch point to a
 * character offset and runs onClick on the first ClickableImageSpan at that offset. Any other
 * touch, or a lift that hits no such span, falls back to arrow-key cursor handling.
 */
package com.renlavan.xunbaozl.common;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.renlavan.xunbaozl.ui.ClickableImageSpan;

/**
 * 可编辑文本中点击ClickableImageSpan时调用其onClick，其余按光标移动处理
 */
public class ClickableMovementMethod extends ArrowKeyMovementMethod {
	/**
	 * Created on the first getInstance_2 call and shared by every later caller.
	 */
	private static ClickableMovementMethod instance;

	public static ClickableMovementMethod getInstance_2() {
		if (instance == null) {
			instance = new ClickableMovementMethod();
		}
		return instance;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Converts view coordinates to layout coordinates by removing padding and adding the
			// scroll offset, so a tap on scrolled text still maps to the right character.
			int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
			Layout layout = widget.getLayout();
			if (layout != null) {
				int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
				ClickableImageSpan[] spans = buffer.getSpans(off, off, ClickableImageSpan.class);
				if (spans.length > 0) {
					spans[0].onClick(widget);
					// Consuming the event keeps the base class from also moving the cursor for
					// this tap.
					return true;
				}
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
