/*
 * Text view that shows a ticking clock through three runnables, each reposted with postDelayed
 * every second. The countdown task decrements time. The count-up task increments the same field.
 * The elapsed task counts seconds in elapsed alongside either one. A countdown in mode 1 also
 * saves the remaining minutes to AppPrefs on each tick and calls onWarning when it reaches 15
 * minutes. At zero it stops the elapsed task and calls onFinish. The start methods post without
 * first removing earlier posts, so a task should be paused or stopped before it is started again.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvivio.kaoyan.config.AppPrefs;

import java.math.BigDecimal;

public class TimeView extends AppCompatTextView {
    /**
     * Seconds left while counting down, or seconds counted while counting up.
     */
    private int time;
    /**
     * Countdown length in seconds, set only by startCountdown and used by getSpendTime.
     */
    private int totalTime;
    private OnFinishListener listener;
    /**
     * Only mode 1 saves progress to AppPrefs and sends the 15-minute warning.
     */
    private int mode;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            time--;
            if (mode == 1) {
                try {
                    // For example, with 125 seconds left, divide gives "2.08", which is saved as
                    // 2.08 minutes. A failure here is ignored so that the tick still runs.
                    AppPrefs.setModeTime(Float.valueOf(divide(String.valueOf(time), "60")));
                } catch (Exception e) {

                }
            }
            setText(TimeFormatUtils.formatDuration(time));
            // The test is equality, so the warning fires once, on the tick that reaches 900
            // seconds. A countdown that starts below 900 never warns.
            if (time == 60 * 15) {
                if (mode == 1 && listener != null) {
                    listener.onWarning(mode);
                }
                postDelayed(this, 1000);
            } else if (time <= 0) {
                removeCallbacks(elapsedTask);
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    /**
     * Never stops on its own; only a pause, stop or release removes it.
     */
    private Runnable countUpTask = new Runnable() {
        @Override
        public void run() {
            time++;
            setText(TimeFormatUtils.formatDuration(time));
            postDelayed(this, 1000);
        }
    };
    //统计用时
    public int elapsed;
    /**
     * Counts seconds only while it is posted, so paused time is not included.
     */
    private Runnable elapsedTask = new Runnable() {
        @Override
        public void run() {
            elapsed++;
            postDelayed(this, 1000);
        }
    };

    /**
     * Returns the quotient rounded half-up to two decimal places as a string.
     */
    private String divide(String value1, String value2) {
        return new BigDecimal(value1)
                .divide(new BigDecimal(value2), 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    //摧毁方法
    public void release() {
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
        }
        if (countUpTask != null) {
            removeCallbacks(countUpTask);
        }
        listener = null;
        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }


    //外部调用，返回剩余时间，单位秒
    public int getLeaveTime() {
        return time;
    }

    //返回考试使用时间
    public int getSpendTime() {
        // For example, startCountdown(30, 120, m) sets totalTime to 1800 and time to 1680, so this
        // reports 120 seconds spent before the first tick.
        return totalTime - time;
    }

    /**
     * In count-up mode, time holds the seconds counted so far.
     */
    public int getSpendTimes() {
        return time;
    }


    public interface OnFinishListener {
        void onWarning(int mode);

        void onFinish();
    }

    public TimeView(Context context) {
        super(context);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopCountUp() {
        if (countUpTask != null) {
            removeCallbacks(countUpTask);
        }
        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }

    /**
     * The tag argument is ignored.
     */
    public int getElapsed(int tag) {
        return elapsed;
    }

    /**
     * If the countdown has already reached zero, only a toast is shown and nothing is removed.
     */
    public void pauseCountdown() {
        if (time > 0) {
            if (countdownTask != null) {
                removeCallbacks(countdownTask);
            }
            if (elapsedTask != null) {
                removeCallbacks(elapsedTask);
            }
        } else {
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
     * Passes mode 0, so the restarted countdown neither saves progress nor warns.
     */
    public void startCountdownFromTotal() {
        startCountdown(totalTime, 0, 0);
    }

    public void resumeCountdown() {
        if (time > 0) {
            // Posts without removing a pending countdown tick first.
            postDelayed(countdownTask, 1000);
        } else {
            Toast.makeText(getContext(), "倒计时已经结束", Toast.LENGTH_SHORT).show();
        }
        if (elapsedTask != null && time > 0) {
            // The elapsed task is removed before it is reposted, so it keeps a single chain.
            removeCallbacks(elapsedTask);
            postDelayed(elapsedTask, 1000);
        }
    }

    /**
     * Unlike startCountUpFrom, this does not start the elapsed task.
     */
    public void startCountUp() {
        postDelayed(countUpTask, 1000);
    }

    public void startCountUpFrom(int startTime) {
        time = startTime;
        setText(TimeFormatUtils.formatDuration(startTime));
        postDelayed(countUpTask, 1000);
        postDelayed(elapsedTask, 1000);
    }

    public void startCountdown(float minutes, int offset, int mode) {
        this.mode = mode;
        totalTime = (int) (minutes * 60);
        // For example, minutes 1.5 with offset 30 gives totalTime 90 and time 60.
        time = (int) (minutes * 60 - offset);
        setText(TimeFormatUtils.formatDuration(time));
        postDelayed(countdownTask, 1000);
        postDelayed(elapsedTask, 1000);
    }

    public void startCountdownAt(float minutes) {
        // Only the label uses the argument. The countdown continues from the existing time and
        // mode fields.
        setText(TimeFormatUtils.formatDuration((int) minutes));
        postDelayed(countdownTask, 1000);
        postDelayed(elapsedTask, 1000);
    }

    public void stopCountdown() {
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
        }
        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the same tasks as release but keeps the listener.
     */
    public void stopAll() {
        if (countUpTask != null) {
            removeCallbacks(countUpTask);
        }
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
        }
        if (elapsedTask != null) {
            removeCallbacks(elapsedTask);
        }
    }
}
