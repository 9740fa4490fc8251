package com.welvivio.kaoyan.net;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import server.StandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in for one test and points the app's base URLs at it.
 */
public class StandInRule extends ExternalResource {

    public StandIn server;

    @Override
    protected void before() throws Throwable {
        server = StandIn.start();
        System.setProperty("kaoyan.server", server.url(""));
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
