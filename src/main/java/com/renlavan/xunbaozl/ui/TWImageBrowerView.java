/*
 * Shows one post's images as a large picture, with a horizontal thumbnail strip underneath when
 * the post has more than one image. setModel binds a PostVO, sizes the large view and fills the
 * strip, then restores the selected index and scroll offset kept in that model. Taps on a
 * thumbnail go through setSelectedIndex, which stores the choice and reloads the large image, and
 * strip scrolling writes its offset back into the model. A tap on the large image opens either the
 * post detail screen or a preview of the disk-cached images, depending on actionType.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.PreviewPicturesActivity;
import com.renlavan.xunbaozl.home.PostDetailActivity;
import com.renlavan.xunbaozl.utils.ImageUrlUtil;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.vo.PostImageEx;
import com.renlavan.xunbaozl.vo.PostVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TWImageBrowerView extends RelativeLayout{

	/**
	 * 点击展示图片的行为：
	 *    ViewDetail： 点击后查看图片所在的帖子
	 *    Preview： 点击后预览图片
	 * */
	public  enum ClickAction{
		ViewDetail,Preview
	}
	/**
	 * Only the two-argument constructor sets this to ViewDetail; with the other constructors it
	 * stays null until setActionType is called, and then the large image's click listener does
	 * nothing.
	 */
	private ClickAction actionType;
	/**
	 * Position of the image shown in the large view; Preview mode uses it to find which cached
	 * picture to open first.
	 */
	private  int index;   //当前显示的图片索引
	private HorizonImageClickableListView mHorizonImageClickableListView;
	public ImageView mImageView;
	
	private PostVO   mModel; //数据模型
	
	 public ClickAction getActionType() {
		return actionType;
	}
	public void setActionType(ClickAction actionType) {
		this.actionType = actionType;
	}
	public TWImageBrowerView(Context context) {
	        super(context);
	    }
	    public TWImageBrowerView(Context context, AttributeSet attrs) {
	        super(context, attrs);actionType = ClickAction.ViewDetail;
	        initUI();
	    }
	    public TWImageBrowerView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	    }
	    
	    @Override
	    protected void onFinishInflate() {
	        super.onFinishInflate();
	        // When the view is inflated from XML, its children exist only from this point, so the
	        // earlier call from the constructor finds null views and skips both listener blocks;
	        // this call is the one that wires them.
	        initUI();
	    }
	    
	    private void initUI(){
	    	mImageView=(ImageView)findViewById(R.id.iv_object);
	    	mHorizonImageClickableListView=(HorizonImageClickableListView)findViewById(R.id.horizonImageClickableListView);
	    	
	    	if(mHorizonImageClickableListView!=null){
	    		//监听器使用了匿名内部类，注意在内存泄露方面的异同
	    		HorizonImageClickableListView.IHorizonImageListViewListener clickListener=new HorizonImageClickableListView.IHorizonImageListViewListener() {
					@Override
					public void onHorizonImageListViewImageClick(int nIndex,
							String imageUrl, View view) {
						setSelectedIndex(nIndex,SelectTrigger.Click);
						index = nIndex;
					}
				};
				mHorizonImageClickableListView.setlistener(clickListener);
				
				OnScrollListener scrollListener=new OnScrollListener() {
					@Override
					public void onScrollChanged(int l, int t, int oldl, int oldt) {
						// Saving the offset in the model lets setModel restore the same strip
						// position when this view is bound to that model again.
						mModel.setScrollOffset(l);
					}
				};
				mHorizonImageClickableListView.setOnScrollListener(scrollListener);
	    	}
	    	
	    	if(mImageView!=null){
	    		mImageView.setOnClickListener(new OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				if (actionType == ClickAction.ViewDetail) {
	    					Intent intent = new Intent();
	    					Bundle bundle = new Bundle();
	    					// The detail screen gets the post id plus the selected index and strip
	    					// offset kept in the model, so it can open at the same image and
	    					// scroll position.
	    					bundle.putString("babyId", mModel.getId());
	    					bundle.putInt("index", mModel.getSelectedIndex());
	    					Log.d("shareBaby", String.format("mImageView.setOnClickListener %d", mModel.getSelectedIndex()));
	    					bundle.putInt("scrollX", mModel.getScrollOffset());
	    					intent.putExtras(bundle);
	    					intent.setClass(getContext(), PostDetailActivity.class);
	    					getContext().startActivity(intent);
					} else if (actionType == ClickAction.Preview) {
						ArrayList<String> imgsList = new ArrayList<String>();
						int nowIndex = 0;
						// Only images already in the image loader's disk cache are passed on, so
						// nowIndex has to be the position inside this filtered list; for example,
						// with images 0 to 3 where 0, 2 and 3 are cached and index is 2, the list
						// holds three paths and nowIndex becomes 1.
						for (PostImageEx imgBean : mModel.getImgs()) {
							File file = DiskCacheUtils.findInCache(imgBean.getImgUrl(),
									ImageLoader.getInstance().getDiskCache());
							if (file != null) {
								if (mModel.getImgs().indexOf(imgBean) == index) {
									nowIndex = imgsList.size();
								}
								imgsList.add(file.getAbsolutePath());
							}
						}
						Intent intent = new Intent(getContext(), PreviewPicturesActivity.class);
						intent.putExtra("pics", imgsList);
						intent.putExtra("nowIndex", nowIndex);
						getContext().startActivity(intent);
					}
				}
			});
	    	}
	    }
	    
	    /**
	     *
	     * @param nIndex：数组下标
	     * @param from  ： 操作的类型：点击一张图，滚动一张图
	     */
	    public void setSelectedIndex(int nIndex, SelectTrigger from) {

	        // Clamps the index into the image list: with three images, a request for 5 becomes 2,
	        // and -1 becomes 0.
	        if (nIndex >= mModel.getImgs().size()) {
	            nIndex = mModel.getImgs().size() - 1;
	        } else if (nIndex < 0) {
	            nIndex = 0;
	        }
	        // Normal is used when binding a model and scrolls the strip to the stored index; Click
	        // comes from a thumbnail tap and stores the new index in the model instead.
	        if (from == SelectTrigger.Normal) {
	        	//通过setSelectedIndex()方法使得滚动条滚动到指定的位置
	            mHorizonImageClickableListView.setSelectedIndex(nIndex);
	        } else if (from == SelectTrigger.Click) {
	            mModel.setSelectedIndex(nIndex);
	        }
	        index = nIndex;
	        loadBabyImage(mImageView,mModel,nIndex);
	    }
	    
	    private enum SelectTrigger {
	        Normal, Click
	    }
	    
	    public HorizonImageClickableListView getHorizonImageClickableListView(){
	    	return mHorizonImageClickableListView;
	    }

	    /**
	     * Callers must bind the model before any thumbnail tap or strip scroll, because both
	     * listeners read mModel without a null check.
	     */
	    public void setModel(PostVO postlist) {
	            mModel=postlist;
	            // Target size passed with each image's own width and height to
	            // ImageUrlUtil.createUrl to build the thumbnail URLs for the strip.
	            float definedSize=240;
	            if (postlist.getImgCount() > 1) {
	                controlHeight(mImageView,320);
	                mHorizonImageClickableListView.setVisibility(View.VISIBLE);
	                List<PostImageEx> imgs = postlist.getImgs();
	                ArrayList<String> strImgs = new ArrayList<String>();
	                for (int i = 0; i < imgs.size(); i++) {
	                	float imageWidth=imgs.get(i).getWidth();
	          			float imageHeight=imgs.get(i).getHeight();
	          			String baseUrl=imgs.get(i).getImgUrl();
	          			String resultUrl=ImageUrlUtil.createUrl(baseUrl, definedSize, imageWidth, imageHeight);
	          			Log.i("imageUrlResult", "imageWidth:"+imageWidth+"imageHeight:"+imageHeight+"baseUrl:"+baseUrl+"resultUrl:"+resultUrl);
	          			strImgs.add(resultUrl);
	                }
	            
	                mHorizonImageClickableListView.setImageView(strImgs, 10);
	                // Restores the index and offset kept in the model, so a model bound again
	                // shows the image and strip position it last had.
	                setSelectedIndex(postlist.getSelectedIndex(), SelectTrigger.Normal);
	                mHorizonImageClickableListView.setImgScrollX(postlist.getScrollOffset());
	            } else {
	                controlHeight(mImageView,400);
	                mHorizonImageClickableListView.setVisibility(View.GONE);
	                loadBabyImage(mImageView,mModel,0);
	            }


	    }
	    
	    //自定义的dp to px
	    public float getRawSize(int unit, float value) {
	        Resources res = getContext().getResources();
	        // Converts a size in the given unit to pixels using the screen density; for example,
	        // 320 dip on a screen with density 2 gives 640 pixels.
	        return TypedValue.applyDimension(unit, value,
	                res.getDisplayMetrics());
	    }
	    
	    
	    //控制imageview的高度（DIP） 
	    public void controlHeight(ImageView imageView,int height){
	  		  ViewGroup.LayoutParams layoutParamsTmp = mImageView.getLayoutParams();
	   		  // The height is given in dp and converted to pixels here, so 320 and 400 keep the
	   		  // same physical size across screen densities.
	   		  layoutParamsTmp.height = (int)getRawSize(TypedValue.COMPLEX_UNIT_DIP, height);
	   		  imageView.setLayoutParams(layoutParamsTmp);
	  	  }
	    
	    public void loadBabyImage(ImageView imageView,PostVO model,int index){
	    	// Returns without loading if the view, the model or its image list is missing, or if
	    	// the index is past the end of the list.
	    	if(imageView==null||model==null||model.getImgs()==null|| model.getImgs().size() <= index){
	    		return;
	    	}
	    	String url= model.getImgs().get(index).getImgUrl();
	    	if(url!=null){
	    		ImageUtils.loadBabyImage(imageView,url, getContext(), null);
	    	}
	    }

}
