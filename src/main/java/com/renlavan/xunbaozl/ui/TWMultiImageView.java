/*
 * Image view that overlays a multi-image badge in its top-right corner when imgCount is above 1: a
 * green rounded rectangle holding the count in white and a small icon. Every badge size is a
 * multiple of a unit derived from the view's width compared with the screen width. The scaled icon
 * is built on the first such draw and reused on later draws.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.utils.DisplayUtils;

/**
 * @类说明: 多图
 *
 */
public class TWMultiImageView extends ImageView {

    private static final String TAG = "TWMultiImageView";

    /**
     * Set by the caller through setImgCount; the badge is drawn only when this is above 1.
     */
    private int imgCount = 0;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Scaled copy of the badge icon, created on the first badge draw and reused afterwards.
     */
    private Bitmap newBitmap = null;

    public TWMultiImageView(Context context) {
        super(context);
    }

    public TWMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TWMultiImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imgCount > 1) {

            DisplayMetrics outMetrics=DisplayUtils.getOutMetrics();
            int pWidth=outMetrics.widthPixels;
            int width=getWidth();
            float dip1=DisplayUtils.dip2px(getContext(), 1);
            float dp;
            // Integer division picks the scale: a view whose width fits at least four times into
            // the screen width uses width/75.5, otherwise width/120; for example, a 240-pixel view
            // on a 1080-pixel screen gives 1080/240 = 4 and dp ≈ 3.18, while a 540-pixel view
            // gives 2 and dp = 4.5.
            if(pWidth/width>=4){
                 dp = width/75.5f;
            }else{
                 dp = width/120f;
            }
            Log.i("dp",String.valueOf(dp));
            Log.d(TAG, "width:" + getWidth() + "height" + getHeight());
            // 绿色圆角背景
            paint.setColor(getContext().getResources().getColor(R.color.green));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);

            // The badge spans from 36 units to 5 units left of the right edge and from 5 to 21
            // units down, so it stays the same size relative to the view.
            RectF oval3 = new RectF(getWidth() - 36f*dp, 5f*dp, getWidth()-5f*dp, 21f*dp);// 右上角图片数量标签的区域
            canvas.drawRoundRect(oval3, 8f*dp, 8f*dp, paint); // 第二个参数是x半径，第三个参数是y半径
            paint.setColor(Color.WHITE);
            paint.setTextSize(12f*dp);
            // The count is drawn 10 units in from the badge's right edge, with its baseline 17
            // units from the top.
            canvas.drawText(String.valueOf(imgCount),oval3.right-10*dp,17*dp,paint);
            // Switches the shared paint back to green after drawing the white text.
            paint.setColor(getContext().getResources().getColor(R.color.green));
            if (newBitmap == null) {
            	//原始图片
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.multi_tip);
                // 声明矩阵
                Matrix matrix = new Matrix();
                // 计算宽高缩放率
                float rWidth = 14f * dp / bitmap.getWidth();
                // Scale factors that stretch the icon to 14 by 10 units, whatever its original
                // pixel size.
                float rHeight = 10f * dp / bitmap.getHeight();
                Log.i("TWMultiImageView", "位图\n宽:" + String.valueOf(rWidth) + "高" + String.valueOf(rHeight));
                // 缩放图像
                matrix.postScale(rWidth, rHeight); 
                // 创建新的图像
                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Log.i("TWMultiImageView", "新位图\n宽:" + String.valueOf(newBitmap.getWidth()) + "高" + String.valueOf(newBitmap.getHeight()));
            }
            // Draws the icon 4.5 units in from the badge's left edge, to the left of the count.
            canvas.drawBitmap(newBitmap, (float) (oval3.left + 4.5 * dp), 8f*dp, paint);
        }
    }
}
