package com.welvivio.kaoyan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Text the lists show (times, sizes, stored id lists) and the toasts every screen raises. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void timesSizesAndIdListsAsShown() {
        assertEquals("01:05:30", CommonUtils.formatDuration("1时5分30秒"));
        assertEquals("00:05:00", CommonUtils.formatDuration("5分"));
        assertEquals("01:02:05", CommonUtils.formatMillisToTime(3725000));
        assertEquals("00:01:05", CommonUtils.formatMillisToTime(65000));
        assertEquals(3725000, CommonUtils.parseDurationMillis("01:02:05"));
        assertEquals("01: 02: 05", TimeFormatUtils.formatDuration(3725));
        assertEquals("1.5MB", CommonUtils.formatFileSize(1572864));
        assertEquals(Arrays.asList("31", "32"), StringUtils.split("31,,32", ","));
        assertEquals("31,32", StringUtils.join(Arrays.asList(31, 32), ","));
    }

    @Test
    public void toastsShowTheirTextAndSkipEmptyText() {
        Context context = RuntimeEnvironment.getApplication();
        ToastUtils.showToast(context, "");
        assertNull(ShadowToast.getTextOfLatestToast());
        ToastUtils.showToast(context, "已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        ToastUtils.show(context, com.welvivio.kaoyan.R.string.msv_error);
        assertEquals(context.getString(com.welvivio.kaoyan.R.string.msv_error), ShadowToast.getTextOfLatestToast());
    }
}
