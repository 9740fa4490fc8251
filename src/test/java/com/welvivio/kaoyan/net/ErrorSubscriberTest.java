package com.welvivio.kaoyan.net;

import android.content.Intent;

import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.been.CourseSingleBean;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseSingleContract;
import com.welvivio.kaoyan.presenter.CoursePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * How a failed call reaches a screen through ErrorSubscriber and the presenter: a session the
 * server no longer knows logs the user out to the login screen, and an HTTP 500 shows the
 * load-failed message.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorSubscriberTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** A screen showing one lesson, as the lesson screens implement CourseSingleView. */
    public static class LessonScreen extends BaseActivity implements CourseSingleContract.CourseSingleView {
        @Override
        protected void preCreate() {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        }

        @Override
        public int getLayoutId() {
            // A platform layout with a single TextView, so the screen needs no layout of its own.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void init() {
        }

        /**
         * The view callbacks do nothing, because the checks are on what ErrorSubscriber does, not
         * on what a reply would show.
         */
        @Override
        public void showExam(ZYTiKuKaoShi data) {
        }

        @Override
        public void showCourseSingle(CourseSingleBean data) {
        }
    }

    @Test
    public void unknownSessionLogsOutToLogin() throws Exception {
        AppPrefs.setGroupId("10001");
        AppPrefs.setAuthKey("authkey-expired");
        LessonScreen screen = Robolectric.buildActivity(LessonScreen.class).setup().get();

        new CoursePresenter(screen).requestCourseSingle(5001);

        // Waits for the auth key to be cleared, then reads the started activity once without
        // waiting, so the login screen must already have been started by the time the key reads
        // empty.
        StandInRule.awaitOnMain(() -> AppPrefs.getAuthKey().isEmpty());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZYLoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out clears the group id as well as the auth key.
        assertEquals("", AppPrefs.getGroupId());
    }

    @Test
    public void serverErrorShowsLoadFailed() throws Exception {
        MockWebServer failing = new MockWebServer();
        // Only one response is queued, for the single request the presenter makes.
        failing.enqueue(new MockResponse().setResponseCode(500));
        // Port 0 lets the OS pick a free port, which getPort then reads back.
        failing.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("kaoyan.server", "http://127.0.0.1:" + failing.getPort());
        try {
            LessonScreen screen = Robolectric.buildActivity(LessonScreen.class).setup().get();

            new CoursePresenter(screen).requestCourseSingle(5001);

            StandInRule.awaitOnMain(() -> ShadowToast.showedToast("加载失败，请稍后重试"));
        } finally {
            // Shut down in finally, so the server stops even when the toast never shows and
            // awaitOnMain throws.
            failing.shutdown();
        }
    }
}
