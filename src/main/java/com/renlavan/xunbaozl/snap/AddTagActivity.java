/*
 * Lets the user collect typed custom tags and chosen hot or recently used tags as chips, then
 * returns them to the caller. The controller's tag list is the same object the hot-tag adapter
 * shows, so each server answer only needs notifyDataSetChanged in OnSynCalled. Preselected tags
 * arrive through the "tags" and "customTags" extras and leave through the same keys when the right
 * title text is tapped.
 */
package com.renlavan.xunbaozl.snap;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarex.chipsedittextlibrary.ChipsMultiAutoCompleteTextview;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.SingleListActivity;
import com.renlavan.xunbaozl.adapter.HotTagAdapter;
import com.renlavan.xunbaozl.adapter.UsedTagAdapter;
import com.renlavan.xunbaozl.bean.HotTagBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.controller.BaseController;
import com.renlavan.xunbaozl.dbmodel.UsedTagModel;
import com.renlavan.xunbaozl.ui.ListTextHeader;
import com.renlavan.xunbaozl.ui.TopTitle;
import com.renlavan.xunbaozl.utils.ListViewUtil;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends SingleListActivity implements
		AdapterView.OnItemClickListener {
	private static final String TAG_NOT_EMPTY = "标签输入不能为空";
	private static final String TAG_TOO_LONG = "标签长度不能超过10个字符";
	private static final String TAG_TOO_MANY = "每次标签最多输入5个";
	private static final String HOT_TAG = "热门标签";
	private static final String TAG_KEY = "搜索到的关键字标签";
	private static final String USED_TAG = "最近使用标签";
	private static final String ADD_TAG = "添加标签";
	/**
	 * mController keeps the typed reference, and the inherited controller field holds the same
	 * object.
	 */
	private AddTagActivityController mController = null;
	public ImageView iv_back = null;
	public TextView tv_complete = null;
	public ChipsMultiAutoCompleteTextview et_tag = null;
	public Button bt_add = null;
	public List<HotTagBean> hottagList = null;
	public String tagStr = "";
	private TopTitle topTitle = null;
	private ListTextHeader headerText;
	private ListView lv_hot_tag = null;
	private ListView lv_used_tag = null;
	private UsedTagAdapter ad_usedtag;
	private HotTagAdapter ad_hottag;
	private List<UsedTagModel> usedTagList;
	private ListTextHeader useHeaderText;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_addtag);
	}

	@Override
	public void initController() {
		mController = new AddTagActivityController(this);
		controller = mController;
		// These are the two UI codes that OnSynCalled handles.
		initSyncCode(new int[] {
				CommonMessageCode.UI_TAG_LIST, CommonMessageCode.UI_TAG_HOT_LIST
		});
	}

	@Override
	public void initContent() {
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		tv_complete = (TextView) this.findViewById(R.id.tv_complete);
		et_tag = (ChipsMultiAutoCompleteTextview) this
				.findViewById(R.id.et_tag);
		topTitle = (TopTitle) findViewById(R.id.ui_toptitle);
		lv_hot_tag = (ListView) findViewById(R.id.lv_hot_tag);
		lv_used_tag = (ListView) findViewById(R.id.lv_used_tag);

		lv_hot_tag.setOnItemClickListener(this);
		lv_used_tag.setOnItemClickListener(this);
		topTitle.setOnLeftDrawableClick(new TopTitle.OnLeftDrawableClick() {
			@Override
			public void leftClick() {
				AddTagActivity.this.finish();
			}
		});
		topTitle.setOnRightTextClick(new TopTitle.OnRightTextClick() {

			@Override
			public void rightTextClick() {
				Intent intent = new Intent();
				List<String> customTags = new ArrayList<String>();
				List<HotTagBean> tags = new ArrayList<HotTagBean>();
				// tagType 0 marks a typed custom tag and 1 a hot tag carrying a server id; chips
				// of any other type are left out of the result.
				for (ChipsMultiAutoCompleteTextview.ImageTag imgTag : et_tag.imgTagList) {
					if (imgTag.tagType == 0) {
						customTags.add(imgTag.tagName);
					} else if (imgTag.tagType == 1) {
						HotTagBean hotTagBean = new HotTagBean();
						hotTagBean.name = imgTag.tagName;
						hotTagBean.id = imgTag.id;
						tags.add(hotTagBean);
					}
				}
				// ArrayList is Serializable, so the casts hold. The keys match those initData
				// reads, so the chosen tags come back when the screen is reopened.
				intent.putExtra("customTags", (Serializable) customTags);// 传递自定义标签
				intent.putExtra("tags", (Serializable) tags);// 传递选中的热门标签
				setResult(RESULT_OK, intent);
				AddTagActivity.this.finish();
			}
		});

		ad_hottag = new HotTagAdapter(this);
		// This is the controller's own tagList, so its clear and addAll calls change what the
		// adapter shows without replacing the data list.
		hottagList = (List<HotTagBean>) controller.getDataList();
		ad_hottag.setDataList(hottagList);
		headerText = new ListTextHeader(this);
		headerText.setHeaderText(HOT_TAG);
		// The header takes adapter position 0, which onItemClick skips before offsetting by one.
		lv_hot_tag.addHeaderView(headerText);
		lv_hot_tag.setAdapter(ad_hottag);

		
		usedTagList = mController.getUsedList();
		// With no used tags this list gets neither header nor adapter and stays empty.
		if (usedTagList.size() != 0) {
			ad_usedtag = new UsedTagAdapter(this);
			ad_usedtag.setDataList(usedTagList);
			useHeaderText = new ListTextHeader(this);
			lv_used_tag.addHeaderView(useHeaderText);
			lv_used_tag.setAdapter(ad_usedtag);	
			useHeaderText.setHeaderText(USED_TAG);
		}

		
		ListViewUtil.setListViewHeightBasedOnChildren(lv_hot_tag);
		ListViewUtil.setListViewHeightBasedOnChildren(lv_used_tag);
		
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		List<HotTagBean> tags = (List<HotTagBean>) intent
				.getSerializableExtra("tags");
		List<String> customTags = (List<String>) intent
				.getSerializableExtra("customTags");
		// Both extras are read as lists and used directly, so callers must pass both, even when
		// empty.
		if (tags.size() > 0 || customTags.size() > 0) {
			for (String tag : customTags) {
				et_tag.addTag(tag);
			}
			for (HotTagBean tag : tags) {
				et_tag.addTag(tag);
			}
			et_tag.setChips();
		}
	}

	@Override
	public void afterInit() {
		super.afterInit();
		// Fetches hot tags once the views and adapter exist; the controller answers with
		// UI_TAG_LIST.
		mController.getHotTags();
	}

	@Override
	public BaseController getController() {
		return controller;
	}

	/**
	 * Takes the text after the last comma as the new tag and checks, in order, that it is
	 * non-empty, at most 10 characters, and that fewer than 5 custom tags exist. Example:
	 * "red,blue" gives index 3 and tag "blue"; with no comma the index is -1 and the whole text is
	 * used; a trailing comma gives an empty tag and the not-empty toast.
	 */
	public void addTag() {
		int index = et_tag.getText().toString().lastIndexOf(",");
		String customTag = et_tag.getText().toString().substring(index + 1);
		if (!StringUtils.isEmpty(customTag)) {
			if (customTag.length() <= 10) {
				if (et_tag.customTags.size() < 5) {
					et_tag.customTags.add(customTag);
					// The appended comma closes this tag, so the next call reads only what is
					// typed after it.
					et_tag.append(",");
					et_tag.setChips();
				} else {
					Toast.makeText(this, TAG_TOO_MANY, Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(this, TAG_TOO_LONG, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, TAG_NOT_EMPTY, Toast.LENGTH_LONG).show();
		}
	}

	public void initView() {

	}

	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch (ulID) {
		// Switches the shared list back to the cached hot tags.
		case CommonMessageCode.UI_TAG_HOT_LIST:
			headerText.setHeaderText(HOT_TAG);
			mController.showHotTags();
			Log.v("test", "当前线程：" + Thread.currentThread().getName());
			ad_hottag.notifyDataSetChanged();
			break;
		// Every response is labelled as search results, except the first after launch, which
		// isInit turns back to HOT_TAG.
		case CommonMessageCode.UI_TAG_LIST:
			headerText.setHeaderText(TAG_KEY);
			Log.v("test", "当前线程：" + Thread.currentThread().getName());
			ad_hottag.notifyDataSetChanged();
			if (!isInit) {
				headerText.setHeaderText(HOT_TAG);
				initView();
				isInit = true;
			}
			break;
		default:
			break;
		}
		// The list is laid out again after each message because its row count may have changed.
		ListViewUtil.setListViewHeightBasedOnChildren(lv_hot_tag);
	}
	private boolean isInit = false;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position 0 is the header view added in initContent, so data rows are offset by one.
		if (position < 1) {
			return;
		}

		if (parent == lv_used_tag) {// 点击最近使用标签

			UsedTagModel usedTag = usedTagList.get(position - 1);
			et_tag.addTag(usedTag.tagName);
			et_tag.setChips();

		} else if (parent == lv_hot_tag) {// 点击热门标签
			HotTagBean hotbean = hottagList.get(position - 1);
			// A null id marks the synthetic first entry the controller builds for a keyword; its
			// avatar holds the raw keyword, which is added as a custom tag.
			if (hotbean.id == null) {
				et_tag.addTag(hotbean.avatar);
			} else {
				et_tag.addTag(hotbean);
			}
			et_tag.setChips();
		}
	}

}
