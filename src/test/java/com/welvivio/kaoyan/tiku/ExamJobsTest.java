package com.welvivio.kaoyan.tiku;

import static com.welvivio.kaoyan.tiku.QuestionBank.next;
import static com.welvivio.kaoyan.tiku.QuestionBank.openTiKuTab;
import static com.welvivio.kaoyan.tiku.QuestionBank.tap;
import static com.welvivio.kaoyan.tiku.QuestionBank.tapChild;
import static com.welvivio.kaoyan.tiku.QuestionBank.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.Steps;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiDaTiKaAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiRecordAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiReportAvtivity;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.home.SeedUser;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exam engine: answering paper 5001 from the TiKu tab, the answer card and the report. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private MainActivity main;

    /** TiKu tab → 政治 → 模拟试卷 → 做题 on paper 5001. */
    private Activity openPaper() throws Exception {
        main = openTiKuTab();
        tapChild(main.findViewById(R.id.choose_tiku_list), 0, 0);
        Activity papers = next(main);
        tap(papers.findViewById(R.id.paper_to_kaoshi));
        return next(papers);
    }

    /** Taps option (0 = A) of the question on page 0 (9001) or 1 (9002) of paper 5001. */
    private static void choose(ViewPager pager, int page, int option) throws Exception {
        String question = page == 0 ? "马克思主义哲学的直接理论来源是（ ）" : "下列属于实践基本特征的有（ ）";
        for (int i = 0; i < pager.getChildCount(); i++) {
            View shown = pager.getChildAt(i);
            if (question.equals(((TextView) shown.findViewById(R.id.content_text)).getText().toString())) {
                tap(((RecyclerView) shown.findViewById(R.id.kaoshi_xuanze_option_list)).getChildAt(option));
                return;
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    /** Moves the pager to item and returns the page shown there, the one whose layout is visible. */
    private static View page(Activity exam, int item, int layout) throws Exception {
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        pager.setCurrentItem(item);
        QuestionBank.settle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(layout).getVisibility() == View.VISIBLE) {
                page = pager.getChildAt(i);
            }
        }
        return page;
    }

    /** Moves to 9004, the 材料分析题 with 9005 (单选, B, 8 points) and 9006, and taps option of 9005. */
    private static void chooseInComposite(Activity exam, int option) throws Exception {
        ViewPager parts = page(exam, 3, R.id.kaoshi_xiaoti_layout).findViewById(R.id.kaoshi_item_viewpage);
        tap(((RecyclerView) parts.getChildAt(0).findViewById(R.id.kaoshi_xuanze_option_list)).getChildAt(option));
    }

    /**
     * Hands the paper in from the answer card and returns the report; asked about open questions
     * (the card sees those of the rows it has drawn), the user confirms.
     */
    private static Activity handIn(Activity exam) throws Exception {
        tap(exam.findViewById(R.id.img_datika));
        Activity card = next(exam);
        tap(card.findViewById(R.id.btn_submit));
        Dialog ask = ShadowDialog.getLatestDialog();
        if (ask != null && ask.isShowing() && ask.findViewById(R.id.btn_neg) != null) {
            tap(ask.findViewById(R.id.btn_neg)); // 提交
        }
        return next(card);
    }

    /** The drawable of the first number cell of a group on the answer card. */
    private static int cellBackground(RecyclerView groups, int group) {
        ViewGroup grid = groups.getChildAt(group).findViewById(R.id.datika_gridview);
        return shadowOf(grid.getChildAt(0).findViewById(R.id.datika_gridview_answer).getBackground()).getCreatedFromResId();
    }

    @Test
    public void answersAreStoredAsTheUserGoes() throws Exception {
        Activity exam = openPaper();
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        choose(pager, 0, 0);
        assertEquals("0", LocalDataDao.getAnswerRecord(exam, 9001).userAnswer);
        choose(pager, 1, 0); // 9002, multiple choice: A and C
        choose(pager, 1, 2);
        assertEquals("0,2", LocalDataDao.getAnswerRecord(exam, 9002).userAnswer);
    }

    @Test
    public void answerCardHandsInAndTheReportShowsTheScoreAndTheWrongOnes() throws Exception {
        Activity exam = openPaper();
        choose(exam.findViewById(R.id.kaoshi_viewpage), 0, 0); // 9001: A is right, 2 points
        tap(exam.findViewById(R.id.img_datika));
        Activity card = next(exam);
        assertTrue(card instanceof ZYTiKuKaoShiDaTiKaAvtivity);
        RecyclerView groups = card.findViewById(R.id.kaoshi_datika_list); // 单选题 [1], 多选题 [2], ...
        assertEquals(R.drawable.datika_tihao_yida_shape, cellBackground(groups, 0));
        assertEquals(R.drawable.datika_tihao_shape, cellBackground(groups, 1));
        tap(card.findViewById(R.id.btn_submit));
        Dialog notAll = ShadowDialog.getLatestDialog();
        assertEquals("试题还没有完成，确定提交吗？", ((TextView) notAll.findViewById(R.id.txt_msg)).getText().toString());
        tap(notAll.findViewById(R.id.btn_neg));
        Activity report = next(card);
        assertTrue(report instanceof ZYTiKuKaoShiReportAvtivity);
        StandInRule.awaitOnMain(() -> "2.0".equals(((TextView) report.findViewById(R.id.kaoshi_report_defen)).getText().toString()));
        assertFalse(Steps.loadingStays());
        JsonObject record = standIn.server.find("examRecords", "PaperId", 5001);
        assertEquals(2.0, record.get("Score").getAsDouble(), 0);
        assertEquals("A", record.getAsJsonObject("Answers").get("9001").getAsString());

        tap(report.findViewById(R.id.kaoshi_wrong_jiexi));
        Activity analysis = next(report);
        assertEquals(1, analysis.getIntent().getIntExtra("isWrong", 0)); // wrong ones only: 9001 is left out
        assertEquals("多选题", ((TextView) analysis.findViewById(R.id.kaoshi_paper_name)).getText().toString());
    }

    @Test
    public void savedPaperResumesFromTheRecordsWithItsAnswers() throws Exception {
        Activity exam = openPaper();
        chooseInComposite(exam, 1); // 9005: B
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        pager.setCurrentItem(0);
        QuestionBank.settle();
        choose(pager, 0, 0); // 9001: A, and on to 9002
        choose(pager, 1, 0); // 9002: A and C
        choose(pager, 1, 2);
        tap(exam.findViewById(R.id.img_back));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos)); // 保存退出
        JsonObject saved = standIn.server.find("examRecords", "PaperId", 5001);
        assertFalse(saved.get("Done").getAsBoolean());
        assertEquals("{\"9001\":\"A\",\"9002\":\"AC\",\"9004\":\"0:1:B;1:5:;\",\"9005\":\"B\"}", answered(saved));

        tapMenu(main, 2);
        Activity records = next(main);
        ExpandableListView list = records.findViewById(R.id.jilu_list);
        int child = 0;
        while (!"继续答题".equals(((TextView) list.getExpandableListAdapter().getChildView(0, child, false, null, list)
                .findViewById(R.id.tiku_record_state)).getText().toString())) {
            child++;
        }
        LocalDataDao.deletePaperAnswers(records, 5001); // as on another phone: the answers come from the server
        tapChild(list, 0, child);
        Activity resumed = next(null);
        assertEquals(1, ((ViewPager) resumed.findViewById(R.id.kaoshi_viewpage)).getCurrentItem());
        assertEquals("2", ((TextView) resumed.findViewById(R.id.kaoshi_count)).getText().toString());
        assertEquals("0", LocalDataDao.getAnswerRecord(resumed, 9001).userAnswer);
        assertEquals("0,2", LocalDataDao.getAnswerRecord(resumed, 9002).userAnswer);
        assertEquals("1", LocalDataDao.getAnswerRecord(resumed, 9005).userAnswer);
        handIn(resumed);
        JsonObject record = standIn.server.find("examRecords", "PaperId", 5001);
        assertTrue(record.get("Done").getAsBoolean());
        assertEquals("{\"9001\":\"A\",\"9002\":\"AC\",\"9004\":\"0:1:B;1:5:;\",\"9005\":\"B\"}", answered(record));
        assertEquals(10.0, record.get("Score").getAsDouble(), 0); // 2 + 8: the multiple choice lacks B
    }

    /** The non-empty answers of a record on the stand-in. */
    private static String answered(JsonObject record) {
        JsonObject given = new JsonObject();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> a : record.getAsJsonObject("Answers").entrySet()) {
            if (!a.getValue().getAsString().isEmpty()) given.add(a.getKey(), a.getValue());
        }
        return given.toString();
    }

    /** Moves to 9007, the 简答题 worth 10, and returns its page. */
    private static View writtenPage(Activity exam) throws Exception {
        return page(exam, 4, R.id.kaoshi_zhuguan_layout);
    }

    @Test
    public void writtenAnswerIsSelfScoredUpToItsValue() throws Exception {
        Activity exam = openPaper();
        View page = writtenPage(exam);
        ((TextView) page.findViewById(R.id.kaoshi_answer_edittext)).setText("创新、协调、绿色");
        TextView score = page.findViewById(R.id.kaoshi_answer_xiaoti_scor_edittext);
        score.setText("12");
        tap(page.findViewById(R.id.zipin_button));
        assertTrue(ShadowToast.showedToast("最高自评分不能高于10"));
        score.setText("8");
        tap(page.findViewById(R.id.zipin_button));
        assertEquals("8", LocalDataDao.getAnswerRecord(exam, 9007).userScore);
        handIn(exam);
        JsonObject record = standIn.server.find("examRecords", "PaperId", 5001);
        assertEquals("创新、协调、绿色", record.getAsJsonObject("Answers").get("9007").getAsString());
        assertEquals(8.0, record.get("Score").getAsDouble(), 0);
    }

    @Test
    public void writtenPartOfACompositeAsksAgainForAScoreThatIsNoNumber() throws Exception {
        Activity exam = openPaper();
        ViewPager parts = page(exam, 3, R.id.kaoshi_xiaoti_layout).findViewById(R.id.kaoshi_item_viewpage);
        parts.setCurrentItem(1); // 9006, the 简答题 worth 10
        QuestionBank.settle();
        View part = null;
        for (int i = 0; i < parts.getChildCount(); i++) {
            if (parts.getChildAt(i).findViewById(R.id.kaoshi_zhuguan_layout).getVisibility() == View.VISIBLE) {
                part = parts.getChildAt(i);
            }
        }
        ((TextView) part.findViewById(R.id.kaoshi_answer_edittext)).setText("活的灵魂");
        ((TextView) part.findViewById(R.id.kaoshi_answer_xiaoti_scor_edittext)).setText(".");
        tap(part.findViewById(R.id.zipin_button));
        assertTrue(ShadowToast.showedToast("请输入自评分"));
    }

    @Test
    public void compositeQuestionPartIsAnsweredAndScored() throws Exception {
        Activity exam = openPaper();
        chooseInComposite(exam, 1);
        assertEquals("1", LocalDataDao.getAnswerRecord(exam, 9005).userAnswer);
        handIn(exam);
        JsonObject record = standIn.server.find("examRecords", "PaperId", 5001);
        assertEquals("B", record.getAsJsonObject("Answers").get("9005").getAsString());
        assertEquals(8.0, record.get("Score").getAsDouble(), 0);
    }

    @Test
    public void errorBookAnalysisOfACompositeShowsOnlyItsWrongPart() throws Exception {
        Activity exam = openPaper();
        chooseInComposite(exam, 0); // 9005: A, wrong; 9006 left open
        handIn(exam);
        tapMenu(main, 1);
        tap(((RecyclerView) next(main).findViewById(R.id.error_list)).getChildAt(0)); // 政治
        tap(((RecyclerView) next(null).findViewById(R.id.course_type_list)).getChildAt(0)); // 模拟试卷
        RecyclerView papers = next(null).findViewById(R.id.rl_course_category_list); // 5001's record comes last
        tap(papers.getChildAt(papers.getChildCount() - 1).findViewById(R.id.error_detail_analysis));
        Activity analysis = next(null);
        assertEquals("/1", ((TextView) analysis.findViewById(R.id.kaoshi_num)).getText().toString()); // 9005 alone
    }

    @Test
    public void questionDeletedInTheReviewLeavesTheCompositePartsCountedOnce() throws Exception {
        handIn(openPaper());
        Intent record = new Intent(main, ZYTiKuKaoShiRecordAvtivity.class).putExtra("isAllRecord", true)
                .putExtra("paperId", 5001).putExtra("isReport", 1).putExtra("ExamId", AppConstants.EXAM_ID_DELETABLE)
                .putExtra("examRecordId", standIn.server.find("examRecords", "PaperId", 5001).get("RId").getAsInt());
        Activity review = Robolectric.buildActivity(ZYTiKuKaoShiRecordAvtivity.class, record).setup().get(); // as the records list opens one of that exam
        TextView total = review.findViewById(R.id.kaoshi_num);
        StandInRule.awaitOnMain(() -> "/6".equals(total.getText().toString())); // 9004 counts as its 2 parts
        tap(review.findViewById(R.id.delete_tv)); // 9001 goes
        assertEquals("/5", total.getText().toString());
    }

    @Test
    public void photoAnswerIsUploadedAndHandedInWithTheAnswer() throws Exception {
        Activity exam = openPaper();
        View page = writtenPage(exam);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(page.findViewById(R.id.ivAddImg));
        tap(SeedUser.inDialog(R.id.tvSelectPhoto));
        // the gallery hands back a picture of the phone's storage
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/DCIM/answer.jpg");
        photo.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity shadow = shadowOf(exam);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        QuestionBank.settle();
        assertEquals(photo.getPath(), LocalDataDao.getAnswerRecord(exam, 9007).data0);
        RecyclerView photos = page.findViewById(R.id.zhuguan_gridview);
        assertEquals(1, photos.getAdapter().getItemCount());

        ((TextView) page.findViewById(R.id.kaoshi_answer_edittext)).setText("见图");
        ((TextView) page.findViewById(R.id.kaoshi_answer_xiaoti_scor_edittext)).setText("6");
        tap(page.findViewById(R.id.zipin_button)); // the self score sends the picture
        StandInRule.awaitOnMain(() -> LocalDataDao.getAnswerRecord(exam, 9007).data0.startsWith(standIn.server.url("/")));
        String url = LocalDataDao.getAnswerRecord(exam, 9007).data0;
        Activity report = handIn(exam);
        JsonObject record = standIn.server.find("examRecords", "PaperId", 5001);
        assertEquals(url, record.getAsJsonArray("Images9007").get(0).getAsJsonObject().get("ImageUrl").getAsString());
        tap(report.findViewById(R.id.kaoshi_all_jiexi));
        View analysed = writtenPage(next(report)); // the analysis shows the uploaded picture in the answer
        assertEquals(1, ((RecyclerView) analysed.findViewById(R.id.zhuguan_gridview)).getAdapter().getItemCount());
    }
}
