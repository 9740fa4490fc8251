/*
 * Builds one TextView per title inside a single horizontal LinearLayout and keeps it in step with
 * a ViewPager it listens to. Every setViewPager variant ends in bind, which swaps the page
 * listener, stores the titles and calls notifyDataSetChanged to rebuild the tabs, so no tabs exist
 * until one of them is called. From then on the pager callbacks write currentTab and
 * currentOffset, which both the tab styling and onDraw read: the indicator slides between tabs
 * while a page is dragged, and text colors and sizes switch once a page is selected.
 */
package com.welvivio.kaoyan.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of text tabs bound to a ViewPager: a tap selects the page, a page change moves
 * the selection and the indicator line drawn under the selected tab. Titles come from the given
 * array or else from the adapter's page titles. Sizes given to the setters are in dp (text sizes
 * in sp).
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * onTabSelected fires only for a tap that changes the page and onTabReselected for a tap on
     * the page already shown; swiping the pager calls neither.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int position);

        void onTabReselected(int position);
    }

    /**
     * Only child of the scroll view; child i is tab i, which getTabCount, onDraw and
     * scrollToCurrentTab rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private final List<String> titles = new ArrayList<>();
    /**
     * True when bind got a title array; notifyDataSetChanged then keeps those titles unless
     * resetLoad is set.
     */
    private boolean fixedTitles;
    /**
     * Selected tab; during a drag it is the page at the left edge, as onPageScrolled reports it.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab to the next tab, used only to place the
     * indicator.
     */
    private float currentOffset;
    private OnTabSelectListener listener;
    /** Set when the user taps a tab; the page change that follows came from the user. */
    protected boolean userRefreshFlag;
    /** When true, notifyDataSetChanged takes the titles from the adapter again. */
    private boolean resetLoad;

    /**
     * Colors are ARGB ints; heights, widths and paddings are dp, converted by dp2px when a tab is
     * built or the indicator drawn. An indicatorWidth of 0 or less makes the line as wide as the
     * tab; an indicatorHeight of 0 or less hides it.
     */
    private int indicatorColor = 0xFFF85959;
    private float indicatorHeight = 2;
    private float indicatorWidth = 20;
    private int textSelectColor = 0xFFF85959;
    private int textUnselectColor = 0xFF666666;
    private float textSize = 14;
    private float selectTextSize = 14;
    private float tabPadding = 12;
    private float textPaddingTB = 0;
    /**
     * A drawable resource id; 0 leaves the tabs without a background.
     */
    private int textBackground;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stretches the tab row to at least the view's width, so a short row still fills it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With no titles, notifyDataSetChanged takes them from the adapter's getPageTitle.
     */
    public void setViewPager(ViewPager vp, int currentTab) {
        bind(vp, null, currentTab);
    }

    public void setViewPager(ViewPager vp, String[] titles, int currentTab) {
        bind(vp, titles, currentTab);
    }

    /**
     * Gives the pager an adapter over the fragments first, then binds to it.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity activity, final ArrayList<Fragment> fragments, int currentTab) {
        // Only the shown fragment is resumed; the others stay started. The list is read on each
        // getItem and getCount call, so it must keep its size and order while the pager uses it.
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        bind(vp, titles, currentTab);
    }

    public void setViewPagerWithTitles(ViewPager vp, String[] titles, int currentTab) {
        bind(vp, titles, currentTab);
    }

    public void setupWithViewPager(ViewPager vp, String[] titles, int currentTab) {
        bind(vp, titles, currentTab);
    }

    private void bind(ViewPager vp, String[] newTitles, int tab) {
        // Throws rather than building an empty row, since the tabs come from the adapter.
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter is missing");
        }
        if (viewPager != null) {
            // Without this the previous pager would keep moving this row after a rebind.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        fixedTitles = newTitles != null;
        titles.clear();
        if (newTitles != null) {
            for (String t : newTitles) {
                titles.add(t);
            }
        }
        vp.addOnPageChangeListener(this);
        currentTab = tab;
        notifyDataSetChanged();
        // The pager is moved only for an existing tab. Example: 3 tabs and tab 5 leaves the pager
        // where it is, while notifyDataSetChanged has already clamped currentTab to 2.
        if (vp.getCurrentItem() != tab && tab < getTabCount()) {
            vp.setCurrentItem(tab, false);
        }
    }

    /**
     * Rebuilds the tabs from the titles (or from the adapter's page titles).
     */
    public void notifyDataSetChanged() {
        // Removed first, so with no pager bound the row is left empty.
        tabsContainer.removeAllViews();
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // A null page title becomes an empty tab text, keeping tab i matched to page i.
        if (!fixedTitles || resetLoad) {
            titles.clear();
            for (int i = 0; i < count; i++) {
                CharSequence t = adapter.getPageTitle(i);
                titles.add(t == null ? "" : t.toString());
            }
        }
        for (int i = 0; i < titles.size(); i++) {
            addTab(i, titles.get(i));
        }
        // Keeps the selection on a real tab after the list shrinks: currentTab 4 with 2 tabs
        // becomes 1; with no tabs it becomes 0 and onDraw finds no child to draw under.
        if (currentTab >= getTabCount()) {
            currentTab = Math.max(0, getTabCount() - 1);
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        int padLR = dp2px(tabPadding);
        int padTB = dp2px(textPaddingTB);
        tab.setPadding(padLR, padTB, padLR, padTB);
        // setSelected in updateTabStyles lets a state-list background show which tab is chosen.
        if (textBackground != 0) {
            tab.setBackgroundResource(textBackground);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager == null) {
                    return;
                }
                if (viewPager.getCurrentItem() != position) {
                    // Set before the page moves, so page listeners can tell the change came from a
                    // tap; onPageScrollStateChanged clears it when the pager settles.
                    userRefreshFlag = true;
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelected(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselected(position);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inserting at the position keeps child index equal to tab index.
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : textSize);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Centers the tab. Example: left 400, width 100, view width 300 gives a scroll of 400
            // - (300 - 100) / 2 = 300; tabs near the start clamp to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Example: tab spans 0 to 100, next spans 100 to 250, offset 0.5 gives left 50 and right
        // 175, center 112.5; a 20 dp width at density 2 is 40 px, so the line runs from 92.5 to
        // 132.5 along the bottom.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float center = (left + right) / 2;
        float half = indicatorWidth > 0 ? dp2px(indicatorWidth) / 2f : (right - left) / 2f;
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRect(center - half, getHeight() - dp2px(indicatorHeight), center + half, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only redraws the indicator; text styles change in onPageSelected.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        currentOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            userRefreshFlag = false;
        }
    }

    /**
     * Moves the pager with a smooth scroll; its callbacks then update currentTab and styles again.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next notifyDataSetChanged.
     */
    public void setIsResetLoad(boolean resetLoad) {
        this.resetLoad = resetLoad;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        invalidate();
    }

    public void setIndicatorWidth(float dp) {
        indicatorWidth = dp;
        invalidate();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setTextsize(float sp) {
        textSize = sp;
        updateTabStyles();
    }

    public void setSelectTextsize(float sp) {
        selectTextSize = sp;
        updateTabStyles();
    }

    /**
     * Padding and background are applied only when a tab is built, so these setters rebuild every
     * tab.
     */
    public void setTabTruePadding(float dp) {
        tabPadding = dp;
        notifyDataSetChanged();
    }

    public void setTextPaddingTB(float dp) {
        textPaddingTB = dp;
        notifyDataSetChanged();
    }

    public void setTextBackGround(int drawableRes) {
        textBackground = drawableRes;
        notifyDataSetChanged();
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the cast rounds: 14 dp at density 2.75 is 38.5, giving 39 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
