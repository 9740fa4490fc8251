/*
 * Runs a cooldown on a live-class hand-raise button. While it counts down, each tick keeps the
 * player's hand raised, disables the button and shows the remaining seconds. On finish it lowers
 * the hand and restores the button's label, clickability and background. Both the player and the
 * button must be non-null, because every callback uses them.
 */
package com.welvivio.kaoyan.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.gensee.player.Player;
import com.welvivio.kaoyan.R;

public class HandUpCountdownTimer extends CountDownTimer {

    private TextView button;
    private Player player;
    public HandUpCountdownTimer(Player _player, TextView btn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        button = btn;
        player = _player;

    }

    @Override
    public void onFinish() {
        player.handUp(false, null);
        button.setText("举手");
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.live_jushou_shape);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // This call repeats on every tick, not just once. With a 1000 ms interval the hand-up
        // state is re-sent about once a second.
        player.handUp(true, null);
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒后可举手");
        SpannableString spannableString = new SpannableString(button.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // The span colors the digits of the seconds count red, however many there are.
        // Integer division shows 2500 ms as 2.
        spannableString.setSpan(span, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(spannableString);
    }
}
