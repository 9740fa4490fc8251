/*
 * RecyclerView meant to bring a target item to the top of the list. scrollToTarget records the
 * position, adds a ScrollToTargetListener, and waits for the next global layout before calling
 * smoothScrollToTarget. That method handles three cases: the target is above the screen, visible,
 * or below. A target below is first scrolled into view, and once the scroll goes idle the listener
 * moves it to the top with pendingScroll and targetPosition. The layout manager must be a
 * LinearLayoutManager.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ZYScrollLinstenerRecyclerView extends RecyclerView {
    public ZYScrollLinstenerRecyclerView(Context context) {
        super(context);
    }
    /**
     * Read by ScrollToTargetListener after the first scroll settles.
     */
    private int targetPosition;
    //是否需要在滚动停止后再次校正位置的标识
    private boolean pendingScroll;
    //创建滚动到目标位置的方法
    private void scrollToTarget(final int position) {

        // Scrolling waits for the next layout pass, so the visible item positions it reads are
        // current.
        targetPosition = position;

        //添加滚动监听
        addOnScrollListener(new ScrollToTargetListener());
        //当前页面变化时回调
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当全局视图树发生变化时间回调
            @Override
            public void onGlobalLayout() {
                //滚动到目标位置
                smoothScrollToTarget(ZYScrollLinstenerRecyclerView.this,position);
                //移除监听
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    //开始滚动到目标位置的方法
    private void smoothScrollToTarget (RecyclerView recyclerview,int position) {
        //得到布局管理器
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
        //得到当前屏幕内第一个条目的位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        // For example, with items 10 to 15 visible and a target of 12, the target is child 2, and
        // scrolling by its top moves it to the top edge.
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        //如果目标position 小于第一个屏幕中第一个item的位置  那么直接滚动
        if (position < firstItemPosition) {
            // A target above the screen is scrolled to directly, with no follow-up correction.
            recyclerview.smoothScrollToPosition(position);
        } else if (position<lastItemPosition) {
            //如果目标位置再屏幕中可见 那么计算能滚的长度
            int top = recyclerview.getChildAt(position - firstItemPosition).getTop();

            // This branch only runs when the target is before the last visible item, so a target
            // equal to the last visible position goes to the two-step path.
            recyclerview.smoothScrollBy(0,top);
        } else {
            //如果目标不在前面的可见范围内 那么就先滚到目标位置  滚动停止后由滚动监听再做一次判断
            pendingScroll = true;
            //先直接滚动到此position的位置
            recyclerview.smoothScrollToPosition(position);
        }
    }

    private class ScrollToTargetListener extends OnScrollListener {

        @Override
        //当滚动状态改变时的回调
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Clearing the flag first means the correction runs once per deferred scroll, even
            // though the listener stays attached.
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                //当滚动的状态空闲时  说明当前已经滚到此position的位置  在次进行二次判断即可
                pendingScroll=false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //得到目标item距离当前屏幕中第一个条目的位置
                int distanceFromFirstItem = targetPosition - layoutManager.findFirstVisibleItemPosition();
                // The check skips the correction when the target is not among the attached
                // children.
                if (distanceFromFirstItem>=0 && distanceFromFirstItem < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(distanceFromFirstItem).getTop();
                    recyclerView.smoothScrollBy(0,top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    }

    public ZYScrollLinstenerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
