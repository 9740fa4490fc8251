/*
 * A text view that shows a ticking duration driven by one-second postDelayed runnables on the
 * view. The countdown and count-up tasks both move remainingTime and render it through
 * TimeFormatUtils, while elapsedTask separately increments elapsedSeconds alongside either one.
 * Start methods set the value and post the tasks, pause and stop methods remove them, and resume
 * methods post them again without resetting. The countdown reports completion through
 * TimeListener.onFinish.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvivio.kaoyan.utils.TimeFormatUtils;

public class TimeView extends AppCompatTextView {
    /**
     * Full countdown length in seconds, read by restartCountdown and getSpendTime.
     */
    private int initialTime = 0;
    /**
     * Holds the seconds left in countdown mode, or the seconds counted so far in count-up mode.
     */
    private int remainingTime = 0;  //默认为0
    private TimeListener listener;

    /**
     * Public and only ever increased in this class, so it keeps growing across pauses and restarts
     * unless a caller resets it.
     */
    public int elapsedSeconds;

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //倒计时任务
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            remainingTime--;
            TimeView.this.setText(TimeFormatUtils.formatDuration(remainingTime));
            // For example, at 1 the tick renders 0, removes the pending elapsedTask and calls
            // onFinish without reposting. A countdown started at 0 finishes on its first tick at
            // -1.
            if (remainingTime <= 0) {
                removeCallbacks(elapsedTask);
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                // Each start call removes pending chains before posting a new one. removeCallbacks
                // in the stop methods removes every pending post of that runnable.
                postDelayed(this, 1000L);
            }
        }
    };

    //正计时任务
    private Runnable countUpTask = new Runnable() {
        @Override
        public void run() {
            // Counts up without limit. The chain ends only when stopCountUp, pauseCountUp or
            // stopElapsed removes it.
            remainingTime++;
            TimeView.this.setText(TimeFormatUtils.formatDuration(remainingTime));
            postDelayed(this, 1000L);
        }
    };

    private Runnable elapsedTask = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            postDelayed(this, 1000L);
        }
    };

    /**
     * 继续暂定的计时任务
     */
    public void resumeCountdown() {
        // The countdown and elapsedTask are reposted only while time remains.
        if (remainingTime > 0) {
            postDelayed(countdownTask, 1000L);
        } else {
            Toast.makeText(getContext(), "倒计时已经结束", Toast.LENGTH_SHORT).show();
        }
        if (elapsedTask != null && remainingTime > 0) {
            postDelayed(elapsedTask, 1000L);
        }

    }

    /**
     * 继续正计时任务
     */
    public void resumeCountUp() {
        postDelayed(countUpTask, 1000L);
        postDelayed(elapsedTask, 1000L);
    }


    /**
     * 从指定的秒数开始正计时
     *
     * @param initialTimePeriod
     */
    public void startCountUpFrom(int initialTimePeriod) {
        this.remainingTime = initialTimePeriod;
        this.setText(TimeFormatUtils.formatDuration(initialTimePeriod));
        postDelayed(countUpTask, 1000L);
        postDelayed(elapsedTask, 1000L);
    }


    /**
     * 重新倒计时
     */
    public void restartCountdown() {
        // Converts back to minutes. For example, an initialTime of 90 gives 1.5, which
        // startCountdownMinutes turns back into 90 seconds with nothing elapsed.
        startCountdownMinutes(this.initialTime / 60f, 0, 0);
    }


    /**
     * 以分钟为基准开始倒计时
     *
     * @param minutes
     * @param elapsedMinutes
     * @param interval
     */
    public void startCountdownMinutes(float minutes, int elapsedMinutes, int interval) {

        // elapsedMinutes is taken off in seconds. For example, minutes 1.5 and elapsedMinutes 1
        // give initialTime 90 and remainingTime 30.
        float seconds = minutes * 60;
        this.initialTime = (int) seconds;
        this.remainingTime = (int) (seconds - elapsedMinutes * 60);
        this.setText(TimeFormatUtils.formatDuration(remainingTime));
        removeCallbacks(countdownTask);
        removeCallbacks(elapsedTask);
        postDelayed(countdownTask, 1000L);
        postDelayed(elapsedTask, 1000L);

    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
        }

        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }

    /**
     * 停止正计时计时
     */
    public void stopCountUp() {
        if (countUpTask != null) {
            removeCallbacks(countUpTask);
        }
        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }

    /**
     * 停止从0开始的计时
     */
    public void stopElapsed() {
        if (countUpTask != null) {
            removeCallbacks(countUpTask);
        }
        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }

    /**
     * 在倒计时下 暂定计时任务
     */
    public void pauseCountdown() {
        if (remainingTime > 0) {
            if (countdownTask != null) {
                removeCallbacks(countdownTask);
            }

            if (elapsedTask != null) {
                removeCallbacks(elapsedTask);
            }
        } else {
            // Shows a toast instead of pausing when the countdown has already reached zero.
            Toast.makeText(getContext(), "倒计时已经结束", Toast.LENGTH_SHORT).show();
        }
    }

    public void pauseCountUp() {
        if (countUpTask != null) {
            removeCallbacks(countUpTask);
        }

        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }

    /**
     * 计时结束监听
     *
     * @param listener
     */
    public void setOnFinishListener(TimeListener listener) {
        this.listener = listener;
    }

    /**
     * 获取已经做了多简时间
     *
     * @param initialTime
     * @return
     */
    public int getElapsed(int initialTime) {
        return this.elapsedSeconds;
    }

    /**
     * 返回剩余时间
     *
     * @return
     */
    public int getLeaveTime() {
        return this.remainingTime;
    }


    /**
     * 获取剩余的固定时间
     *
     * @return
     */
    public int getSpendTimes() {
        return this.remainingTime;
    }

    public int getSpendTime() {
        // Gives the countdown time used so far. For example, initialTime 90 with 30 remaining
        // gives 60.
        return this.initialTime-this.remainingTime;
    }


    public void clearCountdown() {
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
        }

        // With the listener dropped, a countdown restarted later does not report onFinish until a
        // new listener is set.
        listener = null;

        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }

    public interface TimeListener {
        void onTick(int seconds);

        void onFinish();
    }
}
