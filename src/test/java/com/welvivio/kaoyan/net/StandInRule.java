package com.welvivio.kaoyan.net;

import android.os.Looper;

import com.welvivio.kaoyan.utils.ClickThrottle;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import server.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for one test and points the app's base URLs at it, with the app's tap
 * guards free as at a process start.
 */
public class StandInRule extends ExternalResource {

    public StandIn server;

    @Override
    protected void before() throws Throwable {
        server = StandIn.start();
        System.setProperty("kaoyan.server", server.url(""));
        // The tap guards are process-wide: ButterKnife's debounce is freed by a main-looper turn
        // after the tap, ClickThrottle by the clock; a test that ends right after a tap leaves
        // them shut, and the next test's first tap would be dropped.
        Field tapsOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsOn.setAccessible(true);
        tapsOn.set(null, true);
        Field lastTap = ClickThrottle.class.getDeclaredField("lastClickTimeMs");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
    }

    @Override
    protected void after() {
        System.clearProperty("kaoyan.server");
        server.stop();
    }

    /** Runs the main looper until done holds (replies come back on it), for at most 10 s. */
    public static void awaitOnMain(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
