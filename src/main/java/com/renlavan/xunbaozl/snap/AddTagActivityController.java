/*
 * Loads hot tags and keyword search results from the server into tagList, the list the hot-tag
 * adapter shows, and reads recently used tags from UsedTagTable. Both request kinds carry the
 * single code MESSAGE_HOTTAG_LIST and the List<HotTagBean> type, so both answers land in
 * OnSynCall. hotTagList keeps the last plain hot-tag answer so that showHotTags can restore it
 * after a search.
 */
package com.renlavan.xunbaozl.snap;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.bean.HotTagBean;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.controller.SingleListController;
import com.renlavan.xunbaozl.dbmodel.UsedTagModel;
import com.renlavan.xunbaozl.dbtable.UsedTagTable;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTagActivityController extends SingleListController {

	private List<HotTagBean> tagList;
	private int beginIndex = 0;
	private List<String> customTags = null;
	private List<String> tags = null;
	private List<HotTagBean> hotTagList;
	private UsedTagTable usedTagTable;
	private List<UsedTagModel> usedList;

	/**
	 * Returns the live tagList rather than a copy, so callers see every later refill.
	 */
	@Override
	public List<?> getDataList() {
		return tagList;
	}

	public AddTagActivityController(AddTagActivity context) {
		super(context);
		this.activity = context;
		customTags = new ArrayList<String>();
		tags = new ArrayList<String>();
		tagList = new ArrayList<HotTagBean>();
		hotTagList = new ArrayList<HotTagBean>();
		usedList = new ArrayList<UsedTagModel>();
		usedTagTable = serviceLocator.getInstance(UsedTagTable.class);
	}

	public List<UsedTagModel> getUsedList() {
		return usedTagTable.getAll(10);
	}

	@Override
	public void setUidArr() {
		super.setUidArr();
		uidArr = new int[] { CommonMessageCode.MESSAGE_HOTTAG_LIST };
	}

	@Override
	public void setTypeArr() {
		super.setTypeArr();
		// The Gson TypeToken captures the generic List<HotTagBean> type that responses are parsed
		// into.
		typeArr = new Type[] {
			new TypeToken<List<HotTagBean>>() {
			}.getType()
		};
	}

	public void request() {
		HttpUtils.post(UrlConstant.HOT_TAGS, null, activity, uidArr[0],
				typeArr[0]);
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		switch (ulID) {
		case CommonMessageCode.MESSAGE_HOTTAG_LIST:
			tagList.clear();
			// A non-null flag gets a synthetic first entry without an id, named 添加标签"flag" with
			// the flag text in avatar. Only answers without a flag replace hotTagList. Example:
			// flag "cat" with data [A, B] gives tagList [添加标签"cat", A, B].
			List<HotTagBean> tempTagList = (List<HotTagBean>) param.data;
			if (param.flag != null) {
				HotTagBean firstTag = new HotTagBean();
				firstTag.name = "添加标签\"" + param.flag.toString() + "\"";
				firstTag.avatar = param.flag.toString();
				// The entry is inserted into the response list itself.
				tempTagList.add(0, firstTag);
			} else {
				hotTagList.clear();
				hotTagList.addAll(tempTagList);
			}
			tagList.addAll(tempTagList);
			// Posts UI_TAG_LIST to the UI handler, where AddTagActivity refreshes its adapter.
			uiHandler.postCallback(CommonMessageCode.UI_TAG_LIST, param);
			break;
		default:
			break;
		}
	}

	public List<?> getHotTagList() {
		return hotTagList;
	}

	/**
	 * 方法描述：字符串出现次数
	 */
	public static int occurTimes(String string, String target) {
		// Counts matches by restarting indexOf one past each hit, so overlapping matches count:
		// occurTimes("a,b,c", ",") is 2, and occurTimes("aaa", "aa") is also 2. The -2 start
		// becomes -1 so the first search begins at index 0.
		int n = 0;
		int pos = -2;
		while (pos != -1) {
			if (pos == -2) {
				pos = -1;
			}
			pos = string.indexOf(target, pos + 1);
			if (pos != -1) {
				n++;
			}
		}
		return n;
	}

	public void getHotTags() {
		HttpUtils.post(UrlConstant.HOT_TAGS, null, activity, uidArr[0],
				typeArr[0]);
	}

	public void searchTags(String keyword) {
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("keyword", keyword);
		HttpUtils
				.post(UrlConstant.TAG_SEARCH, paramMap, activity, null, 1, uidArr[0],
						typeArr[0]);
	}

	public void showHotTags() {
		tagList.clear();
		tagList.addAll(hotTagList);
	}
}
