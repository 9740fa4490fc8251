/*
 * Robolectric tests of the question-bank screens reached from the TiKu tab: the bank's expandable
 * list, paper lists, exam screen, downloads and offline manager, error book, practice records,
 * favourites and focused practice. Each test logs in with openTiKuTab, moves with tap, tapChild
 * and tapMenu, and picks up every started screen with QuestionBank.next. Some tests first edit the
 * server's seeded users, tikuPapers or examRecords, so the screens load that changed data. Checks
 * read screen texts, intent extras, LocalDataDao rows, the server's lists, toasts and
 * Steps.loadingStays().
 */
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
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.Steps;
import com.welvivio.kaoyan.activity.ZYExamTypeTwoAvtivity;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.activity.ZYSelectTiKuDownListAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuErrorDetailAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiRecordAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuPaperAvtivity;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The question-bank catalogue from the TiKu tab, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TikuJobsTest {

    /**
     * Tests reach the server's seeded lists through standIn.server, both to change them before a
     * screen loads and to check what a screen stored.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Reads a TextView's text found from the whole activity. A missing id throws
     * NullPointerException, and a non-text view throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tikuTabShowsTheBankOfTheExam() throws Exception {
        MainActivity main = openTiKuTab();
        ExpandableListView bank = main.findViewById(R.id.choose_tiku_list);
        // openTiKuTab lays the list out at 1080 by 4000, so getChildAt(0) is the first group's
        // row.
        assertEquals(2, bank.getExpandableListAdapter().getGroupCount());
        assertEquals("政治", ((TextView) bank.getChildAt(0).findViewById(R.id.tv_course_home_group_name)).getText().toString());
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rvTiKu)).getAdapter().getItemCount());
        assertEquals("2025考研政治真题", text(main, R.id.tiku_last_play)); // 7001 ends after 7002 (the contest)
    }

    /**
     * Child 0 of group 0 opens the paper list, whose paper_to_kaoshi button starts the exam for
     * paper 5001.
     */
    @Test
    public void papersByDirectoryOpenTheExamScreen() throws Exception {
        MainActivity main = openTiKuTab();
        tapChild(main.findViewById(R.id.choose_tiku_list), 0, 0);
        Activity papers = next(main);
        assertTrue(papers instanceof ZYTiKuPaperAvtivity);
        assertEquals("2026考研政治模拟卷（一）", text(papers, R.id.paper_name));
        tap(papers.findViewById(R.id.paper_to_kaoshi));
        Activity exam = next(papers);
        assertTrue(exam instanceof ZYTiKuKaoShiAvtivity);
        assertEquals(5001, exam.getIntent().getIntExtra("paperId", 0));
        // Running the main looper for one second lets the countdown tick once. Only the prefix is
        // compared, so the exact seconds do not matter.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(text(exam, R.id.kaoshi_time).startsWith("00: 59: ")); // its 60 minutes, counting down
    }

    @Test
    public void paperTypeTabStaysWhenTheUserComesBackToItsDirectory() throws Exception {
        // Giving paper 5003 PaperType 2 before login gives 英语 a tab of papers as well.
        standIn.server.find("tikuPapers", "PaperId", 5003).addProperty("PaperType", 2); // 英语 gets a tab of papers too
        MainActivity main = openTiKuTab();
        tapChild(main.findViewById(R.id.choose_tiku_list), 0, 0);
        Activity papers = next(main);
        ViewPager directories = papers.findViewById(R.id.course_vp); // 政治, 英语
        // The types pager lives in the view of the first directory's fragment, taken from
        // ZYTabVpAdapter.
        ViewPager types = ((ZYTabVpAdapter) directories.getAdapter()).getItem(0).getView().findViewById(R.id.course_two_vp);
        types.setCurrentItem(1); // 历年真题
        QuestionBank.settle();
        // The test settles after each page change so fragments are created or dropped. Leaving
        // directory 0 and coming back must keep types at page 1.
        directories.setCurrentItem(1);
        QuestionBank.settle();
        directories.setCurrentItem(0);
        QuestionBank.settle();
        assertEquals(1, types.getCurrentItem());
    }

    @Test
    public void downloadedPaperIsRecordedManagedAndOpensOffline() throws Exception {
        MainActivity main = openTiKuTab();
        // Sets Wi-Fi as connected, mobile data as off and free storage, binds the download service
        // to its own binder, and broadcasts a connectivity change.
        QuestionBank.onWifiWithDownloadService();
        AppPrefs.setBaseUrl(standIn.server.url("")); // the site host, as the start path stored it
        tapChild(main.findViewById(R.id.choose_tiku_list), 0, 0);
        Activity papers = next(main);
        // Enters download mode, checks the first paper and starts its download.
        tap(papers.findViewById(R.id.course_down_view));
        tap(papers.findViewById(R.id.paper_checkBox));
        tap(papers.findViewById(R.id.download_view));
        // Waits until LocalDataDao reports downloadStatus 4 for paper 5001. The checks then expect
        // paper.txt and a non-empty material image in its localPath.
        StandInRule.awaitOnMain(() -> LocalDataDao.getPaper(papers, 5001).downloadStatus == 4);
        assertTrue(new File(LocalDataDao.getPaper(papers, 5001).localPath, "paper.txt").exists());
        assertTrue(new File(LocalDataDao.getPaper(papers, 5001).localPath, "material-5001.png").length() > 0);
        tap(papers.findViewById(R.id.paper_to_kaoshi));
        Activity exam = next(papers);
        // After the download the exam opens with isLocal set and shows six questions.
        assertTrue(exam.getIntent().getBooleanExtra("isLocal", false));
        assertEquals("/6", text(exam, R.id.kaoshi_num));

        // Menu entry 3 is the offline manager. Its count reads 1 because only 5001 was downloaded.
        tapMenu(main, 3); // 离线题库: 政治 holds one downloaded paper of 模拟试卷
        Activity manager = next(main);
        assertEquals("1", text(manager, R.id.dowm_done_count));
        ListView subjects = manager.findViewById(R.id.down_list);
        subjects.performItemClick(subjects.getChildAt(0), 0, 0);
        Activity downloaded = next(null);
        // Three settle rounds give the downloaded list time to load after its refresh animation
        // before rows are read.
        for (int i = 0; i < 3; i++) {
            QuestionBank.settle(); // the list loads after the refresh animation
        }
        ListView list = downloaded.findViewById(R.id.avtivity_downdetail_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity offline = next(null);
        assertTrue(offline.getIntent().getBooleanExtra("isLocal", false));
        assertEquals(5001, offline.getIntent().getIntExtra("paperId", 0));
    }

    @Test
    public void paperDownloadListReleasesItsReceiverAfterAnOverlay() throws Exception {
        // The activity is built directly with an empty Paper list, so no login or server is
        // needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYSelectTiKuDownListAvtivity.class)
                .putExtra("Paper", new ArrayList<ZYPaper.ResultDataBean>());
        Robolectric.buildActivity(ZYSelectTiKuDownListAvtivity.class, intent).setup()
                .pause().resume() // a dialog-styled screen came and went
                .pause().stop();
        // Resume runs twice, yet after the final stop no receiver may remain for the
        // download-finished action.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.welvivio.service.tikudownloaded")).size());
    }

    @Test
    public void papersByTypeListTheExamTypes() throws Exception {
        MainActivity main = openTiKuTab();
        // Child 0 of group 1 opens the list of exam types rather than papers.
        tapChild(main.findViewById(R.id.choose_tiku_list), 1, 0);
        Activity types = next(main);
        assertTrue(types instanceof ZYExamTypeTwoAvtivity);
        assertEquals("章节练习", text(types, R.id.choose_class_child_name));
    }

    /** TiKu tab → error book → 政治 → 历年真题: the papers holding wrong answers of that type. */
    private static Activity errorPapers() throws Exception {
        // Opens menu entry 1, the error book, which must report two wrong questions. Its first
        // row, 政治, and then the types list are both started through the application, hence
        // next(null).
        MainActivity main = openTiKuTab();
        tapMenu(main, 1);
        Activity errors = next(main);
        assertEquals("错题数：2", text(errors, R.id.tiku_error_count));
        tap(((RecyclerView) errors.findViewById(R.id.error_list)).getChildAt(0));
        Activity types = next(null);
        assertTrue(types instanceof ZYExamTypeTwoAvtivity);
        // Row 1 of the types list is 历年真题, which leads to the detail of papers holding wrong
        // answers.
        tap(((RecyclerView) types.findViewById(R.id.course_type_list)).getChildAt(1));
        Activity detail = next(null);
        assertTrue(detail instanceof ZYTiKuErrorDetailAvtivity);
        return detail;
    }

    @Test
    public void errorBookRedoesTheWrongQuestionsOfAPaper() throws Exception {
        Activity detail = errorPapers();
        assertEquals("2025考研政治真题", text(detail, R.id.error_detail_paper_name));
        tap(detail.findViewById(R.id.error_detail_redo));
        Activity redo = next(null);
        assertTrue(redo instanceof ZYTiKuKaoShiAvtivity);
        // The redo holds only the wrongly answered questions, which here is 9102 alone.
        assertEquals("/1", text(redo, R.id.kaoshi_num)); // 9102 only: AB given, ABC right
    }

    @Test
    public void errorBookDeletesAPaperFromTheList() throws Exception {
        Activity detail = errorPapers();
        // delete_tv enters delete mode, error_detail_item selects the paper, and tv_deleteconfirm
        // asks for confirmation in a dialog whose right button deletes.
        tap(detail.findViewById(R.id.delete_tv));
        tap(detail.findViewById(R.id.error_detail_item));
        tap(detail.findViewById(R.id.tv_deleteconfirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvRightButton));
        // Deleting must empty the Wrong array of record 7001 on the server, show a toast, and hide
        // the list.
        assertEquals(0, standIn.server.find("examRecords", "RId", 7001).getAsJsonArray("Wrong").size());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("已删除1份试卷的错题"));
        assertFalse(detail.findViewById(R.id.rl_course_category_list).isShown());
    }

    @Test
    public void errorBookAnalysisOfAPaperWhoseWrongQuestionWasLeftOpenCloses() throws Exception {
        // Removing 9102's answer leaves the record with a wrong question but no answer given to
        // it.
        standIn.server.find("examRecords", "RId", 7001).getAsJsonObject("Answers").remove("9102"); // handed in with 9102 open
        Activity detail = errorPapers();
        tap(detail.findViewById(R.id.error_detail_analysis));
        Activity review = next(null);
        assertTrue(review instanceof ZYTiKuKaoShiRecordAvtivity);
        // With no answered wrong question left to show, the review screen finishes at once.
        assertTrue(review.isFinishing()); // no answered wrong question to show
    }

    @Test
    public void practiceRecordOpensTheReview() throws Exception {
        MainActivity main = openTiKuTab();
        // Menu entry 2 opens the practice records. Child 0 of group 0 is record 7001, whose review
        // shows three questions and the given answer A.
        tapMenu(main, 2);
        Activity records = next(main);
        tapChild(records.findViewById(R.id.jilu_list), 0, 0);
        Activity review = next(null);
        assertTrue(review instanceof ZYTiKuKaoShiRecordAvtivity);
        assertEquals(7001, review.getIntent().getIntExtra("examRecordId", 0));
        assertEquals("/3", text(review, R.id.kaoshi_num));
        assertEquals("A", text(review, R.id.tvMyAnswerContent));
    }

    @Test
    public void collectedQuestionShowsAmongTheFavourites() throws Exception {
        MainActivity main = openTiKuTab();
        tapChild(main.findViewById(R.id.choose_tiku_list), 0, 0);
        Activity papers = next(main);
        tap(papers.findViewById(R.id.paper_to_kaoshi));
        Activity exam = next(papers);
        tap(exam.findViewById(R.id.img_menu));
        // The exam's menu opens a popup window, and its ll_collect view stores question 9001 as
        // collected locally with a positive shoucangId.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_collect));
        assertTrue(LocalDataDao.getAnswerRecord(exam, 9001).shoucangId > 0);
        assertFalse(Steps.loadingStays());

        tapMenu(main, 2);
        Activity records = next(main);
        ViewPager tabs = records.findViewById(R.id.record_manager_tab_viewpager);
        // Page 1 of the records screen holds the favourites. It is settled before its child view
        // is read, so the page is attached.
        tabs.setCurrentItem(1);
        QuestionBank.settle();
        ExpandableListView favourites = tabs.getChildAt(1).findViewById(R.id.jilu_list);
        tapChild(favourites, 0, 0);
        Activity review = next(null);
        assertTrue(review instanceof ZYTiKuKaoShiRecordAvtivity);
        assertTrue(review.getIntent().getBooleanExtra("isShouCang", false));
        assertEquals("/1", text(review, R.id.kaoshi_num)); // 9001, the one collected
    }

    @Test
    public void sessionEndedElsewhereLogsOutFromTheErrorBook() throws Exception {
        MainActivity main = openTiKuTab();
        // Changing the seed user's AuthKey on the server makes the app's stored key stale before
        // its next request.
        standIn.server.find("users", "AuthKey", "authkey-10001").addProperty("AuthKey", "authkey-other-phone");
        tapMenu(main, 1);
        next(main);
        // Opening the error book with the stale key must clear the stored AuthKey and start
        // ZYLoginActivity through the application.
        assertEquals("", AppPrefs.getAuthKey());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZYLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void focusedPracticeOpensQuestionsOfTheChosenType() throws Exception {
        MainActivity main = openTiKuTab();
        // Menu entry 4 opens the focused-practice dialog rather than a screen. Starting it with
        // the default choices gives 单选题 with a single question.
        tapMenu(main, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.zhuanlian_but));
        Activity exam = next(main);
        assertTrue(exam instanceof ZYTiKuKaoShiAvtivity);
        assertEquals("单选题", text(exam, R.id.kaoshi_paper_name));
        assertEquals("/1", text(exam, R.id.kaoshi_num));
    }

    @Test
    public void focusedPracticeAfterTheSessionEndedElsewhereLogsOutAndClosesItsLoading() throws Exception {
        MainActivity main = openTiKuTab();
        tapMenu(main, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The key is made stale after the dialog is shown, so the failure comes from the start
        // request. Its loading indicator must still be closed.
        standIn.server.find("users", "AuthKey", "authkey-10001").addProperty("AuthKey", "authkey-other-phone");
        tap(dialog.findViewById(R.id.zhuanlian_but));
        next(main);
        assertEquals("", AppPrefs.getAuthKey());
        assertFalse(Steps.loadingStays());
    }

    @Test
    public void focusedPracticeSwitchedToASubjectWithFewerTypesStartsItsFirstType() throws Exception {
        MainActivity main = openTiKuTab();
        tapMenu(main, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.zhuanlian_gridview)).performItemClick(null, 2, 0); // 政治: 判断题
        ((GridView) dialog.findViewById(R.id.lanmu_gridview)).performItemClick(null, 1, 0); // 英语: 单选题 only
        tap(dialog.findViewById(R.id.zhuanlian_but));
        Activity exam = next(main);
        assertTrue(exam instanceof ZYTiKuKaoShiAvtivity);
        assertEquals("单选题", text(exam, R.id.kaoshi_paper_name));
    }

    @Test
    public void focusedPracticeIsScoredWithItsOpenQuestionAndShowsInTheRecordsAndTheErrorBook() throws Exception {
        MainActivity main = openTiKuTab();
        tapMenu(main, 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.zhuanlian_gridview)).performItemClick(null, 2, 0); // 判断题
        ((GridView) dialog.findViewById(R.id.tishu_gridview)).performItemClick(null, 1, 0); // 5题: 9003 and 9103 are all
        tap(dialog.findViewById(R.id.zhuanlian_but));
        Activity exam = next(main);
        ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        tap(((RecyclerView) pager.getChildAt(0).findViewById(R.id.kaoshi_xuanze_option_list)).getChildAt(0)); // 9003: A, right
        tap(exam.findViewById(R.id.img_datika));
        Activity card = next(exam);
        tap(card.findViewById(R.id.btn_submit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg)); // 提交, 9103 left open
        Activity report = next(card);
        // One of two questions right gives 50.00%, and 2.0 out of 4.0 points.
        StandInRule.awaitOnMain(() -> text(report, R.id.kaoshi_zhengquelv).equals("50.00%")); // the stand-in's figures
        assertEquals("2.0", text(report, R.id.kaoshi_report_defen));
        assertEquals("4.0", text(report, R.id.kaoshi_report_zongfen));
        assertEquals("2", text(report, R.id.report_zongshu));

        tapMenu(main, 2);
        ExpandableListView records = next(main).findViewById(R.id.jilu_list);
        // getChildView builds row 2 of group 0 directly with a null convertView, so the row need
        // not be laid out on screen.
        android.view.View row = records.getExpandableListAdapter().getChildView(0, 2, true, null, records);
        assertEquals("题型专练（判断题）", ((TextView) row.findViewById(R.id.tiku_record_name)).getText().toString());
        assertEquals("得分:2", ((TextView) row.findViewById(R.id.tiku_record_defen)).getText().toString());
        tapMenu(main, 1);
        // The error book's first subject row leads to its types list, where row 2 must now be
        // 题型专练, holding the open 9103.
        tap(((RecyclerView) next(main).findViewById(R.id.error_list)).getChildAt(0));
        RecyclerView types = next(null).findViewById(R.id.course_type_list);
        assertEquals("题型专练", ((TextView) types.getChildAt(2).findViewById(R.id.choose_class_child_name)).getText().toString());
    }
}
