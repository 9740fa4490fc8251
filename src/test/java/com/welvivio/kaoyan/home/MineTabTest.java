package com.welvivio.kaoyan.home;

import static com.welvivio.kaoyan.home.SeedUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.yzq.testzxing.zxing.android.CaptureActivity;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYGuangGaoActivity;
import com.welvivio.kaoyan.activity.qrcodelogin.QrCodeLoginActivity;
import com.welvivio.kaoyan.net.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (ZYPersonalFragment) and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Opens the entry at this position of the Mine grid (orders, Q&A, head teacher, ...). */
    static Activity entry(MainActivity main, int position) throws Exception {
        RecyclerView grid = main.findViewById(R.id.mine_recyclerview);
        return open(main, grid.findViewHolderForAdapterPosition(position).itemView);
    }

    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        StandInRule.awaitOnMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void profileLoadsAndCheckInShowsTheRewardOnce() throws Exception {
        MainActivity main = mine();
        assertEquals("考研同学", text(main, R.id.user_nickname_view));
        View checkIn = main.findViewById(R.id.qiandao_but);
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        tap(checkIn);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("签到成功，获得2.0元代金券", ((TextView) reward.findViewById(R.id.qiandao_daijinquan_textview)).getText().toString());
        assertEquals(View.GONE, checkIn.getVisibility());
    }

    @Test
    public void addressNeedsANameAndAMobileNumberAndCanBecomeTheDefault() throws Exception {
        Activity addresses = open(mine(), R.id.personal_address_layout);
        Activity form = open(addresses, R.id.address_bianji);
        EditText name = form.findViewById(R.id.insert_username_text);
        EditText mobile = form.findViewById(R.id.insert_usermobile_text);
        ((EditText) form.findViewById(R.id.insert_user_address_text)).setText("学院路2号");
        mobile.setText("13900000002");
        tap(form.findViewById(R.id.insert_address_but));
        assertTrue(ShadowToast.showedToast("收货人姓名未填写"));
        name.setText("小王");
        mobile.setText("2390000000");
        tap(form.findViewById(R.id.insert_address_but));
        assertTrue(ShadowToast.showedToast("手机号不符合规范"));
        mobile.setText("13900000002");
        tap(form.findViewById(R.id.tvSelectCity));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("北京市东城区", text(form, R.id.tvProvince));
        tap(form.findViewById(R.id.insert_address_but));
        StandInRule.awaitOnMain(form::isFinishing);
        shadowOf(addresses).receiveResult(new Intent(form, form.getClass()), shadowOf(form).getResultCode(), null);
        View added = row(addresses, R.id.avtivity_address_list, 1).itemView;
        assertEquals("小王", ((TextView) added.findViewById(R.id.address_name)).getText().toString());
        tap(added);
        tap(inDialog(R.id.btn_pos));
        StandInRule.awaitOnMain(() -> standIn.server.find("addresses", "XingMing", "小王").get("IsDefault").getAsInt() == 1);
        assertEquals(0, standIn.server.find("addresses", "TableId", 701).get("IsDefault").getAsInt());
    }

    @Test
    public void noticeOpensItsPageIsMarkedReadAndIsShared() throws Exception {
        Activity notices = open(mine(), R.id.tvMsg);
        tap(row(notices, R.id.recyclerview, 0).itemView);
        Activity page = next(notices);
        assertTrue(page instanceof ZYGuangGaoActivity);
        assertEquals(standIn.server.url("/files/home/notice.html?id=601"), page.getIntent().getStringExtra("url"));
        StandInRule.awaitOnMain(() -> standIn.server.find("noticeReads", "TableId", 601) != null);
        tap(page.findViewById(R.id.ivShare));
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("课程更新通知", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(standIn.server.url("/files/home/notice.html?id=601")));
    }

    @Test
    public void headTeacherRatingNeedsAScore() throws Exception {
        Activity teachers = entry(mine(), 2);
        RecyclerView.ViewHolder teacher = row(teachers, R.id.recyTeacher, 0);
        assertEquals("赵老师", ((TextView) teacher.itemView.findViewById(R.id.tvTeacherName)).getText().toString());
        tap(teacher.itemView.findViewById(R.id.tvEvalHeadMaster));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.banzhuren_submit));
        assertTrue(ShadowToast.showedToast("请进行评价!"));
    }

    @Test
    public void studyManagerBookingUsesOneOfTheAppointments() throws Exception {
        Activity manager = entry(mine(), 5);
        assertTrue(text(manager, R.id.tv_lm_auth).startsWith("剩余预约次数：3"));
        tap(manager.findViewById(R.id.btn_lm_apply));
        assertTrue(ShadowToast.showedToast("请选择预约时间"));
        tap(row(manager, R.id.rv_lm_time, 0).itemView);
        ((EditText) manager.findViewById(R.id.et_lm_question)).setText("数学复习计划怎么排？");
        tap(manager.findViewById(R.id.btn_lm_apply));
        StandInRule.awaitOnMain(() -> text(manager, R.id.tv_lm_auth).startsWith("剩余预约次数：2"));
    }

    @Test
    public void scannedLinkOpensAsAPageAndScannedLoginCodeOpensQrLogin() throws Exception {
        MainActivity main = mine();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main.findViewById(R.id.personal_zxing_text));
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://example.com/a"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ZYGuangGaoActivity.class.getName(), page.getComponent().getClassName());

        tap(main.findViewById(R.id.personal_zxing_text));
        scanner = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "{\"Key\":\"QrCodeLogin\",\"RandomNumber\":\"r-42\"}"));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(QrCodeLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("r-42", login.getStringExtra("RandomNumber"));
    }

    @Test
    public void feedbackFromProfileNeedsText() throws Exception {
        Activity profile = open(mine(), R.id.personal_head_img);
        Activity feedback = open(profile, R.id.user_info_feedback);
        EditText text = feedback.findViewById(R.id.input_feedback_edittext);
        text.setText("   ");
        tap(feedback.findViewById(R.id.button_commit));
        assertTrue(ShadowToast.showedToast("请先输入反馈内容!"));
        text.setText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.button_commit));
        StandInRule.awaitOnMain(feedback::isFinishing);
        assertEquals("希望增加夜间模式", standIn.server.list("feedback").get(0).getAsJsonObject().get("Content").getAsString());
    }
}
