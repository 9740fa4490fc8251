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

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiDaTiKaAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiReportAvtivity;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.LocalDataDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The exam engine (issue 12): answering paper 5001 from the TiKu tab, the answer card and the report. */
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
        choose(exam.findViewById(R.id.kaoshi_viewpage), 0, 0);
        tap(exam.findViewById(R.id.img_back));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos)); // 保存退出
        JsonObject saved = standIn.server.find("examRecords", "PaperId", 5001);
        assertFalse(saved.get("Done").getAsBoolean());
        assertEquals("A", saved.getAsJsonObject("Answers").get("9001").getAsString());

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
        assertEquals("0", LocalDataDao.getAnswerRecord(resumed, 9001).userAnswer);
    }

    @Test
    public void writtenAnswerIsSelfScoredUpToItsValue() throws Exception {
        Activity exam = openPaper();
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        pager.setCurrentItem(4); // 9007, 简答题 worth 10
        QuestionBank.settle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.kaoshi_zhuguan_layout).getVisibility() == View.VISIBLE) {
                page = pager.getChildAt(i);
            }
        }
        ((TextView) page.findViewById(R.id.kaoshi_answer_edittext)).setText("创新、协调、绿色");
        TextView score = page.findViewById(R.id.kaoshi_answer_xiaoti_scor_edittext);
        score.setText("12");
        tap(page.findViewById(R.id.zipin_button));
        assertTrue(ShadowToast.showedToast("最高自评分不能高于10"));
        score.setText("8");
        tap(page.findViewById(R.id.zipin_button));
        assertEquals("8", LocalDataDao.getAnswerRecord(exam, 9007).userScore);
        tap(exam.findViewById(R.id.img_datika));
        Activity card = next(exam);
        tap(card.findViewById(R.id.btn_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        next(card);
        JsonObject record = standIn.server.find("examRecords", "PaperId", 5001);
        assertEquals("创新、协调、绿色", record.getAsJsonObject("Answers").get("9007").getAsString());
        assertEquals(8.0, record.get("Score").getAsDouble(), 0);
    }

    @Test
    public void compositeQuestionPartIsAnsweredAndScored() throws Exception {
        Activity exam = openPaper();
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        pager.setCurrentItem(3); // 9004, 材料分析题 with 9005 (单选, B, 8 points) and 9006
        QuestionBank.settle();
        ViewPager parts = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.kaoshi_xiaoti_layout).getVisibility() == View.VISIBLE) {
                parts = pager.getChildAt(i).findViewById(R.id.kaoshi_item_viewpage);
            }
        }
        RecyclerView options = parts.getChildAt(0).findViewById(R.id.kaoshi_xuanze_option_list);
        tap(options.getChildAt(1));
        assertEquals("1", LocalDataDao.getAnswerRecord(exam, 9005).userAnswer);
        tap(exam.findViewById(R.id.img_datika));
        Activity card = next(exam);
        tap(card.findViewById(R.id.btn_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        next(card);
        JsonObject record = standIn.server.find("examRecords", "PaperId", 5001);
        assertEquals("B", record.getAsJsonObject("Answers").get("9005").getAsString());
        assertEquals(8.0, record.get("Score").getAsDouble(), 0);
    }
}
