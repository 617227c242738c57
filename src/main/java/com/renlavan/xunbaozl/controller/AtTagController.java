package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.service.TagService;
import com.renlavan.xunbaozl.vo.TagVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论时可@的列表
 */
public class AtTagController extends SingleListController {
	private TagService service = serviceLocator.getInstance(TagService.class);

	public AtTagController(BaseActivity activity) {
		super(activity);
		registerAll(new int[]{1114112});
	}

	@Override
	public void requestData(int page) {
		super.requestData(page);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		if (service != null) {
			service.requestLoadTag(page, hashCode(), paramMap);
		}
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		if (ulID == 1114112) {
			SyncParam syncParam = new SyncParam();
			List<?> tempList = (List<?>) param.data;
			if (tempList != null && tempList.size() == 0 && mPage != 0) {
				syncParam.isLast = true;
			}
			uiHandler.postCallback(2601, syncParam);
		}
	}

	@Override
	public List<TagVO> getDataList() {
		return service != null ? service.getListByHashCode(hashCode()) : null;
	}

	public TagVO getTag(int position) {
		List<TagVO> list = getDataList();
		return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (service != null) {
			service.removeListByHashCode(hashCode());
		}
	}
}
