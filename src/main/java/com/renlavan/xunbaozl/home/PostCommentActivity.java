/*
 * Comment screen for one post: it lists replies, shows the reply count in the title and sends new
 * replies that can contain at-user and tag entries. The post id arrives as the intent extra babyId
 * and is handed to the controller before the first refresh. Every list update comes back as
 * UI_COMMENT_POST_REPLY. User and tag picks made on other screens return through onActivityResult
 * into the reply box.
 */
package com.renlavan.xunbaozl.home;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.SingleListActivity;
import com.renlavan.xunbaozl.adapter.CommentAdapter;
import com.renlavan.xunbaozl.bean.SyncParam;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.ui.ResponseEditText;
import com.renlavan.xunbaozl.ui.SimpleListPullRefresh;

public class PostCommentActivity extends SingleListActivity implements ResponseEditText.OnSendClickListener{
	private PostCommentController mController;
	public TextView tv_comment = null;
	public ImageView iv_back = null;
	public CommentAdapter ad_comment = null;
	public EditText et_comment = null;
	private ResponseEditText et_response;
	private String babyId = "";

	
	/**
	 * 初始化Layout
	 */
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_babycomment);
	}
	
	/**
	 * 初始化Controller,在这里加入页面需要的同步事件
	 */
	@Override
	public void initController() {
		mController = new PostCommentController(this);
		// mController gives typed access to setBabyId and requestAddReply, while the base
		// controller field is what the list code uses.
		controller = mController;
		initSyncCode(new int[]{
				CommonMessageCode.UI_COMMENT_POST_REPLY,			
		});
	}
	
	/**
	 * 初始化view
	 */
	@Override
	public void initContent() {
		progressDialog.show();
		ad_comment = new CommentAdapter(this);
		ad_comment.setDataList(controller.getDataList());
		lv_simple = (SimpleListPullRefresh)findViewById(R.id.lv_comment);
		lv_simple.setAdapter(ad_comment);
		lv_simple.getRefreshableView().setDividerHeight(0);
		lv_simple.setAdapter(ad_comment);
		lv_simple.setIpager(this);
		tv_comment = (TextView)findViewById(R.id.tv_title);
		et_comment = (EditText)findViewById(R.id.et_comment);
		et_response = (ResponseEditText) findViewById(R.id.et_response);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		setReturnView(iv_back);
		
		et_comment.requestFocus();
		et_response.setOnSendListener(this);
		
		// Item clicks in the comment list are routed to the reply box.
		ad_comment.setOnItemClickListener(et_response);
		
		lv_simple.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				//滚动时隐藏评论框
				et_response.hidden();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	
	/**
	 * 初始化data
	 */
	@Override
	public void initData() {
		//获得寻宝id，自定义字符串babyId
		babyId = getIntent().getStringExtra("babyId");
		// Must run before the refresh in afterInit, because requestData reads babyId and loads
		// nothing when it is empty.
		mController.setBabyId(babyId);
	}
	
	/**
	 * 初始化结束
	 */
	@Override
	public void afterInit() {
		super.afterInit();
		refresh();
	}
	
	/**
	 * 得到同步事件后，刷新页面
	 */
	@Override
	public void OnSynCalled(int ulID, SyncParam param) {
		super.OnSynCalled(ulID, param);
		switch(ulID){
		case CommonMessageCode.UI_COMMENT_POST_REPLY:
			//刷新列表，更新评论条数
			ad_comment.notifyDataSetChanged();
			// data is the total reply count: a total of 12 sets the title to 评论(12).
			if(param!=null && param.data!=null){
				tv_comment.setText("评论("+param.data+")");
			}				
			lv_simple.onComplete();
			checkLastItemAndPost(param);
			isRequesting = false;
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are read; the request code picks which extras to expect.
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case Constant.AT_USER:
				String nick = data.getStringExtra("nick");
				String userId = data.getStringExtra("id");
				et_response.appendAtUserNick(nick,userId);
				break;
			case Constant.AT_TAG:
				String tagname = data.getStringExtra("tagName");
				String tagId = data.getStringExtra("id");
				et_response.appendAtTag(tagname, tagId);
				break;
			}
		}
	}

	@Override
	public void onSend(String jsonContent) {
		// Sending goes through the controller; the result returns on its reply id and comes back
		// here as UI_COMMENT_POST_REPLY.
		mController.requestAddReply(jsonContent);
	}
	
	
	
}
