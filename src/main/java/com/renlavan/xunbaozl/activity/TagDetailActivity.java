/*
 * Shows one tag's page: a header with image, name, counts and a collect toggle, and two switchable
 * tabs, a grid of shared posts and a list of users who collected the tag. initData passes the tag
 * id from the launching intent to TagDetailController. afterInit then requests the tag info and
 * clicks the share tab, so the grid is shown first. Replies arrive through OnSynCalled, keyed by
 * the four registered message codes, and refresh the matching adapter or the header. Both adapters
 * read rows from the controller's per-tab data lists, so tab indexes must match the controller's
 * list indexes.
 */
package com.renlavan.xunbaozl.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.Statistics.ViewDetailStaisticsParam;
import com.renlavan.xunbaozl.adapter.LocalFocusAdapter;
import com.renlavan.xunbaozl.adapter.MyLocalShareAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.controller.TagDetailController;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;
import com.renlavan.xunbaozl.vo.TagDetailVO;

import java.util.ArrayList;
import java.util.List;

public class TagDetailActivity extends MultiListActivity {
	private static final String TAG = "TagDetailActivity";
	public LinearLayout ll_tag  = null;
	public ImageView iv_tag_image  = null;
	public TextView tv_tagname  = null;
	public TextView tv_area  = null;
	public ImageView iv_collect  = null;
	public TextView tv_share  = null;
	public TextView tv_collect  = null;
	private List<TextView> tv_list = null;
	public SimpleGridPullRefresh gv_simple = null;
	public SimpleListPullRefresh lv_simple = null;
	public MyLocalShareAdapter ad_share = null;
	public LocalFocusAdapter ad_collect = null;
	private ImageView iv_back = null;
	private String tagId = null;
	public TextView tv_signature = null;

	/**
	 * Tab indexes: each is a position in tv_list, an index into the controller's data lists and an
	 * index into the per-tab request flags.
	 */
	private static final int SHARE_OPTION_INDEX = 0;
	private static final int COLLECT_OPTION_INDEX = 1;
	/**
	 * Number of tabs, passed to the superclass constructor; it must equal the number of labels
	 * added to tv_list.
	 */
	private static final int DISPLAY_OPTION_NUM = 2;

	public TagDetailActivity() {
		super(DISPLAY_OPTION_NUM);
	}

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_tagdetail);
	}

	@Override
	public void initController() {
		controller = new TagDetailController(this);
		// Registers the message codes this screen receives; OnSynCalled has a case for each of
		// these four.
		initSyncCode(new int[] {
				CommonMessageCode.UI_TAGDETAIL_DETAIL, // tag detail
				CommonMessageCode.UI_TAGDETAIL_POST, // tag post list
				CommonMessageCode.UI_TAGDETAIL_USERINFO, // tag favorite list
				CommonMessageCode.UI_TAGDETAIL_COLLECT, // subscribe tag
				});
	}

	@Override
	public void initContent() {
		// The grid (share tab) and the list (collect tab) are both built here, but neither is
		// placed in ll_tag until onClick picks a tab.
		this.gv_simple = new SimpleGridPullRefresh(this);
		this.lv_simple = new SimpleListPullRefresh(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_tag_image = (ImageView) findViewById(R.id.iv_tag_image);
		tv_tagname = (TextView) findViewById(R.id.tv_tagname);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		gv_simple.getRefreshableView().setNumColumns(Constant.SHAREGRIDCOLUMN);
		this.ad_share = new MyLocalShareAdapter(this);
		// setDataList stores this list reference rather than a copy, so rows the controller adds
		// to it show once OnSynCalled calls notifyDataSetChanged.
		ad_share.setDataList(this.controller.getDataList(SHARE_OPTION_INDEX));
		this.gv_simple.setAdapter(ad_share);
		this.gv_simple.setIpager(this);
		ViewUtils.setGridSpacing(this.gv_simple.getRefreshableView());
		
		this.lv_simple.getRefreshableView().setDividerHeight(0);
		this.ad_collect = new LocalFocusAdapter(this);
		ad_collect.setDataList(controller.getDataList(COLLECT_OPTION_INDEX));
		this.lv_simple.setAdapter(ad_collect);
		this.lv_simple.setIpager(this);
		this.ll_tag = (LinearLayout) this.findViewById(R.id.ll_tag);
		this.tv_share = (TextView)this.findViewById(R.id.tv_share);
		tv_collect = (TextView)this.findViewById(R.id.tv_collect);
		// Order matters: the share label sits at SHARE_OPTION_INDEX (0) and the collect label at
		// COLLECT_OPTION_INDEX (1), since onClick maps a clicked view to its tab by position.
		tv_list = new ArrayList<TextView>();
		tv_list.add(this.tv_share);
		tv_list.add(tv_collect);
		
		setReturnView(iv_back);
	}

	@Override
	public MultiListController getController() {
		return controller;
	}

	@Override
	public void initData() {
		// The tag id must reach the controller here, before afterInit requests the tag info and
		// the first tab's rows.
		this.tagId = getIntent().getStringExtra("tagId");
		((TagDetailController)controller).setTagId(tagId);
	}

	@Override
	public void afterInit() {
		super.afterInit();
		new ViewDetailStaisticsParam(this, 2, tagId).statEventWithParam();
		((TagDetailController)this.controller).requestTagInfo(tagId);
		
		// Listeners are set before the programmatic click so that performClick reaches onClick,
		// which attaches the share grid and loads it if it has not been requested yet.
		for (TextView tv : this.tv_list) {
			tv.setOnClickListener(this);
		}
		this.tv_list.get(SHARE_OPTION_INDEX).performClick();
	}

	@Override
	public void onClick(View v) {
		// Position of the clicked label in tv_list; it picks both the view placed in ll_tag and
		// the tab whose request flag is checked.
		int i = this.tv_list.indexOf(v);
		mOptionIndex = i;
		switch (i) {
		case SHARE_OPTION_INDEX:{
				// ll_tag holds only the current tab's view, so it is cleared before the grid is
				// added.
				this.ll_tag.removeAllViews();
				this.ll_tag.addView(gv_simple,new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
			break;
		case COLLECT_OPTION_INDEX:{
				this.ll_tag.removeAllViews();
				this.ll_tag.addView(lv_simple,
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
			}
			break;
		default:
			break;
		}
		// All labels are greyed first and then the selected one is coloured, so exactly one label
		// is highlighted.
		for (TextView v1 : this.tv_list) {
			v1.setTextColor(this.getResources().getColor(R.color.gray_unselect));
		}
		this.tv_list.get(i).setTextColor(this.getResources().getColor(R.color.green_core_text));
		// Loads a tab only while its request flag is unset; switching back to a tab that was
		// already requested just shows its existing rows.
		if(!isRequested[mOptionIndex]){
			progressDialog.show();
			refresh();
		}
		
	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		case CommonMessageCode.UI_TAGDETAIL_DETAIL:{
				if(checkRequestor(param)) {
					if(param != null && param.data != null) {
						TagDetailVO tagInfo = (TagDetailVO) param.data;
						initTagView(tagInfo);
						// The icon's plain tag holds 1 when the tag is favorited and 0 otherwise,
						// and its keyed tag holds the tag id. Both are set before
						// ViewUtils.collectToggle is called.
						if(tagInfo.getTagVO().getFavorited()) {
							iv_collect.setTag(1);
						}else{
							iv_collect.setTag(0);
						}
						iv_collect.setTag(R.string.collect_id,tagInfo.getTagVO().getId());
						ViewUtils.collectToggle(iv_collect, this,tagInfo.getTagVO().getId());
					}
				}
			}
			break;
		case CommonMessageCode.UI_TAGDETAIL_POST:{
				if(checkRequestor(param)) {
					this.ad_share.notifyDataSetChanged();
					this.gv_simple.onComplete();
					checkLastItemAndPost(param, gv_simple);
					// Marks the share tab as no longer loading, after the grid has been redrawn
					// and its pull-to-refresh state completed.
					isRequestings[SHARE_OPTION_INDEX]=false;
				}
			}
			break;
		case CommonMessageCode.UI_TAGDETAIL_USERINFO:{
				if(checkRequestor(param)) {
					this.ad_collect.notifyDataSetChanged();
					this.lv_simple.onComplete();
					checkLastItemAndPost(param, lv_simple);
					isRequestings[COLLECT_OPTION_INDEX]=false;
				}
				break;
			}case CommonMessageCode.UI_TAGDETAIL_COLLECT:{
				// The flag carries the new collect state as an Integer, which is applied to the
				// collect icon.
				if(param.flag != null){
					ViewUtils.initCollectToggle(iv_collect,this,(Integer) param.flag);
				}
				break;
			}
		}
		
	}
	
	/**
	 * Fills the header from the tag detail. The post and favorite counts are appended to the tab
	 * labels; for example, a post count of 12 gives the share label "分享 12". A click on the image
	 * previews the same avatar URL.
	 */
	public void initTagView(final TagDetailVO tagInfo) {
		ImageUtils.loadTagImage(iv_tag_image, tagInfo.getTagVO().getAvatarUrl(),this);
		tv_tagname.setText(tagInfo.getTagVO().getName());
		tv_share.setText("分享 " + tagInfo.getTagPostCount());
		tv_collect.setText("收藏者 " + tagInfo.getTagFavoriteCount());
		iv_tag_image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ImageUtils.preview(TagDetailActivity.this, iv_tag_image, tagInfo.getTagVO().getAvatarUrl());
			}
		});
	}
	
}
