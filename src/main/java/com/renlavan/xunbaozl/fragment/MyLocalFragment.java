/*
 * Shows the current user's profile page: a header with nickname, area, signature, counts and
 * avatar, plus three tabs (share grid, collect list and like grid) swapped inside ll_mylocal.
 * Header values come from UserService's current user in initData. Tab data comes from
 * MyLocalController through the paging logic inherited from MultiListFragment. Sync codes 406, 407
 * and 408 deliver tab results, or trigger a reload of page 0 when param.data is 1. Codes 409 to
 * 412 and 3007 refresh individual header fields.
 */
package com.renlavan.xunbaozl.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.adapter.MyLocalCollectAdapter;
import com.renlavan.xunbaozl.adapter.MyLocalLikeAdapter;
import com.renlavan.xunbaozl.adapter.MyLocalShareAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.controller.MyLocalController;
import com.renlavan.xunbaozl.friends.activity.FriendsActivity;
import com.renlavan.xunbaozl.model.UserInfo;
import com.renlavan.xunbaozl.service.UserService;
import com.renlavan.xunbaozl.setting.SettingActivity;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.user.activity.UserInfoActivity;
import com.renlavan.xunbaozl.utils.ImageUtils;
import com.renlavan.xunbaozl.utils.StringUtils;
import com.renlavan.xunbaozl.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 * */
public class MyLocalFragment extends HeadMultiListFragment implements View.OnClickListener {

	private static final String TAG = "MyLocalFragment";
	private MyLocalController controller = null;
	/** =============标题栏Start=========== */
	private LinearLayout ll_mylocal = null;
	/** mylocal 标题栏 */
	public TextView tv_mylocal_title = null;
	/** 进入联系人列表 */
	private LinearLayout ll_add_contact = null;
	/** =============标题栏end========================= */
	/** =============基本信息Start======================*/
	/** 头像 */
	public ImageView iv_head_image = null;
	/** 设置*/
	private ImageView iv_setting =null;
	/** 昵称 */
	public TextView tv_username = null;
	/** 地区 */
	private TextView tv_area = null;
	/** 关注数 */
	public TextView tv_focus_count = null;
	/** 粉丝数 */
	public TextView tv_fans_count = null;
	/** 签名 */
	public TextView tv_signature = null;
	/** 编辑资料 */
	private Button bt_userinfo = null;
	/** =================基本信息end=============== */
	/** =====================分享收藏喜欢====Start=============*/
	/** 分享*/
	private TextView tv_share = null;
	/** 收藏 */
	private TextView tv_collect = null;
	/** 喜欢 */
	private TextView tv_like = null;
	/** =====================分享收藏喜欢===end================ */
	/** 父容器 */
	private View view = null;
	/** 获取用户信息 */
	private UserInfo userInfo = null;
	/** =====================分享收藏喜欢变更View的集合===================== */
	public List<TextView> tv_list = null;
	/** =====================分享展示Start================================ */ 
	public SimpleGridPullRefresh  gv_share = null;
	/** =====================collect展示start======================= */
	public SimpleListPullRefresh lv_collect = null;
	/**
	 * The like tab's three-column grid, option index 2.
	 */
	public SimpleGridPullRefresh gv_like = null;
	/** =====分享数据适配器Start============ */
	public MyLocalShareAdapter ad_share = null;
	/** =====收藏数据适配器Start==================== */
	public MyLocalCollectAdapter ad_collect = null;
	/** 粉丝、关注入口 */
	public LinearLayout ll_fans = null;
	/**
	 * Together with ll_fans, this is passed to the controller in afterInit.
	 */
	public LinearLayout ll_focus = null;
	/** =====喜欢数据适配器================== */
	public MyLocalLikeAdapter ad_like = null;
	/**
	 * 显示数目
	 */
	private static final int DISPLAY_OPTION_NUM = 3;
	/**
	 * 分享的位置
	 */
	private static final int SHARE_OPTION_INDEX = 0;
	/**
	 * 收藏的位置
	 */
	private static final int COLLECT_OPTION_INDEX = 1;
	/**
	 * 喜欢的位置
	 */
	private static final int LIKE_OPTION_INDEX = 2;
	public MyLocalFragment() {
		super(DISPLAY_OPTION_NUM);
	}
	/**
	 * Set from the current user in initData. It stays null when no user is available.
	 */
	public String userId = null;
	@Override
	public View initLayout(LayoutInflater inflater, ViewGroup container) {
		view = inflater.inflate(R.layout.fragment_mylocal, container, false);
		return view;

	}

	@Override
	public void initController() {
		controller = new MyLocalController(this);
		// Each code is registered separately, so the order within the array has no effect.
		int[] codes = new int[] {
			CommonMessageCode.UI_MYLOCAL_SHARE, CommonMessageCode.UI_MYLOCAL_COLLECT, CommonMessageCode.UI_MYLOCAL_LIKE, CommonMessageCode.UI_MYLOCAL_UPDATE_HEADIMAGE, CommonMessageCode.UI_MYLOCAL_UPDATE_SPECIAL, CommonMessageCode.UI_MYLOCAL_UPDATE_USER, CommonMessageCode.UI_MYLOCAL_UPDATE_FANSCOUNT, CommonMessageCode.MESSAGE_COMMON_FOCUS
		};
		initSyncCode(codes);
	}

	@Override
	public MultiListController getController() {
		return this.controller;
	}

	@Override
	public void initContent() {
		ll_fans = (LinearLayout) view.findViewById(R.id.ll_fans);
		ll_focus = (LinearLayout) view.findViewById(R.id.ll_focus);
		tv_mylocal_title = (TextView) view.findViewById(R.id.tv_mylocal_title);
		ll_add_contact = (LinearLayout) view.findViewById(R.id.ll_add_contact);
		iv_head_image = (ImageView) view.findViewById(R.id.iv_head_image);
		iv_setting = (ImageView) view.findViewById(R.id.iv_setting);
		tv_signature = (TextView) view.findViewById(R.id.tv_signature);
		tv_username = (TextView) view.findViewById(R.id.tv_username);
		tv_area = (TextView) view.findViewById(R.id.tv_area);
		tv_focus_count = (TextView) view.findViewById(R.id.tv_focus_num);
		tv_fans_count = (TextView) view.findViewById(R.id.tv_fans_num);
		bt_userinfo = (Button) view.findViewById(R.id.bt_userinfo);
		tv_signature = (TextView) view.findViewById(R.id.tv_signature);
		gv_share = new SimpleGridPullRefresh(getActivity());
		lv_collect = new SimpleListPullRefresh(getActivity());
		gv_like = new SimpleGridPullRefresh(getActivity());
		ad_share = new MyLocalShareAdapter(getActivity());
		// Data list indices 0, 1 and 2 match SHARE, COLLECT and LIKE option indices and the order
		// of tv_list.
		ad_share.setDataList(controller.getDataList(SHARE_OPTION_INDEX));
		// Both grids use three columns with the spacing applied by ViewUtils.setGridSpacing. The
		// collect list has no dividers.
		gv_share.getRefreshableView().setNumColumns(Constant.SHAREGRIDCOLUMN);
		gv_share.setAdapter(ad_share);
		gv_share.setIpager(this);
		gv_share.getRefreshableView().setSelector(R.color.white);
		ViewUtils.setGridSpacing(gv_share.getRefreshableView());
		lv_collect.getRefreshableView().setDividerHeight(0);
		ad_collect = new MyLocalCollectAdapter(getActivity());
		ad_collect.setDataList(controller.getDataList(COLLECT_OPTION_INDEX));
		lv_collect.setAdapter(ad_collect);
		lv_collect.setIpager(this);
		lv_collect.getRefreshableView().setSelector(R.color.white);
		
		ad_like = new MyLocalLikeAdapter(getActivity());
		ad_like.setDataList(controller.getDataList(LIKE_OPTION_INDEX));
		gv_like.getRefreshableView().setNumColumns(Constant.SHAREGRIDCOLUMN);
		gv_like.setAdapter(ad_like);
		gv_like.setIpager(this);
		gv_like.getRefreshableView().setSelector(R.color.white);
		ViewUtils.setGridSpacing(gv_like.getRefreshableView());
		ll_mylocal = (LinearLayout) view.findViewById(R.id.ll_mylocal);
		tv_share = (TextView) view.findViewById(R.id.tv_share);
		tv_collect = (TextView) view.findViewById(R.id.tv_collect);
		tv_like = (TextView) view.findViewById(R.id.tv_like);
		tv_list = new ArrayList<TextView>();
		tv_list.add(tv_share);
		tv_list.add(tv_collect);
		tv_list.add(tv_like);
		// The avatar shares this fragment's onClick with the tabs, and onClick tells them apart by
		// view id.
		iv_head_image.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// userInfo remains null if the service or current user is missing. In that case the header
		// keeps whatever the layout defines.
		UserService userService = serviceLocator.getInstance(UserService.class);
		if (userService != null) {
			userInfo = userService.getCurrentUser();
		}
		if (userInfo != null) {
			userId = userInfo.getId();
			tv_mylocal_title.setText(userInfo.getNick());
			tv_username.setText(userInfo.getNick());
			if (userInfo.getLocation() != null) {
				tv_area.setText(userInfo.getLocation());
			} else {
				// A null location or signature is replaced by fixed default text, but the counts
				// are always written.
				tv_area.setText("未知");
			}
			if (userInfo.getSignature() != null) {
				tv_signature.setText(userInfo.getSignature());
			} else {
				tv_signature.setText("寻宝之旅");
			}
			// String concatenation turns the counts into text for the TextViews.
			tv_focus_count.setText(""+userInfo.getInterestedCount());
			tv_fans_count.setText(""+userInfo.getFansCount());
			// Tab labels are built as a label, a space and the count. OnSynCalled later rewrites
			// them through StringUtils.changeText.
			tv_share.setText("分享 " + userInfo.getPostCount());
			tv_collect.setText("收藏 " + userInfo.getFavoritesCount());
			tv_like.setText("喜欢 " + userInfo.getLikeCount());
			ImageUtils.loadHeadImage(iv_head_image, userInfo.getAvatarUrl(), getActivity());
		}
	}

	@Override
	public void afterInit() {
		super.afterInit();
		// The controller wires the fans and focus entries and the navigation targets.
		// UserInfoActivity receives an empty Bundle, while the other activities receive null.
		controller.initFocusAndFans(ll_fans, ll_focus);
		controller.toOtherActivity(iv_setting, SettingActivity.class, null);
		Bundle bundle = new Bundle();
		controller.toOtherActivity(bt_userinfo, UserInfoActivity.class, bundle);
		controller.toOtherActivity(ll_add_contact, FriendsActivity.class, null);
		for (TextView tv : tv_list) {
			tv.setOnClickListener(this);
		}
		// Clicking the share tab shows its grid and, on first selection, triggers the refresh of
		// option 0.
		tv_list.get(SHARE_OPTION_INDEX).performClick();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The avatar opens a preview of the user's avatar URL. Any other clicked view is treated
		// as one of the tabs in tv_list.
		if (v.getId() != R.id.iv_head_image) {
		   int index = tv_list.indexOf(v);
		   mOptionIndex = index;
		   switch (index) {
		case SHARE_OPTION_INDEX:
			ll_mylocal.removeAllViews();
			ll_mylocal.addView(gv_share, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			break;
		case COLLECT_OPTION_INDEX:
			ll_mylocal.removeAllViews();
			ll_mylocal.addView(lv_collect, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			break;
		case LIKE_OPTION_INDEX:
			ll_mylocal.removeAllViews();
			ll_mylocal.addView(gv_like, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			break;
		default:
			break;
		}
		// 设置TextView的颜色
		for (TextView view : tv_list) {
			view.setTextColor(getResources().getColor(R.color.gray_unselect));
		}
		tv_list.get(index).setTextColor(
				getResources().getColor(R.color.green_core_text));
		
	   // As in the other tabbed fragments, each tab loads automatically only the first time it is
	   // selected.
	   if (!isRequested[mOptionIndex]) {
		   activity.progressDialog.show();
		   refresh();
		}
	   } else {
		   // userInfo is loaded in initData; without it the tap does nothing.
		   if (userInfo != null)
			   ImageUtils.preview(getActivity(), iv_head_image, userInfo.getAvatarUrl());
	   }
	}
	@Override
	public void refresh() {
		// The collect list's last flag is reset to false on every refresh of option 1, even when
		// super.refresh returned early because a request was in flight. The grids get no such
		// reset.
		super.refresh();
		switch (mOptionIndex) { 
			case COLLECT_OPTION_INDEX:
			   //重新置为false
			   lv_collect.setLast(false);
			break;
		default:
			break;
		}
	}
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		// The service is looked up on every callback. Only codes 409 and 410 use it, to reload the
		// current user.
		UserService userService = serviceLocator.getInstance(UserService.class);
		if (param != null) {
			// param.data is read as an Integer flag. A value of 1 on codes 406, 407 or 408
			// requests page 0 of that tab again and returns without touching the labels or
			// in-flight flags. A value of 1 on any other code returns with nothing done.
			Integer flag = (Integer) param.data;
			if (flag != null) {
				if (flag == 1) {
					switch (ulID) {
					case CommonMessageCode.UI_MYLOCAL_SHARE:
						controller.requestData(0, SHARE_OPTION_INDEX);
						return;
					case CommonMessageCode.UI_MYLOCAL_COLLECT:
						controller.requestData(0, COLLECT_OPTION_INDEX);
						return;
					case CommonMessageCode.UI_MYLOCAL_LIKE:
						controller.requestData(0, LIKE_OPTION_INDEX);
						return;
					default:
						return;
					}
				}
			}
		}
		switch (ulID) {
		case CommonMessageCode.UI_MYLOCAL_SHARE:
			if (userInfo != null) {
				String shareText = tv_list.get(SHARE_OPTION_INDEX).getText().toString();
				// changeText receives the count from the cached userInfo, which is not reloaded here.
				shareText  = StringUtils.changeText(shareText, userInfo.getPostCount());
				tv_list.get(SHARE_OPTION_INDEX).setText(shareText);
			}
			ad_share.notifyDataSetChanged();
			gv_share.onComplete();
			// The grid overload posts param to the grid's uid unconditionally, unlike the list
			// overload used for the collect tab.
			checkLastItemAndPost(param, gv_share);
			isRequestings[SHARE_OPTION_INDEX] = false;
			break;
		case CommonMessageCode.UI_MYLOCAL_COLLECT:
			if (userInfo != null) {
				String collectText = tv_list.get(COLLECT_OPTION_INDEX).getText().toString();
				collectText = StringUtils.changeText(collectText, userInfo.getFavoritesCount());
				tv_list.get(COLLECT_OPTION_INDEX).setText(collectText);
			}
			ad_collect.notifyDataSetChanged();
			lv_collect.onComplete();
			checkLastItemAndPost(param, lv_collect);
			isRequestings[COLLECT_OPTION_INDEX] = false;
			break;
		case CommonMessageCode.UI_MYLOCAL_LIKE:
			if (userInfo != null) {
				String likeText = tv_list.get(LIKE_OPTION_INDEX).getText().toString();
				likeText = StringUtils.changeText(likeText, userInfo.getLikeCount());
				tv_list.get(LIKE_OPTION_INDEX).setText(likeText);
			}
			ad_like.notifyDataSetChanged();
			gv_like.onComplete();
			checkLastItemAndPost(param, gv_like);
			isRequestings[LIKE_OPTION_INDEX] = false;
			break;
		case CommonMessageCode.UI_MYLOCAL_UPDATE_SPECIAL:
			// Codes 409 and 410 reload the current user. 409 updates only the signature; 410
			// updates the nickname in both the title and the name field.
			if (userService != null) {
				userInfo = userService.getCurrentUser();
			}
			if (userInfo != null) {
				tv_signature.setText(userInfo.getSignature());
			}
			break;
		case CommonMessageCode.UI_MYLOCAL_UPDATE_USER:
			if (userService != null) {
				userInfo = userService.getCurrentUser();
			}
			if (userInfo != null) {
				tv_username.setText(userInfo.getNick());
				tv_mylocal_title.setText(userInfo.getNick());
			}
			break;
		case CommonMessageCode.UI_MYLOCAL_UPDATE_HEADIMAGE:
			// Code 411 decodes the image at a fixed external path, rounds it, and sets it as the
			// avatar.
			iv_head_image
					.setImageBitmap(ImageUtils.toRoundBitmap(BitmapFactory
							.decodeFile(Constant.TEMP_IMAGE_LOCATION)));
			break;
		case CommonMessageCode.UI_MYLOCAL_UPDATE_FANSCOUNT:
			// Codes 412 and 3007 refresh the fans and focus counts from the cached userInfo
			// without reloading it.
			if (userInfo != null) {
				tv_fans_count.setText(""+userInfo.getFansCount());
			}
			break;
		case CommonMessageCode.MESSAGE_COMMON_FOCUS:
			if(userInfo != null){
				tv_focus_count.setText("" + userInfo.getInterestedCount());
			}
			break;
		default:
			break;
		}
	}
	/**
	 * A popup whose content view must contain iv_preview_image. The width and height arguments are
	 * not passed on to PopupWindow.
	 */
	class TWPopupWindow extends PopupWindow {
		private View view = null;
		private String url = null;
		private ImageView iv_preview_image = null;
		public TWPopupWindow(View contentView, int width, int height) {
			super(contentView);
			view =  contentView;
			initUI();
		}
		
		private void initUI() {
			iv_preview_image = (ImageView) view.findViewById(R.id.iv_preview_image);
		}
		public void setUrl(String url) {
			this.url = url;
			// Stores the URL and loads that image into the preview ImageView straight away.
			ImageUtils.loadBabyImage(iv_preview_image, url);
		}
	}

}
