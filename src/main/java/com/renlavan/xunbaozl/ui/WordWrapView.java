/*
 * A ViewGroup that lays its visible children left to right and starts a new row when the next
 * child would pass the right padding. onMeasure and onLayout walk the children with the same wrap
 * rule, and onLayout relies on the sizes that onMeasure has just recorded, so the two loops must
 * stay in step. GONE children take up no space.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行排列子控件（标签）
 */
public class WordWrapView extends ViewGroup {
	/**
	 * The gap in raw pixels, not dp, used both between children on a row and between rows.
	 */
	private static final int SPACING = 10;

	public WordWrapView(Context context) {
		super(context);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit every child fits, so all of them go on a single row.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			maxWidth = Integer.MAX_VALUE;
		}
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int w = child.getMeasuredWidth();
			// A row breaks only when it already holds a child, so a child wider than the view sits
			// alone on its own row. With maxWidth 300, no padding and three children 120 wide, x
			// is 130 after the first and 260 after the second; 260+120 > 300, so the third wraps.
			if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight + SPACING;
				lineHeight = 0;
			}
			x += w + SPACING;
			// The trailing SPACING added on the line above is taken off again, so the reported
			// width ends at the last child's right edge plus the right padding.
			usedWidth = Math.max(usedWidth, x - SPACING + getPaddingRight());
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// No spacing is added under the last row, only the bottom padding.
		int height = y + lineHeight + getPaddingBottom();
		setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The width comes from the bounds actually given, which can differ from the width used in
		// onMeasure; if they differ, the rows may break in different places.
		int maxWidth = r - l;
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			if (x + w + getPaddingRight() > maxWidth && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight + SPACING;
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + SPACING;
			lineHeight = Math.max(lineHeight, h);
		}
	}
}
