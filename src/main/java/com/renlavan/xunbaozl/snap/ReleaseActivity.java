/*
 * Hosts the publish screen and holds, in public fields, the views and shared state that
 * ReleaseController reads and writes: upload token, generated image keys, chosen tags,
 * finished-upload count and progress dialog. initData fills the image grid from the starting
 * intent, and afterInit has the controller request an upload token and attach its click listeners.
 * Results from image pickers and the tag screen return through onActivityResult, which adds images
 * to the grid or replaces both tag lists and redraws the tag summary.
 */
package com.renlavan.xunbaozl.snap;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.BaseActivity;
import com.renlavan.xunbaozl.bean.HotTagBean;
import com.renlavan.xunbaozl.bean.QiNiuToken;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.dialog.ProgressTextDialog;
import com.renlavan.xunbaozl.ui.ImageGridLayout;
import com.renlavan.xunbaozl.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseActivity extends BaseActivity{
	
	/**
	 * Created in initController; afterInit and onDestroy call into it.
	 */
	public ReleaseController controller;
	private static final String TAG = "ReleaseActivity";
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_release);
	}

	@Override
	public void initController() {
		controller = new ReleaseController(this);
	}
	
	
	public TextView tv_back,tv_release;
	public EditText et_add_title,et_add_desc;
	public ImageView iv_baby,iv_tag;
	/**
	 * Stays null until the token request answers; the controller will not start uploads while it
	 * or its upToken is null.
	 */
	public QiNiuToken token = null;
	/**
	 * One storage key per uploaded image, in grid order; cleared on each release tap.
	 */
	public List<String> keyList = null;
	public LinearLayout ll_addtag = null;
	/**
	 * customTags and tags are replaced as a whole by the tag screen's result, passed back to that
	 * screen when it opens, and sent with the release.
	 */
	public List<String> customTags = null;
	public List<HotTagBean> tags = null;
	public Map<String,String> tagMap = null;
	public String imageFile = "";
	public ImageGridLayout imageGrid = null;
	public LinearLayout ll_grid;
	/**
	 * Counts successful uploads; the release request goes out once it equals the grid's image
	 * count.
	 */
	public int uploadCount = 0;
	public ProgressTextDialog progressTextDialog = null;
	@Override
	public void initContent() {
		progressTextDialog = new ProgressTextDialog(this,R.style.TextProgressDialog);
		tagMap = new HashMap<>();
		keyList = new ArrayList<String>();
		customTags = new ArrayList<String>();
		tags = new ArrayList<HotTagBean>();
		et_add_desc = (EditText)findViewById(R.id.et_add_desc);
		et_add_title = (EditText)findViewById(R.id.et_add_title);
		tv_back = (TextView)findViewById(R.id.tv_back);
		tv_release = (TextView)findViewById(R.id.tv_release);
		ll_addtag = (LinearLayout)findViewById(R.id.ll_addtag);
		iv_tag = (ImageView)findViewById(R.id.iv_tag);
		ll_grid = (LinearLayout) findViewById(R.id.ll_grid);
		tv_tags = (TextView) findViewById(R.id.tv_tags);
	}

	@Override
	public void initData() {
		imageGrid = new ImageGridLayout(this);
		// ll_grid must already be found, since the grid is attached to it here.
		ll_grid.addView(imageGrid);
		Intent intent = getIntent();
		// Three ways to start: a path list under "select_result", a single path under "imgPath",
		// or neither, which leaves the grid with its empty initial view.
		ArrayList<String> mSelectPath = intent.getStringArrayListExtra("select_result");
		if(mSelectPath != null) {
			imageGrid.addView(mSelectPath);
		}else{
			String imgPath = intent.getStringExtra("imgPath");
			if (imgPath != null) {
				imageGrid.addView(imgPath);
			} else {
				imageGrid.initView();
			}
		}
	}
	@Override
	public void afterInit() {
		super.afterInit();
		// The token arrives asynchronously, so a release tap before the answer finds the token
		// null and shows the failure toast.
		controller.requestData();
		controller.initView();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_back:
			
			break;

		default:
			break;
		}
	}

	private TextView tv_tags;
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			// This request can return either a single path or a path list; a non-empty "imgPath"
			// wins and the list is then ignored.
			case 12:
				String url = data.getStringExtra("imgPath");
				if(!StringUtils.isEmpty(url)){
					imageGrid.addView(url);
				}else{
					ArrayList<String> list = data.getStringArrayListExtra("select_result");
					if(list != null){
						imageGrid.addView(list);
					}
				}
				break;
			case Constant.GET_TAG_CODE:
				customTags = (List<String>) data.getSerializableExtra("customTags");
				tags = (List<HotTagBean>) data.getSerializableExtra("tags");
				if(customTags.size() <= 0 && tags.size() <= 0){
					// Image level 1 marks the no-tag state and level 2 the state with tags.
					iv_tag.setImageLevel(1);
					tv_tags.setText("添加标签");
					tv_tags.setTextColor(getResources().getColor(R.color.text_gray));
				}else{
					iv_tag.setImageLevel(2);
					// Example: customTags ["a"] and one hot tag named "b" build "#a,#b,";
					// deleteCharAt drops the trailing comma to give "#a,#b". This branch runs only
					// when at least one tag exists, so the builder is never empty here.
					StringBuilder sb = new StringBuilder();
					for(String tag : customTags){
						sb.append("#").append(tag).append(",");
					}
					for(HotTagBean tag : tags){
						sb.append("#").append(tag.name).append(",");
					}
					sb.deleteCharAt(sb.length()-1);
					tv_tags.setText(sb.toString());
					tv_tags.setTextColor(getResources().getColor(R.color.text_green));
				}
				break;
			case Constant.MULTI_SELECT:
				ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
				imageGrid.addView(mSelectPath);
				break;
			default:
				break;
			}
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the controller release its own resources after the activity's teardown.
		if(controller != null)
			controller.onDestroy();
	}
	
}
