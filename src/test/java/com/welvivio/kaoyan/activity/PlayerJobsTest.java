package com.welvivio.kaoyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.gson.JsonObject;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYCourseEvaluateDialog;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The player's jobs beside playing (rate, cast, share, offline, Q&A), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private final CourseJobsTest course = new CourseJobsTest();

    @Before
    public void logIn() throws Exception {
        course.standIn = standIn;
        course.logIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopDownloads() throws Exception {
        course.stopDownloads();
    }

    /** Continues the last lesson in the Aliyun kernel, as the kernel switch screen leaves the setting. */
    private ZYCourseVideoPlayerActivity aliyunPlayer() throws Exception {
        AppPrefs.setVideoPlayerKernelSwitch(2);
        CourseJobsTest.onWifi();
        Intent intent = course.lastLesson();
        ZYCourseVideoPlayerActivity player = Robolectric.buildActivity(ZYCourseVideoPlayerActivity.class, intent).setup().get();
        AliyunVodPlayerView view = player.findViewById(R.id.course_video_palyer_view);
        CourseJobsTest.await(() -> view.getDuration() > 0);
        return player;
    }

    /** Opens the rating from the player's more menu; the dialog's row at position in list, laid out. */
    private static View ratingRow(int list, int position) {
        ListView rows = ShadowDialog.getLatestDialog().findViewById(list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows.getChildAt(position);
    }

    private static void openRating(ZYCourseVideoPlayerActivity player) throws Exception {
        Steps.tap(player, R.id.alivc_setting_view);
        Steps.tap(player, R.id.more_evaluate);
        Steps.dialogButton(R.id.class_submit);
    }

    @Test
    public void teacherAndCoursewareAreRated() throws Exception {
        ZYCourseVideoPlayerActivity player = aliyunPlayer();
        openRating(player);
        // 学习整体满意度: 非常满意; 剪辑衔接流畅: the third of three
        ratingRow(R.id.class_teachers_list, 1).findViewById(R.id.fc_manyi_text).performClick();
        ratingRow(R.id.class_video_list, 0).findViewById(R.id.tz_yiban_text).performClick();
        Steps.dialogButton(R.id.class_submit).performClick();
        Steps.awaitToast("评价成功，感谢您的反馈");
        JsonObject teacher = standIn.server.find("ratings", "Kind", "teacher");
        assertEquals(5, teacher.get("Learning").getAsInt());
        assertEquals(5002, teacher.get("LessonId").getAsInt());
        assertEquals(3, standIn.server.find("ratings", "Kind", "courseware").get("Smooth").getAsInt());
    }

    @Test
    public void ratingWantsAScoreAndAReasonForOneStar() throws Exception {
        ZYCourseVideoPlayerActivity player = aliyunPlayer();
        openRating(player);
        View submit = Steps.dialogButton(R.id.class_submit);
        submit.performClick();
        assertEquals("请进行评价!", ShadowToast.getTextOfLatestToast());
        // a second tap within two seconds is refused as a repeat
        submit.performClick();
        assertEquals("请勿重复提交", ShadowToast.getTextOfLatestToast());
        // one star opens the comment box, which then wants five characters
        ratingRow(R.id.class_teachers_list, 1).findViewById(R.id.fc_buman_text).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.class_teachers_rela).getVisibility());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.class_teachers_edtext)).setText("太快");
        // two seconds on: the repeat guard reads the wall clock, so its last tap is moved back instead
        Field dialog = ZYCourseVideoPlayerActivity.class.getDeclaredField("evaluateDialog");
        dialog.setAccessible(true);
        Field lastTap = ZYCourseEvaluateDialog.class.getDeclaredField("lastSubmitTime");
        lastTap.setAccessible(true);
        lastTap.set(dialog.get(player), 0L);
        submit.performClick();
        assertEquals("请输入5个字以上!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIn.server.list("ratings").size());
    }

    @Test
    public void lessonIsSharedToWechatThroughTheShareSheet() throws Exception {
        ZYCourseVideoPlayerActivity player = aliyunPlayer();
        Steps.tap(player, R.id.alivc_setting_view);
        Steps.tap(player, R.id.more_share);
        Steps.tap(player, R.id.more_share_wechat);
        Intent sheet = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertEquals("分享到" + SHARE_MEDIA.WEIXIN, sheet.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SEND, ((Intent) sheet.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** The first button of each menu panel that is shown, once the panels' fade has been drawn to its end. */
    private static String shownPanels(Activity player) {
        View screen = player.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            screen.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        }
        StringBuilder shown = new StringBuilder();
        for (int button : new int[]{R.id.more_timing_close, R.id.speed_slow, R.id.tv_quality_normal, R.id.more_share_qq,
                R.id.more_play_model_loop_list, R.id.timing_close_false, R.id.audio_change_video}) {
            if (player.findViewById(button).isShown()) {
                shown.append(((TextView) player.findViewById(button)).getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void menuPanelsShowOnlyWhenTheirButtonIsTapped() throws Exception {
        ZYCourseVideoPlayerActivity player = aliyunPlayer();
        assertEquals("", shownPanels(player));
        Steps.tap(player, R.id.alivc_setting_view);
        assertEquals("定时关闭", shownPanels(player));
        Steps.tap(player, R.id.more_speed);
        assertEquals("0.75X", shownPanels(player));
    }

    @Test
    public void backOnTheReplayTipInFullScreenOnlyLeavesFullScreen() throws Exception {
        AppPrefs.setPlayMode(2); // plays once, then shows the replay tip
        ZYCourseVideoPlayerActivity player = aliyunPlayer();
        AliyunVodPlayerView view = player.findViewById(R.id.course_video_palyer_view);
        Steps.tap(player, R.id.alivc_screen_mode);
        assertEquals(AliyunScreenMode.Full, view.getScreenMode());
        view.seekTo(view.getDuration());
        CourseJobsTest.await(() -> player.findViewById(R.id.iv_player_replay_back).isShown());
        Steps.tap(player, R.id.iv_player_replay_back);
        assertEquals(AliyunScreenMode.Small, view.getScreenMode());
        assertFalse(player.isFinishing());
    }

    @Test
    public void lessonIsCastToTheTvTheSearchFinds() throws Exception {
        ZYm3u8PlayerDetailsActivity player = course.playLastLesson().get();
        VideoPlayView video = player.findViewById(R.id.view_m3u8_player);
        CourseJobsTest.await(() -> video.getDuration() > 0);
        Steps.tap(player, R.id.video_play_cast);
        Steps.tapRow(video.forScreenView.findViewById(R.id.rvList), 1, 0, 0);
        // the TV plays the lesson's playlist from the stand-in: 2 minutes
        TextView total = player.findViewById(R.id.tvTotalTime);
        CourseJobsTest.await(() -> "02:00".contentEquals(total.getText()));
        assertEquals("连接成功", ((TextView) player.findViewById(R.id.tvEquipmentState)).getText().toString());
        // the next lesson picked while the cast is paused plays on the TV: lesson 5003 lasts 2 minutes 10
        Steps.tap(player, R.id.ivPlayOrPause);
        Steps.tap(player, R.id.ivNextVideo);
        CourseJobsTest.await(() -> "02:10".contentEquals(total.getText()));
        Steps.tap(player, R.id.tvCloseForScreen);
        assertEquals(View.GONE, video.forScreenView.getVisibility());
        assertFalse(video.forScreenView.isActive);
    }

    @Test
    public void ijkPlayerMarksTheLessonThatEndedAndPlaysTheNext() throws Exception {
        ZYm3u8PlayerDetailsActivity player = course.playLastLesson().get();
        VideoPlayView video = player.findViewById(R.id.view_m3u8_player);
        CourseJobsTest.await(() -> video.getDuration() > 0);
        video.seekTo(video.getDuration(), true); // lesson 5002 plays to its end, in list mode
        CourseJobsTest.await(() -> standIn.server.find("learntLessons", "LessonId", 5002) != null);
        CourseJobsTest.await(() -> standIn.server.url("/files/video/v5003/low.m3u8").equals(video.getUrl()));
        assertEquals(1, standIn.server.list("learntLessons").size());
    }

    @Test
    public void switchingLineKeepsTheLessonWithoutAHighPath() throws Exception {
        standIn.server.find("lessons", "LessonId", 5003).addProperty("HighPath", "");
        ZYm3u8PlayerDetailsActivity player = course.playLastLesson().get();
        VideoPlayView video = player.findViewById(R.id.view_m3u8_player);
        CourseJobsTest.await(() -> video.getDuration() > 0);
        Steps.tap(player, R.id.video_play_next);
        CourseJobsTest.await(() -> standIn.server.url("/files/video/v5003/low.m3u8").equals(video.getUrl()));
        // the lines arrive once leaving 5002 has saved its progress
        CourseJobsTest.await(() -> player.findViewById(R.id.video_play_line).getVisibility() == View.VISIBLE);
        Steps.tap(player, R.id.video_play_line);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(standIn.server.url("/files/video/v5003/low.m3u8"), video.getUrl());
        // the next quality is the mid one
        Steps.tap(player, R.id.video_play_quality);
        assertEquals(standIn.server.url("/files/video/v5003/hd/output.m3u8"), video.getUrl());
    }

    @Test
    public void aliyunPlayerSwitchingLineKeepsTheMidQualityWithoutAHighPath() throws Exception {
        standIn.server.find("lessons", "LessonId", 5003).addProperty("HighPath", "");
        ZYCourseVideoPlayerActivity player = aliyunPlayer();
        AliyunVodPlayerView view = player.findViewById(R.id.course_video_palyer_view);
        Steps.tap(player, R.id.alivc_next_video_view);
        CourseJobsTest.await(() -> standIn.server.url("/files/video/v5003/low.m3u8").equals(view.getUrl()));
        Steps.tap(player, R.id.alivc_title_change_resource);
        Steps.tap(player, R.id.alivc_video_play_type);
        Steps.tap(player, R.id.tv_quality_high);
        assertEquals(standIn.server.url("/files/video/v5003/hd/output.m3u8"), view.getUrl());
    }

    @Test
    public void aliyunPlayerCastsTheLessonOnceThePhoneMayCast() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZYCourseVideoPlayerActivity player = aliyunPlayer();
        Steps.tap(player, R.id.video_projection);
        Steps.tapRow(player.findViewById(R.id.rv_list), 1, 0, 0);
        TextView total = player.findViewById(R.id.tv_total_time);
        CourseJobsTest.await(() -> "02:00".contentEquals(total.getText()));
        // the phone pauses while the TV plays
        assertEquals(IPlayer.paused, ((AliyunVodPlayerView) player.findViewById(R.id.course_video_palyer_view)).getPlayerState());
        LelinkSourceSDK.getInstance().stopPlay();
    }

    @Test
    public void downloadedLessonPlaysOfflineFromItsFile() throws Exception {
        CourseJobsTest.onWifi();
        CourseJobsTest.services();
        ZYCourseListActivity lessons = course.lessonList();
        CourseJobsTest.downloadAll(lessons);
        CourseJobsTest.await(() -> LocalDataDao.getLesson(lessons, 5001).downloadStatus == 4);
        // offline screen → the subject's downloads → the lesson
        ZYDownLoadManagerActivity offline = Steps.open(ZYDownLoadManagerActivity.class, new Intent());
        ListView subjects = offline.findViewById(R.id.down_list);
        CourseJobsTest.await(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 1);
        subjects.performItemClick(null, 0, 0);
        Activity subject = Steps.follow(offline);
        ListView files = subject.findViewById(R.id.avtivity_downdetail_list);
        CourseJobsTest.await(() -> files.getAdapter() != null && files.getAdapter().getCount() > 0);
        files.performItemClick(null, 0, 0);
        ActivityController<ZYm3u8PlayerDetailsActivity> player = Robolectric.buildActivity(ZYm3u8PlayerDetailsActivity.class, Steps.next(subject)).setup();
        VideoPlayView video = player.get().findViewById(R.id.view_m3u8_player);
        CourseJobsTest.await(() -> video.getCurrentPosition() > 0);
        assertEquals(LocalDataDao.getLesson(lessons, 5001).localPath, video.getUrl());
        // leaving it keeps the position on the phone and, online, reports it
        player.pause();
        assertTrue(LocalDataDao.getLesson(lessons, 5001).playTime > 0);
        CourseJobsTest.await(() -> standIn.server.find("learnRecords", "LessonId", 5001) != null);
    }

    @Test
    public void questionAskedWhileWatchingIsFiledUnderTheLesson() throws Exception {
        ZYm3u8PlayerDetailsActivity player = course.playLastLesson().get();
        // the 答疑 tab pauses the lesson and opens the question panel on my questions
        ((ViewPager) player.findViewById(R.id.m3u8_media_viewpage)).setCurrentItem(2);
        assertEquals(View.VISIBLE, player.findViewById(R.id.llQuestion).getVisibility());
        ViewPager questions = player.findViewById(R.id.vpQuestionBase);
        // none yet on this lesson
        CourseJobsTest.await(() -> questions.findViewById(R.id.tvNoDataRemind) != null);
        questions.setCurrentItem(2);
        CourseJobsTest.await(() -> questions.findViewById(R.id.question_ask_content) != null);
        ((EditText) questions.findViewById(R.id.question_ask_content)).setText("实践的基本特征怎么记？");
        Steps.tap(player, R.id.question_ask_commit);
        CourseJobsTest.await(() -> standIn.server.find("qaQuestions", "LessonId", 5002) != null);
        assertEquals(3001, standIn.server.find("qaQuestions", "LessonId", 5002).get("ClassId").getAsInt());
    }
}
