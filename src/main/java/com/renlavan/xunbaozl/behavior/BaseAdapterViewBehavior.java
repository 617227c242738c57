/*
 * Shared base for adapter row renderers. attach stores the context, the adapter, a LayoutInflater
 * built from that context and the ServiceLocator instance, and subclasses use these in getView.
 * Here detach does nothing and getView returns null. initImageLinearLayout appends up to four post
 * thumbnails to a row, sized to share the screen width.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.ui.TWMultiImageView;
import com.renlavan.xunbaozl.utils.DisplayUtils;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.vo.PostVO;

import java.util.List;

public class BaseAdapterViewBehavior implements IAdapterViewBehavior{
	
	protected Context mContext = null;		//上下文
	protected BaseAdapter mAdapter = null; //适配器
	protected LayoutInflater mInflater = null; //布局
	protected ServiceLocator serviceLocator = null;
	@Override
	public void attach(Context context, BaseAdapter adapter) {
		mContext = context;
		mAdapter = adapter;
		mInflater = LayoutInflater.from(context);
		serviceLocator = ServiceLocator.GetInstance();
		
	}

	@Override
	public void detach() {
		
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	protected void initImageLinearLayout(LinearLayout imageLinearLayout,List<PostVO> postList,String uriParam) {
		int margin = (int) (mContext.getResources()
				.getDimension(R.dimen.linear_image_margin));
		// Five margins are reserved, one left of each of four images plus one at the end, and the
		// rest is split four ways. For example, width 1080 with margin 10 gives 1030 / 4 = 257
		// pixels per image.
		float width = DisplayUtils.getOutMetrics().widthPixels
				- 5 * margin;
		int pwidth = (int) width / 4;
		// At most four posts are shown, and a shorter list yields fewer images. Views are appended
		// without clearing, so a second call on the same layout adds another set.
		for (int i = 0; i < 4 && i < postList.size(); i++) {
			TWMultiImageView image = new TWMultiImageView(mContext);
			image.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImgCount(postList.get(i).getImgCount());
			String postId = postList.get(i).getId();
			// Only the first image of a post is loaded, and only when the post has images.
			// Otherwise the view stays white with just its image count set.
			if (postList.get(i) != null && postList.get(i).getImgs() != null && postList.get(i).getImgs().size() > 0) {
	   			ImageUtils.loadBabyImage(image, postList.get(i).getImgs().get(0).getImgUrl(),
						mContext,postId,uriParam);
	   		}

			int height = (int) (mContext
					.getResources()
					.getDimension(
							R.dimen.discovery_user_baby_height));
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					pwidth, height);
			// Only a left margin is applied, which matches the five-margin width budget above.
			layout.setMargins(margin, 0, 0, 0);
			image.invalidate();
			imageLinearLayout.addView(image, layout);
		}
	}
}
