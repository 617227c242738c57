/*
 * Image view that, while it is in the selected state, draws a green border 8 pixels wide over its
 * image along all four edges after the normal drawing.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;

public class TWImageView extends ImageView {
	
	
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public TWImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(this.isSelected()){
            paint.setColor(getContext().getResources().getColor(R.color.green));
            // The right and bottom lines are drawn one pixel in from the view's width and height
            // so they stay inside the canvas.
            int gap = 1;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
            canvas.drawLine(0, 0, this.getWidth()- gap, 0, paint);
            canvas.drawLine(0, 0, 0,  this.getHeight()-gap, paint);
            canvas.drawLine(this.getWidth()- gap, 0, this.getWidth()-gap,  this.getHeight()-gap, paint);
            canvas.drawLine(0, this.getHeight()-gap, this.getWidth()-gap,  this.getHeight()-gap, paint);
		}
	}

	

}
