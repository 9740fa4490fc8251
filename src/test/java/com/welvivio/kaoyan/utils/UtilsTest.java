/*
 * Checks the pure formatting helpers in CommonUtils, TimeFormatUtils and StringUtils against fixed
 * values. It then checks two helpers that touch views under Robolectric: ToastUtils, observed
 * through ShadowToast's count and text, and VerifyCodeTimer, driven by moving the main looper's
 * clock forward.
 */
package com.welvivio.kaoyan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Text the lists show (times, sizes, stored id lists), the toasts every screen raises and the SMS code button. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void timesSizesAndIdListsAsShown() {
        // Text with 时, 分 and 秒 units becomes zero-padded hh:mm:ss. A unit that is left out counts
        // as zero, as "5分" giving 00:05:00 shows.
        assertEquals("01:05:30", CommonUtils.formatDuration("1时5分30秒"));
        assertEquals("00:05:00", CommonUtils.formatDuration("5分"));
        // 3725000 ms is 3725 s, that is 1 h, 2 min and 5 s, so 01:02:05. parseDurationMillis below
        // must turn that text back into the same number.
        assertEquals("01:02:05", CommonUtils.formatMillisToTime(3725000));
        assertEquals("00:01:05", CommonUtils.formatMillisToTime(65000));
        assertEquals(3725000, CommonUtils.parseDurationMillis("01:02:05"));
        // This helper takes seconds, not milliseconds, and puts a space after each colon.
        assertEquals("01: 02: 05", TimeFormatUtils.formatDuration(3725));
        // 1572864 bytes is 1.5 × 1048576, so it is shown as 1.5MB.
        assertEquals("1.5MB", CommonUtils.formatFileSize(1572864));
        // The empty piece between the two commas is dropped.
        assertEquals(Arrays.asList("31", "32"), StringUtils.split("31,,32", ","));
        assertEquals("31,32", StringUtils.join(Arrays.asList(31, 32), ","));
    }

    @Test
    public void toastsSkipEmptyTextAndShowResourceText() {
        Context context = RuntimeEnvironment.getApplication();
        // The count is read first so the test can show that the empty-text call adds no toast.
        int shown = ShadowToast.shownToastCount();
        ToastUtils.showToast(context, "");
        assertEquals(shown, ShadowToast.shownToastCount());
        ToastUtils.show(context, com.welvivio.kaoyan.R.string.msv_error);
        assertTrue(ShadowToast.showedToast(context.getString(com.welvivio.kaoyan.R.string.msv_error)));
    }

    @Test
    public void codeButtonCountsDownThenCanBeTappedAgain() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        new VerifyCodeTimer(button, 60000, 1000).start();
        // Idling once lets the timer's first tick disable the button and show the full 60 s.
        ShadowLooper.idleMainLooper();
        assertFalse(button.isEnabled());
        assertEquals("重新获取(60s)", button.getText().toString());
        // After 30 s of clock time the label shows 30 s left. The next 31 s pass the 60 s end,
        // which enables the button again and drops the count from the label.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("重新获取(30s)", button.getText().toString());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }
}
