package com.welvivio.kaoyan.home;

import static com.welvivio.kaoyan.home.SeedUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.audition.AuditionActivity;
import com.welvivio.kaoyan.activity.ZYGuangGaoActivity;
import com.welvivio.kaoyan.activity.ZYShiTingActivity;
import com.welvivio.kaoyan.activity.order.OrderManagerActivity;
import com.welvivio.kaoyan.activity.order.OrderNewPayActivity;
import com.welvivio.kaoyan.activity.order.OrderRefundMsgActivity;
import com.welvivio.kaoyan.customview.TextTextHorView;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The Home tab (ZYMainFragment, ZYHomeFragment): feed of an exam, banner pages, packages, refund popup. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Orders the package at this position of the home feed and starts the screen that follows. */

    @Test
    public void yearReportPopupOpensTheReport() throws Exception {
        MainActivity main = feed();
        tap(inDialog(R.id.iv_annual_report));
        Activity report = next(main);
        assertTrue(report instanceof ZYGuangGaoActivity);
        assertTrue(report.getIntent().getStringExtra("url").startsWith(standIn.server.url("/files/home/report.html?typeid=nianbao&")));
    }

    @Test
    public void yearReportSharesItsPictureAsAContentLink() throws Exception {
        MainActivity main = feed();
        tap(inDialog(R.id.iv_annual_report));
        Activity report = next(main);
        // what the page's script does on its share button (Robolectric runs no JavaScript)
        Object page2app = shadowOf((WebView) report.findViewById(R.id.wv_guangaoweb)).getJavascriptInterface("injectedObject");
        Method share = page2app.getClass().getMethod("shareH5App", String.class);
        share.setAccessible(true);
        share.invoke(page2app, "{\"imgCode\":\"data:image/png;base64,iVBORw0KGgo=\"}");
        Intent send = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void feedOfTheExamOpensItsBannerPage() throws Exception {
        MainActivity main = feed();
        LocalDate today = LocalDate.now(), exam = today.withMonth(12).withDayOfMonth(20);
        long days = ChronoUnit.DAYS.between(today, exam.isBefore(today) ? exam.plusYears(1) : exam);
        assertEquals("距离考研考试开始还剩" + days + "天", text(main, R.id.tvRemindContent));
        Banner banner = main.findViewById(R.id.banner);
        tap(banner.getImageView(1));
        Activity page = next(main);
        assertTrue(page instanceof ZYGuangGaoActivity);
        assertEquals("考研全程班开课", page.getIntent().getStringExtra("title"));
        assertEquals(standIn.server.url("/files/home/active.html?GroupId=10001"), page.getIntent().getStringExtra("url"));
    }

    @Test
    public void paidPackageGoesToPaymentAndFreePackageStraightToOrders() throws Exception {
        MainActivity main = feed();
        RecyclerView packages = main.findViewById(R.id.home_tuijian_recyclerview);
        tap(packages.findViewHolderForAdapterPosition(2).itemView);
        Activity course = next(main);
        assertEquals("￥2580.0", text(course, R.id.course_tuijan_price));
        Activity pay = open(course, R.id.price_textview);
        assertTrue(pay instanceof OrderNewPayActivity);
        assertEquals("¥2580.00", text(pay, R.id.tvOrderTotalMoney));

        tap(packages.findViewHolderForAdapterPosition(1).itemView);
        Activity free = open(next(main), R.id.price_textview);
        assertTrue(free instanceof OrderManagerActivity);
        assertEquals(1, free.getIntent().getIntExtra("isSuccess", 0));
    }

    @Test
    public void pendingRefundPopupLeadsToConfirmingTheRefund() throws Exception {
        MainActivity main = feed();
        tap(inDialog(R.id.tv_course_down_dialog_sure));
        Activity refund = next(main);
        assertTrue(refund instanceof OrderRefundMsgActivity);
        tap(refund.findViewById(R.id.tvSubmit));
        tap(inDialog(R.id.tv_course_down_dialog_cancel));
        StandInRule.awaitOnMain(refund::isFinishing);
        assertEquals("0", standIn.server.find("refunds", "tableId", 8801).get("PendingConfirm").getAsString());
    }

    @Test
    public void secondPendingRefundShowsItsBankAccount() throws Exception {
        JsonObject first = standIn.server.find("refunds", "tableId", 8801);
        JsonObject second = first.deepCopy();
        first.addProperty("refundWay", "1"); // paid back the way it was paid: no account rows
        first.addProperty("refundWayName", "原路返回");
        second.addProperty("tableId", "8802");
        second.addProperty("subOrderId", "20260000202");
        second.addProperty("productName", "考研政治全程班");
        standIn.server.list("refunds").add(second);
        MainActivity main = feed();
        tap(inDialog(R.id.tv_course_down_dialog_sure));
        Activity refund = next(main);
        TextTextHorView refundNo = refund.findViewById(R.id.cusViewRefund);
        StandInRule.awaitOnMain(() -> "20260000201".equals(refundNo.getTvContent().getText().toString()));
        tap(refund.findViewById(R.id.tvSubmit));
        tap(inDialog(R.id.tv_course_down_dialog_cancel));
        StandInRule.awaitOnMain(() -> "20260000202".equals(refundNo.getTvContent().getText().toString()));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.cusViewBank).getVisibility());
        assertEquals(View.GONE, refund.findViewById(R.id.tvRefundTip).getVisibility());
        assertEquals("考研政治全程班", ((TextTextHorView) refund.findViewById(R.id.cusViewRefundGoods)).getTvContent().getText().toString());
    }

    @Test
    public void liveNotStartedYetIsBookedFromHome() throws Exception {
        MainActivity main = feed();
        RecyclerView lives = main.findViewById(R.id.home_tab_live_recyclerview);
        TextView state = null;
        for (int i = 0; i < lives.getChildCount(); i++) {
            if (((TextView) lives.getChildAt(i).findViewById(R.id.zhibo_name)).getText().toString().contains("考研英语公开课")) {
                state = lives.getChildAt(i).findViewById(R.id.live_status_view);
            }
        }
        assertEquals("预约", state.getText().toString());
        tap(state);
        StandInRule.awaitOnMain(() -> standIn.server.find("liveBookings", "LiveId", "9203") != null);
        assertEquals("预约成功", ((TextView) inDialog(R.id.txt_title)).getText().toString());
    }

    @Test
    public void liveBookedFromHomeThenOffersCancelling() throws Exception {
        MainActivity main = feed();
        tap(liveState(main, "考研英语公开课"));
        StandInRule.awaitOnMain(() -> "取消预约".equals(liveState(main, "考研英语公开课").getText().toString()));
    }

    private static TextView liveState(MainActivity main, String name) {
        RecyclerView lives = main.findViewById(R.id.home_tab_live_recyclerview);
        for (int i = 0; i < lives.getChildCount(); i++) {
            if (((TextView) lives.getChildAt(i).findViewById(R.id.zhibo_name)).getText().toString().contains(name)) {
                return lives.getChildAt(i).findViewById(R.id.live_status_view);
            }
        }
        return null;
    }

    @Test
    public void legacyAuditionScreenListsTheLessonsOfEachSubjectAndPlaysOne() throws Exception {
        // nothing in the app opens this screen: it is started as the home shortcut starts the newer one
        ZYShiTingActivity audition = Robolectric.buildActivity(ZYShiTingActivity.class,
                new Intent().putExtra("ExamId", 3).putExtra("ExamName", "考研")).setup().get();
        RecyclerView[] lessons = new RecyclerView[1];
        StandInRule.awaitOnMain(() -> (lessons[0] = audition.findViewById(R.id.shiting_list)) != null
                && lessons[0].getAdapter() != null && lessons[0].getAdapter().getItemCount() == 1);
        lessons[0].measure(0, 0);
        lessons[0].layout(0, 0, 1080, 2000);
        tap(lessons[0].getChildAt(0));
        Intent player = shadowOf(audition).getNextStartedActivity();
        assertEquals("马原导学", player.getStringExtra(IntentLauncher.lessonNameKey));
    }

    @Test
    public void freeLessonShortcutPlaysAnAuditionLesson() throws Exception {
        MainActivity main = feed();
        RecyclerView shortcuts = main.findViewById(R.id.home_tab_recyclerview);
        tap(shortcuts.findViewHolderForAdapterPosition(0).itemView);
        Activity audition = next(main);
        assertTrue(audition instanceof AuditionActivity);
        RecyclerView lessons = audition.findViewById(R.id.recyAuditionCourseList);
        StandInRule.awaitOnMain(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() > 0);
        tap(lessons.findViewHolderForAdapterPosition(0).itemView);
        Intent player = shadowOf(audition).getNextStartedActivity();
        assertEquals(standIn.server.url("/files/video/v5004/low.m3u8"), player.getStringExtra(IntentLauncher.videoPathKey));
        assertEquals("马原导学", player.getStringExtra(IntentLauncher.lessonNameKey));
        assertEquals(5004, player.getIntExtra(IntentLauncher.lessonIdKey, 0));
    }
}
