package com.welvivio.kaoyan.activity;

import static com.welvivio.kaoyan.activity.Steps.tap;
import static com.welvivio.kaoyan.activity.Steps.tapRow;
import static com.welvivio.kaoyan.activity.Steps.type;
import static com.welvivio.kaoyan.net.StandInRule.awaitOnMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.question.ZYQuestionDetailActivity;
import com.welvivio.kaoyan.activity.question.ZYQuestionLookActivity;
import com.welvivio.kaoyan.activity.question.ZYQuestionManagerActivity;
import com.welvivio.kaoyan.activity.question.ZYZhuiWenTiKuActivity;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.been.ZYAskQuestionRecordBeen;
import com.welvivio.kaoyan.customview.ZYAudioRecordView;
import com.welvivio.kaoyan.fragment.QuestionAnsterFragment;
import com.welvivio.kaoyan.fragment.question.QuestionDetailFragment;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.update.BaseUrlLoader;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.VideoCacheHolder;
import com.welvivio.kaoyan.utils.oss.OssUploader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Q&A jobs from the main screen's mine tab (and the player), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void loggedIn() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseUrlLoader.getInstance().fetchBaseUrls(); // the hosts the start takes: OSS, STS
        awaitOnMain(() -> standIn.server.url("").equals(AppPrefs.getBaseOssStsUrl()));
    }

    /** Main screen, mine tab, and the tile at this position of its grid. */
    private Activity mineTile(int position) throws Exception {
        MainActivity main = Steps.open(MainActivity.class, new Intent());
        tap(main, R.id.main_tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.mine_recyclerview);
        tapRow(grid, 6, position, 0);
        return Steps.follow(main);
    }

    @Test
    public void askAQuestionWithTextVoiceAndPhoto() throws Exception {
        Activity manager = mineTile(1);
        assertTrue(manager instanceof ZYQuestionManagerActivity);
        pickCourse(manager);
        tap(manager, R.id.question_type_selectType);
        tapRow((RecyclerView) dialogButton(R.id.recy_ask_question_type), 4, 1, R.id.question_ask_label_item_text);
        type(manager, R.id.question_ask_content, "矛盾的普遍性怎么理解？");
        tap(manager, R.id.iv_play); // record a voice note for 5 s and stop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tap(manager, R.id.iv_play);
        List<ZYAskQuestionRecordBeen> notes = ((ZYAudioRecordView) manager.findViewById(R.id.audio_record_view)).getRecordBeens();
        assertEquals(1, notes.size());
        // what the microphone left in the recorder's file (a device: 0.5 s of silence)
        byte[] clip = silence(4000);
        Files.write(new File(CommonUtils.getDownloadDir() + "/askQuestionAudio/" + notes.get(0).getRecordFilePath()).toPath(), clip);
        tap(manager, R.id.cardQuestionTakePhoto); // a photo from the album
        dialogButton(R.id.tvSelectPhoto).performClick();
        ShadowActivity shadow = shadowOf(manager);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        Files.write(photo.toPath(), new byte[]{1});
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(manager, R.id.question_ask_commit);
        awaitOnMain(() -> standIn.server.find("qaQuestions", "Title", "矛盾的普遍性怎么理解？") != null);
        JsonObject asked = standIn.server.find("qaQuestions", "Title", "矛盾的普遍性怎么理解？");
        assertEquals("[1, 2, 3]", types(asked.getAsJsonArray("Contents"))); // text, photo, voice note
        assertEquals(31, asked.get("SubjectId").getAsInt());
        String audio = asked.getAsJsonArray("Contents").get(2).getAsJsonObject().get("QContent").getAsString();
        assertTrue(audio, audio.matches(java.util.regex.Pattern.quote(standIn.server.url("/files/oss/ask_audio_")) + "\\d+_5_s\\.aac"));
        TextView content = manager.findViewById(R.id.question_ask_content);
        awaitOnMain(() -> content.getText().length() == 0); // the form is cleared for the next one
        // my questions, newest first: the detail plays the note from the stand-in's object store
        ((ViewPager) manager.findViewById(R.id.dayi_tab_viewpager)).setCurrentItem(1);
        tapRow(list(manager, 1), 2, 0, R.id.dayi_brows_content);
        Activity detail = Steps.follow(manager);
        RecyclerView rows = detail.findViewById(R.id.avtivity_myquestiondetial_list);
        tapRow(rows, 1, 0, 0);
        RecyclerView clips = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.rvQuestionAudio);
        clips.measure(0, 0);
        clips.layout(0, 0, 1000, 200);
        assertEquals("5''", ((TextView) clips.getChildAt(0).findViewById(R.id.tv_zhuiwen_item)).getText().toString());
        View note = clips.getChildAt(0).findViewById(R.id.zhuiwen_progress_item);
        note.performClick(); // the player fetches the note from the stand-in
        awaitOnMain(() -> VideoCacheHolder.getCache().getCachedBytes(audio, 0, clip.length) == clip.length);
        note.performClick(); // and a second tap pauses it
    }

    @Test
    public void eachVoiceQuestionOfAVisitSendsItsOwnNote() throws Exception {
        Activity manager = mineTile(1);
        for (int seconds : new int[]{4, 6}) {
            pickCourse(manager);
            tap(manager, R.id.question_type_selectType);
            tapRow((RecyclerView) dialogButton(R.id.recy_ask_question_type), 4, 1, R.id.question_ask_label_item_text);
            String title = seconds + "秒的语音问题";
            type(manager, R.id.question_ask_content, title);
            tap(manager, R.id.iv_play);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            tap(manager, R.id.iv_play);
            ZYAskQuestionRecordBeen note = ((ZYAudioRecordView) manager.findViewById(R.id.audio_record_view)).getRecordBeens().get(0);
            Files.write(new File(CommonUtils.getDownloadDir() + "/askQuestionAudio/" + note.getRecordFilePath()).toPath(), silence(seconds * 100));
            tap(manager, R.id.question_ask_commit);
            awaitOnMain(() -> standIn.server.find("qaQuestions", "Title", title) != null);
            JsonArray contents = standIn.server.find("qaQuestions", "Title", title).getAsJsonArray("Contents");
            String audio = contents.get(contents.size() - 1).getAsJsonObject().get("QContent").getAsString();
            assertTrue(audio, audio.endsWith("_" + seconds + "_s.aac"));
            TextView content = manager.findViewById(R.id.question_ask_content);
            awaitOnMain(() -> content.getText().length() == 0);
        }
    }

    @Test
    public void uploadKeepsTheKeysSetAsUploadedBefore() throws Exception {
        File note = new File(CommonUtils.getDownloadDir(), "note.aac");
        Files.write(note.toPath(), silence(800));
        OssUploader uploader = new OssUploader();
        List<String> keys = new ArrayList<>(Arrays.asList("ask_audio_1_4_s.aac"));
        uploader.setUploadedKeys(keys);
        List<String> reported = new ArrayList<>();
        uploader.setOnOssResultListener(new OssUploader.OssResultListener() {
            public void onAllUploaded(List<String> objectKeys) { reported.addAll(objectKeys); }
            public void onImageUploaded(String objectKey) { }
            public void onUploadFailed() { reported.add("failed"); }
        });
        uploader.uploadFiles("hangzhou-dayiluyin", Arrays.asList("ask_audio_2_6_s.aac"), Arrays.asList(note.getPath()));
        awaitOnMain(() -> !reported.isEmpty());
        assertEquals("[ask_audio_1_4_s.aac, ask_audio_2_6_s.aac]", reported.toString());
        assertEquals(reported, keys);
    }

    /** A mono 16-bit 8 kHz WAV of this many samples of silence. */
    private static byte[] silence(int samples) {
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 2 * samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        return wav.array();
    }

    /** The view of a dialog that shows now (loading dialogs come and go around it). */
    private static View dialogButton(int id) throws Exception {
        View[] found = new View[1];
        awaitOnMain(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d.findViewById(id);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first tap loads the courses, a later one opens the picker: confirm its first course. */
    private static void pickCourse(Activity manager) throws Exception {
        long[] nextTap = {0};
        awaitOnMain(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.tvConfirm) != null) return true;
            }
            if (System.currentTimeMillis() > nextTap[0]) {
                nextTap[0] = System.currentTimeMillis() + 300;
                tap(manager, R.id.question_ask_selectType);
            }
            return false;
        });
        dialogButton(R.id.tvConfirm).performClick();
    }

    private static String types(JsonArray contents) {
        List<String> types = new ArrayList<>();
        for (JsonElement c : contents) types.add(c.getAsJsonObject().get("QType").getAsString());
        return types.toString();
    }

    @Test
    public void browseMyAndOthersQuestionsAndSearch() throws Exception {
        Activity manager = mineTile(1);
        ViewPager pager = manager.findViewById(R.id.dayi_tab_viewpager);
        pager.setCurrentItem(1);
        RecyclerView mine = list(manager, 1);
        awaitOnMain(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        pager.setCurrentItem(2);
        RecyclerView others = list(manager, 2);
        awaitOnMain(() -> others.getAdapter() != null && others.getAdapter().getItemCount() == 2);
        View page = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2)).getView();
        page.findViewById(R.id.llQuestionSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.etQuestion)).setText("阅读");
        page.findViewById(R.id.tvCancel).performClick();
        tapRow(page.findViewById(R.id.rvInterestedList), 1, 0, 0);
        Intent detail = Steps.next(manager);
        assertEquals(ZYQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7003, detail.getIntExtra(IntentLauncher.questionIdKey, 0));
    }

    @Test
    public void swipingBackToOthersQuestionsKeepsItsPage() throws Exception {
        Activity manager = mineTile(1);
        ViewPager pager = manager.findViewById(R.id.dayi_tab_viewpager);
        pager.setCurrentItem(2);
        RecyclerView others = list(manager, 2);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(2);
        assertSame(others, list(manager, 2));
    }

    /** The question list on the page at this position of the manager's pager. */
    private static RecyclerView list(Activity manager, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = manager.findViewById(R.id.dayi_tab_viewpager);
        return ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position)).getView().findViewById(R.id.avtivity_myquestion_list);
    }

    /** My question 7001 opened from my list, its question and thread rows laid out. */
    private Activity myQuestion(int rows) throws Exception {
        Activity manager = mineTile(1);
        ((ViewPager) manager.findViewById(R.id.dayi_tab_viewpager)).setCurrentItem(1);
        tapRow(list(manager, 1), 1, 0, R.id.dayi_brows_content);
        Activity detail = Steps.follow(manager);
        tapRow(detail.findViewById(R.id.avtivity_myquestiondetial_list), rows, 0, 0);
        return detail;
    }

    @Test
    public void readAnswersLikeCollectRateAndFollowUp() throws Exception {
        Activity detail = myQuestion(2);
        RecyclerView rows = detail.findViewById(R.id.avtivity_myquestiondetial_list);
        tap(detail, R.id.tvGiveLikeCount);
        awaitOnMain(() -> standIn.server.list("qaOperations").size() == 7);
        tap(detail, R.id.tvCollectCount);
        awaitOnMain(() -> standIn.server.list("qaOperations").size() == 8);
        tapRow(rows, 2, 1, R.id.tvEvaluation);
        ViewGroup stars = (ViewGroup) dialogButton(R.id.rbStarDialog);
        stars.getChildAt(3).performClick();
        dialogButton(R.id.tvConfirm).performClick();
        JsonObject reply = standIn.server.find("qaQuestions", "QuestionId", 7001).getAsJsonArray("Thread").get(0).getAsJsonObject();
        awaitOnMain(() -> reply.get("ReplyStar").getAsInt() == 4);
        tapRow(rows, 2, 1, R.id.tvAsk);
        Activity followUp = Steps.follow(detail);
        assertTrue(followUp instanceof ZYZhuiWenTiKuActivity);
        shadowOf(Looper.getMainLooper()).idle();
        type(followUp, R.id.question_ask_content, "那第二点具体指什么？");
        tap(followUp, R.id.question_ask_commit);
        JsonArray thread = standIn.server.find("qaQuestions", "QuestionId", 7001).getAsJsonArray("Thread");
        awaitOnMain(() -> thread.size() == 2 && followUp.isFinishing());
    }

    @Test
    public void lookAtThePaperQuestionAQuestionCameFrom() throws Exception {
        Activity manager = mineTile(1);
        ((ViewPager) manager.findViewById(R.id.dayi_tab_viewpager)).setCurrentItem(2);
        tapRow(list(manager, 2), 2, 1, R.id.dayi_brows_content);
        Activity detail = Steps.follow(manager);
        assertEquals(7002, detail.getIntent().getIntExtra(IntentLauncher.questionIdKey, 0));
        tapRow(detail.findViewById(R.id.avtivity_myquestiondetial_list), 2, 0, R.id.tvCheckTheItem);
        Activity look = Steps.follow(detail);
        assertTrue(look instanceof ZYQuestionLookActivity);
        TextView type = look.findViewById(R.id.tvPaperTypeName);
        awaitOnMain(() -> type.getText().length() > 0);
        assertEquals(1, ((ViewPager) look.findViewById(R.id.vpTiKu)).getAdapter().getCount());
    }

    @Test
    public void lookAtTheLessonClipAQuestionCameFrom() throws Exception {
        Activity detail = myQuestion(2); // 7001, asked in lesson 5001
        tapRow(detail.findViewById(R.id.avtivity_myquestiondetial_list), 2, 0, R.id.tvCheckTheItem);
        Activity look = Steps.follow(detail);
        assertTrue(look instanceof ZYQuestionLookActivity);
        TextView lesson = look.findViewById(R.id.tvCourseTitle);
        awaitOnMain(() -> "马克思主义基本原理 第一讲".contentEquals(lesson.getText()));
        assertEquals(View.VISIBLE, look.findViewById(R.id.llVideo).getVisibility());
    }

    @Test
    public void collectedQuestionsAndPraisedAnswers() throws Exception {
        MainActivity main = Steps.open(MainActivity.class, new Intent());
        tap(main, R.id.main_tab_mine);
        tap(main, R.id.llCollect);
        Activity collect = Steps.follow(main);
        tapRow(collect.findViewById(R.id.rvQuestionCollect), 2, 0, 0);
        assertEquals(7002, Steps.next(collect).getIntExtra(IntentLauncher.questionIdKey, 0));
        tap(main, R.id.llPraise);
        Activity praise = Steps.follow(main);
        tapRow(praise.findViewById(R.id.rvWonPraise), 2, 0, 0);
        assertEquals(7001, Steps.next(praise).getIntExtra(IntentLauncher.questionIdKey, 0));
    }

    private ActivityController<? extends Activity> lessonPlayer;

    /** The user leaves the lesson's player, so its progress timer stops and posts nothing into the next test. */
    @After
    public void leaveTheLessonPlayer() {
        if (lessonPlayer != null) {
            lessonPlayer.pause().stop().destroy();
        }
    }

    /** A lesson's player as the course list opens it, on its Q&A tab. */
    private Activity lessonPlayer() throws Exception {
        MainActivity main = Steps.open(MainActivity.class, new Intent());
        String video = standIn.server.url("/files/video/v5001/output.m3u8");
        IntentLauncher.startVideoPlayer(main, video, video, 0, false, "", "马克思主义基本原理 第一讲", 5001,
                1, 3001, 31, 0, "基础班", 1, "政治", 0, 0, 3, 0, 0);
        Intent intent = Steps.next(main);
        lessonPlayer = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity player = lessonPlayer.get();
        ((ViewPager) player.findViewById(R.id.m3u8_media_viewpage)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    private static RecyclerView chat(Activity player) {
        for (Fragment f : ((FragmentActivity) player).getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionAnsterFragment) return f.getView().findViewById(R.id.ns_quest);
        }
        return null;
    }

    /** In a lesson, asks the assistant, then taps "ask a teacher" under its answer. */
    private Activity askTheAssistantThenATeacher() throws Exception {
        Activity player = lessonPlayer();
        type(player, R.id.edit_ques_ans, "物质和意识是什么关系");
        tap(player, R.id.bt_ques_ans);
        awaitOnMain(() -> standIn.server.list("qaRobotRecords").size() == 2);
        tapRow(chat(player), 3, 2, R.id.tv_qa_robot_d); // the answer, then "ask a teacher"
        return player;
    }

    @Test
    public void askTheAssistantInALessonThenATeacherAndRate() throws Exception {
        Activity player = askTheAssistantThenATeacher();
        RecyclerView chat = chat(player);
        assertTrue(((TextView) chat.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_qa_robot_c)).getText().toString().startsWith("物质决定意识"));
        shadowOf(Looper.getMainLooper()).idle();
        type(player, R.id.et_sendmessage, "能再举个例子吗？");
        tap(player, R.id.btn_send);
        awaitOnMain(() -> standIn.server.list("qaOnlineQuestions").size() == 2);
        tap(player, R.id.tv_qa_top); // my questions to teachers: rate the reply
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = player.findViewById(R.id.recy_qa_my);
        tapRow(mine, 2, 1, R.id.btn_qa_my_sure); // newest first: open the earlier question's replies
        assertEquals(View.GONE, row(mine, 1).findViewById(R.id.edit_qa_my_add).getVisibility()); // no follow-up box on a question
        tapRow(mine, 3, 2, R.id.btn_qa_my_cancel); // "rate" on the teacher's reply
        ((ViewGroup) dialogButton(R.id.ratingbar_dialog_eval)).getChildAt(4).performClick();
        dialogButton(R.id.tv_dialog_eval_sure).performClick();
        JsonObject reply = standIn.server.find("qaOnlineQuestions", "QuestionId", 7501).getAsJsonArray("Replies").get(0).getAsJsonObject();
        awaitOnMain(() -> "5".equals(reply.get("QuesStar").getAsString()));
        tapRow(mine, 2, 1, R.id.btn_qa_my_sure); // the list reloads with its questions closed: open it again
        tapRow(mine, 3, 2, R.id.btn_qa_my_sure); // then follow up on that reply
        awaitOnMain(() -> row(mine, 2).findViewById(R.id.group_qa_my_ask).getVisibility() == View.VISIBLE); // its input opens
        View followUp = row(mine, 2);
        ((EditText) followUp.findViewById(R.id.edit_qa_my_add)).setText("第二个问题怎么理解？");
        followUp.findViewById(R.id.btn_qa_my_edit_true).performClick();
        JsonArray replies = standIn.server.find("qaOnlineQuestions", "QuestionId", 7501).getAsJsonArray("Replies");
        awaitOnMain(() -> replies.size() == 2 && "1".equals(replies.get(1).getAsJsonObject().get("IsZhuiWen").getAsString()));
    }

    @Test
    public void aPhotoTakenOutBeforeFollowingUpIsNotSent() throws Exception {
        Activity player = lessonPlayer();
        tap(player, R.id.tv_qa_top); // my questions to teachers: follow up on the reply
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = player.findViewById(R.id.recy_qa_my);
        tapRow(mine, 1, 0, R.id.btn_qa_my_sure);
        tapRow(mine, 2, 1, R.id.btn_qa_my_sure);
        awaitOnMain(() -> row(mine, 1).findViewById(R.id.group_qa_my_ask).getVisibility() == View.VISIBLE);
        ShadowActivity shadow = shadowOf(player);
        for (int i = 0; i < 2; i++) { // two photos from the album
            row(mine, 1).findViewById(R.id.iv_qa_my_add).performClick();
            dialogButton(R.id.tv_d_qa_a_photo).performClick();
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg");
            Files.write(photo.toPath(), new byte[]{1});
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        tapRow(row(mine, 1).findViewById(R.id.recy_qa_my_img), 2, 0, R.id.iv_qa_ask_recy_delete); // and one taken out again
        ((EditText) row(mine, 1).findViewById(R.id.edit_qa_my_add)).setText("第二个问题怎么理解？");
        row(mine, 1).findViewById(R.id.btn_qa_my_edit_true).performClick();
        JsonArray replies = standIn.server.find("qaOnlineQuestions", "QuestionId", 7501).getAsJsonArray("Replies");
        awaitOnMain(() -> replies.size() == 2);
        assertEquals(1, replies.get(1).getAsJsonObject().getAsJsonArray("ImgList").size());
    }

    @Test
    public void aPhotoTakenOutBeforeAskingATeacherIsNotSent() throws Exception {
        Activity player = askTheAssistantThenATeacher();
        ShadowActivity shadow = shadowOf(player);
        for (int i = 0; i < 2; i++) { // two photos from the album
            tap(player, R.id.btn_img_qa_a);
            dialogButton(R.id.tv_d_qa_a_photo).performClick();
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg");
            Files.write(photo.toPath(), new byte[]{1});
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        tapRow(player.findViewById(R.id.recy_qa_ask_img), 2, 0, R.id.iv_qa_ask_recy_delete); // and one taken out again
        type(player, R.id.et_sendmessage, "能再举个例子吗？");
        tap(player, R.id.btn_send);
        awaitOnMain(() -> standIn.server.list("qaOnlineQuestions").size() == 2);
        assertEquals(1, standIn.server.find("qaOnlineQuestions", "Content", "能再举个例子吗？").getAsJsonArray("ImgList").size());
    }

    @Test
    public void assistantOffersMatchesAndKeepsUsefulOrUseless() throws Exception {
        Activity player = lessonPlayer();
        type(player, R.id.edit_ques_ans, "矛盾的同一性和斗争性"); // answered with text and a picture
        tap(player, R.id.bt_ques_ans);
        awaitOnMain(() -> standIn.server.list("qaRobotRecords").size() == 2);
        type(player, R.id.edit_ques_ans, "意识"); // two questions match: both are offered
        tap(player, R.id.bt_ques_ans);
        awaitOnMain(() -> standIn.server.list("qaRobotRecords").size() == 4);
        RecyclerView chat = chat(lessonPlayer()); // the next visit: top, question, answer, question, offers
        tapRow(chat, 5, 2, R.id.tv_qa_a_n); // the answer was useless
        RecyclerView pictureText = row(chat, 2).findViewById(R.id.recy_qa_robot_a);
        pictureText.layout(0, 0, 1000, 1000);
        assertTrue(((TextView) pictureText.getChildAt(0).findViewById(R.id.tv_qa_content)).getText().toString().startsWith("同一性"));
        Steps.awaitToast(RuntimeEnvironment.getApplication().getString(R.string.string_qa_feedback_msg));
        JsonObject answer = standIn.server.list("qaRobotRecords").get(1).getAsJsonObject();
        awaitOnMain(() -> "2".equals(answer.get("App_YouYongWuYong").getAsString()));
        tapRow(row(chat, 4).findViewById(R.id.recy_qa_robot_q), 2, 1, 0); // pick an offer
        awaitOnMain(() -> chat.getAdapter().getItemCount() == 6);
        assertTrue(((TextView) row(chat, 5).findViewById(R.id.tv_qa_robot_c)).getText().toString().startsWith("意识活动"));
        RecyclerView later = chat(lessonPlayer()); // the stored "useless" offers the teacher again
        awaitOnMain(() -> later.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, row(later, 2).findViewById(R.id.tv_qa_robot_a_d).getVisibility());
    }

    /** The row at position, laid out now (a window traversal may have laid the list out smaller). */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void askNeedsTextCourseAndLabelBeforeSending() throws Exception {
        Activity manager = mineTile(1);
        tap(manager, R.id.question_ask_commit);
        Steps.awaitToast("请选择问题描述");
        type(manager, R.id.question_ask_content, "只有文字");
        tap(manager, R.id.question_ask_commit);
        Steps.awaitToast("请选择课程分类");
        pickCourse(manager);
        tap(manager, R.id.question_ask_commit);
        Steps.awaitToast("请选择问题类型");
        assertEquals(3, standIn.server.list("qaQuestions").size());
    }

    @Test
    public void detailShowsClipLengthsKeepsRatingsTogglesTheLikeAndLetsGoOfItsPlayer() throws Exception {
        JsonObject question = standIn.server.find("qaQuestions", "QuestionId", 7001);
        question.getAsJsonArray("Thread").get(0).getAsJsonObject().addProperty("ReplyStar", 3);
        JsonObject followUp = new JsonObject(); // a follow-up with an 8-second voice note
        followUp.addProperty("QuestionId", 7103);
        followUp.addProperty("IsReplay", 0);
        followUp.addProperty("Time", "2026-12-11 08:00");
        JsonArray contents = new JsonArray();
        JsonObject clip = new JsonObject();
        clip.addProperty("QType", "3");
        clip.addProperty("QContent", standIn.server.url("/files/oss/" + AppConstants.buildOssObjectKey(8)));
        contents.add(clip);
        followUp.add("Contents", contents);
        question.getAsJsonArray("Thread").add(followUp);
        Activity detail = myQuestion(3);
        RecyclerView rows = detail.findViewById(R.id.avtivity_myquestiondetial_list);
        RecyclerView clips = rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.rvQuestionAudio);
        clips.measure(0, 0);
        clips.layout(0, 0, 1000, 200);
        assertEquals("8''", ((TextView) clips.getChildAt(0).findViewById(R.id.tv_zhuiwen_item)).getText().toString());
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvAsk).getVisibility()); // a reply before the last row
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvEvaluation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(!d.isShowing() || d.findViewById(R.id.rbStarDialog) == null); // a rated reply stays rated
        }
        tap(detail, R.id.tvGiveLikeCount);
        awaitOnMain(() -> standIn.server.list("qaOperations").size() == 7 && detail.findViewById(R.id.tvGiveLikeCount).isSelected());
        tap(detail, R.id.tvGiveLikeCount);
        awaitOnMain(() -> standIn.server.list("qaOperations").size() == 6 && !detail.findViewById(R.id.tvGiveLikeCount).isSelected());
        long players = playbackThreads();
        FragmentManager fragments = ((FragmentActivity) detail).getSupportFragmentManager();
        Fragment page = fragments.getFragments().stream().filter(f -> f instanceof QuestionDetailFragment).findFirst().get();
        fragments.beginTransaction().remove(page).commitNow(); // closed, as a lesson player replaces it
        awaitOnMain(() -> playbackThreads() < players); // its player has let go of its thread
    }

    private static long playbackThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test
    public void assistantLabelsAMessageByTheDayOfTheOneBefore() throws Exception {
        Activity player = lessonPlayer();
        type(player, R.id.edit_ques_ans, "实践的特征");
        tap(player, R.id.bt_ques_ans);
        awaitOnMain(() -> standIn.server.list("qaRobotRecords").size() == 2);
        RecyclerView chat = chat(lessonPlayer()); // the record as the next visit loads it
        awaitOnMain(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 3);
        chat.measure(0, 0);
        chat.layout(0, 0, 1000, 3000);
        String time = ((TextView) chat.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_qa_t_time)).getText().toString();
        assertTrue(time, time.matches("[上下]午\\d\\d:\\d\\d"));
    }
}
