/*
 * Generic paged list controller for mention pickers. requestData records the page and, when a
 * service is present, asks the subclass to query it with page and size. When a sync message for
 * the list uid arrives, it forwards a fresh param to the UI under its own code. Results live in
 * the service, keyed by this controller's hashCode, and are removed when the controller is
 * destroyed.
 */
package com.renlavan.xunbaozl.controller;

import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.service.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论时可@的列表：按页向服务请求，结果到达后通知界面
 */
public abstract class AtListController<E> extends SingleListController {
	protected final BaseService<E> service;
	private final int listUid;
	private final int uiCode;

	public AtListController(BaseActivity activity, BaseService<E> service, int listUid, int uiCode) {
		super(activity);
		this.service = service;
		this.listUid = listUid;
		this.uiCode = uiCode;
		registerAll(new int[]{listUid});
	}

	/**
	 * 请求服务的第page页
	 */
	protected abstract void request(int page, Map<String, Object> paramMap);

	@Override
	public void requestData(int page) {
		// Stores the page in mPage first; OnSynCall later compares it with 0 to decide whether an
		// empty page means the end.
		super.requestData(page);
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("page", page);
		paramMap.put("size", PAGESIZE);
		if (service != null) {
			request(page, paramMap);
		}
	}

	@Override
	public void OnSynCall(int ulID, SyncParam param) {
		super.OnSynCall(ulID, param);
		if (ulID == listUid) {
			SyncParam syncParam = new SyncParam();
			List<?> tempList = (List<?>) param.data;
			// An empty result counts as the end only after the first page: page 3 returning []
			// sets isLast, while page 0 returning [] does not.
			if (tempList != null && tempList.size() == 0 && mPage != 0) {
				syncParam.isLast = true;
			}
			// Only isLast is carried over; the rows themselves are read later through getDataList.
			uiHandler.postCallback(uiCode, syncParam);
		}
	}

	@Override
	public List<E> getDataList() {
		return service != null ? service.getListByHashCode(hashCode()) : null;
	}

	protected E getItem(int position) {
		List<E> list = getDataList();
		// A negative or out-of-range position, or a missing list, gives null rather than an
		// exception.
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
