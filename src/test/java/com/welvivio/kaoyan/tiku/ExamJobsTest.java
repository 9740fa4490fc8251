package com.welvivio.kaoyan.tiku;

import static com.welvivio.kaoyan.tiku.QuestionBank.next;
import static com.welvivio.kaoyan.tiku.QuestionBank.openTiKuTab;
import static com.welvivio.kaoyan.tiku.QuestionBank.tap;
import static com.welvivio.kaoyan.tiku.QuestionBank.tapChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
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

/** The exam engine (issue 12): answering paper 5001 from the TiKu tab, the answer card and the report. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** TiKu tab → 政治 → 模拟试卷 → 做题 on paper 5001. */
    private static Activity openPaper() throws Exception {
        MainActivity main = openTiKuTab();
        tapChild(main.findViewById(R.id.choose_tiku_list), 0, 0);
        Activity papers = next(main);
        tap(papers.findViewById(R.id.paper_to_kaoshi));
        return next(papers);
    }

    /** Taps option (0 = A) of the question on the given page. */
    private static void choose(ViewPager pager, int page, int option) throws Exception {
        RecyclerView options = pager.getChildAt(page).findViewById(R.id.kaoshi_xuanze_option_list);
        tap(options.getChildAt(option));
    }

    @Test
    public void answerIsStoredAsTheUserGoesAndTheNextQuestionShows() throws Exception {
        Activity exam = openPaper();
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        choose(pager, 0, 0);
        assertEquals("0", LocalDataDao.getAnswerRecord(exam, 9001).userAnswer);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ((TextView) exam.findViewById(R.id.kaoshi_count)).getText().toString());
    }

    @Test
    public void answerCardHandsInAndTheReportShowsTheScore() throws Exception {
        Activity exam = openPaper();
        choose(exam.findViewById(R.id.kaoshi_viewpage), 0, 0); // 9001: A is right, 2 points
        tap(exam.findViewById(R.id.img_datika));
        Activity card = next(exam);
        assertTrue(card instanceof ZYTiKuKaoShiDaTiKaAvtivity);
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
    }
}
