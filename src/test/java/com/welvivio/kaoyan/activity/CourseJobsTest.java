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

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYCourseDataListAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.fragment.revision.ZYCourseHomeItemFragment;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.DownloadTask;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;

import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.service.ZYHandoutDownloadService;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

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
        Steps.loggedInWithExam(standIn.server);
        // as ZYApplication starts a later run, the privacy terms being agreed
        ZYApplication.getInstance().initSdks();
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
        ZYHandoutDownloadService.downloaders.clear();
        ZYHandoutDownloadService.downloadInfos.clear();
        // and the player's timers, which would save and pause in the next test
        if (player != null) {
            player.pause().stop().destroy();
        }
    }

    /** The player this test opened. */
    private ActivityController<ZYm3u8PlayerDetailsActivity> player;

    /** The main screen that the last courseTab() opened. */
    private MainActivity home;

    /** The course tab's page of the chosen exam, once its courses are listed. */
    ZYCourseHomeItemFragment courseTab() throws Exception {
        MainActivity main = home = Steps.open(MainActivity.class, new Intent().putExtra("page", MainActivity.COURSE));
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

    /** The course tab once it shows the last lesson watched (its card shows, empty, until the reply). */
    private View lastLessonCard() throws Exception {
        View root = courseTab().getView();
        StandInRule.awaitOnMain(() -> ((TextView) root.findViewById(R.id.tv_course_home_lasttime_content)).length() > 0);
        return root;
    }

    /** What the player uploaded when the user last watched lesson 5002 for a minute. */
    void watched(int lessonId) {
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
        View root = lastLessonCard();
        assertEquals(View.VISIBLE, root.findViewById(R.id.cardv_course_home_last_time).getVisibility());
        assertEquals("马克思主义基本原理 第二讲", ((TextView) root.findViewById(R.id.tv_course_home_lasttime_content)).getText().toString());
        Steps.tap((Activity) root.getContext(), R.id.tv_course_home_lasttime_continue);
        Intent player = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        assertEquals(5002, player.getIntExtra("lessonId", 0));
        assertEquals(60000, player.getIntExtra("currPosition", 0));
    }

    @Test
    public void lastLessonOfAnExpiredClassIsRefused() throws Exception {
        watched(6001);
        View root = lastLessonCard();
        Steps.tap((Activity) root.getContext(), R.id.tv_course_home_lasttime_continue);
        assertTrue(ShadowToast.showedToast("服务到期，课件无法查看"));
        assertNull(shadowOf((Activity) root.getContext()).getNextStartedActivity());
    }

    @Test
    public void classTypeScreenListsTheTypesOfTheExamAndOpensTheLessons() throws Exception {
        ExpandableListView list = courseTab().getView().findViewById(R.id.elv_course_home_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // my courses are named by their exam, the class types by their directory
        assertEquals("考研", ((TextView) list.getChildAt(0).findViewById(R.id.tv_course_home_group_name)).getText().toString());
        assertEquals("学历教育", ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_course_home_group_name)).getText().toString());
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

    /** The handout download service that services() made. */
    static ZYHandoutDownloadService handouts;

    /** The download services, bound as the system would bind them, with room on the phone's storage. */
    static ZYDownloadService services() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        // the connectivity broadcast is sticky: a receiver gets the current one when it registers
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ZYDownloadService video = Robolectric.buildService(ZYDownloadService.class).create().get();
        handouts = Robolectric.buildService(ZYHandoutDownloadService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ZYDownloadService.class),
                new ComponentName(app, ZYDownloadService.class), video.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ZYHandoutDownloadService.class),
                new ComponentName(app, ZYHandoutDownloadService.class), handouts.onBind(null));
        return video;
    }

    /** The lesson list of the user's first class type (基础课程), opened from the course tab. */
    ZYCourseListActivity lessonList() throws Exception {
        return Steps.open(ZYCourseListActivity.class, lessonListIntent());
    }

    /** What the course tab starts when the first class type is tapped. */
    private Intent lessonListIntent() throws Exception {
        return lessonListIntent(1);
    }

    /** What the course tab starts when the class type at this row of my courses is tapped. */
    private Intent lessonListIntent(int row) throws Exception {
        ExpandableListView list = courseTab().getView().findViewById(R.id.elv_course_home_list);
        list.expandGroup(0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.performItemClick(list.getChildAt(row), row, 0);
        return Steps.next(home);
    }

    @Test
    public void lessonListShowsTheRankButtonThatAClassOfTheExamHasOnAndItSortsTheLessons() throws Exception {
        ZYCourseListActivity lessons = lessonList();
        RecyclerView rows = rows(lessons, R.id.rl_course_category_list, 4);
        assertEquals(View.VISIBLE, lessons.findViewById(R.id.tv_course_list_hide_rank).getVisibility()); // 3001 has it on
        // 按最新排序 lists the newest lesson first
        Steps.tap(lessons, R.id.tv_course_list_hide_rank);
        Steps.dialogButton(R.id.tv_dialog_course_catalogue_new).performClick();
        await(() -> ((ZYCourseDataListAdapter) rows.getAdapter()).getDatas().get(0).getLessonId() == 5006);
    }

    @Test
    public void lessonRowsShowTheLengthsOfTheirLessons() throws Exception {
        RecyclerView rows = rows(lessonList(), R.id.rl_course_category_list, 4);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("/00:02:10", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_course_list_item_total_time)).getText().toString());
    }

    @Test
    public void replayLessonOfTheLiveReplayClassTypeOpensTheGenseeReplay() throws Exception {
        // 直播回放, the third class type of my courses
        ZYCourseListActivity lessons = Steps.open(ZYCourseListActivity.class, lessonListIntent(3));
        Steps.tapRow(rows(lessons, R.id.rl_course_category_list, 1), 1, 0, R.id.tv_course_list_item_go_video);
        Intent replay = Steps.next(lessons);
        assertEquals(ZYGeesenRePlayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("94010001", replay.getStringExtra("Num"));
    }

    /** Waits as StandInRule does, letting the clock run too (lists refresh after a delay). */
    static void await(Callable<Boolean> done) throws Exception {
        StandInRule.awaitOnMain(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.call();
        });
    }

    static RecyclerView rows(Activity screen, int id, int count) throws Exception {
        RecyclerView[] rows = new RecyclerView[1];
        await(() -> (rows[0] = screen.findViewById(id)) != null && rows[0].getAdapter() != null
                && rows[0].getAdapter().getItemCount() == count);
        return rows[0];
    }

    /** Selects every lesson of the list and taps download. */
    static void downloadAll(ZYCourseListActivity lessons) throws Exception {
        rows(lessons, R.id.rl_course_category_list, 4);
        Steps.tap(lessons, R.id.course_down_view);
        Steps.tap(lessons, R.id.download_selectAll);
        Steps.tap(lessons, R.id.download_view);
    }

    @Test
    public void lessonsOfAClassDownloadInTheBackgroundAsEncryptedHls() throws Exception {
        ZYCourseListActivity lessons = downloaded();
        File playlist = new File(LocalDataDao.getLesson(lessons, 5001).localPath);
        String text = new String(Files.readAllBytes(playlist.toPath()), StandardCharsets.UTF_8);
        File key = new File(AppPrefs.getInnerStorage(), "mykey.key");
        assertTrue(text.contains("URI=\"" + key.getPath() + "\""));
        assertEquals(16, key.length());
        assertEquals(12, playlist.getParentFile().list((dir, name) -> name.endsWith(".ts")).length);
        // the lesson that is not allowed is refused
        assertEquals(0, LocalDataDao.getLesson(lessons, 5006).isDown);
        // the offline screen lists the finished lessons under their subject
        assertEquals(31, downloadDetails().getIntent().getIntExtra("SubjectId", 0));
    }

    @Test
    public void aShortLessonFinishesDownloading() throws Exception {
        onWifi();
        services();
        // lesson 5001's video is a short one: the first three segments of its playlist
        standIn.server.find("lessons", "LessonId", 5001).addProperty("Video", "v5001-short");
        Path files = Paths.get("stubs/server/files/video/v5001");
        try (Stream<Path> all = Files.walk(files)) {
            for (Path f : all.filter(Files::isRegularFile).toArray(Path[]::new)) {
                standIn.server.putFile("video/v5001-short/" + files.relativize(f), Files.readAllBytes(f));
            }
        }
        String playlist = new String(Files.readAllBytes(files.resolve("low.m3u8")), StandardCharsets.UTF_8);
        playlist = playlist.substring(0, playlist.indexOf("#EXTINF", playlist.indexOf("output2.ts"))) + "#EXT-X-ENDLIST\n";
        standIn.server.putFile("video/v5001-short/low.m3u8", playlist.getBytes(StandardCharsets.UTF_8));
        ZYCourseListActivity lessons = lessonList();
        downloadAll(lessons);
        await(() -> LocalDataDao.getLesson(lessons, 5001).downloadStatus == 4);
        File folder = new File(LocalDataDao.getLesson(lessons, 5001).localPath).getParentFile();
        assertEquals(3, folder.list((dir, name) -> name.endsWith(".ts")).length);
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
        // the handout reminder shows only once a handout is added after the first time
        assertEquals(View.GONE, lessons.findViewById(R.id.vRemindHandout).getVisibility());
        Steps.tap(lessons, R.id.course_down_view);
        Steps.tap(lessons, R.id.download_selectAll);
        Steps.tap(lessons, R.id.download_view);
        // a handout's local id is its id followed by its class id
        await(() -> LocalDataDao.getHandout(lessons, 70013001L).downloadStatus == 4);
        byte[] pdf = Files.readAllBytes(new File(LocalDataDao.getHandout(lessons, 70013001L).localPath).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
    }

    /** Asked for and answered: handout 7001's file, which the stand-in sends once answer is counted down. */
    private final CountDownLatch asked = new CountDownLatch(1), answer = new CountDownLatch(1);

    /** Switches the lesson list to its handouts (7001 slow to come, see answer) and downloads them both. */
    private void downloadHandouts(ZYCourseListActivity lessons) throws Exception {
        standIn.server.path("/slow/", (exchange, query, parts) -> {
            asked.countDown();
            answer.await(30, TimeUnit.SECONDS);
            return "%PDF-1.4";
        });
        standIn.server.find("handouts", "HandoutID", 7001).addProperty("Url", "/slow/h7001.pdf");
        Steps.tap(lessons, R.id.course_switch_view);
        Steps.dialogButton(R.id.view_switch_handout).performClick();
        rows(lessons, R.id.rl_course_category_list, 2);
        Steps.tap(lessons, R.id.course_down_view);
        Steps.tap(lessons, R.id.download_selectAll);
        Steps.tap(lessons, R.id.download_view);
        await(() -> asked.getCount() == 0);
    }

    @Test
    public void pausingOrDeletingAWaitingHandoutLeavesTheRunningOneDownloading() throws Exception {
        onWifi();
        services();
        ZYCourseListActivity lessons = lessonList();
        rows(lessons, R.id.rl_course_category_list, 4);
        downloadHandouts(lessons);
        // 7001 downloads, 7002 waits; the service is asked to pause 7002, then to delete it (as the download screen's delete does)
        ZYHandoutDownloadService.DownloadBinder binder = (ZYHandoutDownloadService.DownloadBinder) handouts.onBind(null);
        binder.pauseDownload(70023001L);
        binder.cancelDownload(70023001L);
        answer.countDown();
        await(() -> LocalDataDao.getHandout(lessons, 70013001L).downloadStatus == 4);
    }

    @Test
    public void aPausedHandoutStaysPausedWhenTheNetworkChanges() throws Exception {
        onWifi();
        services();
        // a lesson downloads meanwhile: 5003's files are not on the file host yet
        standIn.server.find("lessons", "LessonId", 5003).addProperty("Video", "v5003-later");
        ZYCourseListActivity lessons = lessonList();
        downloadAll(lessons);
        await(() -> LocalDataDao.getLesson(lessons, 5003).downloadStatus == 1);
        downloadHandouts(lessons);
        // the user pauses 7001; 7002 downloads in its place
        ((ZYHandoutDownloadService.DownloadBinder) handouts.onBind(null)).pauseDownload(70013001L);
        answer.countDown();
        await(() -> LocalDataDao.getHandout(lessons, 70023001L).downloadStatus == 4);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, LocalDataDao.getHandout(lessons, 70013001L).downloadStatus);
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
    ActivityController<ZYm3u8PlayerDetailsActivity> playLastLesson() throws Exception {
        return player = Robolectric.buildActivity(ZYm3u8PlayerDetailsActivity.class, lastLesson()).setup();
    }

    /** The intent that continuing the last lesson (5002) from the course tab starts. */
    Intent lastLesson() throws Exception {
        watched(5002);
        View root = lastLessonCard();
        Steps.tap((Activity) root.getContext(), R.id.tv_course_home_lasttime_continue);
        return shadowOf((Activity) root.getContext()).getNextStartedActivity();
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

    /** The offline screen opened from the course tab, and from it the subject of the downloads. */
    private ZYCourseDownDetailsManagerActivity downloadDetails() throws Exception {
        Steps.tap(home, R.id.tv_course_home_offline);
        Activity offline = Steps.follow(home);
        ListView done = offline.findViewById(R.id.down_list);
        await(() -> done.getAdapter() != null && done.getAdapter().getCount() == 1);
        done.performItemClick(null, 0, 0);
        return (ZYCourseDownDetailsManagerActivity) Steps.follow(offline);
    }

    /** The downloads of the screen's first class type, once it lists count of them. */
    private static ListView downloads(Activity screen, int count) throws Exception {
        ListView[] list = new ListView[1];
        await(() -> (list[0] = screen.findViewById(R.id.avtivity_downdetail_list)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count);
        return list[0];
    }

    /** Taps the row of this lesson in a download list. */
    private static void tapLesson(ListView list, int lessonId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ChooseClassData) list.getAdapter().getItem(i)).serverId == lessonId) {
                list.performItemClick(null, i, 0);
            }
        }
    }

    /** Taps edit, select all and delete on a download screen, confirms, and waits for the list to empty. */
    private static void deleteAll(Activity screen, int edit, int selectAll, int delete) throws Exception {
        Steps.tap(screen, edit);
        Steps.tap(screen, selectAll);
        Steps.tap(screen, delete);
        Steps.dialogButton(R.id.tv_course_down_dialog_sure).performClick();
        downloads(screen, 0);
    }

    /** Downloads the lessons of the first class type on Wi-Fi and waits until the three allowed ones are done. */
    private ZYCourseListActivity downloaded() throws Exception {
        onWifi();
        services();
        ZYCourseListActivity lessons = lessonList();
        downloadAll(lessons);
        await(() -> LocalDataDao.getLesson(lessons, 5003).downloadStatus == 4);
        return lessons;
    }

    @Test
    public void downloadManagerPausesAndResumesADownloadAndPlaysAFinishedLessonLocally() throws Exception {
        onWifi();
        services();
        // lesson 5003's files are not on the file host yet: its download keeps asking for the playlist
        standIn.server.find("lessons", "LessonId", 5003).addProperty("Video", "v5003-later");
        ZYCourseListActivity lessons = lessonList();
        downloadAll(lessons);
        await(() -> LocalDataDao.getLesson(lessons, 5002).downloadStatus == 4
                && LocalDataDao.getLesson(lessons, 5003).downloadStatus == 1);
        ListView rows = downloads(downloadDetails(), 3);
        tapLesson(rows, 5003);
        assertEquals(2, LocalDataDao.getLesson(lessons, 5003).downloadStatus);
        assertEquals(DownloadTask.STATE_PAUSED, ZYDownloadService.downloadTasks.get("files/video/v5003-later").getState());
        // the files come; a tap resumes the download, which then finishes
        Path files = Paths.get("stubs/server/files/video/v5003");
        try (Stream<Path> all = Files.walk(files)) {
            for (Path f : all.filter(Files::isRegularFile).toArray(Path[]::new)) {
                standIn.server.putFile("video/v5003-later/" + files.relativize(f), Files.readAllBytes(f));
            }
        }
        tapLesson(rows, 5003);
        await(() -> LocalDataDao.getLesson(lessons, 5003).downloadStatus == 4);
        // a finished lesson plays from its files
        tapLesson(rows, 5001);
        Intent intent = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("isLocal", 0));
        player = Robolectric.buildActivity(ZYm3u8PlayerDetailsActivity.class, intent).setup();
        VideoPlayView video = player.get().findViewById(R.id.view_m3u8_player);
        await(() -> video.getDuration() > 0);
        assertEquals(LocalDataDao.getLesson(lessons, 5001).localPath, video.getUrl());
    }

    @Test
    public void deletingDownloadedLessonsRemovesTheirFilesAndRecords() throws Exception {
        ZYCourseListActivity lessons = downloaded();
        File folder = new File(LocalDataDao.getLesson(lessons, 5001).localPath).getParentFile();
        ZYCourseDownDetailsManagerActivity details = downloadDetails();
        downloads(details, 3);
        // select all and delete show only in the edit mode
        assertEquals(View.GONE, details.findViewById(R.id.tv_course_down_delete).getVisibility());
        deleteAll(details, R.id.view_course_down_details_delete, R.id.view_course_down_select, R.id.tv_course_down_delete);
        assertTrue(!folder.exists());
        ChooseClassData lesson = LocalDataDao.getLesson(lessons, 5001);
        assertEquals(0, lesson.isDown);
        assertEquals("", lesson.localPath);
        // and the offline screen has nothing left to list
        ZYDownLoadManagerActivity offline = Steps.open(ZYDownLoadManagerActivity.class, new Intent());
        assertNull(((ViewPager) offline.findViewById(R.id.down_tab_viewpager)).getAdapter());
    }

    @Test
    public void lessonsOfAnExpiredClassAreFlaggedAndNotPlayed() throws Exception {
        ZYCourseListActivity lessons = downloaded();
        JsonObject expiry = new JsonObject();
        expiry.addProperty("ClassId", 3001);
        expiry.addProperty("ExpireDate", "2025-12-31");
        standIn.server.list("classExpiry").add(expiry);
        Steps.tap(home, R.id.tv_course_home_offline);
        Activity offline = Steps.follow(home);
        ListView done = offline.findViewById(R.id.down_list);
        await(() -> AppPrefs.getExpireCourseClassId().contains("3001") && done.getAdapter() != null && done.getAdapter().getCount() == 1);
        done.performItemClick(null, 0, 0);
        ListView rows = downloads(Steps.follow(offline), 3);
        tapLesson(rows, 5001);
        assertEquals("课程已过期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((Activity) rows.getContext()).getNextStartedActivity());
    }

    @Test
    public void olderCourseScreenDownloadsTheSelectedLessons() throws Exception {
        // nothing in the app opens this screen: it is started as the course tab starts the lesson list, with all the classes
        onWifi();
        services();
        ArrayList<Serializable> classes = new ArrayList<>();
        classes.add(lessonListIntent().getSerializableExtra("ResultDataBean"));
        ZYCourseAvtivity course = Steps.open(ZYCourseAvtivity.class, new Intent().putExtra("ResultDataBean", classes));
        rows(course, R.id.rl_course_category_list, 4);
        Steps.tap(course, R.id.course_down_view);
        Steps.tap(course, R.id.download_selectAll);
        Steps.tap(course, R.id.download_view);
        await(() -> LocalDataDao.getLesson(course, 5001).downloadStatus == 4);
        assertEquals(5, LocalDataDao.getLesson(course, 5002).isDown);
        assertEquals(0, LocalDataDao.getLesson(course, 5006).isDown);
    }

    @Test
    public void otherDownloadScreensDownloadALessonAndDeleteIt() throws Exception {
        // nothing in the app opens these screens: they are started with what the lesson list holds
        onWifi();
        services();
        ZYCourseListActivity lessons = lessonList();
        RecyclerView list = rows(lessons, R.id.rl_course_category_list, 4);
        Intent choose = new Intent().putExtra("IsCourseFrgment", true).putExtra("SubjectId", 31).putExtra("ClassType", 1)
                .putExtra("CourseList", new ArrayList<>(((ZYCourseDataListAdapter) list.getAdapter()).getDatas()));
        ZYSelectDownListAvtivity select = Steps.open(ZYSelectDownListAvtivity.class, choose);
        Steps.tapRow(select.findViewById(R.id.select_down_list), 4, 0, 0);
        assertEquals("已添加至缓存列表", ShadowToast.getTextOfLatestToast());
        await(() -> LocalDataDao.getLesson(lessons, 5001).downloadStatus == 4);
        ZYDownDetailManagerActivity manager = Steps.open(ZYDownDetailManagerActivity.class, new Intent().putExtra("SubjectId", 31));
        downloads(manager, 1);
        File folder = new File(LocalDataDao.getLesson(lessons, 5001).localPath).getParentFile();
        deleteAll(manager, R.id.down_bianji, R.id.download_selectAll, R.id.download_delete);
        assertTrue(!folder.exists());
    }
}
