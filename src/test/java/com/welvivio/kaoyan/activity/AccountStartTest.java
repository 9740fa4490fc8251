/*
 * Drives the app's entry paths under Robolectric against standIn.server: signing the course
 * agreement after login and choosing an exam, an agreement link, view links that pick a tab, a
 * push message and a reminder notification. Each test first seeds a logged-in user through Steps.
 * It then opens or builds the entry component and lets the main looper run, or polls with
 * StandInRule.awaitOnMain. Last, it checks which MainActivity tab is selected or what the server
 * recorded. Two tests give the shadow ActivityManager a task whose base activity is MainActivity,
 * so the app takes its already-running branch.
 */
package com.welvivio.kaoyan.activity;

import static com.welvivio.kaoyan.activity.Steps.follow;
import static com.welvivio.kaoyan.activity.Steps.open;
import static com.welvivio.kaoyan.activity.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.RemindActionService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;

/** Course agreements and exams of interest after login, push, deep link, reminder notification. */
@RunWith(RobolectricTestRunner.class)
public class AccountStartTest {

    @Rule
    public final StandInRule standIn = new StandInRule();


    /**
     * Fails unless the screen is a MainActivity and the view with the given tab id reports itself
     * selected; it is the last check of most entry paths.
     */
    private static void assertTab(Activity main, int tab) {
        assertTrue(main instanceof MainActivity);
        assertTrue(main.findViewById(tab).isSelected());
    }

    @Test
    public void agreementIsSignedThenAnExamIsChosen() throws Exception {
        // Seeds a user with no exam of interest, so the main screen goes on to the agreement and
        // then the exam choice.
        Steps.loggedIn(standIn.server, "13800000002");
        Activity main = open(MainActivity.class, new Intent());
        Activity agreement = follow(main);
        assertTrue(agreement instanceof ZYAgreementActivity);
        ViewGroup root = agreement.findViewById(R.id.lin_webview_root);
        // The WebView is taken as the last child of the root layout, so this holds only while the
        // WebView is added after the root's other children.
        WebView web = (WebView) root.getChildAt(root.getChildCount() - 1);
        // The page may be loaded after onCreate returns, so the test waits until the shadow has
        // recorded a URL before parsing it.
        StandInRule.awaitOnMain(() -> shadowOf(web).getLastLoadedUrl() != null);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // what the page's script does on "我已阅读并同意" (Robolectric runs no JavaScript)
        String req = "{\"UserGroupId\":\"10002\",\"OuterOrderNo\":\"" + page.getQueryParameter("no") + "\"}";
        // The req JSON holds quotes and braces, so it is URL-encoded as UTF-8; opening and closing
        // the stream is enough to send the GET.
        new URL(standIn.server.url("/kaoyan/api/APIService.aspx/?method=Common.Users.XieYiYanZhengNotify&v=1&req="
                + URLEncoder.encode(req, "UTF-8"))).openStream().close();
        Object page2app = shadowOf(web).getJavascriptInterface("javaInterface");
        // The interface object's class is not visible here by type, so ShowXieYiAndroid is looked
        // up and invoked by reflection, with an empty string as its argument.
        page2app.getClass().getMethod("ShowXieYiAndroid", String.class).invoke(page2app, "");
        assertTrue(standIn.server.find("agreements", "OuterOrderNo", "XY202612010001").get("Signed").getAsBoolean());
        Activity exams = follow(agreement);
        assertTrue(exams instanceof ZYGanXinQuCourseActivity);
        StandInRule.awaitOnMain(() -> exams.findViewById(R.id.rvSelect) != null);
        // Waits until the exam list view exists, then taps a row of it before committing the
        // choice.
        Steps.tapRow(exams.findViewById(R.id.rvSelect), 2, 0, 0);
        tap(exams, R.id.select_commit);
        // Committing stores exactly one exam record locally.
        assertEquals(1, LocalDataDao.getExamRecords(exams).size());
        assertTab(follow(exams), R.id.main_tab_home);
        // The choice reaches the server asynchronously, so the test waits for a LikeClass field on
        // the user's record and then compares it with the locally stored course id.
        StandInRule.awaitOnMain(() -> standIn.server.find("users", "Mobile", "13800000002").has("LikeClass"));
        assertEquals(AppPrefs.getInterestedCourseId(),
                standIn.server.find("users", "Mobile", "13800000002").get("LikeClass").getAsString());
        // each Home start fetches the exams again: the chosen one stays through two more starts
        for (int start = 0; start < 2; start++) {
            StandInRule.settle();
            // A fresh welcome screen, opened as the launcher opens it, stands for each restart of
            // the app.
            Activity welcome = open(ZYWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
            // Idles the main looper for 900 ms so the welcome screen can move on before follow is
            // asked for the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
            assertTab(follow(welcome), R.id.main_tab_home);
        }
        StandInRule.settle();
        // Still one record after both restarts, so fetching again neither duplicates nor drops the
        // chosen exam.
        assertEquals(1, LocalDataDao.getExamRecords(exams).size());
    }

    @Test
    public void agreementLinkOpensTheAgreementAndSigns() throws Exception {
        Steps.loggedIn(standIn.server, "13800000002");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kaoyan://agreement?OuterOrderNo=XY202612010001"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ZYAgreementActivity.class.getName(), target.activityInfo.name);
        // tapped while MainActivity runs, it signs and hands on to MainActivity, not to itself again
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        // A single running task whose base is MainActivity makes the app treat itself as already
        // open.
        running.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(running));
        Activity agreement = open(ZYAgreementActivity.class, link);
        // The signing request runs in the background, so the test waits until the server marks the
        // agreement signed.
        StandInRule.awaitOnMain(() -> standIn.server.find("agreements", "OuterOrderNo", "XY202612010001").get("Signed").getAsBoolean());
        Intent handedOn = shadowOf(agreement).getNextStartedActivity();
        // Started intents without data are skipped; the first one that carries data is the
        // hand-off checked below.
        while (handedOn.getData() == null) { // the screens that signing opens next
            handedOn = shadowOf(agreement).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), handedOn.getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensItsTab() throws Exception {
        Steps.loggedInWithExam(standIn.server); // an exam of interest stored, as ZYGanXinQuCourseActivity leaves it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kaoyan://open?type=1"));
        // type=1 in the link leads, after the welcome delay, to the course tab.
        Activity welcome = open(ZYWelcomeActivity.class, link);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTab(follow(welcome), R.id.main_tab_course);
        // the same kind of link while MainActivity runs
        ActivityManager.RunningTaskInfo running = new ActivityManager.RunningTaskInfo();
        running.baseActivity = new ComponentName(welcome, MainActivity.class);
        // From here the shadow ActivityManager reports MainActivity as running, so the second link
        // goes through the already-running branch.
        shadowOf((ActivityManager) welcome.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(running));
        Activity again = open(ZYWelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kaoyan://open?type=4")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // type=4 leads to the tiku tab.
        assertTab(follow(again), R.id.main_tab_tiku);
    }

    @Test
    public void pushClickOpensThePageItNames() throws Exception {
        Steps.loggedInWithExam(standIn.server); // an exam of interest stored, as ZYGanXinQuCourseActivity leaves it
        // Created but not started, so the message is delivered while the splash is still being set
        // up.
        ActivityController<ZYChannelPushActivity> click = Robolectric.buildActivity(ZYChannelPushActivity.class).create();
        // the push SDK hands the message over while the splash is up
        click.get().onMessage(new Intent().putExtra("body", "{\"display_type\":\"notification\",\"extra\":{\"page\":\"4\"}}"));
        // Starting and idling 3000 ms lets the splash finish and hand over to the page the message
        // names.
        click.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // page "4" in the message extra leads to the same tiku tab as a type=4 link.
        assertTab(follow(click.get()), R.id.main_tab_tiku);
    }

    @Test
    public void reminderNotificationOpensTheLiveTab() throws Exception {
        Steps.loggedInWithExam(standIn.server); // an exam of interest stored, as ZYGanXinQuCourseActivity leaves it
        Context app = RuntimeEnvironment.getApplication();
        RemindActionService service = Robolectric.buildService(RemindActionService.class,
                new Intent().putExtra("title", "直播提醒").putExtra("contentText", "今晚八点英语直播")).create().startCommand(0, 1).get();
        // posted once, the service stops; the next reminder is shown beside it
        assertTrue(shadowOf(service).isStoppedBySelf());
        Robolectric.buildService(RemindActionService.class,
                new Intent().putExtra("title", "直播提醒").putExtra("contentText", "明晚八点数学直播")).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications from two starts means the second did not replace the first.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("直播提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(shown.getChannelId());
        // The notification names a channel, and that channel is registered with the manager.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        // The saved intent of the content PendingIntent is what a tap would start; opening
        // MainActivity with it must select the live tab.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertTab(open(MainActivity.class, tap), R.id.main_tab_live);
    }
}
