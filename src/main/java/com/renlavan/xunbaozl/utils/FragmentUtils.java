/*
 * Caches fragments per container id in mapFragment (container id to fragment id to instance),
 * shows one at a time in R.id.main_fragment and hides the rest. All state is static and shared:
 * lastFragId, the FragmentManager last passed to CreateFragment, and mapLastFragId, keyed by nId %
 * 10. CreateFragment must run for a viewId before hideFragments, refreshFragment, clear or
 * removeAllFragment use it, since they call mapFragment.get(viewId) without a null check. clear
 * and removeAllFragment commit through the last saved manager.
 */
package com.renlavan.xunbaozl.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.common.IPager;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.discovery.DiscoveryFragment;
import com.renlavan.xunbaozl.fragment.BaseFragment;
import com.renlavan.xunbaozl.fragment.DynamicFragment;
import com.renlavan.xunbaozl.fragment.MyLocalFragment;
import com.renlavan.xunbaozl.home.HomeFragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FragmentUtils {
	private static SparseArray<HashMap<Integer, Fragment>> mapFragment;
	private static HashMap<Integer, Integer> mapLastFragId = null;
	private static FragmentManager fragmentManager = null;
	/**
	 * 0主页，1发现，2动态，3本地
	 */
	private static int lastFragId;

	public static int getLastFragId() {
		return lastFragId;
	}

	public static void setLastFragId(int lastFragId) {
		FragmentUtils.lastFragId = lastFragId;
	}

	private static final String TAG = "FragmentUtils";

	static {
		// 初始化Fragment缓存
		mapFragment = new SparseArray<HashMap<Integer, Fragment>>();
		mapLastFragId = new HashMap<Integer, Integer>();
	}

	public static Fragment CreateFragment(int nId, FragmentManager fragMgr,
			int viewId) {
		Log.v(TAG, fragMgr.toString());
		// Creates the per-container map on first use.
		if (null == mapFragment.get(viewId)) {
			mapFragment.put(viewId, new HashMap<Integer, Fragment>());
		}
		Fragment fragment = null;

		fragmentManager = fragMgr;
		// Group key for mapLastFragId; for example, nId 12 gives 2.
		int idx = nId % 10;
		FragmentTransaction tranx = fragMgr.beginTransaction();
		lastFragId = nId;
		// Every cached fragment is hidden first, and only the requested one is then shown or
		// added, so exactly it stays visible.
		hideFragments(tranx, viewId);

		Log.d(TAG, "nId:" + nId + ",fragmentManager:" + fragmentManager.toString());
		if (mapFragment.get(viewId).containsKey(nId)) {
			Log.d(TAG, "nId:" + nId);
			fragment = mapFragment.get(viewId).get(nId);
			tranx.show(fragment);
		} else {
			Log.d(TAG,"nId:"+nId);
			switch (nId) {
			case Constant.FRAGMENT_HOME:// 首页
				fragment = new HomeFragment();
				Log.d(TAG,"new HomeFragment();");
				break;
			case Constant.FRAGMENT_DISCOVERY:// 发现
				fragment = new DiscoveryFragment();
				break;
			case Constant.FRAGMENT_DYNAMIC:// 动态
				fragment = new DynamicFragment();
				break;
			case Constant.FRAGMENT_MYLOCAL:
				fragment = new MyLocalFragment();
				break;
			// An unknown id leaves fragment null; the transaction still commits with everything
			// hidden, null is returned, and lastFragId and mapLastFragId are still updated.
			default:
				break;
			}
			// 将它们添加到当前窗口的特点区域中
			if (fragment != null) {
				mapFragment.get(viewId).put(nId, fragment);
				// Always added to R.id.main_fragment, whatever viewId is.
				tranx.add(R.id.main_fragment, fragment);
				Log.d(TAG,"transaction.add" );
			}
		}
		mapLastFragId.put(idx, nId);

		// Allows committing after state is saved, at the cost that this change may be lost on
		// restore.
		tranx.commitAllowingStateLoss();
		Log.d(TAG,"transaction. commitAllowingStateLoss();" );

		return fragment;
	}

	public static void hideFragments(FragmentTransaction currentTransaction,
			int viewId) {
		Collection<Fragment> items = mapFragment.get(viewId).values();
		if (null != items) {
			for (Fragment item : items) {
				currentTransaction.hide(item);
				Log.d(TAG,"hided item:"+item);
			}
		}
	}

	public static Fragment CreateLastFragment(int nId, FragmentManager fragMgr,
			int viewId) {
		int fid = nId;
		// Looks up nId itself as a key, so after CreateFragment(12, ...) a call with nId 2 reopens
		// 12; with no entry, nId is used as is.
		if (null != mapLastFragId.get(nId)) {
			fid = mapLastFragId.get(nId);
		}
		return CreateFragment(fid, fragMgr, viewId);
	}

	public static void clear(int viewId) {
		if (null != fragmentManager) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Map.Entry<Integer, Fragment> set : mapFragment.get(viewId)
					.entrySet()) {
				BaseFragment fragment = (BaseFragment) set.getValue();
				ft.remove(fragment);
			}
			ft.commitAllowingStateLoss();
		}
		mapFragment.get(viewId).clear();
		// Unlike removeAllFragment, this also forgets the last-fragment ids of every container.
		mapLastFragId.clear();
	}

	public static void refreshFragment(int nId, int viewId) {
		// Does nothing for an uncached id; a cached fragment must implement IPager.
		if (mapFragment.get(viewId).containsKey(nId)) {
			BaseFragment fragment = (BaseFragment) mapFragment.get(viewId).get(
					nId);
			((IPager) fragment).refresh();
		}
	}

	public static void removeAllFragment(int viewId) {
		if (null != fragmentManager) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			for (Map.Entry<Integer, Fragment> set : mapFragment.get(viewId)
					.entrySet()) {
				ft.remove(set.getValue());
			}
			ft.commitAllowingStateLoss();
		}
		// The cache is cleared even when no manager was ever saved.
		mapFragment.get(viewId).clear();

	}
}
