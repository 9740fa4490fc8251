/*
 * Applies the same one-second debounce to plain View clicks. Accepted clicks update lastClickTime
 * and reach onSingleClick, while faster repeats are dropped silently.
 */
package com.welvivio.kaoyan.download;

import android.view.View;

import java.util.Calendar;

/**按钮防抖动，在一段时间内多次点击将被忽略
 *
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final String TAG = "NoDoubleListener";
    /**
     * 连续点击的间隔时间，大于这个间隔才会相应下一次点击
     */
    public static final int DEBOUNCE_INTERVAL = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > DEBOUNCE_INTERVAL) {
            // The timestamp moves only on accepted clicks, so taps spaced 600 ms apart trigger
            // every other tap: 0 and 1200 pass, while 600 and 1800 are dropped.
            lastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    /**
     * 最终相应于用户点击操作只会调用该方法，在一定时间抖动范围内不会多次调用
     * @param view
     */
    protected abstract void onSingleClick(View view);
}
