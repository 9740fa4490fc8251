package com.welvivio.kaoyan.net;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.welvivio.kaoyan.provider.DatabaseHelper;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.toast.ToastProvider;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

import server.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for one test and points the app's base URLs at it, with the app's tap
 * guards free as at a process start.
 */
public class StandInRule extends ExternalResource {

    public StandIn server;

    /** The stand-ins of the last tests, still answering the calls their screens make late. */
    private static final Deque<StandIn> RETIRED = new ArrayDeque<>();

    @Override
    protected void before() throws Throwable {
        server = StandIn.start();
        System.setProperty("kaoyan.server", server.url(""));
        // The tap guards are process-wide: ButterKnife's debounce is freed by a main-looper turn
        // after the tap, ClickThrottle by the clock; a test that ends right after a tap leaves
        // them shut, and the next test's first tap would be dropped.
        reset(DebouncingOnClickListener.class, "enabled", true);
        reset(ClickThrottle.class, "lastClickTimeMs", 0L);
        // The toaster, the database helper and FileProvider's roots keep the application of the
        // test that made them (and its database and folders): each test starts as a fresh install.
        reset(ToastProvider.class, "instance", null);
        reset(DatabaseHelper.class, "instance", null);
        reset(FileProvider.class, "sCache", new HashMap<>());
    }

    private static void reset(Class<?> type, String field, Object value) throws Exception {
        Field kept = type.getDeclaredField(field);
        kept.setAccessible(true);
        kept.set(null, value);
    }

    @Override
    protected void after() {
        try {
            // a call that failed against the stopped stand-in would answer in the next test,
            // where the screens' error paths log the user out
            quiet();
            umengToastsShown();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.clearProperty("kaoyan.server");
            // a call made late (a timer, a reply's follow-up) still gets its answer in the next
            // test, instead of failing there into an error path that logs the user out
            RETIRED.add(server);
            while (RETIRED.size() > 2) {
                RETIRED.poll().stop();
            }
        }
    }

    /**
     * Lets the stand-in's replies reach the main looper, its clock running too: at least eight
     * rounds, then until no call of the app has run for three rounds (for at most 10 s).
     */
    public static void settle() throws Exception {
        if (!quiet()) {
            throw new AssertionError("calls still running after 10 s");
        }
    }

    /**
     * Umeng (its asms part is not there) shows a toast from a thread of its own at each start and
     * then loops: waits (at most 10 s) until each such thread loops, so that its toast lands in
     * this test and not in the next one.
     */
    private static void umengToastsShown() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            while (thread.getClass().getName().startsWith("com.umeng.") && thread.isAlive()
                    && !Arrays.toString(thread.getStackTrace()).contains("android.os.Looper.loop")
                    && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
        }
    }

    private static boolean quiet() throws Exception {
        Field shared = RetrofitClient.class.getDeclaredField("okHttpClient");
        shared.setAccessible(true);
        long end = System.currentTimeMillis() + 10000;
        int rounds = 0;
        for (int quiet = 0; rounds < 8 || quiet < 3; rounds++) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            OkHttpClient client = (OkHttpClient) shared.get(null);
            quiet = client == null || client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
        return true;
    }

    /**
     * Runs the main looper until done holds (replies come back on it), for at most 30 s (a test
     * class's first screen loads its classes); its clock moves a frame a round, so that layout
     * passes (a pager making its pages) run too.
     */
    public static void awaitOnMain(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 30 s");
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
