/*
 * Routes int ids to lists of registered ISynCallback objects. registerCallback files a callback
 * under an id in mapCallback, and the post and send methods wrap an id and a SyncParam in a
 * Message whose what is that id. One Handler.Callback serves two Handlers: one on the constructing
 * thread's looper and one on a private HandlerThread. The same callbacks therefore run on
 * whichever thread the calling method targets. runOnUiThread turns a Runnable into a one-shot
 * callback under a fresh id.
 */
package com.renlavan.xunbaozl.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.renlavan.xunbaozl.bean.SyncParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理更新UI的接口
 */
public class UIHandler {
	private Handler handler;
	/**
	 * Bound to the looper of the "thread" HandlerThread started in the constructor.
	 */
	private Handler handlerThread;
	/**
	 * Counter for runOnUiThread ids. It is incremented before each use, so the first id is 10001.
	 */
	private Integer nFlag = 10000;
	
	private SparseArray<List<ISynCallback>> mapCallback = new SparseArray<List<ISynCallback>>();

	public UIHandler() {
		HandlerThread thread = new HandlerThread("thread");
		thread.start();
		// Shared by both handlers, so the thread a callback runs on depends only on which handler
		// receives the message.
		Handler.Callback callback = new Handler.Callback() {

			@SuppressWarnings("unchecked")
			@Override
			public boolean handleMessage(Message msg) {
				Log.v("test", "sync:"+Thread.currentThread().getName()+":"+msg.what);
				SyncParam param = (SyncParam) msg.obj;
				if (mapCallback.indexOfKey(msg.what) >= 0) {
					List<ISynCallback> list = mapCallback.get(msg.what);
					Log.v("test", "sync:"+Thread.currentThread().getName()+":"+list);
					if (list != null) {
						// Iterates over a copy so that callbacks can unregister during dispatch,
						// as SimpleSynCallback does.
						for (ISynCallback callback : new ArrayList<ISynCallback>(list)) {
							if (callback != null) {
								callback.OnSynCalled(msg.what, param);
							}
						}
					}

				}
				// param.data is cleared after all callbacks have run, so a callback must not keep
				// relying on it later.
				if (param != null) {
					param.data = null;
				}
				// Returning false lets Handler.dispatchMessage go on to the Handler's own
				// handleMessage.
				return false;
			};
		};
		handler = new Handler(callback);
		handlerThread = new Handler(thread.getLooper(),callback);
	}

	/**
	 * 注册回调
	 */
	public synchronized void registerCallback(ISynCallback pCallback, int pulId) {
		if (mapCallback.indexOfKey(pulId) >= 0) {
			List<ISynCallback> lst = mapCallback.get(pulId);
			// Registering the same callback twice for an id has no effect.
			if (!lst.contains(pCallback)) {
				lst.add(pCallback);
			}
		} else {
			List<ISynCallback> list = new ArrayList<ISynCallback>();
			list.add(pCallback);
			mapCallback.put(pulId, list);
		}
	}

	/**
	 * 移除回调
	 * 
	 * @param pCallback 回调对象
	 * @param ulId id
	 */
	public synchronized void unRegisterCallback(ISynCallback pCallback, int ulId) {
		if (mapCallback.indexOfKey(ulId) >= 0) {// 存在与列表中
			List<ISynCallback> lst = mapCallback.get(ulId);
			if (lst != null) {
				if(pCallback!=null){
					lst.remove(pCallback);
				}
				// The id's entry is dropped once its list is empty, so indexOfKey no longer finds
				// it.
				if (lst.isEmpty()) {
					mapCallback.remove(ulId);
				}
			}
		}
	}
	
	/**
	 * 移除所有的回调
	 * 
	 * @param ulId id
	 */
	public synchronized void unRegisterCallback( int ulId) {
		if (mapCallback.indexOfKey(ulId) >= 0) {// 存在与列表中
			List<ISynCallback> lst = mapCallback.get(ulId);
			lst.clear();
			mapCallback.remove(ulId);
		}
	}

	/**
	 * 在主线程分派回调
	 * 
	 * @param ulId
	 * @param param
	 */
	public void postCallback(int ulId, final SyncParam param) {
		final Message msg = new Message();
		msg.what = ulId;
		msg.obj = param;
		// The message is not queued itself: a queued Runnable calls dispatchMessage directly when
		// it runs.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				handler.dispatchMessage(msg);
			}
		});
	}
	
	/**
	 * 在主线程执行
	 */
	public void post(Runnable r) {
		handler.post(r);
	}
	
	/**
	 * 在主线程延迟执行
	 */
	public void postDelayed(Runnable r,long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}

	/**
	 * 分派UI处理
	 * 
	 * @param ulId
	 * @param param
	 */
	public void sendCallback(int ulId, final SyncParam param) {
		final Message msg = new Message();
		msg.what = ulId;
		msg.obj = param;
		handler.sendMessage(msg);
	}
	
	/**
	 * 在后台线程分派回调
	 * 
	 * @param ulId
	 * @param param
	 */
	public void postCallbackThread(int ulId, final SyncParam param) {
		final Message msg = new Message();
		msg.what = ulId;
		msg.obj = param;
		handlerThread.post(new Runnable() {
			
			@Override
			public void run() {
				handlerThread.dispatchMessage(msg);
			}
		});
	}
	
	/**
	 * 在后台线程执行
	 */
	public void postThread(Runnable r) {
		handlerThread.post(r);
	}
	
	/**
	 * 在后台线程延迟执行
	 */
	public void postDelayedThread(Runnable r,long delayMillis) {
		handlerThread.postDelayed(r, delayMillis);
	}

	/**
	 * 分派后台线程处理
	 * 
	 * @param ulId
	 * @param param
	 */
	public void sendCallbackThread(int ulId, final SyncParam param) {
		final Message msg = new Message();
		msg.what = ulId;
		msg.obj = param;
		handlerThread.sendMessage(msg);
	}
	
	public class SimpleSynCallback implements ISynCallback{
		
		private Runnable action;
		public SimpleSynCallback(Runnable r){
			this.action = r;
		}

		@Override
		public void OnSynCalled(int ulID, SyncParam param) {
			if(action!=null){
				action.run();
			}
			// This removes every callback under the id, not only this one. That is safe because
			// each runOnUiThread id is unique.
			unRegisterCallback(ulID);
		}

	}
	
	/**
	 * 通过一次性回调在主线程执行
	 */
	public synchronized void runOnUiThread(Runnable r){
		SimpleSynCallback callBack = new SimpleSynCallback(r);
		// Runs inside this synchronized method, so concurrent callers each get a distinct id.
		nFlag++;
		registerCallback(callBack,nFlag);
		sendCallback(nFlag, null);
	}
}
