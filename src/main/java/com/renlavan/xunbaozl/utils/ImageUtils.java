/*
 * Loads remote images into ImageViews through one shared Universal Image Loader instance, and
 * shows bundled drawables instead when no URI is given. Some loads also attach a click handler
 * that opens a detail screen with an id extra. Head and tag images go through loadRoundImage,
 * which runs every result through toRoundBitmap, both downloaded bitmaps and fallback drawables.
 * All methods share the loader and the UIHandler fetched once in the static initializer;
 * loadPreviewImage hands its finished bitmap to that UIHandler. Other helpers start preview
 * screens, decode a downscaled local file, copy a bundled picture to internal storage once, and
 * clear the loader caches.
 */
package com.renlavan.xunbaozl.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.TagDetailActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.dialog.ProgressDialog;
import com.renlavan.xunbaozl.home.PostDetailActivity;
import com.renlavan.xunbaozl.preview.PicturePreviewActivity;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.user.activity.OtherUserActivity;
import com.renlavan.xunbaozl.vo.PostImageEx;
import com.renlavan.xunbaozl.vo.PostVO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {
	/**
	 * Sentinel for the defaultImage argument meaning the caller chose no drawable, so the class
	 * default (baby or round) is used instead.
	 */
	private static int NO_IMAGE = -1;
	
	private static int defaultRoundDrawable = R.drawable.default_head_image;
	private static int defaultBabyDrawable = R.drawable.default_baby_image;
	
	private static DisplayImageOptions options = null;
	private static DisplayImageOptions options2 = null;
	/**
	 * URI that loadRoundImage treats as "no picture": it shows the round default drawable and
	 * never hands this URI to the loader.
	 */
	private static String NO_IMAGE_URI = "/_resources/images/404.png";
	private static ImageLoader loader = null;
	private static UIHandler uiHandler = null;
	
	static {
		options = new DisplayImageOptions.Builder()
		.cacheOnDisk(true)
		.showImageOnLoading(defaultBabyDrawable)
		.cacheInMemory(true)
		.considerExifParams(true)
		.build();
		options2 = new DisplayImageOptions.Builder()
		.cacheOnDisk(true)
		.showImageOnLoading(defaultBabyDrawable)
		.cacheInMemory(true)
		.considerExifParams(true)
		.build();
		// Every displayImage call below goes through this singleton, so its memory and disk caches
		// are the ones clearCache empties.
		loader = ImageLoader.getInstance();
		// Looked up once when the class loads; loadPreviewImage posts to it from the loading
		// callback.
		uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
	}
	
	/**
	 * When param is non-empty it replaces everything from the first '?' onward, so such a uri must
	 * contain '?'. For example "a.jpg?x=1" with param "?y=2" becomes "a.jpg?y=2". A click listener
	 * that opens PostDetailActivity is added only when babyId is given, and context must then be
	 * non-null.
	 */
	public static void loadBabyImage(final ImageView iv,String uri,final Context context,final String babyId,String param,int defaultImage){
		if(!StringUtils.isEmpty(uri)){
			if(!StringUtils.isEmpty(param)){
				uri = uri.substring(0,uri.indexOf("?")) + param;
			}
			// The completion callback sets the delivered bitmap on the view the loader reports,
			// not on the captured iv.
			loader.displayImage(uri.trim(), iv, new ImageLoadingListener() {
					
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
				
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					if(view!=null){
						ImageView imageView = (ImageView) view;
						imageView.setImageBitmap(bitmap);
					}
				}
				
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});
		}else{
			// With an empty uri nothing is loaded: the chosen drawable is set at once, taken from
			// iv's own context, so context may be null here.
			if(defaultImage==NO_IMAGE){
				iv.setImageDrawable(iv.getContext().getResources().getDrawable(defaultBabyDrawable));
			}else{
				iv.setImageDrawable(iv.getContext().getResources().getDrawable(defaultImage));
			}
		}
		// Without a babyId no listener is set, and any listener already on iv stays attached.
		if(!StringUtils.isEmpty(babyId)){
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("babyId", babyId);
					intent.setClass(context, PostDetailActivity.class);
					context.startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * These short overloads pass null context and babyId, so they never attach a click handler and
	 * they use the baby default drawable.
	 */
	public static void loadBabyImage(final ImageView iv,String uri){
		loadBabyImage(iv, uri, null, null,null,NO_IMAGE);
	}
	
	public static void loadBabyImage(final ImageView iv,String uri,String param){
		loadBabyImage(iv, uri, null, null,param,NO_IMAGE);
	}
	
	public static void loadBabyImage(final ImageView iv,String uri,final Context context,final String babyId){
		loadBabyImage(iv, uri, context, babyId,null,NO_IMAGE);
	}
	/**
	 * Delegates to the six-argument loadBabyImage2, whose steps match the six-argument
	 * loadBabyImage.
	 */
	public static void loadBabyImage2(final ImageView iv,String uri,final Context context,final String babyId){
		loadBabyImage2(iv, uri, context, babyId,null,NO_IMAGE);
	}
	
	public static void loadBabyImage(ImageView iv,String uri,final Context context,String babyId,String param){
		loadBabyImage(iv, uri, context, babyId, param,NO_IMAGE);
	}
	public static void loadBabyImage2(final ImageView iv,String uri,final Context context,final String babyId, String param,int defaultImage){
		if(!StringUtils.isEmpty(uri)){
			if(!StringUtils.isEmpty(param)){
				uri = uri.substring(0,uri.indexOf("?")) + param;
			}
			loader.displayImage(uri.trim(), iv, new ImageLoadingListener() {
					
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}
				
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					if(view!=null){
						ImageView imageView = (ImageView) view;
						imageView.setImageBitmap(bitmap);
						
					}
				}
				
				public void onLoadingCancelled(String imageUri, View view) {
					
				}
			});
		}else{
			if(defaultImage==NO_IMAGE){
				iv.setImageDrawable(iv.getContext().getResources().getDrawable(defaultBabyDrawable));
			}else{
				iv.setImageDrawable(iv.getContext().getResources().getDrawable(defaultImage));
			}
		}
		if(!StringUtils.isEmpty(babyId)){
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("babyId", babyId);
					intent.setClass(context, PostDetailActivity.class);
					context.startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * Loads a round image with the round default drawable as fallback. A non-empty userId makes a
	 * click open OtherUserActivity with a "userId" extra. context is required even without userId,
	 * because loadRoundImage reads fallback drawables from it.
	 */
	public static void loadHeadImage(ImageView iv, String uri, final Context context, final String userId,String param) {
		loadRoundImage(iv, uri,context,param ,NO_IMAGE);
		if(!StringUtils.isEmpty(userId)){
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.putExtra("userId", userId);
					intent.setClass(context, OtherUserActivity.class);
					context.startActivity(intent);
				}
			});
		}
	}
	
	public static void loadHeadImage(ImageView iv, String uri, final Context context, final String userId) {
		loadHeadImage(iv, uri, context, userId, null);
	}
	
	public static void loadHeadImage(ImageView iv, String uri, Context context) {
		loadHeadImage(iv, uri, context, null, null);
	}
	
	/**
	 * Selects one of three paths. An empty uri, or one that maps to NO_IMAGE_URI, shows a rounded
	 * fallback drawable. Otherwise the query is rewritten and the image is downloaded and rounded.
	 * Unlike the baby loaders, the query is rewritten only when uri contains '?', so a uri without
	 * one is loaded unchanged.
	 */
	public static void loadRoundImage(final ImageView iv, String uri, final Context context,String param,int defaultImage) {
		if(!StringUtils.isEmpty(uri)){
			// A uri containing this literal is redirected to NO_IMAGE_URI, so it takes the
			// fallback path below instead of being downloaded.
			if(uri.contains("203.0.113.98")){
				uri = NO_IMAGE_URI;
			}
			if((NO_IMAGE_URI).equals(uri)){
				if(defaultImage==NO_IMAGE){
					// The cast requires the fallback resource to be a bitmap drawable; any other
					// drawable type throws ClassCastException.
					BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(defaultRoundDrawable);
					iv.setImageBitmap(toRoundBitmap(drawable.getBitmap()));
				}else{
					BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(defaultImage);
					iv.setImageBitmap(toRoundBitmap(drawable.getBitmap()));
				}
			}else{
				if(!StringUtils.isEmpty(param)){
					if(uri.contains("?")){
						uri = uri.substring(0,uri.indexOf("?")) + param;
					}
				}else{
					// With no param, a query-bearing uri still gets a fixed query string in place
					// of its own, so head and tag loads always send a known query.
					if(uri.contains("?")){
						uri = uri.substring(0,uri.indexOf("?")) + Constant.AVATAR_SMALL;
					}
				}
				loader.displayImage(uri.trim(), iv, new ImageLoadingListener() {
						
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
					
					// Rounding happens here, after the download, so the bitmap shown is always the
					// circular crop of what the loader delivered.
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						if(view!=null){
							ImageView v = (ImageView) view;
							v.setImageBitmap(toRoundBitmap(bitmap));
						}
					}
					
					public void onLoadingCancelled(String imageUri, View view) {
						
					}
				});
			}
		}else{
			if(defaultImage==NO_IMAGE){
				BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(defaultRoundDrawable);
				iv.setImageBitmap(toRoundBitmap(drawable.getBitmap()));
			}else{
				BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(defaultImage);
				iv.setImageBitmap(toRoundBitmap(drawable.getBitmap()));
			}
		}
	}
	
	
	/**
	 * Same as loadHeadImage, except that a non-empty tagId makes a click open TagDetailActivity
	 * with a "tagId" extra.
	 */
	public static void loadTagImage(ImageView iv, String uri, final Context context, final String tagId) {
		loadTagImage(iv, uri, context, tagId, null);
	}
	
	public static void loadTagImage(ImageView iv, String uri, final Context context, final String tagId,String param) {
		loadRoundImage(iv, uri, context,param,NO_IMAGE);
		if(!StringUtils.isEmpty(tagId)){
			iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.putExtra("tagId", tagId);
					intent.setClass(context, TagDetailActivity.class);
					context.startActivity(intent);
				}
			});
		}
	}
	
	public static void loadTagImage(ImageView iv, String uri,Context context) {
		loadTagImage(iv, uri, context, null);
	}
	
	/**
	 * Crops the bitmap to a square and masks it with a circle into a new ARGB_8888 bitmap; the
	 * input is not changed. A wide image keeps its horizontal centre: 200x100 gives clip 50, src
	 * (50,0,150,100), a 100x100 output and radius 50. A tall image keeps its top square: 100x200
	 * uses src (0,0,100,100).
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {  
        int width = bitmap.getWidth();    
        int height = bitmap.getHeight();    
        float roundPx = 0;    
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;    
        if (width <= height) {    
            // Integer division, so an odd side loses half a pixel of radius, e.g. a width of 101
            // gives 50.
            roundPx = width / 2;    
            top = 0;    
            bottom = width;    
            left = 0;    
            right = width;    
            // Shrinking the larger side to the smaller makes the output square, which
            // drawRoundRect needs in order to draw a circle.
            height = width;    
            dst_left = 0;    
            dst_top = 0;    
            dst_right = width;    
            dst_bottom = width;    
        } else {  
            roundPx = height / 2;  
            float clip = (width - height) / 2;    
            left = clip;    
            right = width - clip;    
            top = 0;    
            bottom = height;    
            width = height;    
            dst_left = 0;    
            dst_top = 0;    
            dst_right = height;    
            dst_bottom = height;    
        }  
            
        Bitmap output = Bitmap.createBitmap(width,    
                height, Bitmap.Config.ARGB_8888);    
        Canvas canvas = new Canvas(output);    
  
        final int color = 0xff424242;    
        final Paint paint = new Paint();    
        final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);    
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);    
        final RectF rectF = new RectF(dst);    
  
        paint.setAntiAlias(true);    
  
        // Order matters. The canvas is first cleared to transparent, then an opaque circle is
        // drawn as a mask. The bitmap is then drawn with SRC_IN so it shows only where the
        // circle's pixels are. Only the alpha of the mask colour affects the result.
        canvas.drawARGB(0, 0, 0, 0);    
        paint.setColor(color);    
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);    
  
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));    
        canvas.drawBitmap(bitmap, src, dst, paint);    
        return output;    
    }
	
	/**
	 * Decodes in two passes. The first pass only reads the image size. The second decodes with
	 * inSampleSize set to the longer side divided by 100 and truncated, with a minimum of 1. For
	 * example, 1000x400 gives 10, and sides under 100 give 0, which becomes 1. The decoder rounds
	 * that value down to a power of two.
	 */
	public static Bitmap decodeBitmap(String filepath) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, opt);
		
		float realWidth = opt.outWidth;
		float realHeight = opt.outHeight;// 原始图像的高宽
		int scale = (int) (realWidth > realHeight ? realWidth / 100f : realHeight / 100f);// 计算缩放比
		if (scale <= 0) {
			scale = 1;
		}
		opt.inSampleSize = scale;
		opt.inJustDecodeBounds = false;
		
		return BitmapFactory.decodeFile(filepath, opt);
	}
	
	/**
	 * Shows the dialog before loading. On completion the bitmap and dialog are packed into a
	 * SyncParam and posted to uiHandler under code 2101, so the UI thread can use both.
	 */
	public static void loadPreviewImage(final ImageView iv,String uri,final Context context,String param,Bitmap bitmap,final ProgressDialog progressDialog) {
		progressDialog.show();
		if(!StringUtils.isEmpty(uri)){
			if(!StringUtils.isEmpty(param)){
				uri = uri.substring(0,uri.indexOf("?")) + param;
			}
				
			loader.displayImage(uri.trim(), iv, new ImageLoadingListener() {
				
				public void onLoadingStarted(String imageUri, View view) {
				}
				
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					progressDialog.dismiss();
				}
				
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					// This param is a new local SyncParam that hides the method's String param
					// inside the callback.
					SyncParam param = new SyncParam();
					param.data = bitmap;
					param.dialog = progressDialog;
					uiHandler.postCallback(CommonMessageCode.MESSAGE_PREVIEW, param);
				}
				
				public void onLoadingCancelled(String imageUri, View view) {
					progressDialog.dismiss();
				}
			});
		}else{
			progressDialog.dismiss();
		}
	}
	/**
	 * Rewrites imgUrl with StringUtils.changeImageParam and a larger fixed query. It then passes
	 * the view's current rendering as "smallPic" and the rewritten URL as "url". The drawing cache
	 * must be enabled before getDrawingCache, and it is turned off again once the activity has
	 * started.
	 */
	public static void preview(final Context context,ImageView image,String imgUrl) {
		imgUrl = StringUtils.changeImageParam(imgUrl, "?imageView2/2/w/480/q/90");
		if(!StringUtils.isEmpty(imgUrl)){
			image.setDrawingCacheEnabled(true);
			Intent intent = new Intent(context,PicturePreviewActivity.class);
			intent.putExtra("smallPic", image.getDrawingCache());
			intent.putExtra("url", imgUrl);
			context.startActivity(intent);
			image.setDrawingCacheEnabled(false);
		}
	}
	
	/**
	 * Sends the URL unchanged as "smallPath" and the rewritten one as "url", so the preview screen
	 * receives both the original link and the larger request.
	 */
	public static void previewByUrl(final Context context,ImageView image,String imgUrl) {
		Intent intent = new Intent(context,PicturePreviewActivity.class);
		intent.putExtra("smallPath", imgUrl);
		intent.putExtra("url", StringUtils.changeImageParam(imgUrl, "?imageView2/2/w/480/q/90"));
		context.startActivity(intent);
	}
	
	/**
	 * Opens a preview of the image at index rather than loading it into the view. A null view or
	 * model, a missing image list, an index past the end, or an empty URL does nothing.
	 */
	public static void loadPostImageByIndex(ImageView image,PostVO model,int index) {
		if(image==null||model==null){
			return;
		}
		List<PostImageEx> imgs = model.getImgs();
		if(imgs!=null&&imgs.size()>index){
			String url = imgs.get(index).getImgUrl();
			if(!StringUtils.isEmpty(url)){
				ImageUtils.previewByUrl(image.getContext(),image, url);
			}
		}
	}
	
	/**
	 * Only the first call writes the bundled picture, as a full-quality PNG, to the app's internal
	 * files directory. Later calls find the file and just return its path. The path is returned
	 * whether or not the write succeeded.
	 */
	public static String getApppicPath(Context mContext) {
		File filePath = mContext.getFilesDir();
		String filename = filePath.getAbsolutePath() + "/app_pic.png";
		File app_pic = new File(filename);
		
		if (!app_pic.exists()) {
			Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_pic);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(filename);
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					fos.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return filename;
	}
	
	/**
	 * Clears both caches of the shared loader, memory first and then disk, so the next display of
	 * any URI downloads it again.
	 */
	public static void clearCache() {
		loader.clearMemoryCache();
		loader.clearDiskCache();
	}
}
