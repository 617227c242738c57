/*
 * Hosts four bottom tabs plus a camera button and shows one fragment at a time through the
 * controller. Tab index i is the position of its layout in ll_list and matches iv_list, tv_list
 * and fragArr, so all four must stay in the same order. A single tap switches the tab and restyles
 * the bar, and a double tap on the selected tab refreshes its fragment. Intents carrying
 * customContent are handed to the controller as notification actions. It also listens for
 * UI_DYNAMIC_NOTIFY_REFRESH to show or hide the unread badge.
 */
package com.renlavan.xunbaozl.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.MainController;
import com.renlavan.xunbaozl.listener.OnDoubleClickListener;
import com.renlavan.xunbaozl.snap.ReleaseActivity;
import com.renlavan.xunbaozl.utils.FragmentUtils;
import com.renlavan.xunbaozl.utils.ListenerUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 总界面
 *
 */
public class MainActivity extends BaseActivity implements OnDoubleClickListener {

	private MainController controller = null;
	private FragmentManager fragmentManager;
	private List<LinearLayout> ll_list = null;
	private List<ImageView> iv_list = null;
	private List<TextView> tv_list = null;

	private LinearLayout ll_home = null;
	private LinearLayout ll_camera = null;
	private LinearLayout ll_dynamic = null;

	/**
	 * Tab shown at start and the tab chosen by a new intent; currId tracks the tab last selected
	 * by a successful switch.
	 */
	private int fragId = 0;
	private int currId = 0;
	/**
	 * Fragment keys in tab order, used to find which fragment a double tap refreshes.
	 */
	private int[] fragArr =null;
	public ImageView iv_badge = null;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_main);
	}

	@Override
	public void initController() {
		controller = new MainController(this);
		setController(controller);
		this.initSyncCode(new int[]{CommonMessageCode.UI_DYNAMIC_NOTIFY_REFRESH});
	}

	@Override
	public void initContent() {
		fragmentManager = getFragmentManager();
		fragArr =new int[]{Constant.FRAGMENT_HOME, Constant.FRAGMENT_DISCOVERY, Constant.FRAGMENT_DYNAMIC, Constant.FRAGMENT_MYLOCAL};
		iv_badge = (ImageView)findViewById(R.id.iv_badge);

		ll_list = new ArrayList<LinearLayout>();
		iv_list = new ArrayList<ImageView>();
		tv_list = new ArrayList<TextView>();
		ll_camera = (LinearLayout) findViewById(R.id.ll_camera);
		ll_home =(LinearLayout) findViewById(R.id.ll_home) ;
		ll_list.add(ll_home);
		ll_list.add((LinearLayout) findViewById(R.id.ll_discovery));
		ll_dynamic = (LinearLayout) findViewById(R.id.ll_dynamic) ;
		ll_list.add(ll_dynamic);
		ll_list.add((LinearLayout) findViewById(R.id.ll_mylocal));

		iv_list.add((ImageView) findViewById(R.id.iv_home));
		iv_list.add((ImageView) findViewById(R.id.iv_discovery));
		iv_list.add((ImageView) findViewById(R.id.iv_dynamic));
		iv_list.add((ImageView) findViewById(R.id.iv_mylocal));

		tv_list.add((TextView) findViewById(R.id.tv_home));
		tv_list.add((TextView) findViewById(R.id.tv_discovery));
		tv_list.add((TextView) findViewById(R.id.tv_dynamic));
		tv_list.add((TextView) findViewById(R.id.tv_mylocal));

		for(int i=0; i<4; i++) {
			LinearLayout ll = ll_list.get(i);
			ListenerUtils.registerDoubleClickListener(ll,this);
		}
		controller.initCamera(ll_camera);

	}

	@Override
	public void initData() {
		// Registers this activity in the ServiceLocator so that other code can look it up.
		serviceLocator.register(this);
	}

	@Override
	public void afterInit() {
		super.afterInit();
		controller.CreateFragment(fragId,fragmentManager);
		// Only highlights the start tab; the other tabs keep the image level and color the layout
		// gives them.
		setClickStyle(fragId);
		Bundle bundle= getIntent().getExtras();
		if(bundle != null ){
			String customContent = bundle.getString("customContent");
			if(customContent != null){
				controller.setTWContent(customContent);
				controller.notificationAction();
			}
		}
	}

	public void setClickStyle(int i) {
		iv_list.get(i).setImageLevel(2);
		tv_list.get(i).setTextColor(getResources().getColor(R.color.white_select));
	}

	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this one rather than the
		// launch intent.
		this.setIntent(intent);
		Bundle bundle = intent.getExtras();
        if(bundle != null ){
            String customContent = bundle.getString("customContent");
            if(customContent != null){
            	controller.setTWContent(customContent);
            	controller.notificationAction();
            } else {
            	// With no customContent the extras choose the tab, defaulting to 0, the home tab.
            	fragId =bundle.getInt("fragId",0);
            	LinearLayout ll=ll_list.get(fragId);
            	ll.performClick();
            	// Called directly so the tab switches and restyles whatever the performClick above
            	// triggers.
            	OnSingleClick(ll);
            	boolean refresh=bundle.getBoolean("refresh",false);
            	if(refresh) {
            		// Home is refreshed by its key and this activity's hash, the same hash
            		// FragmentUtils is cleared with on destroy.
            		FragmentUtils.refreshFragment(Constant.FRAGMENT_HOME,hashCode());
            	}
            }
            
        }
	};

	@Override
	public void OnDoubleClick(View v) {
		int index=ll_list.indexOf(v);
		// Refreshes only when the double-tapped tab is already selected; indexOf gives -1 for an
		// unknown view, which never matches.
		if(this.currId==index) {
			FragmentUtils.refreshFragment(fragArr[currId],hashCode());
		}
		
	}
	
	@Override
	public void OnSingleClick(View v) {
		int clickIndex = ll_list.indexOf(v);
		if (clickIndex != -1) {
			Fragment fragment = controller.CreateFragment(clickIndex, fragmentManager);
			// A null fragment leaves currId and the tab styles unchanged.
			if (fragment != null) {
				this.currId = clickIndex;
				for (int i = 0; i < 4; i++) {
					if (i == clickIndex) {
						// Image level 2 marks the selected icon and level 1 the others.
						iv_list.get(i).setImageLevel(2);
						tv_list.get(i).setTextColor(getResources().getColor(R.color.white_select));
					} else {
						iv_list.get(i).setImageLevel(1);
						tv_list.get(i).setTextColor(getResources().getColor(R.color.gray_unselect));
					}
				}
			}
		}
	}
	

	public void onBackPressed() {
		oneMoreOut();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Only RESULT_OK is handled: a camera shot goes to cropping first, while gallery picks
			// and finished crops open the release screen.
			case Constant.OPEN_CAMERA_CODE:
				ViewUtils.cropImageUri(this);
				break;
			case Constant.OPEN_GALLERY_CODE: 
			case Constant.CROP_PHOTO_CODE:
				controller.toOtherActivity(ReleaseActivity.class, null);
				break;
			}

		}
	}
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch(ulID) {
		case CommonMessageCode.UI_DYNAMIC_NOTIFY_REFRESH:
			// data must be an Integer unread count; any count above zero shows the badge.
			int unread=(Integer) param.data;
			if(unread>0) {
				iv_badge.setVisibility(View.VISIBLE);
			}else {
				iv_badge.setVisibility(View.GONE);
			}
			break;
		}
	};
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i("Main","MainActivity is onDestroy");
		// Drops the fragments registered under this activity's hash before the base teardown runs.
		FragmentUtils.clear(hashCode());
		super.onDestroy();
	}


	public LinearLayout getLl_camera() {
		return ll_camera;
	}


	public List<LinearLayout> getLl_List() {
		return ll_list;
	}

}
