package com.welvivio.kaoyan.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" button after an SMS code was sent. The button cannot be tapped
 * until the count ends; then it reads "重新获取" again.
 */
public class VerifyCodeTimer extends CountDownTimer {

    private final TextView view;
    /** true: the text reads "重新获取(59s)"; false: only "59s". */
    private final boolean withPrefix;
    /** true: the text is dimmed while counting. */
    private final boolean dimWhileCounting;
    private final int normalColor;

    public VerifyCodeTimer(TextView view, long millisInFuture, long countDownInterval) {
        this(view, millisInFuture, countDownInterval, true, false);
    }

    public VerifyCodeTimer(TextView view, long millisInFuture, long countDownInterval, boolean withPrefix) {
        this(view, millisInFuture, countDownInterval, withPrefix, false);
    }

    public VerifyCodeTimer(TextView view, long millisInFuture, long countDownInterval, boolean withPrefix, boolean dimWhileCounting) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.withPrefix = withPrefix;
        this.dimWhileCounting = dimWhileCounting;
        this.normalColor = view.getCurrentTextColor();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        view.setEnabled(false);
        view.setText(withPrefix ? "重新获取(" + seconds + "s)" : seconds + "s");
        if (dimWhileCounting) {
            view.setTextColor(0xFF999999);
        }
    }

    @Override
    public void onFinish() {
        resetTimer();
    }

    /**
     * Stops the count and gives the button back.
     */
    public void resetTimer() {
        cancel();
        view.setEnabled(true);
        view.setText("重新获取");
        view.setTextColor(normalColor);
    }
}
