/*
 * Base for the app's list adapters. Each subclass supplies a view behavior through
 * createViewBehavior; initialize creates it and attaches it to this adapter, and getView hands
 * every row to it. Rows come from a list given to setDataList, and getCount treats a missing list
 * as empty.
 */
package com.renlavan.xunbaozl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renlavan.xunbaozl.behavior.IAdapterViewBehavior;
import com.renlavan.xunbaozl.utils.AppManager;

import java.util.List;

public abstract class BaseViewAdapter extends BaseAdapter {
	
	protected IAdapterViewBehavior mBehavior;
	protected Context mContext = null;
	
	
	/**
	 * 数据集合
	 */
	private List<?> dataList = null;
	

	/**
	 * 获取数据
	 */
	public List<?> getDataList() {
		return dataList;
	}
	
	public void setDataList(List<?> data) {
		AppManager.isMainThread();
		this.dataList = data;
	}
	
	
	/**
	 * 创建类相关行为
	 * @return
	 */
	public abstract IAdapterViewBehavior createViewBehavior();

	

	/**
	 * Subclass constructors call this; mBehavior stays null until it runs, so getView must not be
	 * called before then.
	 */
	public void initialize(Context context) {
		mContext = context;
		mBehavior = createViewBehavior();
		if( mBehavior != null ) {
			mBehavior.attach(mContext, this);
		}
	}

	
	/**
	 * Detaches the behavior; a null behavior from createViewBehavior is skipped.
	 */
	public void dispose(){
		if( mBehavior != null )
		{
			mBehavior.detach();
		}
	}

	
	public void requestData(boolean bAppend)
	{

	}

	public boolean hasMoreData()
	{
		return false;
	}

	@Override
	public long getItemId(int nIndex)
	{
		// Row ids are simply the row positions.
		return nIndex;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return mBehavior.getView(position, convertView, parent);
	}
	@Override
	public int getCount()
	{
		int nCount = dataList != null ? dataList.size() : 0;
		return nCount;
	}
	@Override
	public Object getItem(int position)
	{
		// Unlike getCount, this requires a data list to have been set.
		return dataList.get(position);
	}
}
