/*
 * Robolectric tests of the mock-contest screens reached from entry 0 of the TiKu tab's menu. They
 * check what those screens show and what the StandInRule server stores. Each test logs the seed
 * user in afresh through contests() or openTiKuTab(), taps views, and picks up every started
 * screen with QuestionBank.next. A step can only run after the screen before it has started the
 * next activity. The helpers item, takeContest and finished find list rows, run one whole contest
 * take, and collect the two lists of finished contests.
 */
package com.welvivio.kaoyan.tiku;

import static com.welvivio.kaoyan.tiku.QuestionBank.next;
import static com.welvivio.kaoyan.tiku.QuestionBank.openTiKuTab;
import static com.welvivio.kaoyan.tiku.QuestionBank.settle;
import static com.welvivio.kaoyan.tiku.QuestionBank.tap;
import static com.welvivio.kaoyan.tiku.QuestionBank.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.mode.TheTopicTimeActivity;
import com.welvivio.kaoyan.activity.mode.ZYModeActivity;
import com.welvivio.kaoyan.activity.mode.ZYModeRankActivity;
import com.welvivio.kaoyan.activity.mode.ZyModeEndActivity;
import com.welvivio.kaoyan.activity.mode.ZyModeReportActivity;
import com.welvivio.kaoyan.net.StandInRule;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mock contests from the TiKu tab's first menu entry. */
@RunWith(RobolectricTestRunner.class)
public class ModeJobsTest {

    /**
     * Tests read and edit the server's lists, such as contestSignups and examRecords, through
     * standIn.server. A record edited before login is what the screens then load, as
     * finishedContestsAreSplitIntoJoinedAndNotJoined relies on.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * The view with that id is cast to TextView, so a view of another type throws
     * ClassCastException and a missing id throws NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** ZYModeActivity with the contest list of 考研. */
    private static Activity contests() throws Exception {
        // openTiKuTab clears preferences and logs in again, so a test may call contests() twice,
        // as the retake test does, and get a freshly loaded list.
        MainActivity main = openTiKuTab();
        tapMenu(main, 0);
        return next(main);
    }

    /**
     * Scrolling first makes the RecyclerView bind a holder for that position.
     * findViewHolderForAdapterPosition gives null for an unbound row, and .itemView would then
     * throw.
     */
    private static View item(Activity screen, int listId, int position) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Row 1 is a contest not yet begun, so its button reads 预约. Tapping it must put a signup for
     * PaperId 5204 with UserGroupId "10001" into contestSignups.
     */
    @Test
    public void signingUpForAComingContestIsStored() throws Exception {
        Activity mode = contests();
        View coming = item(mode, R.id.modeRv, 1);
        assertEquals("2026考研政治模考大赛（第二期）", text(coming, R.id.tvModeContent));
        assertEquals("预约", text(coming, R.id.tvItemModeButton));
        tap(coming.findViewById(R.id.tvItemModeButton));
        // The loop ORs over every signup, so any one matching entry passes, whatever its order or
        // the other entries.
        boolean signed = false;
        for (JsonElement e : standIn.server.list("contestSignups")) {
            JsonObject s = e.getAsJsonObject();
            signed |= s.get("PaperId").getAsInt() == 5204 && "10001".equals(s.get("UserGroupId").getAsString());
        }
        assertTrue(signed);
    }

    /**
     * Row 0 is the running contest. Its start is picked up from the application rather than from
     * mode, hence next(null).
     */
    @Test
    public void runningContestOpensItsPreview() throws Exception {
        Activity mode = contests();
        tap(item(mode, R.id.modeRv, 0).findViewById(R.id.tvItemModeButton));
        Activity preview = next(null);
        assertTrue(preview instanceof TheTopicTimeActivity);
        assertEquals("2026考研政治模考大赛（第一期）", text(preview.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("试卷总分：6.0分", text(preview.getWindow().getDecorView(), R.id.tvAllScore));
    }

    /**
     * A refusal shows a dialog instead of starting a screen, so the message is read from
     * ShadowDialog's latest dialog.
     */
    @Test
    public void contestPastItsEntryLimitRefusesEntry() throws Exception {
        tap(item(contests(), R.id.modeRv, 2).findViewById(R.id.tvItemModeButton)); // 5205: began 2026/01/01, 30 minutes to enter
        assertEquals("很抱歉~\n大赛已经开始30分钟,无法进入考试,您可以等考试结束后进行补考~",
                ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
    }

    /** From the running contest's preview: starts it, answers A to its first question and hands in. */
    private static Activity takeContest(Activity preview) throws Exception {
        // tvButton starts the exam from the preview, and the exam's intent must carry typeTiKu 1.
        tap(preview.findViewById(R.id.tvButton));
        Activity exam = next(preview);
        assertEquals(1, exam.getIntent().getIntExtra("typeTiKu", 0));
        androidx.viewpager.widget.ViewPager pager = exam.findViewById(R.id.kaoshi_viewpage);
        // Taps the first row of the first question page's option list, which answers that question
        // with A.
        tap(((RecyclerView) pager.getChildAt(0).findViewById(R.id.kaoshi_xuanze_option_list)).getChildAt(0));
        // img_datika opens the answer card, which is started from the exam screen, so next(exam)
        // is used.
        tap(exam.findViewById(R.id.img_datika));
        Activity card = next(exam);
        tap(card.findViewById(R.id.btn_submit));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg)); // 提交
        // The report is started by the card after handing in; callers check its type.
        return next(card);
    }

    @Test
    public void submittedContestShowsItsReportCard() throws Exception {
        Activity mode = contests();
        tap(item(mode, R.id.modeRv, 0).findViewById(R.id.tvItemModeButton));
        Activity report = takeContest(next(null));
        assertTrue(report instanceof ZyModeReportActivity);
        View page = report.getWindow().getDecorView();
        assertEquals("2", text(page, R.id.tvModeReportTotalScore)); // 9401 right, 9402 unanswered
        assertEquals("参与人数：1人", text(page, R.id.tvJoinPeople));
        // The take must also be stored: the examRecords entry for PaperId 5201 has Done set to
        // true.
        assertTrue(standIn.server.find("examRecords", "PaperId", 5201).get("Done").getAsBoolean());
    }

    @Test
    public void retakeIsWarnedAndItsTakerCountedOnce() throws Exception {
        Activity mode = contests();
        tap(item(mode, R.id.modeRv, 0).findViewById(R.id.tvItemModeButton));
        takeContest(next(null));
        // Logging in again reloads the list, so the count reflects the first take. Only one taker
        // is shown, since no signups exist for this contest.
        View running = item(contests(), R.id.modeRv, 0);
        assertEquals("1人正在参与", text(running, R.id.tvApplyNum)); // no one signed up for it
        tap(running.findViewById(R.id.tvItemModeButton));
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您已参加该挑战了，要重新挑战吗？ 重新挑战的成绩不计入排名~",
                ((TextView) warning.findViewById(R.id.txt_msg)).getText().toString());
        // btn_pos goes on to a second take. After it, the card still counts 1 taker, and
        // examRecords grows from 3 to 5.
        tap(warning.findViewById(R.id.btn_pos)); // 再次挑战
        View card = takeContest(next(null)).getWindow().getDecorView();
        assertEquals("参与人数：1人", text(card, R.id.tvJoinPeople));
        assertEquals(5, standIn.server.list("examRecords").size()); // the seed's 3 and both takes
    }

    /** ZyModeEndActivity: page 0 joined contests, page 1 not joined. */
    private static Activity finished(RecyclerView[] lists) throws Exception {
        // tvModeEnd opens the finished-contests screen. Its ViewPager must have both pages
        // attached as children 0 and 1. The caller's array needs at least two slots, or filling it
        // throws ArrayIndexOutOfBoundsException.
        Activity mode = contests();
        tap(mode.findViewById(R.id.tvModeEnd));
        Activity end = next(mode);
        androidx.viewpager.widget.ViewPager pager = end.findViewById(R.id.vpMode);
        for (int i = 0; i < 2; i++) {
            lists[i] = pager.getChildAt(i).findViewById(R.id.rvModeBefore);
        }
        return end;
    }

    /**
     * The first joined row's tvItemLook opens the report card, which is picked up through the
     * application with next(null).
     */
    @Test
    public void reportCardOfAJoinedContestLeadsToTheRanking() throws Exception {
        RecyclerView[] lists = new RecyclerView[2];
        finished(lists);
        tap(lists[0].getChildAt(0).findViewById(R.id.tvItemLook));
        Activity card = next(null);
        assertTrue(card instanceof ZyModeReportActivity);
        View page = card.getWindow().getDecorView();
        assertEquals("2", text(page, R.id.tvModeReportTotalScore)); // 9501 right, 9502 wrong
        assertEquals("参与人数：2人", text(page, R.id.tvJoinPeople));
        assertEquals("4", text(page, R.id.tvHighScore));
        // Two takers scoring 2 and 4 give the highest score 4 and the average (2 + 4) / 2 = 3.
        assertEquals("3", text(page, R.id.tvAverageScore));
        tap(card.findViewById(R.id.tvLookRank));
        Activity rank = next(card);
        assertTrue(rank instanceof ZYModeRankActivity);
        page = rank.getWindow().getDecorView();
        assertEquals("新同学", text(page, R.id.tvFirstNickname));
        assertEquals("4", text(page, R.id.tvFirstScore));
        // The other taker, 新同学, ranks first with 4, so the user's own 2 puts them at rank 2.
        assertEquals("2", text(page, R.id.tvMyRank));
    }

    @Test
    public void finishedContestsAreSplitIntoJoinedAndNotJoined() throws Exception {
        // deepCopy keeps the seeded record 7002 itself unchanged. The copy gets RId 7004, a
        // 600-second take and answer A for 9502, and is added before login so the finished list
        // loads it.
        JsonObject retake = standIn.server.find("examRecords", "RId", 7002).deepCopy(); // 5202 again: both right, faster
        retake.addProperty("RId", 7004);
        retake.addProperty("TakeSeconds", 600);
        retake.getAsJsonObject("Answers").addProperty("9502", "A");
        standIn.server.list("examRecords").add(retake);
        RecyclerView[] lists = new RecyclerView[2];
        assertTrue(finished(lists) instanceof ZyModeEndActivity);
        View joined = lists[0].getChildAt(0), notJoined = lists[1].getChildAt(0);
        assertEquals("2025考研政治模考大赛（终极）", text(joined, R.id.tvModeContent));
        assertEquals("4.0", text(joined, R.id.tvModeScore)); // the latest take, and its rank: first
        // With the latest take scoring 4.0, the joined row must show the first-rank badge.
        assertEquals(View.VISIBLE, joined.findViewById(R.id.llFirstRank).getVisibility());
        assertEquals("2025考研政治模考大赛（冲刺）", text(notJoined, R.id.tvModeContent));
        assertNotNull(notJoined.findViewById(R.id.tvLookRank));
    }

    @Test
    public void contestBannerOpensTheReportCardThePreviewOrTheContestList() throws Exception {
        MainActivity main = openTiKuTab();
        Banner banner = main.findViewById(R.id.modeBanner);
        // The banner is filled after the contest lists load, so the test waits for it to become
        // visible before tapping its pages.
        StandInRule.awaitOnMain(() -> banner.getVisibility() == View.VISIBLE);
        // report cards go first, then the contests: [5202 report, 5201 running, 5204 coming] on pages 1..3
        tap(banner.getImageView(1));
        Activity card = next(main);
        assertTrue(card instanceof ZyModeReportActivity);
        assertEquals("2", text(card.getWindow().getDecorView(), R.id.tvModeReportTotalScore));
        // Page 2 is the running contest 5201, which opens its preview just as the list's button
        // does.
        tap(banner.getImageView(2));
        Activity preview = next(main);
        assertTrue(preview instanceof TheTopicTimeActivity);
        assertEquals("2026考研政治模考大赛（第一期）", text(preview.getWindow().getDecorView(), R.id.tvTitle));
        tap(banner.getImageView(3)); // not begun: the contests of the exam, to sign up
        assertTrue(next(main) instanceof ZYModeActivity);
    }
}
