/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout. It then sets up the
 * left icon, right icon, right text and title, either from XML attributes or from setters called
 * later. Every constructor runs init first, so the child views exist before the attribute loop in
 * the two-argument constructor touches them. Clicks on the left icon, right icon and right text
 * all arrive at one onClick, which routes them by view id to whichever callback has been
 * registered.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.utils.StringUtils;

/**
 * 设计思路：使用attrs.xml来设计属性，先初始化attrs.xml属性，可以使用任意顺序。再从属性集合中找到attrs.xml属性，初始化控件的属性
 */
public class TopTitle extends RelativeLayout implements View.OnClickListener{
    
    private LayoutInflater inflater = null;
    private TextView tv_right_text;
    private TextView tv_title;
    private ImageView iv_left_drawable;
    private ImageView iv_right_drawable;
    /**
     * Null until the matching setter is called; onClick checks each callback for null, so a click
     * with no callback registered does nothing.
     */
    private OnRightTextClick onRightTextClick;
    private OnLeftDrawableClick onLeftDrawableClick;
    private OnRightDrawableClick onRightDrawableClick;

    public TopTitle(Context context) {
        super(context);
        init();
    }

    /**
     * Only this constructor reads the ItemStyleable attributes; the three-argument constructor
     * inflates the layout but ignores attrs.
     */
    public TopTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ItemStyleable);
        // 获得attrs.xml属性数量
        int N = typeArray.getIndexCount();

        for (int i = 0; i < N; i++) {
            // 遍历attrs.xml属性集合，按ItemStyleable中的下标区分属性
            int index = typeArray.getIndex(i);
            // The case numbers are positions inside the ItemStyleable array; indexes 2, 7 and 8
            // fall to default and have no effect here.
            switch (index) {
            case 0: // 左侧图标
                int resourceId = typeArray.getResourceId(index, 0);
                // A value that is not a resource reference yields 0 and falls back to the launcher
                // icon.
                resourceId = resourceId > 0 ? resourceId : R.drawable.ic_launcher;
                iv_left_drawable.setImageResource(resourceId);
                break;
            case 1: // 右侧图标
                int right_resourceId = typeArray.getResourceId(index, 0);
                // The right icon becomes visible only when a real drawable id is given; otherwise
                // its visibility stays as the layout set it.
                if (right_resourceId != 0) {
                    iv_right_drawable.setImageResource(right_resourceId);
                    iv_right_drawable.setVisibility(View.VISIBLE);
                }
                break;
            case 3: // 右侧文字
                int rightTextId = typeArray.getResourceId(index, 0);
                // Accepts either a string resource reference or a literal string; text that
                // StringUtils.isEmpty rejects leaves the view untouched and hidden state
                // unchanged.
                String text = rightTextId == 0 ? typeArray.getString(index) : typeArray.getResources().getText(rightTextId).toString();
                if (!StringUtils.isEmpty(text)) {
                    tv_right_text.setText(text);
                    tv_right_text.setVisibility(View.VISIBLE);
                }
                break;
            case 4: // 标题
                int titleTextId = typeArray.getResourceId(index, 0);
                String titleText = titleTextId == 0 ? typeArray.getString(index) : typeArray.getResources().getText(titleTextId).toString();
                if (!StringUtils.isEmpty(titleText)) {
                    tv_title.setText(titleText);
                    tv_title.setVisibility(View.VISIBLE);
                }
                break;
            case 5: // 右侧文字大小
                int sizeId = typeArray.getResourceId(index, 0);
                // Both paths return pixels already scaled for the screen, which is why the size is
                // applied as COMPLEX_UNIT_PX; for example 16sp at a scale of 2 becomes 32px, and
                // passing 32 as sp would scale it again to 64px.
                float size = sizeId != 0 ? typeArray.getResources().getDimension(sizeId) : typeArray.getDimension(index, 0);
                tv_right_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                break;
            case 6: // 右侧文字颜色
                int colorId = typeArray.getResourceId(index, 0);
                int color = colorId != 0 ? typeArray.getResources().getColor(colorId) : typeArray.getColor(index, 0);
                tv_right_text.setTextColor(color);
                break;
            case 9: // 左侧图标尺寸
                int drawableSizeId = typeArray.getResourceId(index, 0);
                float drawableSize = drawableSizeId != 0 ? typeArray.getResources().getDimension(drawableSizeId) : typeArray.getDimension(index, 0);
                // One dimension sets both width and height, truncated by the int cast, so 24.7px
                // becomes a 24px square; it writes into the layout params the inflated layout
                // already gave the icon.
                iv_left_drawable.getLayoutParams().width = (int)drawableSize;
                iv_left_drawable.getLayoutParams().height = (int)drawableSize;
                break;
            default:
                break;
            }
        }
        // Releases the TypedArray after every set index has been read; it must not be used after
        // this.
        typeArray.recycle();
    }
    

    public TopTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * @Description toptitle左侧图标点击的回调监听，在acitivity中设置监听
     * @param onLeftDrawableClick
     */
    public void setOnLeftDrawableClick(OnLeftDrawableClick onLeftDrawableClick) {
        this.onLeftDrawableClick = onLeftDrawableClick;
    }
    
    /**
     * @Description toptitle右侧图标的回调监听，在activity中设置
     * @param onRightDrawableClick
     */
    public void setOnRightDrawableClick(OnRightDrawableClick onRightDrawableClick) {
        this.onRightDrawableClick = onRightDrawableClick;
    }
    
    
    public void setOnRightTextClick(OnRightTextClick onRightTextClick) {
        this.onRightTextClick = onRightTextClick;
    }
    
    private void init() {
        inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated views as children of this layout, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.ui_top_title, this);
        iv_left_drawable = (ImageView) findViewById(R.id.iv_left_drawable);
        iv_right_drawable = (ImageView) findViewById(R.id.iv_right_drawable);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        tv_title = (TextView)findViewById(R.id.tv_title);
        // The bar itself listens for all three clickable children; the title is not given a click
        // listener.
        iv_left_drawable.setOnClickListener(this);
        tv_right_text.setOnClickListener(this);
        iv_right_drawable.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        
        // Dispatch is by child view id, so renaming these ids in the layout means changing the
        // cases here too.
        switch (v.getId()) {
        case R.id.iv_left_drawable:
            if(onLeftDrawableClick != null) {
                onLeftDrawableClick.leftClick();
            }
            break;
        case R.id.tv_right_text:
            if(onRightTextClick != null) {
                onRightTextClick.rightTextClick();
            }
            break;
        case R.id.iv_right_drawable:
            if(onRightDrawableClick != null) {
                onRightDrawableClick.rightClick();
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * 
     * @Description 设置toptitle左侧图标可见性
     * @param visble
     */
    public void setLeftDrawableVisibily(boolean visble) {
        // GONE rather than INVISIBLE, so a hidden icon also gives up its space in the bar.
        if(visble) {
            iv_left_drawable.setVisibility(View.VISIBLE);
        }else {
            iv_left_drawable.setVisibility(View.GONE);
        }
    }
    
    /**
     * 
     * @Description 设置toptitle右侧文字可见性
     * @param visble
     */
    public void setRightTextVisibily(boolean visble) {
        if(visble) {
            tv_right_text.setVisibility(View.VISIBLE);
        }else {
            tv_right_text.setVisibility(View.GONE);
        }
    }
    
    /**
     * Only changes the text; unlike the title attribute in the constructor, it does not make the
     * view VISIBLE.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * toptitle左侧图标的点击事件
     */
    public interface OnLeftDrawableClick {
        public void leftClick();
    }
    
    /**
     * toptitle右侧图标的点击事件
     */
    public interface OnRightDrawableClick {
        public void rightClick();
    }

    public interface OnRightTextClick{
        public void rightTextClick();
    }
}
