/*
 * A three-column grid of local image thumbnails, holding at most MAX_COUNT paths, followed by an
 * "add" tile. imgPaths is the shared list of paths. Each add method removes the add tile, appends
 * the new paths, creates their thumbnails, and puts the tile back at the end if there is still
 * room. Tapping a thumbnail opens a preview of the whole list at that image's index. Tapping the
 * add tile offers the camera or a multi-image picker, started for a result on the hosting
 * Activity, so the chosen paths must be passed back in through addView.
 */
package com.renlavan.xunbaozl.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.PreviewPicturesActivity;
import com.renlavan.xunbaozl.callback.ListDialogCallBack;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.snap.CameraActivity;
import com.renlavan.xunbaozl.utils.DialogUtils;
import com.renlavan.xunbaozl.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ImageGridLayout extends GridLayout implements View.OnClickListener{

	private static final int COLUMN_COUNT = 3;
	private static final int DEFAULT_SPACING = 10;
	private static final int HALF_DEFAULT_SPACING = DEFAULT_SPACING/2;
	private static final String FILE_PREFIX = "file://";
	private ArrayList<String> imgPaths = null;
	private int imgWidth = 0;
	private ImageLoader imageLoader = null;
	public static final int MAX_COUNT = 9;
	private ImageView addImage = null;
	
	public ImageGridLayout(Context context) {
		super(context);
		imgPaths = new ArrayList<>();
		setOrientation(HORIZONTAL);
		DisplayMetrics outMetrics = DisplayUtils.getOutMetrics();
		int width = outMetrics.widthPixels;
		// Side of each square cell in pixels: screen width minus four gaps, divided by three. For
		// example, (1080 - 40) / 3 = 346.
		imgWidth = (width - DEFAULT_SPACING * (COLUMN_COUNT + 1)) / COLUMN_COUNT;
		imageLoader = ImageLoader.getInstance();
		addImage = new ImageView(getContext());
		addImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.image_add));
		setColumnCount(COLUMN_COUNT);
		setPadding(HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING);
		addImage.setPadding(HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING);
		addImage.setOnClickListener(this);
	}
	/**
	 * Returns the live list, not a copy, so callers' changes affect the grid's indexing and
	 * counts.
	 */
	public ArrayList<String> getImgPaths() {
		return imgPaths;
	}
	public void setImgPaths(ArrayList<String> imgPaths) {
		this.imgPaths = imgPaths;
	}
	
	/**
	 * Builds thumbnails for whatever setImgPaths supplied and then appends the add tile. It does
	 * not remove views that are already there.
	 */
	public void initView() {
		addAllView(imgPaths);
		showAddImage();
	}
	
	public void addView(List<String> list) {
		// An empty list changes nothing and leaves the add tile where it is.
		if (list.size() > 0) {
			// 先移除末尾的添加按钮
			if (addImage.getParent() == this) {
				removeView(addImage);
			}
			imgPaths.addAll(list);
			addAllView(list);
			showAddImage();
		}
	}

	public void showAddImage() {
		if (imgPaths.size() < MAX_COUNT) {
			// With MAX_COUNT paths the tile is left out, which stops further additions through the
			// UI.
			addView(addImage, imgWidth, imgWidth);
		}
	}
	public void addAllView(List<String> list) {
		for (int i = 0; i < list.size(); i++) {
			final String imgPath = list.get(i);
			// The path must already be in imgPaths, which is why the callers append to imgPaths
			// before calling this method. indexOf gives the first copy, so a duplicate path
			// previews at the earlier image.
			final int index = imgPaths.indexOf(imgPath);
			ImageView img = new ImageView(getContext());
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.displayImage(FILE_PREFIX + imgPath, img);
			img.setPadding(HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING, HALF_DEFAULT_SPACING);
			addView(img, imgWidth, imgWidth);
			img.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent = new Intent(getContext(),
							PreviewPicturesActivity.class);
					// Sends the list as it is at click time, so images added later are included.
					intent.putExtra("pics", imgPaths);
					intent.putExtra("nowIndex", index);
					getContext().startActivity(intent);
				}
			});
		}
	}
	
	public void addView(String path) {
		List<String> list = new ArrayList<>();
		list.add(path);
		// 先移除末尾的添加按钮
		if (addImage.getParent() == this) {
			removeView(addImage);
		}
		imgPaths.addAll(list);
		addAllView(list);
		showAddImage();
	}
	
	@Override
	public void onClick(View v) {
		String[] arrayPhotos = { "拍照", "从相册中选择"};
		DialogUtils.showListDialog(arrayPhotos, getContext(),
				new ListDialogCallBack() {
					@Override
					public void okCallback(int index) {
						Intent intent = new Intent();
						// The switch casts getContext() to Activity, so this view must be created
						// with an Activity context. Results return to that Activity under request
						// code 12 or Constant.MULTI_SELECT.
						switch (index) {
						case 0:// 拍照
							intent = new Intent(getContext(), CameraActivity.class);
							intent.putExtra("needReturn", true);
							intent.putExtra("nowSize", imgPaths.size());
							((Activity)getContext()).startActivityForResult(intent, 12);
							break;
						case 1:// 从相册中选择
							intent = new Intent(getContext(), MultiImageSelectorActivity.class);
							// Limits the picker to the remaining slots. For example, with 4 images
							// held the limit is 9 - 4 = 5.
							intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, MAX_COUNT - imgPaths.size());
							intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,MultiImageSelectorActivity.MODE_MULTI);
							intent.putExtra("nowSize", imgPaths.size());
							
							((Activity)getContext()).startActivityForResult(intent, Constant.MULTI_SELECT);
							break;
						}
					}

					@Override
					public void cancelCallback() {
						
					}

				});
		
		
	}

}
