/*
 * Debounces child clicks on an ExpandableListView. onChildClick compares the wall-clock time with
 * the last accepted click and forwards only clicks more than one second apart to the subclass's
 * onSingleChildClick.
 */
package com.welvivio.kaoyan.download;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.Calendar;

/**按钮防抖动，在一段时间内多次点击将被忽略
 *
 */
public abstract class NoDoubleChildClickListener implements ExpandableListView.OnChildClickListener {
    private static final String TAG = "NoDoubleListener";
    /**
     * 连续点击的间隔时间，大于这个间隔才会相应下一次点击
     */
    public static final int DEBOUNCE_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict. With a click accepted at 5000 ms, clicks at 5800 or 6000 are
        // dropped and one at 6001 passes. The first click always passes because lastClickTime
        // starts at 0.
        if (currentTime - lastClickTime > DEBOUNCE_INTERVAL) {
            lastClickTime = currentTime;
            return onSingleChildClick(parent, v, groupPosition, childPosition, id);
        }
        // Dropped clicks return false, so the list treats them as unhandled.
        return false;
    }

    /**
     * 最终相应于用户点击操作只会调用该方法，在一定时间抖动范围内不会多次调用
     * @param parent
     * @param v
     * @param groupPosition
     * @param childPosition
     * @param id
     * @return
     */
    protected abstract boolean onSingleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
}
