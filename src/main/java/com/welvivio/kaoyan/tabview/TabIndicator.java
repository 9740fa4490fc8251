/*
 * Builds a horizontally scrolling row of text tabs for a ViewPager, with an animated bar under the
 * current tab. setupWithViewPager must run first. It stores the pager, title view, spacing and
 * fill mode, then builds a FrameLayout that holds the TabView bar beneath a LinearLayout with one
 * TextView per adapter page, and registers a page listener. During a page scroll the listener
 * eases the bar's head and foot points toward the next tab and scrolls the strip to centre the
 * current tab. After each changed layout the bar snaps under the current tab.
 */
package com.welvivio.kaoyan.tabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;

import java.util.ArrayList;
import java.util.List;

public class TabIndicator extends HorizontalScrollView {

    private ViewPager viewPager;
    private TextView titleView;
    private TabView indicator;

    private LinearLayout tabContainer;
    private FrameLayout contentLayout;

    /**
     * One TextView per adapter page, in page order, so a pager position indexes straight into this
     * list.
     */
    private List<TextView> tabViews;

    // appearance related
    private int normalTextColor;
    private int selectedTextColor;
    private int tabSpacing;
    private float textSize;
    private int tabBackground;

    /**
     * curve sets how steep the arctangent easing is. splitPoint (0.6) and its complement (0.4)
     * split the scroll offset, so the head finishes moving at offset 0.6 while the foot only
     * starts at 0.4.
     */
    private final float curve = 0.5f;
    private final float splitPoint = 0.6f; // a value in [0, 1.0f]
    private final float splitPointInverse = 1.0f - splitPoint;

    private boolean fillWidth;
    private int indicatorColor;

    private Context context;

    public TabIndicator(Context context) {
        this(context, null);
        this.context = context;
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        this.context = context;
    }

    private void createIndicator() {
        setFillViewport(true);
        contentLayout = new FrameLayout(getContext());

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Content spans the parent only in fill mode without a title view; otherwise it wraps the
        // tabs and the strip scrolls.
        if (titleView == null && fillWidth)
            contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentLayout.setLayoutParams(contentLayoutParams);
        indicator = new TabView(getContext());
        if (indicatorColor != 0)
            indicator.setIndicatorColor(getResources().getColor(indicatorColor));
        // The bar is added before the tab container, so FrameLayout draws the tabs on top of it.
        contentLayout.addView(indicator);
    }

    private void createTabContainer() {
        tabContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (titleView == null && fillWidth)
            containerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        tabContainer.setLayoutParams(containerLayoutParams);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setGravity(Gravity.CENTER);
        contentLayout.addView(tabContainer);

        addView(contentLayout);
    }

    private void createTabs() {
        tabViews = new ArrayList<>();
        final int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tabView = new TextView(getContext());
            if (viewPager.getAdapter().getPageTitle(i) != null) {
                tabView.setText(viewPager.getAdapter().getPageTitle(i));
            }
            tabView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // With a title view, the second tab gets a fixed 15px left margin, and the title's
            // left margin is set to this tab's current width. Without fill mode, every tab gets
            // tabSpacing on its left, and when there are five or more tabs the last one also gets
            // it on its right. Fill mode without a title sets no margins.
            if (titleView != null && i == 1) {
                itemLayoutParams.setMargins(15, 0, 0, 0);
                setTabTextX(tabView);
            } else if (!fillWidth) {
                if (i > 3 && i == count - 1)
                    itemLayoutParams.setMargins(tabSpacing, 0, tabSpacing, 0);
                else
                    itemLayoutParams.setMargins(tabSpacing, 0, 0, 0);
            }

            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (normalTextColor != 0)
                tabView.setTextColor(getResources().getColor(normalTextColor));
            if (tabBackground != 0)
                tabView.setBackgroundResource(tabBackground);
            tabView.setLayoutParams(itemLayoutParams);

            // switch to the tab's page when it is clicked
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });

            tabViews.add(tabView);
            tabContainer.addView(tabView);
        }
    }

    /**
     * Reads the selected tab's laid-out position, so it only gives correct values after layout. It
     * also realigns the title against the first tab and replays the bar's entry animation.
     */
    private void updateIndicatorPosition() {
        View selectedTab = tabViews.get(viewPager.getCurrentItem());
        setTabTextX(tabViews.get(0));

        // The bar starts at the tab centre minus half of tabSpacing and is tabSpacing wide. For
        // example, a tab at x=100 that is 200 wide, with tabSpacing 40, gives head X
        // 100+100-20=180 and a line from 180 to 220. Both points take the tab's bottom edge as Y.
        indicator.getHeadPoint().setX(selectedTab.getX() + selectedTab.getWidth() / 2 - tabSpacing / 2);
        indicator.getHeadPoint().setY(selectedTab.getY() + selectedTab.getHeight());
        indicator.getHeadPoint().setWidth(tabSpacing);

        indicator.getFootPoint().setX(selectedTab.getX() + selectedTab.getWidth() / 2 - tabSpacing / 2);
        indicator.getFootPoint().setY(selectedTab.getY() + selectedTab.getHeight());

        indicator.playEntryAnimation();
    }

    /**
     * This tab's left edge minus the next tab's, which is negative for left-to-right tabs, so
     * subtracting a fraction of it moves a point rightward. Position must be below the last index.
     */
    private float getTabSpacing(int position) {
        return tabViews.get(position).getX() - tabViews.get(position + 1).getX();
    }

    private float getTabCenterX(int position) {
        return tabViews.get(position).getX() + tabViews.get(position).getWidth() / 2 - tabSpacing / 2;
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TabIndicator);
        normalTextColor = a.getResourceId(5, normalTextColor);
        selectedTextColor = a.getResourceId(3, selectedTextColor);
        textSize = a.getDimension(6, textSize);
        tabBackground = a.getResourceId(4, 0);
        indicatorColor = a.getResourceId(0, indicatorColor);
        a.recycle();
    }

    private void initViews() {
        createIndicator();
        createTabContainer();
        createTabs();
    }

    private void addPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a position that has a following tab animates between two tabs; on the last
                // page both points rest at that tab's bar start.
                if (position < tabViews.size() - 1) {
                    float normalX = 1.0f;
                    // The head eases from 0 to 1 as the offset goes from 0 to 0.6, then stays at
                    // 1. For example, offset 0.3 gives atan(0.5*0.5*2-0.5)=atan(0), so normalX is
                    // atan(0.5)/(2*atan(0.5)) = 0.5.
                    if (positionOffset < splitPoint) {
                        normalX = (float) ((Math.atan((positionOffset / splitPoint) * curve * 2.0f - curve) + Math.atan(curve)) / (Math.atan(curve) * 2.0f));
                    }

                    indicator.getHeadPoint().setX(getTabCenterX(position) - normalX * getTabSpacing(position));
                    float normalFoot = 0.0f;
                    // The foot stays put until the offset passes 0.4, then eases to 1 at offset 1;
                    // offset 0.7 maps to 0.5. With the head leading, the bar stretches toward the
                    // next tab and then shrinks onto it.
                    if (positionOffset > splitPointInverse) {
                        normalFoot = (float) ((Math.atan(((positionOffset - splitPointInverse) / (1.0f - splitPointInverse)) * curve * 2.0f - curve) + Math.atan(curve)) / (Math.atan(curve) * 2.0f));
                    }

                    indicator.getFootPoint().setX(getTabCenterX(position) - normalFoot * getTabSpacing(position));

                } else {

                    indicator.getHeadPoint().setX(getTabCenterX(position));
                    indicator.getFootPoint().setX(getTabCenterX(position));
                }
                indicator.postInvalidate();

                // The scroll puts the tab's centre at the screen's centre. With a 1080px display,
                // a tab whose left edge is at 900 and which is 200 wide gives a scroll of
                // 900-(540-100)=460.
                DisplayMetrics dm = context.getResources().getDisplayMetrics();

                int screenWidth = dm.widthPixels;

                // keep the current tab centred on screen
                TabIndicator.this.smoothScrollTo(tabViews.get(position).getLeft() - ((screenWidth / 2) - (tabViews.get(position).getWidth() / 2)), 0);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setSelectedTextColor(position);
            }
        });
    }

    /**
     * Resets all tabs to the normal colour, then colours the selected one. A colour id of 0 skips
     * its step, so with no normal colour an earlier selection keeps the selected colour.
     */
    private void setSelectedTextColor(int position) {
        if (normalTextColor != 0) {
            for (TextView tab : tabViews) {
                tab.setTextColor(getResources().getColor(normalTextColor));
            }
        }
        if (selectedTextColor != 0)
            tabViews.get(position).setTextColor(getResources().getColor(selectedTextColor));
    }

    private void setTabTextX(TextView tabTextView) {
        if (titleView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1);
            layoutParams.setMargins(tabTextView.getWidth(), 0, 0, 0);
            titleView.setLayoutParams(layoutParams);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Needs both a changed layout and the tabs built by setupWithViewPager, because positions
        // come from laid-out views.
        if (changed && tabViews != null && viewPager != null) {
            updateIndicatorPosition();
            setSelectedTextColor(viewPager.getCurrentItem());
        }
    }

    public void setupWithViewPager(ViewPager viewPager, int tabSpacing, TextView titleView, boolean fillWidth) {
        this.viewPager = viewPager;
        this.titleView = titleView;
        this.tabSpacing = tabSpacing;
        this.fillWidth = fillWidth;

        initViews();
        addPageListener();
    }

}
