/*
 * Builds one horizontal row of five children in fixed order: title text, weighted content text,
 * weighted edit field, edit icon and right-side text. The two-argument constructor creates them
 * all and configures them from styled attributes. A text watcher ties the edit field to the icon:
 * non-empty input shows the icon as a clear button, and clicking it empties the field, which hides
 * the icon again. setEditMode swaps between the read-only content text and the edit field. With
 * the one-argument constructor no children are created and every view field stays null, which is
 * why the public methods check for null.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvivio.kaoyan.R;

public class TextTextHorView extends LinearLayout{

	private int editIconRes = R.mipmap.order_edit_ic;                                     //编辑图标
	private String titleText;                                                               //标题
	private int titleColor, titleMinEms;                                                    //标题文本颜色  标题最小宽度
	private float titleSize = 2.131166E09F;                                                 //标题文本大小
	private LayoutParams titleParams;
	private TextView titleView;

	private int contentPaddingRight;                                                        //文本内容右边间距
	private String contentText;                                                             //文本内容
	private LayoutParams contentParams;                                                     //文本内容textview 布局参数
	private TextView contentView;
	private int contentColor = 0xFF242323;                                                  //内容粗本颜色值
	private float contentSize = 2.131166E09F;                                               //内容文本大小

	private LayoutParams editParams;                                                        //编辑框占位控件 布局参数
	private ZYScrollEditText editContent;                                                   //编辑框
	private String editText;                                                                //编辑内容
	private float editSize = 2.131166E09F;                                                  //编辑内容文本大小
	private int editColor;                                                                  //编辑内容文本颜色值

	private LayoutParams editIconParams;                                                    //编辑按钮 布局参数
	private ImageView editIcon;                                                             //编辑按钮 view
	private LayoutParams rightParams;

	private String rightText;
	private int rightColor = 0xFF242323;
	private float rightSize = 2.131166E09F;
	private TextView rightView;

	private Boolean rightVisible = false;
	private Boolean editIconVisible = false;
	private Boolean contentVisible = true;
	private Boolean editVisible = false;

	private int paddingTop;
	private int paddingBottom;

	public TextTextHorView(@NonNull Context context) {
		super(context);
	}

	public TextTextHorView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// The numbers passed to the typed-array getters are indices into
		// R.styleable.TextTextHorView. Dimensions come back in pixels, which is why text sizes are
		// later applied with COMPLEX_UNIT_PX and paddings are cast to int.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextTextHorView);

		editIconRes = typedArray.getResourceId(15, editIconRes);

		titleText = typedArray.getString(14);
		titleColor = typedArray.getColor(10, getResources().getColor(R.color.course_gray_text_a8a5_color));
		titleSize = typedArray.getDimension(13, 0);
		titleMinEms = typedArray.getInteger(11, 4);

		contentPaddingRight = (int) typedArray.getDimension(12, 0);
		contentText = typedArray.getString(2);
		contentColor = typedArray.getColor(0, getResources().getColor(R.color.text_gray_2));
		contentSize = typedArray.getDimension(1, 0);

		rightText = typedArray.getString(19);
		rightColor = typedArray.getColor(17, getResources().getColor(R.color.text_gray_2));
		rightSize = typedArray.getDimension(18, 0);

		rightVisible = typedArray.getBoolean(20, false);
		editIconVisible = typedArray.getBoolean(16, false);
		contentVisible = typedArray.getBoolean(3, true);

		editText = typedArray.getString(8);
		// Only the edit text size falls back to a resource dimension. The title, content and right
		// sizes fall back to 0.
		editSize = typedArray.getDimension(7, getResources().getDimension(R.dimen.text_size_big));
		editColor = typedArray.getColor(6, getResources().getColor(R.color.text_gray_2));
		editVisible = typedArray.getBoolean(9, false);
		paddingTop = (int) typedArray.getDimension(5, 0);
		paddingBottom = (int) typedArray.getDimension(4, 0);

		//标题contentView
		titleView = new TextView(context);
		titleView.setId(R.id.tvTip);
		titleView.setText(titleText);
		titleView.setTextColor(titleColor);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setPadding(0, paddingTop, 0, paddingBottom);
		// Keeps the title at least titleMinEms wide, which is 4 by default.
		titleView.setMinEms(titleMinEms);
		titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addView(titleView, titleParams);

		//内容contentView
		contentView = new TextView(context);
		contentView.setId(R.id.tvContent);
		contentView.setText(contentText);
		contentView.setTextColor(contentColor);
		contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
		contentView.setGravity(Gravity.CENTER_VERTICAL);
		contentView.setPadding(0, paddingTop, contentPaddingRight, paddingBottom);
		// Content and edit field both use MATCH_PARENT width with weight 1. When both are visible,
		// they split the width left over after the title, icon and right text.
		contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentParams.weight = 1;
		addView(contentView, contentParams);

		//编辑框占位contentView
		editContent = new ZYScrollEditText(context);
		editContent.setId(R.id.editContent);
		editContent.setText(editText);
		editContent.setTextColor(editColor);
		editContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
		editContent.setGravity(Gravity.CENTER_VERTICAL);
		editContent.setPadding(0, 0, contentPaddingRight, 0);
		editContent.setBackground(null);
		editParams= new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		editParams.weight = 1;
		addView(editContent, editParams);

		//编辑按钮contentView
		editIcon = new ImageView(context);
		editIcon.setId(R.id.ivEdit);
		editIcon.setImageResource(editIconRes);
		editIcon.setPadding(0, paddingTop, 0, paddingBottom);
		editIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addView(editIcon, editIconParams);

		//右侧文本contentView
		rightView = new TextView(context);
		rightView.setId(R.id.tvContentRight);
		rightView.setText(rightText);
		rightView.setTextColor(rightColor);
		rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
		rightView.setGravity(Gravity.CENTER_VERTICAL);
		rightView.setPadding(0, paddingTop, 0, paddingBottom);
		rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		addView(rightView, rightParams);


		if (rightVisible) {
			rightView.setVisibility(VISIBLE);
		} else {
			rightView.setVisibility(GONE);
		}

		if (editIconVisible) {
			editIcon.setVisibility(VISIBLE);
		} else {
			editIcon.setVisibility(GONE);
		}
		// A hidden content view is made INVISIBLE rather than GONE, so it still takes its weighted
		// share of the row. The other optional views are removed with GONE.
		if (contentVisible) {
			contentView.setVisibility(VISIBLE);
		} else {
			contentView.setVisibility(INVISIBLE);
		}

		if (editVisible) {
			editContent.setVisibility(VISIBLE);
		} else {
			editContent.setVisibility(GONE);
		}

		typedArray.recycle();

		// Listeners are attached only after setText on the edit field above, so the initial edit
		// text does not change the icon set from attributes.
		addListeners();
	}

	/**
	 * 监听器
	 */
	private void addListeners() {
		editContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field's current text rather than s. Empty text hides the icon;
				// anything else shows it with the cross drawable, so the icon works as a clear
				// button.
				if (editContent.getText().toString().isEmpty()) {
					setIvEditVisible(false);
				} else {
					setEditIcon(true, R.drawable.common_cross_ic);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		editIcon.setOnClickListener(view -> onEditIconClick(view));
	}

	private void onEditIconClick(View view) {
		// Clearing only happens while the edit field is shown. setText("") fires the watcher,
		// which then hides the icon.
		if (editContent.getVisibility() == VISIBLE) {
			editContent.setText("");
		}
	}

	/**
	 * 切换编辑框与文本框的显示, 并设置编辑框内容
	 * @param editable
	 * @param content
	 */
	public void setEditMode(boolean editable, String content) {
		if (editContent == null || contentView == null || rightView == null) {
			return;
		}
		// Entering edit mode also hides the right text. Leaving edit mode changes only the edit
		// field and the content view.
		if(editable) {
			editContent.setVisibility(VISIBLE);
			contentView.setVisibility(GONE);
			rightView.setVisibility(GONE);
		}else {
			editContent.setVisibility(GONE);
			contentView.setVisibility(VISIBLE);
		}
		// Runs in both modes and fires the watcher. For example, content "abc" shows the cross
		// icon and "" hides it.
		editContent.setText(content);
	}

	/**
	 * 设置编辑按钮的显示和图标
	 * @param isVisible
	 * @param id
	 */
	public void setEditIcon(boolean isVisible, @DrawableRes int id) {
		if (editIcon != null) {
			editIcon.setVisibility(isVisible ? VISIBLE : GONE);
			editIcon.setImageResource(id);
		}
	}

	/**
	 * 设置右边文本样式
	 * @param size
	 * @param textColor
	 */
	public void setRightTextStyle(float size, int textColor) {
		if (rightView != null) {
			// The one-argument setTextSize treats size as scaled pixels, unlike the pixel sizes
			// set in the constructor.
			rightView.setTextSize(size);
			rightView.setTextColor(textColor);
		}
	}

	/**
	 * 获取编辑框
	 * @return
	 */
	public ZYScrollEditText getEditContent() {
		return editContent;
	}

	/**
	 * 获取编辑按钮
	 * @return
	 */
	public ImageView getIvEdit() {
		return editIcon;
	}

	/**
	 * 获取文本框
	 * @return
	 */
	public TextView getTvContent() {
		return contentView;
	}

	/**
	 * 设置文本框内容
	 * @param content
	 */
	public void setContentText(String content) {
		if (contentView != null) {
			contentView.setText(content);
		}
	}

	public void setIvEditVisible(boolean isVisible) {
		if (editIcon != null) {
			editIcon.setVisibility(isVisible ? VISIBLE : GONE);
		}
	}

	/**
	 * Has the same effect as setContentText.
	 */
	public void setText(String content) {
		if (contentView != null) {
			contentView.setText(content);
		}
	}

	/**
	 * 设置标题右边内容
	 * @param s
	 */
	public void setTvContentRightText(String s) {
		if (rightView != null) {
			rightView.setText(s);
		}
	}
}
