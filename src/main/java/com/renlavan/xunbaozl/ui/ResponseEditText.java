/*
 * Builds a comment input bar that records, next to the typed text, an ordered list of segments:
 * @-user mentions, #-tag mentions and, in reply mode, the reply target. Typing a lone @ or #
 * removes that character and opens a picker activity; a picked item is appended to the text as a
 * prefixed name followed by a space. Deleting one character inside a mention removes the whole
 * mention, while inserting text inside one turns it back into plain text. On send, the plain text
 * between mentions is split into its own segments, the list is serialised to JSON and passed to
 * the send listener, and all state is reset.
 */
package com.renlavan.xunbaozl.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.activity.AtTagActivity;
import com.renlavan.xunbaozl.activity.AtUserActivity;
import com.renlavan.xunbaozl.constant.Constant;
import com.renlavan.xunbaozl.listener.OnItemClickListener;
import com.renlavan.xunbaozl.utils.AppDataUtils;
import com.renlavan.xunbaozl.utils.ToastUtil;
import com.renlavan.xunbaozl.utils.UserUtils;
import com.renlavan.xunbaozl.vo.PostReplyVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评论框
 */
public class ResponseEditText extends LinearLayout implements TextWatcher, View.OnClickListener , OnItemClickListener{

	/**
	 * Both prefixes start a mention: the recorded name of a mention is prefix + name + one space,
	 * and the position checks below search the text for that exact string.
	 */
	private static final String TAG_PREFIX = "#";
	
	private static final String USER_PREFIX ="@";
	private EditText et_comment;
	private ImageView iv_add;
	private ImageView iv_atuser;
	private ImageView iv_attag;
	private RelativeLayout rl_at;
	private Button bt_send;
	private LayoutInflater inflater;
	private OnSendClickListener onSendListener;
	/**
	 * Segments in the order their text appears; mentions are always appended at the end of the
	 * text, so the order in which they are added matches the text order.
	 */
	private List<ResponseText> responseList;
	/**
	 * When true, index 0 of responseList holds the reply target; its name is never in the text, so
	 * every position scan starts at index 1.
	 */
	private boolean isResponse;//是否回复
	
	public ResponseEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ResponseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ResponseEditText(Context context) {
		super(context);
		init();
	}
	
	private void init(){
		responseList = new ArrayList<ResponseEditText.ResponseText>();
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.ll_editor_bar, this);
		bt_send = (Button) findViewById(R.id.bt_send);
		et_comment = (EditText) findViewById(R.id.et_comment);
		iv_atuser = (ImageView) findViewById(R.id.iv_atuser);
		iv_attag = (ImageView) findViewById(R.id.iv_attag);
		iv_add = (ImageView) findViewById(R.id.iv_topic_add);
		rl_at = (RelativeLayout) findViewById(R.id.rl_at);
		iv_add.setOnClickListener(this);
		iv_atuser.setOnClickListener(this);
		iv_attag.setOnClickListener(this);
		bt_send.setOnClickListener(this);
		et_comment.addTextChangedListener(this);
		// Falls back to a fixed hint when AppDataUtils has no tip to offer.
		String randomTip = AppDataUtils.getRandomTip();
		if (randomTip == null) {
			et_comment.setHint("评论");
		} else {
			et_comment.setHint(randomTip);
		}

	}
	
	public void setOnSendListener(OnSendClickListener onSendListener) {
		this.onSendListener = onSendListener;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_topic_add:
			if (rl_at.getVisibility() == View.GONE) {
				rl_at.setVisibility(View.VISIBLE);
			} else {
				rl_at.setVisibility(View.GONE);
			}
			break;
		case R.id.bt_send:
			// Nothing is sent and the text is kept unless the user is logged in.
			if(UserUtils.checkUserLogin(getContext())){
				
				// Whitespace-only input counts as empty and only shows a toast.
				if (et_comment.getText().toString().trim().length() > 0) {
					
					/*添加那些普通的内容
					 * 
					 */
					addAllNormalText();
					// Must run after addAllNormalText, so that the plain-text segments are in the
					// list, and before the clear below, which empties the list that was sent.
					requestAddReply();
					//清除数据
					responseList.clear();
					isResponse = false;
					et_comment.setText("");
					et_comment.setHint("");
					rl_at.setVisibility(View.GONE);
					// Hides the soft keyboard after a send, the same way hidden() does.
					InputMethodManager imm = (InputMethodManager) getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							et_comment.getWindowToken(), 0);

				}else{
					ToastUtil.showToast("请输入回复内容");
				}
			}
			break;
		case R.id.iv_atuser:
			Intent userIntent = new Intent(getContext(),
					AtUserActivity.class);
			((Activity) getContext()).startActivityForResult(userIntent,
					Constant.AT_USER);
			AppDataUtils.removeTip(1);
			break;
		case R.id.iv_attag:
			Intent tagIntent = new Intent(getContext(),
					AtTagActivity.class);
			((Activity) getContext()).startActivityForResult(tagIntent,
					Constant.AT_TAG);
			AppDataUtils.removeTip(2);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 发送回复
	 */
	private void requestAddReply() {
		// ArrayList.toString joins each element's JSON object with ", " inside brackets, so the
		// listener receives a JSON array.
		if(onSendListener != null && responseList != null ){
			onSendListener.onSend(responseList.toString());
		}
	}
	
	private void addAllNormalText(){
		StringBuilder commentBuffer = new StringBuilder(et_comment.getText());
		int preIndex = 0;
		int index = 0;
		if(isResponse){//如果是回复 被回复的用户是数组中的第一个要排除
			index = 1;
		}
		for (; index < responseList.size(); index++) {
			String name = responseList.get(index).name;
			// Searches the whole text from the start and takes the first occurrence, not the next
			// one after preIndex.
			int nextIndex = commentBuffer.indexOf(name);
			if(nextIndex == -1){// 文字已被删掉的提及不再发送
				// Decrementing index cancels the loop's increment, so the element that has shifted
				// into this slot is checked next.
				responseList.remove(index--);
				continue;
			}
			if(preIndex != nextIndex){
				String normalText = commentBuffer.substring(preIndex, nextIndex);
				ResponseText r = new ResponseText();
				r.type  = 1;
				r.value = normalText;
				r.name = normalText;
				// The plain segment is inserted before the mention; the extra increment keeps
				// index pointing at that mention.
				responseList.add(index,r);
				index++;
			}
			// In the example, "@Ann " starts at 3 and is 5 characters long, so preIndex becomes 8.
			preIndex = nextIndex + name.length();
		}
		// Adds the tail after the last mention, for example "ok" from position 8 up to length 10.
		if(commentBuffer.length() > preIndex){
			String normalText = commentBuffer.substring(preIndex);
			ResponseText r = new ResponseText();
			r.type  = 1;
			r.value = normalText;
			r.name = normalText;
			responseList.add(r);
		}
		
		
	}
	public String getText() {
		return et_comment == null ? null : et_comment.getText().toString();
	}
	/**
	 * Skips a user who is already mentioned, comparing by id; the recorded name includes the "@"
	 * and the trailing space.
	 */
	public void appendAtUserNick(String nick,String userId) {
		if (!hasUser(userId) && et_comment != null) {
			Editable comment = et_comment.getText();
			StringBuilder append = new StringBuilder();
			append.append(USER_PREFIX).append(nick).append(" ");
			comment.append(append);
			addReponseText(append.toString(), userId,3);
		}
	}
	/**
	 * 循环用户列表查看是否已经有这个用户
	 * @param userId
	 */
	private boolean hasUser(String userId){
		// Only @-user entries (type 3) are compared, so a tag or reply target with the same id
		// does not count.
		for (ResponseText r : responseList) {
			if(r.type == 3){
				if(r.value != null && r.value.equals(userId)){
					return true;
				}
			}
		}
		return false;
	}
	
	public void appendAtTag(String tagName,String tagId) {
		if (!hasTag(tagId) && et_comment != null) {
			Editable comment = et_comment.getText();
			StringBuilder append = new StringBuilder();
			append.append(TAG_PREFIX).append(tagName).append(" ");
			comment.append(append);
			addReponseText(append.toString(), tagId,4);
		}
	}
	
	/**
	 * Same duplicate check as hasUser, but for #-tag entries (type 4).
	 */
	private boolean hasTag(String tagId){
		for (ResponseText r : responseList) {
			if(r.type == 4){
				if(r.value != null && r.value.equals(tagId)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Appends without any check; the name must match the text added to the field, or later
	 * position scans will not find it.
	 */
	public void addReponseText(String name,String value,int type){
		ResponseText r = new ResponseText();
		r.name = name;
		r.value = value;
		r.type = type;
		responseList.add(r);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		// Handles a deletion of exactly one character. If it falls inside a mention, the whole
		// mention text is removed from the field and the mention is dropped from the list.
		if(after == 0 && count == 1){//如果不是新增字符串
			ResponseText r = getResponseTextByStartPosition(start);
			if(r != null && (r.type == 3 || r.type == 4)){
				responseList.remove(r);
			}
		}
	}
	
	/**
	 * Removes the typed prefix so that it does not stay in the text; the picked item is later
	 * appended with its own prefix. This delete re-enters beforeTextChanged as a one-character
	 * removal.
	 */
	private boolean checkAndOpen(String ch,int start){
		if (USER_PREFIX.equals(ch)) {
			et_comment.getText().delete(start, start + 1);
			Intent userIntent = new Intent(getContext(),
					AtUserActivity.class);
			((Activity) getContext()).startActivityForResult(userIntent,
					Constant.AT_USER);
			return true;
		} else if (TAG_PREFIX.equals(ch)) {
			et_comment.getText().delete(start, start + 1);
			Intent tagIntent = new Intent(getContext(),
					AtTagActivity.class);
			((Activity) getContext()).startActivityForResult(tagIntent,
					Constant.AT_TAG);
			return true;
		}
		return false;
	}
	/**
	 * 在EditText 显示用户输入字符
	 * 1:确定是否是新增字符
	 * 2:新增字符,同时只是一个,检查是否是@或者#符号
	 * 3:否则移除输入位置所在的responseText
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// Handles insertion only. A single typed @ or # opens a picker, and any other insertion,
		// typed or pasted, is checked against existing mentions.
		if (before == 0 && count > 0) {// 新增
			if (count == 1 && checkAndOpen(s.subSequence(start,start + count).toString(), start)) {
			} else {
				// 粘贴文字
				ResponseText r = getResponseText(start);
				// Text inserted strictly inside a mention breaks it; the characters stay in the
				// field but the entry is removed, so at send they end up in a plain segment.
				if(r!= null){
					responseList.remove(r);
				}
			}

		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	
	}
	
	
	/**
	 * 通过位置开始点获取responseText
	 * 1:判断EditText中点击的位置落在  数组中每个name的结束位置和下一个name的开始位置之间则选中
	 * 2:找到后从新组装字符串
	 * @param start
	 * @return
	 */
	private ResponseText getResponseTextByStartPosition(int start){
		// Returns the mention covering position start and, as a side effect, removes that
		// mention's text, leaving the cursor at the end of the field.
		int index = 0;
		if (isResponse) {// 如果是回复 被回复的用户是数组中的第一个要排除
			index = 1;
		}
		StringBuilder commentBuilder = new StringBuilder(et_comment.getText());
		for (; index < responseList.size(); index++) {
			ResponseText outText = responseList.get(index);
			String name = outText.name;
			int nextIndex = commentBuilder.indexOf(name);
			int endIndex = nextIndex + name.length();
			// For "@Ann " found at 3, endIndex is 8, so a deletion at any position from 3 to 7
			// matches.
			if(start >= nextIndex && start < endIndex){// 判断输入点落在 结束位置和下一个位置之间
				StringBuilder delete = new StringBuilder(et_comment.getText()).delete(nextIndex,
						endIndex);
				et_comment.setText(delete);
				et_comment.setSelection(et_comment.getText().length());
				return  responseList.get(index);
			}else if (nextIndex > start){
				break;
			}
		}
		return null;
	}
	/**
	 * 通过位置开始点获取responseText
	 * 1:判断EditText中点击的位置落在  数组中某个name的内部则选中
	 * @param start
	 * @return
	 */
	private ResponseText getResponseText(int start){
		// Unlike the deletion lookup, this one does not change the text.
		StringBuilder commentBuffer = new StringBuilder(et_comment.getText());
		int index = 0;
		if(isResponse){//如果是回复 被回复的用户是数组中的第一个要排除
			index = 1;
		}
		for (; index < responseList.size(); index++) {
			
			int nextIndex = commentBuffer.indexOf(responseList.get(index).name);
			int endIndex = nextIndex + responseList.get(index).name.length();
			// The strict lower bound means inserting right before the "@" (start == nextIndex)
			// keeps the mention, and so does inserting at endIndex.
			if(start > nextIndex && start < endIndex){
				return responseList.get(index);
			}
		}
		return null;
	}
	
	/**
	 * 编辑回复框
	 */
	class ResponseText {
		/**
		 * type is 1 for plain text, 2 for the reply target, 3 for a user and 4 for a tag. name is
		 * the text as displayed, and value is an id, or the text itself for plain segments.
		 */
		public String name;
		public String value;
		public int type;
		
		@Override
		public String toString() {
			// Builds one JSON object; JSONObject.quote adds quotes and escapes value and name.
			StringBuilder sb = new StringBuilder();
			sb.append("{").append("\"type\":").append(type).append(",")
					.append("\"value\":").append(JSONObject.quote(value)).append(",")
					.append("\"name\":").append(JSONObject.quote(name)).append("}");
			return sb.toString();
		}
	}
	
	public interface OnSendClickListener {
		/**
		 * Receives the JSON array text built in requestAddReply.
		 */
		void onSend(String resposneTexts);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Enters reply mode: discards the current text and mentions and puts the reply target at index
	 * 0, which the scans then skip.
	 */
	@Override
	public void onClick(PostReplyVO reply) {
		if(reply != null){
			AppDataUtils.removeTip(0);
			et_comment.setHint("回复" + reply.getSourceUserName()+":");
			ResponseText text = new ResponseText();
			text.value = reply.getSourceUserId();
			text.name = reply.getSourceUserName();
			text.type = 2;
			responseList.clear();
			et_comment.setText("");
			responseList.add(text);
			isResponse = true;
		}
	}
	
	/**
	 * Collapses the extra panel and hides the keyboard only while the field is focusable; reply
	 * mode is ended in either case.
	 */
	public void hidden(){
		if(et_comment.isFocusable()){
			if(rl_at.getVisibility() == View.VISIBLE){
				rl_at.setVisibility(View.GONE);
			}
		
			InputMethodManager imm = (InputMethodManager) getContext()
					 .getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					 et_comment.getWindowToken(), 0);
		}
		
		
		/*
		 * 回复后隐藏
		 */
		if(isResponse){
			// Clears reply mode, so a following comment is no longer a reply.
			responseList.clear();
			et_comment.setHint("");
			et_comment.setText("");
			isResponse = false;
		}
	}
}
