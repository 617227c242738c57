/*
 * A horizontally scrolling strip of fixed-size, clickable images that are loaded from URLs.
 * setImageView and addImageView fill an inner horizontal LinearLayout and, in the same order, a
 * parallel list of URLs. Each image view's tag holds its URL, and one shared click listener turns
 * the tag back into an index. It then marks that child selected, scrolls the strip so neighbouring
 * items come into view, and reports the click to the registered listener. Scroll changes are
 * passed to an optional scroll listener, and scrollFlag records whether a touch has happened since
 * the last scroll change.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlavan.xunbaozl.utils.DisplayUtils;
import com.renlavan.xunbaozl.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 需要点击的左右滚动列表
 * 
 */
public class HorizonImageClickableListView extends HorizontalScrollView{
    
    /** 容纳图片的布局 */
    private LinearLayout mLinearLayout;
    /** 选择监听器 */
    private IHorizonImageListViewListener mlistener;
    /** 图片URL地址 */
    private ArrayList<String> mImageUrlList;
    /** 图片监听器 */
    private View.OnClickListener mImageViewOnClickListener = null;  
    private int picHeight = 0;
    /**
     * Margin on each side of every image, stored by setImageView and used by doMoveNext to compute
     * the width of one slot.
     */
    private int padding;
    /**
     * Receives scroll changes from onScrollChanged, but only those whose new x offset is greater
     * than zero.
     */
    private OnScrollListener onScrollListener;
  
    /** ********************************** <br>
     * 初始化 <br>
     * *********************************** 
     */  
    public HorizonImageClickableListView(Context context) { 
        super(context);  
		init(context);

    }

    /** ********************************** <br>
     * 初始化 <br>
     * *********************************** 
     */  
    public HorizonImageClickableListView(Context context, AttributeSet attrs) { 
        super(context, attrs);  
		init(context);

    }
    
    /** ********************************** <br>
     * 初始化 <br>
     * *********************************** 
     */  
    public HorizonImageClickableListView(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle);  
		init(context);
    }
    
    /** ********************************** <br>
     * 设置选择项序号 <br>
     * @param nIndex：从Index=0开始 <br>
     * *********************************** 
     */
    public void setSelectedIndex (int nIndex) {
    	// Negative indexes are ignored. An index at or past the child count deselects every child,
    	// for example index 5 with 3 children.
    	if (nIndex < 0) return;
    	int nCount = mLinearLayout.getChildCount();
    	for (int i = 0; i < nCount; i ++) {
			if (nIndex == i) {
				mLinearLayout.getChildAt(i).setSelected(true);
			} else {
				mLinearLayout.getChildAt(i).setSelected(false);
			}
    	}
    }

    public void setImgScrollX( final int index){
    	// The scroll is posted to the view's message queue, so it is applied after work already
    	// queued, such as a pending layout. The log line below therefore runs before the scroll
    	// takes effect.
    	post(new Runnable() {
			
			@Override
			public void run() {
				setScrollX(index);
				
			}
		});
    	Log.d("scrollview", String.format("setImgScrollX:%d", index));
    }
    
    /** ********************************** <br>
     * 初始化 <br>
     * *********************************** 
     */  
    private void init (Context context) { 
            
        // 去掉滚动条  
        setHorizontalScrollBarEnabled(false);  
        // 建立容纳图片的布局  
        mLinearLayout = new LinearLayout(context);  
        // Only the horizontal direction scrolls, so this container may grow wider than the
        // viewport while filling its height.
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  
        addView(mLinearLayout, lParams);  
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);  
        mLinearLayout.setGravity(Gravity.CENTER);
        // 图片路径  
        mImageUrlList = new ArrayList<String>();  

        // 图片监听器
        mImageViewOnClickListener = new View.OnClickListener() {  
            @Override  
            public void onClick(View v) {  
                ImageView imageView = (ImageView) v;  
                // The tag is the URL set in addImageView. The index is found by matching it
                // against mImageUrlList, which addImageView keeps in the same order as the
                // children.
                String urlString = (String)imageView.getTag(); 
                for (int i = 0; i < mImageUrlList.size(); i ++) {  
                    String imageUrl = mImageUrlList.get(i);  
                    if (imageUrl.equals(urlString)) {
                    	// 设置选择项目
                    	setSelectedIndex(i);  
                    	// 移动到下一个列表位置
                        doMoveNext (i);
                    	// 触发选择监听
	                    if (mlistener != null) {  
	                        mlistener.onHorizonImageListViewImageClick(i, imageUrl, v);  
	                        // The loop stops at the first match only when a listener is set. With
	                        // no listener it keeps scanning, so with duplicate URLs the last match
	                        // ends up selected.
	                        break;  
	                    }  
                    }  
                }  
            }  
        };  
    }
    
    /** ********************************** <br>
     * 按照Index值，选中并滚动相应的列表项目 <br>
     * *********************************** 
     */
    private void doMoveNext (int nCurrentIndex) {
		// Does nothing unless the content is wider than the viewport, which canScroll checks.
		if (canScroll())
		{
			// One slot is the 80 dp image plus its left and right margins, and must match the size
			// addImageView gives each image. For example, at density 2 with padding 10 this is 160
			// + 20 = 180 px.
			int nWidth = DisplayUtils.dip2px(getContext(), 80)+(padding * 2);
			int index = nCurrentIndex * nWidth;//当前点击tab属于容器的位置
			int currentOffsetx = getScrollX();//容器当前偏移量
			int currentDeviceWidth = getWidth();
			// The left edge, in content coordinates relative to the scroll offset, of the last
			// slot that fits fully in the viewport. maxOffsetx is the furthest the strip can
			// scroll.
			int tempOffsetx = currentDeviceWidth - nWidth;
			int maxOffsetx = mLinearLayout.getWidth() - currentDeviceWidth;
			if(index == 0 && currentOffsetx > 0)
			{
				this.smoothScrollTo(0, 0);
			}
			else if(nCurrentIndex == (mLinearLayout.getChildCount()-1) && currentOffsetx < maxOffsetx)
			{
				smoothScrollTo(maxOffsetx, 0);
			}
			else if(nWidth/2 + index > currentOffsetx + tempOffsetx)
			{
				int gap = currentOffsetx + nWidth;
				if(gap > maxOffsetx)
				{
					gap = maxOffsetx;
				}
				smoothScrollTo(gap, 0);
			}
			else if(nCurrentIndex > 0 && index < nWidth/2 + currentOffsetx)
			{
				int gap = currentOffsetx - nWidth;
				if(gap < 0)
				{
					gap = 0;
				}
				smoothScrollTo(gap, 0);  
				}
			}
    }
    
    /** ********************************** <br>
     * 向当前容器中添加指定文件列表 <br>
     * @param imageUrls：要添加的指定图像文件的路径列表<br>
     * *********************************** 
     */
    public void setImageView (ArrayList<String> imageUrls, int padding) {
        // Both the URL list and the children are cleared together, so click indexes keep matching
        // child positions.
        mImageUrlList.clear();
        mLinearLayout.removeAllViews();
        this.padding = padding;
        for (int i = 0; i < imageUrls.size(); i ++) {
            String filename = imageUrls.get(i);  
            addImageView(filename,padding);
        }
         mLinearLayout.requestLayout();
    }
    
    /** ********************************** <br>
     * 向当前容器中添加指定文件 <br>
     * @param imageUrl：要添加的指定图像文件的路径 <br>
     * *********************************** 
     */
    public void addImageView (String imageUrl, int padding) {
        // Null URLs are skipped for both lists, so the two stay the same length.
        if (imageUrl != null) {
            mImageUrlList.add(imageUrl);  
            TWImageView twImageView = new TWImageView (getContext());  
            // The 300 px height given here is replaced below by the square 80 dp size.
            mLinearLayout.addView(twImageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 300));  
            // 添加每个对象的’标识‘  
            twImageView.setTag(imageUrl);
            // 添加对象的监听器  
            twImageView.setOnClickListener(mImageViewOnClickListener);  
            // 图片之间布局间隔  
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)twImageView.getLayoutParams();
            lParams.leftMargin = padding;
            lParams.rightMargin = padding;
            
            // Must stay equal to the 80 dp used in doMoveNext's slot width, or the scroll targets
            // will drift.
            int nWidth = DisplayUtils.dip2px(getContext(), 80);
            lParams.width = nWidth;
            lParams.height = nWidth;
            
            // 重新刷新布局状态  
            twImageView.invalidate();
            
            // 设定具体图片  
            ImageUtils.loadBabyImage(twImageView, imageUrl);
        }
    }

	public void setPicHeight(int height) {
		this.picHeight = height;
	}
    
  /** ********************************** <br>
   * 设置回调监听器 <br>
   * @param mlistener：回调监听器 <br>
   * *********************************** 
   */
  public void setlistener(IHorizonImageListViewListener mlistener) {
	  this.mlistener = mlistener;
  }
  
  public void setOnScrollListener(OnScrollListener onScrollListener) {
	  this.onScrollListener = onScrollListener;
  }
  
  /** ********************************** <br>
   * 回调接口 <br>
   * *********************************** <br>
   */
  public interface IHorizonImageListViewListener {
	  /** ********************************** <br>
	   * 回调接口：当点击时被调用 <br>
	   * @param index：选择序列（从0开始） <br>
	   * @param filename：选择的对象名称 <br>
	   * @param layout：操作的布局 <br>
	   * *********************************** 
	   */
	  public void onHorizonImageListViewImageClick (int index, String filename, View layout);
  }

@Override
public boolean onInterceptTouchEvent(MotionEvent ev) {
	return super.onInterceptTouchEvent(ev);
}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Set on every touch and cleared in onScrollChanged, so true means the strip has been
		// touched since its last scroll change.
		scrollFlag = true;
		return super.onTouchEvent(ev);
	}
	
	boolean scrollFlag = false;
	
	public boolean getScrollFlag(){
		return scrollFlag;
	}
	
	public void setScrollFlag(boolean scrollFlag){
		this.scrollFlag = scrollFlag;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// A scroll back to x = 0 is not forwarded to the listener, but it still clears scrollFlag.
		if (l > 0 && onScrollListener != null) {
			onScrollListener.onScrollChanged(l, t, oldl, oldt);
		}
		Log.d("scrollview", String.format("onScrollChanged:%d", l));
		scrollFlag = false;
	}

	public boolean canScroll()
	{
		boolean canScroll = false;
		View child = getChildAt(0);
		
		if(child != null)
		{
			// Holds the child's width despite the variable name. Scrolling is possible only when
			// the content row is wider than this view. With no child, the method returns false.
			int childHeight = child.getWidth();

			canScroll = getWidth() < childHeight;
		}
		
		return canScroll;
	}
  
}
