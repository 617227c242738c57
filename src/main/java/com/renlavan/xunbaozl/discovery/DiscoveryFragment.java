/*
 * Shows the discovery screen with three tabs (tags, users and shared posts) and swaps one
 * pull-to-refresh list or grid into a single container as the user taps the tab labels.
 * DiscoveryController fetches the data. The fragment gives each adapter the controller's list for
 * its index and registers three UI codes so that OnSynCalled can redraw the matching view when a
 * page arrives. The index constants, the order of tv_list, the controller's option indices and the
 * isRequested and isRequestings flags all share the same 0, 1, 2 numbering. afterInit selects the
 * tags tab, which starts its first load.
 */
package com.renlavan.xunbaozl.discovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.adapter.ShareAdapter;
import com.renlavan.xunbaozl.adapter.TagAdapter;
import com.renlavan.xunbaozl.adapter.UserAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.controller.MultiListController;
import com.renlavan.xunbaozl.fragment.MultiListFragment;
import com.renlavan.xunbaozl.ui.SimpleGridPullRefresh;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;
import com.renlavan.xunbaozl.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现主界面界面
 *
 */
public class DiscoveryFragment extends MultiListFragment implements View.OnClickListener {

    private static final String TAG = "DiscoveryFragment";
    private static final int TAG_OPTION_INDEX = 0;
    private static final int USER_OPTION_INDEX = 1;
    private static final int SHARE_OPTION_INDEX = 2;
    private static final int DISPLAY_OPTION_NUM = 3;

    private DiscoveryController controller = null;
    public SimpleListPullRefresh lv_tag = null, lv_user = null;
    public SimpleGridPullRefresh gv_share = null;
    private TextView tv_share, tv_tags, tv_user;
    private List<TextView> tv_list;
    private View view = null;
    private LinearLayout ll_view;
    public ShareAdapter ad_share;
    public UserAdapter ad_user;
    public TagAdapter ad_tag;

    public DiscoveryFragment() {
        // Tells the parent that there are three option lists to track.
        super(DISPLAY_OPTION_NUM);
    }

    @Override
    public View initLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_discovery, container, false);

        return view;
    }

    @Override
    public void initController() {
        // initContent reads the data lists from this controller, so the controller must exist
        // before it runs.
        controller = new DiscoveryController(this);
        // 分享、标签、用户列表刷新消息
        initSyncCode(new int[]{
                CommonMessageCode.UI_DISCOVERY_SHARE,
                CommonMessageCode.UI_DISCOVERY_TAG,
                CommonMessageCode.UI_DISCOVERY_USER,
        });
    }

    @Override
    public void initContent() {

        lv_user = new SimpleListPullRefresh(getActivity());
        lv_tag = new SimpleListPullRefresh(getActivity());

        gv_share = new SimpleGridPullRefresh(getActivity());
        // Only the share tab is a grid, with its column count taken from Constant.SHAREGRIDCOLUMN;
        // tags and users use single-column lists.
        gv_share.getRefreshableView().setNumColumns(Constant.SHAREGRIDCOLUMN);
        ad_share = new ShareAdapter(getActivity());
        // Each adapter receives the controller's list only once, here; later results only call
        // notifyDataSetChanged, so new items appear only if the controller keeps returning data in
        // this same list object.
        ad_share.setDataList(controller.getDataList(SHARE_OPTION_INDEX));
        gv_share.setAdapter(ad_share);
        gv_share.setIpager(this);
        gv_share.getRefreshableView().setSelector(R.color.white);

        ViewUtils.setGridSpacing(gv_share.getRefreshableView());

        ad_user = new UserAdapter(getActivity());
        ad_user.setDataList(controller.getDataList(USER_OPTION_INDEX));

        ad_tag = new TagAdapter(getActivity());
        ad_tag.setDataList(controller.getDataList(TAG_OPTION_INDEX));

        // Zero divider height and a white selector give the rows no separator line and no visible
        // press highlight.
        lv_tag.getRefreshableView().setDividerHeight(0);
        lv_tag.setAdapter(ad_tag);
        lv_tag.setIpager(this);
        lv_tag.getRefreshableView().setSelector(R.color.white);

        lv_user.getRefreshableView().setDividerHeight(0);
        lv_user.setAdapter(ad_user);
        lv_user.setIpager(this);
        lv_user.getRefreshableView().setSelector(R.color.white);


        ll_view = (LinearLayout) view.findViewById(R.id.ll_view);
        tv_user = (TextView) view.findViewById(R.id.tv_user);
        tv_tags = (TextView) view.findViewById(R.id.tv_tags);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        // The order of tv_list must match the index constants (tags 0, users 1, share 2), because
        // onClick maps a label to a tab by its position.
        tv_list = new ArrayList<TextView>();
        tv_list.add(tv_tags);
        tv_list.add(tv_user);
        tv_list.add(tv_share);
    }

    @Override
    public void initData() {
    }

    @Override
    public void afterInit() {
        super.afterInit();
        for (TextView tv : tv_list) {
            tv.setOnClickListener(this);
        }
        // Simulates a tap on the tags label, so the tags view is shown and loaded if it was never
        // requested.
        tv_list.get(TAG_OPTION_INDEX).performClick();
    }

    @Override
    public void onClick(View v) {
        // The tapped label's position in tv_list becomes the current option index before refresh
        // runs, so refresh acts on that tab.
        int index = tv_list.indexOf(v);
        mOptionIndex = index;
        switch (index) {
            case TAG_OPTION_INDEX:
                // Only one tab view sits in ll_view at a time; the others stay built and keep
                // their adapters.
                ll_view.removeAllViews();
                ll_view.addView(lv_tag, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                break;
            case USER_OPTION_INDEX:
                ll_view.removeAllViews();
                ll_view.addView(lv_user, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                break;
            case SHARE_OPTION_INDEX:
                ll_view.removeAllViews();
                ll_view.addView(gv_share, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                break;

            default:
                break;
        }
        // All labels are grayed first, then the chosen one is colored green.
        for (TextView view : tv_list) {
            view.setTextColor(getResources().getColor(R.color.gray_unselect));
        }
        tv_list.get(index).setTextColor(getResources().getColor(R.color.green_core_text));
        // A tab is refreshed on selection only while its isRequested flag is false.
        if (!isRequested[mOptionIndex]) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        switch (mOptionIndex) {
            case TAG_OPTION_INDEX:
                // Clears the last-page state on the current tab's view so that paging can continue
                // after a refresh.
                lv_tag.setLast(false);
                break;
            case USER_OPTION_INDEX:
                lv_user.setLast(false);
                break;
            case SHARE_OPTION_INDEX:
                gv_share.setLast(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void OnSynCalled(int ulID, SyncParam param) {
        super.OnSynCalled(ulID, param);
        switch (ulID) {
            case CommonMessageCode.UI_DISCOVERY_SHARE:
                ad_share.notifyDataSetChanged();
                // The tab's isRequestings flag is cleared last, after the view is updated; collect
                // and focus replies arrive here with a null param.
                gv_share.onComplete();
                checkLastItemAndPost(param, gv_share);
                isRequestings[SHARE_OPTION_INDEX] = false;
                break;
            case CommonMessageCode.UI_DISCOVERY_TAG:
                ad_tag.notifyDataSetChanged();
                lv_tag.onComplete();
                checkLastItemAndPost(param, lv_tag);
                isRequestings[TAG_OPTION_INDEX] = false;
                break;
            case CommonMessageCode.UI_DISCOVERY_USER:
                ad_user.notifyDataSetChanged();
                lv_user.onComplete();
                checkLastItemAndPost(param, lv_user);
                isRequestings[USER_OPTION_INDEX] = false;
                break;
        }
    }

    @Override
    public MultiListController getController() {
        return controller;
    }
}
