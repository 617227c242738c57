/*
 * A settings-style row view that inflates R.layout.item_click and holds a left icon, an optional
 * label, left text, a right icon, right text and an arrow. When built from XML, the two-argument
 * constructor fills these from the ItemStyleable attributes. The other constructors only inflate
 * the layout. Clicks reach the OnItemClick callback only after setOnItemClick has been called,
 * because that call is what makes this row its own click listener.
 */
package com.renlavan.xunbaozl.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.utils.StringUtils;

public class ItemClickButton extends LinearLayout implements View.OnClickListener {

	/** 点击左边Button监听事件处理 */
	private OnItemClick onItemClick;

	/** 左边按钮上的图标 */
	private ImageView iv_left_drawable = null;
	/** 右边按钮上的图标 */
	private ImageView iv_right_drawable = null;
	/** 左边按钮上的向右的箭头 */
	private ImageView iv_arrow = null;
	/** 左边按钮的TextView */
	private TextView tv_left_text = null;
	/** 左边按钮的文字标签 */
	private TextView tv_left_lable = null;
	/** 右边按钮的TextView */
	private TextView tv_right_text = null;

	private LayoutInflater inflater = null;

	public ItemClickButton(Context context) {
		super(context);
		init();
	}

	public ItemClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init must run first because the attribute loop writes into the views it looks up.
		init();
		TypedArray typeArray = context.obtainStyledAttributes(attrs,
				R.styleable.ItemStyleable);
		// Iterating by index count visits only the attributes actually set in XML, so unset
		// attributes keep the layout's defaults.
		int N = typeArray.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = typeArray.getIndex(i);
			switch (attr) {
			case R.styleable.ItemStyleable_leftDrawable:
				int resId = typeArray.getResourceId(
						R.styleable.ItemStyleable_leftDrawable, 0);

				// A zero resource id falls back to ic_launcher.
				iv_left_drawable.setImageResource(resId > 0 ? resId
						: R.drawable.ic_launcher);
				break;
			case R.styleable.ItemStyleable_rightDrawable:
				int resId0 = typeArray.getResourceId(
						R.styleable.ItemStyleable_rightDrawable, 0);

				// The right icon is shown only for a non-zero resource. Otherwise its visibility
				// stays as the layout defines it.
				if (resId0 != 0) {
					iv_right_drawable.setImageResource(resId0);
					iv_right_drawable.setVisibility(View.VISIBLE);
				}
				break;
			case R.styleable.ItemStyleable_leftText:
				int resId1 = typeArray.getResourceId(
						R.styleable.ItemStyleable_leftText, 0);

				// Accepts either a string resource reference or a literal string.
				tv_left_text
						.setText(resId1 > 0 ? typeArray.getResources().getText(
								resId1) : typeArray
								.getString(R.styleable.ItemStyleable_leftText));
				break;
			case R.styleable.ItemStyleable_rightText:
				int resId2 = typeArray.getResourceId(
						R.styleable.ItemStyleable_rightText, 0);

				// A resource id of zero means the value was given as a literal string. The right
				// text is shown only when the resolved value is non-empty.
				String rightStr = resId2 == 0 ? typeArray
						.getString(R.styleable.ItemStyleable_rightText)
						: typeArray.getResources().getText(resId2).toString();
				if (!StringUtils.isEmpty(rightStr)) {
					tv_right_text.setText(rightStr);
					tv_right_text.setVisibility(View.VISIBLE);
				}
				break;
			case R.styleable.ItemStyleable_hasArrow:
				// The default is true, so the arrow is hidden only when the attribute is
				// explicitly false.
				boolean hasArrow = typeArray.getBoolean(
						R.styleable.ItemStyleable_hasArrow, true);

				if (!hasArrow)
					iv_arrow.setVisibility(View.GONE);
				break;
			case R.styleable.ItemStyleable_leftLabel:
				int resId3 = typeArray.getResourceId(
						R.styleable.ItemStyleable_leftLabel, 0);

				tv_left_lable
						.setText(resId3 > 0 ? typeArray.getResources().getText(
								resId3) : typeArray
								.getString(R.styleable.ItemStyleable_leftLabel));
				// The label becomes visible whenever the attribute is present, even if its text is
				// empty.
				tv_left_lable.setVisibility(View.VISIBLE);
				break;
			case R.styleable.ItemStyleable_leftDrawableSize:
				int resId4 = typeArray.getResourceId(
						R.styleable.ItemStyleable_leftDrawableSize, 0);

				// Accepts a dimension resource or an inline dimension, in pixels. The cast
				// truncates, so 24.6 becomes 24. The layout params exist because the icon came
				// from the inflated XML.
				float size = resId4 != 0 ? typeArray.getResources().getDimension(
						resId4) : typeArray.getDimension(R.styleable.ItemStyleable_leftDrawableSize, 0);
				iv_left_drawable.getLayoutParams().width = (int) size;
				iv_left_drawable.getLayoutParams().height = (int) size;
				break;

			default:
				break;
			}
		}
		// Returns the TypedArray to the framework after its last use.
		typeArray.recycle();
	}

	public ItemClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/** ***************************************************** <br>
	 * 功能简述：设置监听事件 <br>
	 *******************************************************/
	public void setOnItemClick(OnItemClick onItemClick) {
		this.onItemClick = onItemClick;
		// The whole row becomes clickable through this call, and only once a callback has been
		// set.
		setOnClickListener(this);
	}

	/** ***************************************************** <br>
	 * 功能简述：加载布局并获取各控件 <br>
	 *******************************************************/
	public void init() {
		inflater = LayoutInflater.from(getContext());
		// Inflates directly into this LinearLayout, so the XML's views become its children and
		// findViewById below can find them.
		inflater.inflate(R.layout.item_click, this);

		tv_left_text = (TextView) findViewById(R.id.tv_left_text);
		tv_left_lable = (TextView) findViewById(R.id.tv_left_label);
		tv_right_text = (TextView) findViewById(R.id.tv_right_text);
		iv_arrow = (ImageView) findViewById(R.id.iv_arrow);
		iv_left_drawable = (ImageView) findViewById(R.id.iv_left_drawable);
		iv_right_drawable = (ImageView) findViewById(R.id.iv_right_drawable);
	}

	@Override
	public void onClick(View v) {
		// The null check also covers a click listener that is still attached after the callback is
		// cleared with null.
		if (onItemClick != null)
			onItemClick.onClick();
	}

	public interface OnItemClick {
		public void onClick();
	}
}
