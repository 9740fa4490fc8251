package com.welvivio.kaoyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.fragment.revision.ZYCourseHomeItemFragment;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.BuyCourseData;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.DownloadTask;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;

import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.service.ZYHandoutDownloadService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** The course and download jobs from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void logIn() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        // as ZYApplication starts a later run, the privacy terms being agreed
        ZYApplication.getInstance().initSdks();
        // the tap guards are process-wide; the looper turn or clock that frees them ended with the last test
        Field lastTap = ClickThrottle.class.getDeclaredField("lastClickTimeMs");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        Field tapsOn = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsOn.setAccessible(true);
        tapsOn.set(null, true);
        BuyCourseData exam = new BuyCourseData();
        exam.serverId = 3;
        exam.examId = 3;
        exam.examName = "考研";
        exam.type = 2;
        exam.insert2(RuntimeEnvironment.getApplication());
    }

    /** The download tasks are process-wide: stop this test's before the next test starts, */
    @After
    public void stopDownloads() throws Exception {
        // and the refresh header ZYApplication set process-wide: the next test starts a first run
        for (String creator : new String[]{"sHeaderCreator", "sFooterCreator"}) {
            Field field = SmartRefreshLayout.class.getDeclaredField(creator);
            field.setAccessible(true);
            field.set(null, null);
        }
        for (DownloadTask task : ZYDownloadService.downloadTasks.values()) {
            task.stopDownload();
        }
        ZYDownloadService.downloadTasks.clear();
        ZYDownloadService.downloadEntries.clear();
    }

    /** The course tab's page of the chosen exam, once its courses are listed. */
    private ZYCourseHomeItemFragment courseTab() throws Exception {
        MainActivity main = Steps.open(MainActivity.class, new Intent().putExtra("page", MainActivity.COURSE));
        Fragment course = main.getSupportFragmentManager().findFragmentByTag("course");
        ZYCourseHomeItemFragment[] page = new ZYCourseHomeItemFragment[1];
        StandInRule.awaitOnMain(() -> {
            for (Fragment f : course.getChildFragmentManager().getFragments()) {
                if (f instanceof ZYCourseHomeItemFragment && f.isResumed()) {
                    page[0] = (ZYCourseHomeItemFragment) f;
                }
            }
            return page[0] != null && ((ExpandableListView) page[0].getView().findViewById(R.id.elv_course_home_list))
                    .getExpandableListAdapter().getGroupCount() > 0;
        });
        return page[0];
    }

    /** What the player uploaded when the user last watched lesson 5002 for a minute. */
    private void watched(int lessonId) {
        JsonObject record = new JsonObject();
        record.addProperty("UserGroupId", "10001");
        record.addProperty("LessonId", lessonId);
        record.addProperty("ShiChang", 60);
        record.addProperty("PlayPosition", 60000);
        record.addProperty("Time", System.currentTimeMillis());
        record.addProperty("LearnDate", "2026-12-16 06:00");
        standIn.server.list("learnRecords").add(record);
    }

    @Test
    public void courseTabListsMyCoursesAndContinuesTheLastLesson() throws Exception {
        watched(5002);
        View root = courseTab().getView();
        StandInRule.awaitOnMain(() -> root.findViewById(R.id.cardv_course_home_last_time).getVisibility() == View.VISIBLE);
        assertEquals("马克思主义基本原理 第二讲", ((TextView) root.findViewById(R.id.tv_course_home_lasttime_content)).getText().toString());
        Steps.tap((Activity) root.getContext(), R.id.tv_course_home_lasttime_continue);
        Intent player = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        assertEquals(5002, player.getIntExtra("lessonId", 0));
        assertEquals(60000, player.getIntExtra("currPosition", 0));
    }

    @Test
    public void lastLessonOfAnExpiredClassIsRefused() throws Exception {
        watched(6001);
        View root = courseTab().getView();
        StandInRule.awaitOnMain(() -> root.findViewById(R.id.cardv_course_home_last_time).getVisibility() == View.VISIBLE);
        Steps.tap((Activity) root.getContext(), R.id.tv_course_home_lasttime_continue);
        assertTrue(ShadowToast.showedToast("服务到期，课件无法查看"));
        assertNull(shadowOf((Activity) root.getContext()).getNextStartedActivity());
    }

    @Test
    public void classTypeScreenListsTheTypesOfTheExamAndOpensTheLessons() throws Exception {
        ExpandableListView list = courseTab().getView().findViewById(R.id.elv_course_home_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // the last group (课程分类) opens every class type of the exam
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), list.getChildCount() - 1, 0);
        Activity types = Steps.follow((Activity) list.getContext());
        assertTrue(types instanceof ZYCourseTypeAvtivity);
        Steps.tapRow(rows(types, R.id.course_type_list, 3), 3, 1, 0);
        Intent lessons = shadowOf(types).getNextStartedActivity();
        assertEquals(ZYCourseListActivity.class.getName(), lessons.getComponent().getClassName());
        assertEquals(2, lessons.getIntExtra("ClassType", 0));
    }

    /** The phone on Wi-Fi (Robolectric starts it on mobile data). */
    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /** The download services, bound as the system would bind them, with room on the phone's storage. */
    private static ZYDownloadService services() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // the connectivity broadcast is sticky: a receiver gets the current one when it registers
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ZYDownloadService video = Robolectric.buildService(ZYDownloadService.class).create().get();
        ZYHandoutDownloadService handouts = Robolectric.buildService(ZYHandoutDownloadService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ZYDownloadService.class),
                new ComponentName(app, ZYDownloadService.class), video.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ZYHandoutDownloadService.class),
                new ComponentName(app, ZYHandoutDownloadService.class), handouts.onBind(null));
        return video;
    }

    /** The lesson list of the user's first class type (基础课程), opened from the course tab. */
    private ZYCourseListActivity lessonList() throws Exception {
        ExpandableListView list = courseTab().getView().findViewById(R.id.elv_course_home_list);
        list.expandGroup(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.performItemClick(list.getChildAt(1), 1, 0);
        return (ZYCourseListActivity) Steps.follow((Activity) list.getContext());
    }

    /** Waits as StandInRule does, letting the clock run too (lists refresh after a delay). */
    static void await(Callable<Boolean> done) throws Exception {
        StandInRule.awaitOnMain(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }

    private static RecyclerView rows(Activity screen, int id, int count) throws Exception {
        RecyclerView[] rows = new RecyclerView[1];
        await(() -> (rows[0] = screen.findViewById(id)) != null && rows[0].getAdapter() != null
                && rows[0].getAdapter().getItemCount() == count);
        return rows[0];
    }

    /** Selects every lesson of the list and taps download. */
    private static void downloadAll(ZYCourseListActivity lessons) throws Exception {
        rows(lessons, R.id.rl_course_category_list, 4);
        Steps.tap(lessons, R.id.course_down_view);
        Steps.tap(lessons, R.id.download_selectAll);
        Steps.tap(lessons, R.id.download_view);
    }

    @Test
    public void lessonsOfAClassDownloadInTheBackgroundAsEncryptedHls() throws Exception {
        onWifi();
        services();
        ZYCourseListActivity lessons = lessonList();
        downloadAll(lessons);
        await(() -> LocalDataDao.getLesson(lessons, 5001).downloadStatus == 4);
        File playlist = new File(LocalDataDao.getLesson(lessons, 5001).localPath);
        String text = new String(Files.readAllBytes(playlist.toPath()), StandardCharsets.UTF_8);
        File key = new File(AppPrefs.getInnerStorage(), "mykey.key");
        assertTrue(text.contains("URI=\"" + key.getPath() + "\""));
        assertEquals(16, key.length());
        assertEquals(12, playlist.getParentFile().list((dir, name) -> name.endsWith(".ts")).length);
        // the lesson that is not allowed is refused; the others wait for their turn
        assertEquals(5, LocalDataDao.getLesson(lessons, 5002).isDown);
        assertEquals(0, LocalDataDao.getLesson(lessons, 5006).isDown);
        // the offline screen lists the finished lesson under its subject
        ZYDownLoadManagerActivity offline = Steps.open(ZYDownLoadManagerActivity.class, new Intent());
        ListView done = offline.findViewById(R.id.down_list);
        await(() -> done.getAdapter() != null && done.getAdapter().getCount() == 1);
        done.performItemClick(null, 0, 0);
        Intent subject = shadowOf(offline).getNextStartedActivity();
        assertEquals(31, subject.getIntExtra("SubjectId", 0));
    }

    @Test
    public void handoutsOfAClassDownloadToTheirFiles() throws Exception {
        onWifi();
        services();
        ZYCourseListActivity lessons = lessonList();
        rows(lessons, R.id.rl_course_category_list, 4);
        Steps.tap(lessons, R.id.course_switch_view);
        Steps.dialogButton(R.id.view_switch_handout).performClick();
        rows(lessons, R.id.rl_course_category_list, 2);
        Steps.tap(lessons, R.id.course_down_view);
        Steps.tap(lessons, R.id.download_selectAll);
        Steps.tap(lessons, R.id.download_view);
        // a handout's local id is its id followed by its class id
        await(() -> LocalDataDao.getHandout(lessons, 70013001L).downloadStatus == 4);
        byte[] pdf = Files.readAllBytes(new File(LocalDataDao.getHandout(lessons, 70013001L).localPath).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
    }

    @Test
    public void downloadOnMobileDataWaitsForConsent() throws Exception {
        services();
        ZYCourseListActivity lessons = lessonList();
        downloadAll(lessons);
        TextView goOn = (TextView) Steps.dialogButton(R.id.tvRightButton);
        assertEquals("继续下载", goOn.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, LocalDataDao.getLesson(lessons, 5001).isDown);
    }
    /** Continues the last lesson (5002) from the course tab, in the player the setting chooses. */
    private ActivityController<ZYm3u8PlayerDetailsActivity> playLastLesson() throws Exception {
        watched(5002);
        View root = courseTab().getView();
        StandInRule.awaitOnMain(() -> root.findViewById(R.id.cardv_course_home_last_time).getVisibility() == View.VISIBLE);
        Steps.tap((Activity) root.getContext(), R.id.tv_course_home_lasttime_continue);
        Intent intent = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        return Robolectric.buildActivity(ZYm3u8PlayerDetailsActivity.class, intent).setup();
    }

    @Test
    public void lessonPlaysOnlineFromTheStandInAndItsProgressIsSaved() throws Exception {
        ActivityController<ZYm3u8PlayerDetailsActivity> controller = playLastLesson();
        VideoPlayView player = controller.get().findViewById(R.id.view_m3u8_player);
        await(() -> player.getDuration() > 0 && player.getCurrentPosition() > 0);
        assertEquals(standIn.server.url("/files/video/v5002/low.m3u8"), player.getUrl());
        assertEquals(120000, player.getDuration());
        JsonObject record = standIn.server.find("learnRecords", "LessonId", 5002);
        long before = record.get("Time").getAsLong();
        controller.pause();
        await(() -> record.get("Time").getAsLong() > before);
        assertTrue(record.get("PlayPosition").getAsInt() >= 60000);
    }

    @Test
    public void playerLessonListFavouritesAndMarksTheLessonLearnt() throws Exception {
        ZYm3u8PlayerDetailsActivity player = playLastLesson().get();
        rows(player, R.id.course_detail_list, 4);
        Steps.tap(player, R.id.kecheng_collect_layout);
        await(() -> standIn.server.find("favourites", "SbjId", 5002) != null);
        assertEquals(2, standIn.server.find("favourites", "SbjId", 5002).get("FenLei").getAsInt());
        Steps.tap(player, R.id.rl_course_catalogue_learnt);
        await(() -> standIn.server.find("learntLessons", "LessonId", 5002) != null);
    }

    @Test
    public void papersLinkedToTheLessonOpenInTheExamScreen() throws Exception {
        standIn.server.find("tikuPapers", "PaperId", 5003).addProperty("LessonId", 5002);
        ZYm3u8PlayerDetailsActivity player = playLastLesson().get();
        ((ViewPager) player.findViewById(R.id.m3u8_media_viewpage)).setCurrentItem(1);
        Steps.tapRow(rows(player, R.id.course_detail_tiku_list, 1), 1, 0, 0);
        Intent exam = shadowOf(player).getNextStartedActivity();
        assertEquals(ZYTiKuKaoShiAvtivity.class.getName(), exam.getComponent().getClassName());
    }

    @Test
    public void historyAndFavouritesListTheLessonsOfTheExam() throws Exception {
        watched(5002);
        JsonObject favourite = new JsonObject();
        favourite.addProperty("ShouCangId", 1);
        favourite.addProperty("UserGroupId", "10001");
        favourite.addProperty("SbjId", 5003);
        favourite.addProperty("FenLei", 2);
        standIn.server.list("favourites").add(favourite);
        View root = courseTab().getView();
        Activity main = (Activity) root.getContext();
        Steps.tap(main, R.id.tv_course_home_listen_record);
        Activity history = Steps.follow(main);
        rows(history, R.id.rl_course_lecture_recode_list, 1);
        Steps.tap(main, R.id.tv_course_home_collection);
        Activity favourites = Steps.follow(main);
        rows(favourites, R.id.rl_course_collection_list, 1);
    }
}
