/*
 * A pull-to-refresh header for PtrFrameLayout that inflates a fixed layout and records when each
 * refresh finishes. The owner sets a SharedPreferences key through setLastUpdateTimeKey or one of
 * the two helpers built on it, and onUIRefreshComplete stores the current time under that key.
 * onUIRefreshPrepare starts a task that reposts itself every second while a key is set;
 * onUIRefreshBegin and detaching from the window stop it. The two rotate animations are built in
 * init and rebuilt whenever their duration changes.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.welvivio.kaoyan.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PtrClassicListHeader extends FrameLayout implements PtrUIHandler {
    private final static String LAST_UPDATE_PREFS = "last_update";
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd HH:mm");
    // 动画时间
    private int rotateAniTime = 50;
    // 顶部箭头上箭头动画
    protected RotateAnimation rotateUp;

    // 顶部箭头下箭头动画
    protected RotateAnimation rotateDown;
    // 最后更新时间的key
    private String lastUpdateTimeKey;
    // 最后更新时间
    private long lastUpdateTime = -1;
    // 时间更新的自动任务
    private AutoRefreshTask autoRefreshTask = new AutoRefreshTask();

    // 是否第一次刷新
    private boolean refreshed;

    public PtrClassicListHeader(Context context) {
        super(context);
        init(null);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Nothing is saved until a key is set. The value stored is epoch milliseconds, and commit
        // writes it synchronously on the calling thread.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(LAST_UPDATE_PREFS, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(lastUpdateTimeKey)) {
            lastUpdateTime = new Date().getTime();
            sharedPreferences.edit().putLong(lastUpdateTimeKey, lastUpdateTime).commit();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        refreshed = true;
        // 开启时间更新任务
        autoRefreshTask.start();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        autoRefreshTask.stop();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        refreshed = true;
    }

    public PtrClassicListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public PtrClassicListHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }


    /**
     * 初始化动画
     */
    protected void initAnimations() {

        // Rotates about the view's centre from 0 to -180 degrees, and fillAfter keeps the final
        // angle once the animation ends; rotateDown plays the same turn in reverse.
        rotateUp = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(rotateAniTime);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(rotateAniTime);
        rotateDown.setFillAfter(true);
    }

    protected void init(AttributeSet attrs) {
        initAnimations();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates progress_custom with this frame as parent, so its views become children of the
        // header.
        inflater.inflate(R.layout.progress_custom, this);
    }

    /**
     * 以对象的className和index作为key值
     */
    public void setLastUpdateTimeKeyForIndex(Object keyObject, int index) {
        // Builds a key from the class name, the index and "_header"; for example, index 2 of class
        // Foo gives "Foo2_header", so several lists in one class keep separate times.
        String className = keyObject.getClass().getName();
        setLastUpdateTimeKey(className + index + "_header");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending post so the task stops rescheduling itself once the view has left
        // the window.
        if (autoRefreshTask != null) {
            autoRefreshTask.stop();
        }
    }

    /**
     * 设置上次更新时间的key值.
     */
    public void setLastUpdateTimeKey(String key) {
        // A null or empty key is ignored, so any earlier key stays in force.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        lastUpdateTimeKey = key;
    }

    /**
     * 设置上次更新时间的key值.
     * 以子类的className作为key值
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        String className = object.getClass().getName();
        // No separator is added, so class Foo gives "Fooheader".
        setLastUpdateTimeKey(className + "header");
    }

    public void setRotateAniTime(int time) {
        // Zero and the current value are ignored; any other value, negatives included, rebuilds
        // both animations with the new duration.
        if (time == rotateAniTime || time == 0) {
            return;
        }
        rotateAniTime = time;
        initAnimations();
    }

    /**
     * 自动刷新任务
     */
    private class AutoRefreshTask implements Runnable {
        private boolean running = false;

        /**
         * 开启自动刷新任务
         */
        private void start() {
            //如果lastUpdateTimeKey为空 则不计算刷新时间
            if (TextUtils.isEmpty(lastUpdateTimeKey)) {
                return;
            }
            running = true;
            // Calling run directly schedules the first repost at once, and each later run posts
            // the next one 1000 ms ahead until stop clears running.
            run();
        }

        private void stop() {
            running = false;
            // Clearing running alone would let one queued run still fire, so removeCallbacks on
            // the header also drops any pending post.
            removeCallbacks(this);
        }

        @Override
        public void run() {
            if (running) {
                //刷新的时间间隔为1秒
                postDelayed(this, 1000);
            }
        }
    }
}
