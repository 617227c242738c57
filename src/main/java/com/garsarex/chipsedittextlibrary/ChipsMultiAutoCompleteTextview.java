/*
 * Turns a multi-autocomplete field into a row of chip images, one per chosen tag, with the text
 * typed after the chips used as a search query. addTag records a tag in imgTagList, the name lists
 * and sb, and setChips then rebuilds the whole text from imgTagList. The rebuilt text is each tag
 * name followed by a space, with an image span drawn over the name. The text watcher compares
 * edits against sb to tell typing in the query from backspacing over a chip. The first backspace
 * on a chip's separator marks that chip, and the second removes it.
 */
package com.garsarex.chipsedittextlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.bean.HotTagBean;
import com.renlavan.xunbaozl.common.ClickableMovementMethod;
import com.renlavan.xunbaozl.common.CommonMessageCode;
import com.renlavan.xunbaozl.common.UIHandler;
import com.renlavan.xunbaozl.constant.UrlConstant;
import com.renlavan.xunbaozl.service.ServiceLocator;
import com.renlavan.xunbaozl.ui.ClickableImageSpan;
import com.renlavan.xunbaozl.utils.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChipsMultiAutoCompleteTextview extends MultiAutoCompleteTextView
		implements View.OnKeyListener, AdapterView.OnItemClickListener {

	private final String TAG = "ChipsMultiAutoCompleteTextview";
	/**
	 * Names added through addTag(String); forgetTag removes them again.
	 */
	public List<String> customTags = null;
	/**
	 * Beans added through addTag(HotTagBean), kept so their ids stay with the chosen names.
	 */
	public List<HotTagBean> tags = null;
	/**
	 * Tag names in chip order, appended together with imgTagList so an index into one also fits
	 * the other.
	 */
	private List<String> allTags = null;
	public Map<String, String> tagMap = new HashMap<String, String>();
	public Map<String, String> tagMapData = new HashMap<String, String>();
	/**
	 * Mirrors the chip part of the text ("name " per chip), so anything past sb.length() in the
	 * field is the query being typed.
	 */
	private StringBuilder sb;

	private UIHandler uiHandler = null;
	/**
	 * True while the last chip is marked for deletion; it is kept equal to that chip's
	 * isWaitDelete.
	 */
	private boolean isLast = false;
	public List<ImageTag> imgTagList = null;
	private String currentStr;
	private static final String MORE_TAG_ALERT = "最多添加5个标签";
	/**
	 * Gson needs a TypeToken to keep the generic List<HotTagBean> type for parsing search results.
	 */
	private Type tagType = new TypeToken<List<HotTagBean>>() {
	}.getType();

	public ChipsMultiAutoCompleteTextview(Context context) {
		super(context);
		init(context);
	}

	public ChipsMultiAutoCompleteTextview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChipsMultiAutoCompleteTextview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor runs this, so the lists, sb and listeners exist before any text event
	 * arrives.
	 */
	public void init(Context context) {
		imgTagList = new ArrayList<ImageTag>();
		setMovementMethod(ClickableMovementMethod.getInstance_2());
		sb = new StringBuilder();
		customTags = new ArrayList<String>();
		tags = new ArrayList<HotTagBean>();
		allTags = new ArrayList<String>();
		uiHandler = ServiceLocator.GetInstance().getInstance(UIHandler.class);
		// Comma tokenizing lets a suggestion replace only the current token instead of the whole
		// text.
		setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		setOnItemClickListener(this);
		addTextChangedListener(textWather);
		setOnKeyListener(this);

	}

	private TextWatcher textWather = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			Log.v("test", "onTextChanged:" + s + " start:" + start + " before:"
					+ before + " count:" + count);
			if (s.toString().equals("")) {
				searchHotKey();
			}
			// A pure insertion. If a chip was marked, unmarking it redraws the text from the chips
			// and drops what was typed, so the inserted characters are appended again. Example: sb
			// "cat dog " (length 8) and text "cat dog ab" give the query "ab".
			if (before == 0 && count > 0) {
				if (isLast) {
					changeLastSpanBg();
					getText().append(s.subSequence(start, start + count));
				}
				currentStr = s.subSequence(sb.length(), s.length()).toString();
				searchKey(currentStr);
			} else if (count == 0 && imgTagList.size() > 0) {
				// deleting the separator after a chip first marks it, a second delete removes it
				if (sb.length() >= start + 1
						&& sb.subSequence(Math.max(0, start - before + 1), start + 1)
								.toString().equals(" ")) {
					if (!isLast) {
						changeLastSpanBg();
					} else {
						removeTagSpan();
					}
				} else if (sb.length() < start + 1) {
					// The deleted character lay in the query, so the shortened query is searched
					// again.
					currentStr = s.subSequence(sb.length(), s.length())
							.toString();
					searchKey(currentStr);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			Log.v("test", "beforeTextChanged:" + s + " start:" + start
					+ " after:" + after + " count:" + count);

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	// swallows the enter key
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Consumes both down and up events of Enter, so no newline or editor action results.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			return true;
		} else {
			return false;
		}
	}

	/* 搜索 */
	public void searchKey(String key) {

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("keyword", key);
		// An empty query asks for the hot-tag list instead of posting a keyword search.
		if (key.equals("")) {
			searchHotKey();
			return;
		} else {
			HttpUtils.post(UrlConstant.TAG_SEARCH, paramMap, getContext(),
					null, key, CommonMessageCode.MESSAGE_HOTTAG_LIST, tagType,
					false);
		}
	}

	public void searchHotKey() {
		Log.v("test", "当前线程Chips：" + Thread.currentThread().getName());
		this.uiHandler.postCallback(CommonMessageCode.UI_TAG_HOT_LIST, null);
	}

	/**
	 * Flips the mark on the last chip and redraws. With no chips nothing changes, not even isLast.
	 */
	public void changeLastSpanBg() {
		if (imgTagList.size() > 0) {
			isLast = !isLast;
			imgTagList.get(imgTagList.size() - 1).isWaitDelete = isLast;
			setChips();
		}
	}

	/**
	 * Clears a pending mark before a new tag is added, so the earlier chip is no longer the one a
	 * backspace would delete.
	 */
	public void changeBlankSpanBg() {
		if (imgTagList.size() > 0) {
			if (imgTagList.get(imgTagList.size() - 1).isWaitDelete) {
				isLast = false;
				imgTagList.get(imgTagList.size() - 1).isWaitDelete = false;
				setChips();
			}
		}
	}

	private ClickableImageSpan getBlankSpan(String tag, Editable s) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TextView textView = (TextView) inflater.inflate(
				R.layout.chips_blank_edittext, null);
		textView.setText("#" + tag);
		// An unspecified spec measures the view at its natural size, and layout() then gives it
		// the width and height the bitmap is created from.
		int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		textView.measure(spec, spec);
		textView.layout(0, 0, textView.getMeasuredWidth(),
				textView.getMeasuredHeight());

		Bitmap b = Bitmap.createBitmap(textView.getWidth(),
				textView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		canvas.translate(-textView.getScrollX(), -textView.getScrollY());
		textView.draw(canvas);
		textView.setDrawingCacheEnabled(true);
		Bitmap cacheBmp = textView.getDrawingCache();
		Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
		textView.destroyDrawingCache();
		BitmapDrawable bmpDrawable = new BitmapDrawable(viewBmp);
		// Bounds are twice the bitmap's intrinsic size, so the chip is drawn scaled up in the
		// text.
		bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth() * 2,
				bmpDrawable.getIntrinsicHeight() * 2);
		ClickableImageSpan span = new ClickableImageSpan(bmpDrawable) {

			@Override
			public void onClick(final View view) {
				removeTagSpan();
			}
		};
		return span;
	}

	/**
	 * Replaces the whole field text, so any query text after the chips is discarded on each
	 * redraw.
	 */
	public void setChips() {
		StringBuilder sbuilder = new StringBuilder();
		for (ImageTag imgTag : imgTagList) {
			sbuilder.append(imgTag.tagName).append(" ");
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder(sbuilder);
		int index = 0;
		for (ImageTag imgTag : imgTagList) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			TextView textView = null;
			// A marked chip is drawn with the blank layout, which is how the pending deletion
			// shows.
			if (imgTag.isWaitDelete) {
				textView = (TextView) inflater.inflate(
						R.layout.chips_blank_edittext, null);
			} else {
				textView = (TextView) inflater.inflate(
						R.layout.chips_edittext, null);
			}

			textView.setText("#" + imgTag.tagName);
			int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			textView.measure(spec, spec);
			textView.layout(0, 0, textView.getMeasuredWidth(),
					textView.getMeasuredHeight());

			Bitmap b = Bitmap.createBitmap(textView.getWidth(),
					textView.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b);
			canvas.translate(-textView.getScrollX(), -textView.getScrollY());
			textView.draw(canvas);
			textView.setDrawingCacheEnabled(true);
			Bitmap cacheBmp = textView.getDrawingCache();
			Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
			textView.destroyDrawingCache();
			BitmapDrawable bmpDrawable = new BitmapDrawable(viewBmp);
			bmpDrawable.setBounds(0, 0, bmpDrawable.getIntrinsicWidth() * 2,
					bmpDrawable.getIntrinsicHeight() * 2);
			// The index is captured for the click handler and stored so checkTagIsExist can find
			// the chip later.
			final int tagIndex = imgTagList.indexOf(imgTag);
			imgTag.tagIndex = tagIndex;
			ClickableImageSpan span = new ClickableImageSpan(bmpDrawable) {
				@Override
				public void onClick(final View view) {
					removeTagSpan(tagIndex);
				}
			};
			// Only the name is spanned. The trailing space stays plain text and is the separator
			// the watcher checks for.
			ssb.setSpan(span, index, index + imgTag.tagName.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			// end includes the space. Example: "cat" and "dog" give cat 0–4 and dog 4–8, the same
			// ranges the removers cut from sb.
			imgTag.start = index;
			index += imgTag.tagName.length();
			index += 1;
			imgTag.end = index;
		}
		setText(ssb);
		// Moves the cursor past the chips so typing continues in the query.
		setSelection(getText().length());
	}

	// removes the last tag
	private void removeTagSpan() {
		isLast = false;
		ImageTag itag = imgTagList.get(imgTagList.size() - 1);
		// The last index of allTags matches the last chip, because both lists are appended
		// together.
		allTags.remove(allTags.size() - 1);
		sb = sb.delete(itag.start, itag.end);
		imgTagList.remove(itag);
		forgetTag(itag);
		setChips();
	}

	private void removeTagSpan(int tagIndex) {
		isLast = false;
		ImageTag itag = imgTagList.get(tagIndex);
		allTags.remove(tagIndex);
		// start and end come from the most recent setChips, and sb has the same "name " layout, so
		// this cuts exactly that chip's text.
		sb = sb.delete(itag.start, itag.end);
		imgTagList.remove(itag);
		forgetTag(itag);
		setChips();
	}

	// a removed chip leaves the lists of chosen tags too
	private void forgetTag(ImageTag itag) {
		customTags.remove(itag.tagName);
		// Breaking right after the removal ends the loop before the iterator would throw a
		// ConcurrentModificationException.
		for (HotTagBean tag : tags) {
			if (tag.name.equals(itag.tagName)) {
				tags.remove(tag);
				break;
			}
		}
	}

	/**
	 * type and tagType are 0 for a typed name and 1 for a hot-tag bean, and id is set only for the
	 * latter. start, end and tagIndex are filled in by setChips.
	 */
	public class ImageTag {

		public String tagName;
		public String id;
		public int type;
		public int start;
		public int end;
		public boolean isWaitDelete;
		public int tagIndex;
		public int tagType;

	}

	/**
	 * Only updates the model. The field changes when setChips runs, as onItemClick does right
	 * after.
	 */
	public void addTag(final String tag) {
		// The count is checked first, so with five chips the toast shows even for a name already
		// present, and that chip is not removed.
		if (checkTagCount()) {
			changeBlankSpanBg();
			if (checkTagIsExist(tag)) {
				customTags.add(tag);
				this.allTags.add(tag);
				sb.append(tag).append(" ");
				ImageTag imgTag = new ImageTag();
				imgTag.type = 0;
				imgTag.tagName = tag;
				imgTag.tagType = 0;
				this.imgTagList.add(imgTag);
			}

		}
	}

	public void addTag(final HotTagBean tag) {
		if (checkTagCount()) {
			changeBlankSpanBg();
			if (checkTagIsExist(tag.name)) {
				this.tags.add(tag);
				this.allTags.add(tag.name);
				sb.append(tag.name).append(" ");
				ImageTag imgTag = new ImageTag();
				imgTag.type = 1;
				imgTag.id = tag.id;
				imgTag.tagName = tag.name;
				imgTag.tagType = 1;
				this.imgTagList.add(imgTag);
			}

		}
	}

	/**
	 * Five chips is the cap. At five or more a toast is shown and false is returned.
	 */
	private boolean checkTagCount() {
		boolean ok = false;
		if (imgTagList.size() >= 5) {
			Toast.makeText(getContext(), MORE_TAG_ALERT, Toast.LENGTH_SHORT).show();
		} else {
			ok = true;
		}
		return ok;
	}

	// an existing tag with the same name is removed instead of added again
	private boolean checkTagIsExist(String tagName) {
		boolean ok = true;
		int index = -1;
		for (ImageTag imgTag : imgTagList) {
			if (imgTag.tagName.equals(tagName)) {
				// Uses the index stored by the last setChips, not this loop's position.
				index = imgTag.tagIndex;
				break;
			}
		}
		 if (index != -1) {
			removeTagSpan(index);
			ok = false;
		}
		return ok;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item's toString() becomes a typed tag, and the redraw then replaces the typed query
		// with the chips.
		ChipsItem item = (ChipsItem) getAdapter().getItem(position);// 更改所选
		addTag(item.toString());
		setChips();
	}

}
