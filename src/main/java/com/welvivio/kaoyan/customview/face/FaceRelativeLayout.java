/*
 * Chat input layout that pairs an EditText with an emoji panel the user can toggle. When inflated
 * it takes the pages already built by EmojiManager, makes one 7-column GridView per page, and
 * places them in a ViewPager between two transparent blank pages, with a row of dots marking the
 * current page. Picking an emoji appends its image span to the input. The grid's delete key and a
 * DEL key event both remove a whole bracketed code at once, and panel visibility changes go to an
 * optional listener.
 */
package com.welvivio.kaoyan.customview.face;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

public class FaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    private Context context;

    // 显示的ViewPager
    private ViewPager pager;

    private List<EmojiAdapter> adapters;

    /**
     * Shared with EmojiManager; entry i appears at pager position i + 1 and uses adapters index i.
     */
    private List<List<EmojiItem>> emojiPages;

    private OnCorpusSelectedListener corpusListener;

    // 放置表情ViewPager
    private View facePanel;

    private EditText inputBox;

    // 游标显示布局
    private LinearLayout indicatorContainer;

    private ArrayList<ImageView> indicators;

    /**
     * Index into adapters of the grid on screen, which is the pager position minus 1.
     */
    private int currentPage = 0;

    /**
     * Pager pages in order: a blank page, one GridView per emoji page, then a blank page.
     */
    private ArrayList<View> pageViews;

    private OnFaceVisibilityListener visibilityListener;

    private int softKeyboardHeight;

    public FaceRelativeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void  setupPager() {
        // 设置适配器
        pager.setAdapter(new ViewPagerAdapter(pageViews));
        // 设置默认为第一个可用
        pager.setCurrentItem(1);
        // Pager position 1 is the first grid, which is adapters index 0.
        currentPage = 0;
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Landing on a blank edge page jumps back to the nearest grid. With 3 grids,
                // positions run 0 to 4, so 0 jumps to 1, 4 jumps to 3, and the dot there is marked
                // pressed.
                currentPage = position - 1;
                updateIndicator(position);
                if (position == indicators.size() - 1 || position == 0) {
                    if (position == 0) {
                        pager.setCurrentItem(position + 1);
                        indicators.get(1).setBackgroundResource(R.drawable.ic_face_spit_press);
                    } else {
                        pager.setCurrentItem(position - 1);
                        indicators.get(position - 1).setBackgroundResource(R.drawable.ic_face_spit_press);
                    }
                }
            }
        });
    }

    /**
     * Makes one dot per pager page, so dot indices match pager positions. The dots for the two
     * blank pages are hidden, and dot 1 starts pressed to match the opening page.
     */
    private void setupIndicators() {
        indicators = new ArrayList<ImageView>();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView indicator = new ImageView(context);
            indicator.setBackgroundResource(R.drawable.ic_face_spit_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Sizes and margins are raw pixels: 20 by 20 dots with 10 px on each side.
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.width = 20;
            params.height = 20;
            LinearLayout.LayoutParams params_linear = params;
            indicatorContainer.addView(indicator, params_linear);
            if (i == 0 || i == pageViews.size() - 1) {
                indicator.setVisibility(View.GONE);
            }
            if (i == 1) {
                indicator.setBackgroundResource(R.drawable.ic_face_spit_press);
            }
            indicators.add(indicator);
        }
    }

    /**
     * Looks up the children by id, so it needs the inflated children; that is why it runs from
     * onFinishInflate.
     */
    private void bindViews() {
        pager = (ViewPager) findViewById(R.id.vp_contains);
        inputBox = (EditText) findViewById(R.id.et_sendmessage);
        indicatorContainer = (LinearLayout) findViewById(R.id.iv_image);
        inputBox.setOnClickListener(this);
        findViewById(R.id.btn_face_qa_a).setOnClickListener(this);
        facePanel = findViewById(R.id.ll_facechoose);
        inputBox.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled. Returning true stops the EditText's own one-character
                // delete, so a bracketed code goes as a whole.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    deleteLastEmoji();
                    return true;
                }
                return false;
            }
        });
    }

    private void buildFacePages() {
        pageViews = new ArrayList<View>();
        // 添加头部的空格
        View nullView1 = new View(context);
        // 设置透明背景
        nullView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView1);
        // 每页表情放入一个GridView
        adapters = new ArrayList<EmojiAdapter>();
        // Adapters are stored in page order, so onItemClick can find the adapter of the visible
        // page by currentPage.
        for (int i = 0; i < emojiPages.size(); i++) {
            GridView view = new GridView(context);
            EmojiAdapter adapter = new EmojiAdapter(context, emojiPages.get(i));
            view.setAdapter(adapter);
            adapters.add(adapter);
            view.setOnItemClickListener(this);
            view.setNumColumns(7);
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setHorizontalSpacing(1);
            view.setVerticalSpacing(1);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 10, 5, 0);
            view.setSelector(new ColorDrawable(Color.TRANSPARENT));
            view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            pageViews.add(view);
        }
        View nullView2 = new View(context);
        // 设置透明背景
        nullView2.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(nullView2);
    }

    /**
     * When the character before the cursor is "]", this removes everything back to the nearest "["
     * before it. For "ab[x]" with the cursor at 5, the result is "ab". Otherwise it removes one
     * character. A selected range is removed whole. With the cursor at 0 and no range selected, or
     * with no selection, nothing happens.
     */
    private void deleteLastEmoji() {
        int cursorPos = inputBox.getSelectionStart();
        int selEnd = inputBox.getSelectionEnd();
        if (selEnd != cursorPos) {
            // Selection start can be past the end, so min and max give the range to remove.
            inputBox.getText().delete(Math.min(cursorPos, selEnd), Math.max(cursorPos, selEnd));
            return;
        }
        String msg = inputBox.getText().toString();
        if (cursorPos > 0) {
            if ("]".equals(msg.substring(cursorPos - 1, cursorPos))) {
                // 光标前是表情示意符时整段删除
                int index = msg.lastIndexOf("[", cursorPos - 1);
                if (index >= 0) {
                    inputBox.getText().delete(index, cursorPos);
                    return;
                }
            }
            inputBox.getText().delete(cursorPos - 1, cursorPos);
        }
    }

    private void initialize() {
        // Order matters: bindViews supplies pager and indicatorContainer, buildFacePages supplies
        // pageViews, setupIndicators needs both, and setupPager needs all three.
        bindViews();
        buildFacePages();
        setupIndicators();
        setupPager();
    }

    /**
     * 设置翻页 标题index，目前是第几页
     */
    public void updateIndicator(int position) {
        // Starts at 1, so this loop never changes dot 0, the dot of the leading blank page.
        for (int i = 1; i < indicators.size(); i++) {
            if (position == i) {
                indicators.get(i).setBackgroundResource(R.drawable.ic_face_spit_press);
            } else {
                indicators.get(i).setBackgroundResource(R.drawable.ic_face_spit_normal);
            }
        }
    }

    /**
     * 隐藏表情选择框
     */
    public boolean hideFacePanel() {
        // Returns true only when it hid the panel; unlike onClick, it does not notify the
        // visibility listener.
        if (facePanel.getVisibility() == View.VISIBLE) {
            facePanel.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the input closes an open panel and reports it hidden.
        if (id == R.id.et_sendmessage) {
            if (facePanel.getVisibility() == View.VISIBLE) {
                facePanel.setVisibility(View.GONE);
                if (visibilityListener != null) {
                    visibilityListener.onFaceVisibilityChanged(false);
                }
            }
        } else if (id == R.id.btn_face_qa_a) {
            if (facePanel.getVisibility() == View.VISIBLE) {
                facePanel.setVisibility(View.GONE);
                if (visibilityListener != null) {
                    visibilityListener.onFaceVisibilityChanged(false);
                }
            } else {
                // The panel appears 100 ms later, but the listener is told true at once.
                facePanel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        facePanel.setVisibility(View.VISIBLE);
                    }
                }, 100L);
                if (visibilityListener != null) {
                    visibilityListener.onFaceVisibilityChanged(true);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        EmojiManager manager = EmojiManager.getInstance();
        // Keeps a reference to EmojiManager's list. If loadEmojis has not filled it by now, the
        // pager holds only the two blank pages.
        emojiPages = manager.pages;
        initialize();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is chosen by currentPage, not by parent, so this relies on currentPage
        // matching the grid on screen.
        EmojiAdapter adapter = adapters.get(currentPage);
        EmojiItem data = adapter.getItem(position);
        if (data == null) {
            return;
        }
        // 判断是否选择删除键
        if (data.getResId() == R.drawable.ic_face_delete) {
            // The delete key removes the bracketed code or the character before the cursor, the
            // same as the DEL key.
            deleteLastEmoji();
            return;
        } else {
            // 向编辑框中添加表情示意符
            if (TextUtils.isEmpty(data.getCode())) {
                return;
            }
            // The listener hears the pick before the span is appended. Filler cells with empty
            // codes reach neither.
            if (corpusListener != null) {
                corpusListener.onCorpusSelected(data);
            }
            // Appends an 80px image span, larger than the 60px spans that toEmojiSpannable puts in
            // text.
            inputBox.append(EmojiManager.getInstance().createEmojiSpannable(getContext(), data.getResId(),
                    data.getCode()));
        }
    }

    public void setListener(OnFaceVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setOnCorpusSelectedListener(OnCorpusSelectedListener listener) {
        this.corpusListener = listener;
    }

    public void setSoftKeyboardHeight(int softKeyboardHeight) {
        this.softKeyboardHeight = softKeyboardHeight;
    }

    /**
     * Receives true when the toggle button opens the panel, and false when onClick closes it.
     */
    public interface OnFaceVisibilityListener {
        void onFaceVisibilityChanged(boolean visible);
    }

    public interface OnCorpusSelectedListener {
        void onCorpusSelected(EmojiItem emoji);

        void onCorpusCleared();
    }
}
