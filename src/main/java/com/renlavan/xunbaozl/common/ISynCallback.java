/*
 * Single-method callback that receives a numeric id and a SyncParam payload.
 */
package com.renlavan.xunbaozl.common;

import com.renlavan.xunbaozl.bean.SyncParam;

/**
 * 同步消息回调
 */
public interface ISynCallback {
	void OnSynCalled(int ulID, SyncParam param);
}
