/*
 * Drives the Mine tab of MainActivity and the screens its entries open, against the rows held by
 * StandInRule's server: profile and check-in, addresses, notices, head-teacher rating, the contact
 * dialog, the study manager, QR scanning and feedback. The helpers entry, row, listed and laidOut
 * wrap the waiting and layout each step needs, so a test reads a RecyclerView row only once it has
 * data and has been bound. Tests change server rows before opening a screen or read them afterward
 * to see what a screen sent, and started activities and their results go through Robolectric
 * shadows.
 */
package com.welvivio.kaoyan.home;

import static com.welvivio.kaoyan.home.SeedUser.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.welvivio.kaoyan.R;
import com.yzq.testzxing.zxing.android.CaptureActivity;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.Steps;
import com.welvivio.kaoyan.activity.ZYGuangGaoActivity;
import com.welvivio.kaoyan.activity.qrcodelogin.QrCodeLoginActivity;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.utils.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The Mine tab (ZYPersonalFragment) and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Opens the entry at this position of the Mine grid (orders, Q&A, head teacher, ...). */
    static Activity entry(MainActivity main, int position) throws Exception {
        // Taps the grid cell at that adapter position; the grid must already be laid out, as
        // findViewHolderForAdapterPosition returns only holders that are bound.
        RecyclerView grid = main.findViewById(R.id.mine_recyclerview);
        return open(main, grid.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Returns the bound holder for a list row once the list has more than position items, so
     * position 1 needs at least two; scrolling there and settling lets RecyclerView create and
     * bind a row that lay off screen.
     */
    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        StandInRule.awaitOnMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The rows the list shows once its first answer has come. */
    static int listed(Activity activity, int listId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        StandInRule.awaitOnMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void profileLoadsAndCheckInShowsTheRewardOnce() throws Exception {
        MainActivity main = mine();
        assertEquals("考研同学", text(main, R.id.user_nickname_view));
        View checkIn = main.findViewById(R.id.qiandao_but);
        // The check-in button shows before the tap and is hidden after it, so the reward is given
        // once.
        assertEquals(View.VISIBLE, checkIn.getVisibility());
        tap(checkIn);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("签到成功，获得2.0元代金券", ((TextView) reward.findViewById(R.id.qiandao_daijinquan_textview)).getText().toString());
        assertEquals(View.GONE, checkIn.getVisibility());
        // 获赞 and 问题收藏 count the rows their screens list; one more collection in Q&A counts on Mine next time
        int praised = listed(open(main, R.id.llPraise), R.id.rvWonPraise);
        int collected = listed(open(main, R.id.llCollect), R.id.rvQuestionCollect);
        assertTrue(praised >= 2 && collected >= 2);
        assertEquals(praised + " " + collected, text(main, R.id.tvWonPraise) + " " + text(main, R.id.tvQuestionCollect));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where Q&A keeps its audio
        Activity qa = entry(main, 1);
        ((ViewPager) qa.findViewById(R.id.dayi_tab_viewpager)).setCurrentItem(1); // my questions
        // Opens the first of the user's questions through its content text view.
        Activity question = open(qa, row(qa, R.id.avtivity_myquestion_list, 0).itemView.findViewById(R.id.dayi_brows_content));
        // Waiting for the detail list's second row makes sure the question has loaded before it is
        // collected.
        row(question, R.id.avtivity_myquestiondetial_list, 1);
        tap(question.findViewById(R.id.tvCollectCount));
        // Waits until the server's qaOperations list holds seven entries, the count the test
        // expects after the collect tap.
        StandInRule.awaitOnMain(() -> standIn.server.list("qaOperations").size() == 7);
        MainActivity again = mine();
        StandInRule.awaitOnMain(() -> !text(again, R.id.tvQuestionCollect).isEmpty());
        // collected + 1 is summed before the empty string turns it into text: with 2 collected the
        // expectation is "3", not "21".
        assertEquals(collected + 1 + "", text(again, R.id.tvQuestionCollect));
    }

    @Test
    public void profileWithAnAvatarLeavesNoLoadingDialogOnceTheAvatarHasCome() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the avatar is kept
        // Points the seeded user's avatar at an image file the server serves, so loading the Mine
        // tab downloads it.
        standIn.server.find("users", "UserName", "13800000001").addProperty("HeadImageUrl", standIn.server.url("/files/home/teacher.png"));
        mine();
        File avatar = new File(CommonUtils.getDownloadDir(), "myicon.png");
        // The download counts as done when the saved file has the byte length of the served file
        // on disk; only then is the loading dialog checked.
        StandInRule.awaitOnMain(() -> avatar.length() == new File("stubs/server/files/home/teacher.png").length());
        settle();
        assertFalse(Steps.loadingStays());
    }

    @Test
    public void addressNeedsANameAndAMobileNumberAndCanBecomeTheDefault() throws Exception {
        Activity addresses = open(mine(), R.id.personal_address_layout);
        // Opens the form for a new address from the address list.
        Activity form = open(addresses, R.id.address_bianji);
        EditText name = form.findViewById(R.id.insert_username_text);
        EditText mobile = form.findViewById(R.id.insert_usermobile_text);
        ((EditText) form.findViewById(R.id.insert_user_address_text)).setText("学院路2号");
        mobile.setText("13900000002");
        // The name is checked before the mobile number: with a valid number and no name, the name
        // toast shows.
        tap(form.findViewById(R.id.insert_address_but));
        assertTrue(ShadowToast.showedToast("收货人姓名未填写"));
        name.setText("小王");
        // A ten-digit number starting with 2 is refused with the mobile-format toast.
        mobile.setText("2390000000");
        tap(form.findViewById(R.id.insert_address_but));
        assertTrue(ShadowToast.showedToast("手机号不符合规范"));
        mobile.setText("13900000002");
        tap(form.findViewById(R.id.tvSelectCity));
        // Confirming the city picker as it opens fills the province line with the expected
        // district.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("北京市东城区", text(form, R.id.tvProvince));
        tap(form.findViewById(R.id.insert_address_but));
        StandInRule.awaitOnMain(form::isFinishing);
        // Robolectric does not carry a finished activity's result back to its caller, so the
        // form's result code is handed to the list by hand, letting it refresh.
        shadowOf(addresses).receiveResult(new Intent(form, form.getClass()), shadowOf(form).getResultCode(), null);
        // The new address is at row 1, after the seeded one at row 0.
        View added = row(addresses, R.id.avtivity_address_list, 1).itemView;
        assertEquals("小王", ((TextView) added.findViewById(R.id.address_name)).getText().toString());
        tap(added);
        tap(inDialog(R.id.btn_pos));
        // Making the new address the default sets its IsDefault to 1 and the seeded address 701
        // back to 0, so only one stays default.
        StandInRule.awaitOnMain(() -> standIn.server.find("addresses", "XingMing", "小王").get("IsDefault").getAsInt() == 1);
        assertEquals(0, standIn.server.find("addresses", "TableId", 701).get("IsDefault").getAsInt());
    }

    @Test
    public void addressIsEditedInItsFormAndALongPressDeletesIt() throws Exception {
        Activity addresses = open(mine(), R.id.personal_address_layout);
        View seed = row(addresses, R.id.avtivity_address_list, 0).itemView;
        Activity form = open(addresses, seed.findViewById(R.id.ivEditor));
        assertEquals("考研同学", text(form, R.id.insert_username_text));
        assertEquals("北京市海淀区", text(form, R.id.tvProvince));
        ((EditText) form.findViewById(R.id.insert_user_address_text)).setText("中关村大街2号");
        tap(form.findViewById(R.id.insert_address_but));
        StandInRule.awaitOnMain(form::isFinishing);
        shadowOf(addresses).receiveResult(new Intent(form, form.getClass()), shadowOf(form).getResultCode(), null);
        StandInRule.awaitOnMain(() -> ((TextView) row(addresses, R.id.avtivity_address_list, 0).itemView
                .findViewById(R.id.address_xiangqing)).getText().toString().equals("北京市海淀区中关村大街2号"));
        // Editing changes the seeded row in place: the server still holds a single address.
        assertEquals(1, standIn.server.list("addresses").size());

        // A long press opens a delete confirmation; once it is confirmed, the list shows its empty
        // layout and the server holds no address.
        row(addresses, R.id.avtivity_address_list, 0).itemView.performLongClick();
        settle();
        tap(inDialog(R.id.btn_pos));
        StandInRule.awaitOnMain(() -> addresses.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, standIn.server.list("addresses").size());
    }

    @Test
    public void noticeOpensItsPageIsMarkedReadAndIsShared() throws Exception {
        Activity notices = open(mine(), R.id.tvMsg);
        tap(row(notices, R.id.recyclerview, 0).itemView);
        // Tapping the first notice opens its page in ZYGuangGaoActivity and records a read row for
        // notice 601 on the server.
        Activity page = next(notices);
        assertTrue(page instanceof ZYGuangGaoActivity);
        assertEquals(standIn.server.url("/files/home/notice.html?id=601"), page.getIntent().getStringExtra("url"));
        StandInRule.awaitOnMain(() -> standIn.server.find("noticeReads", "TableId", 601) != null);
        tap(page.findViewById(R.id.ivShare));
        // Sharing starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("课程更新通知", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(standIn.server.url("/files/home/notice.html?id=601")));
    }

    @Test
    public void noticeWithAnAvatarButNoNameIsListed() throws Exception {
        // A deep copy of the first notice gets a new id and title, an avatar address and no
        // QUserName, and is then appended to the server's list.
        JsonObject answered = standIn.server.list("notices").get(0).getAsJsonObject().deepCopy();
        answered.addProperty("TableId", 603);
        answered.addProperty("Title", "你的提问有了新回答");
        answered.addProperty("QUserImgUrl", standIn.server.url("/files/home/teacher.png"));
        answered.remove("QUserName");
        standIn.server.list("notices").add(answered);
        Activity notices = open(mine(), R.id.tvMsg);
        // The copy must still show as the row at position 2, with its title.
        View shown = row(notices, R.id.recyclerview, 2).itemView;
        assertEquals("你的提问有了新回答", ((TextView) shown.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void headTeacherIsRatedWithUpToThreePhotosOnceScoredAndALowScoreIsExplained() throws Exception {
        Activity teachers = entry(mine(), 2);
        // The first head teacher's row; tapping its QR area copies a text id to the clipboard,
        // read back as the clip's first item.
        RecyclerView.ViewHolder teacher = row(teachers, R.id.recyTeacher, 0);
        assertEquals("赵老师", ((TextView) teacher.itemView.findViewById(R.id.tvTeacherName)).getText().toString());
        tap(teacher.itemView.findViewById(R.id.rl_erweima_imageview));
        assertEquals("kaoyan_zhao", teachers.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        tap(teacher.itemView.findViewById(R.id.tvEvalHeadMaster));
        Dialog rating = ShadowDialog.getLatestDialog();
        View submit = rating.findViewById(R.id.banzhuren_submit);
        // Submitting with no choice made is refused with a toast.
        tap(submit);
        assertTrue(ShadowToast.showedToast("请进行评价!"));
        ListView stars = rating.findViewById(R.id.banzhuren_list);
        // One choice is tapped on each of rows 1 to 3; the list is laid out again before each tap
        // so getChildAt reads the rows as they stand after the previous choice.
        tap(laidOut(stars).getChildAt(1).findViewById(R.id.fc_buman_text));
        tap(laidOut(stars).getChildAt(2).findViewById(R.id.tz_yiban_text));
        tap(laidOut(stars).getChildAt(3).findViewById(R.id.tz_zhongping_text));
        // With scores but no text, submit is refused again; a low score needs the text set below.
        tap(submit);
        assertTrue(ShadowToast.showedToast("请输入5个字以上!"));
        ((EditText) rating.findViewById(R.id.banzhuren_edtext)).setText("回复消息太慢了");

        // Photo picking runs with write-storage permission granted, and the album answer points at
        // a 40 by 30 PNG written to the cache directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(teachers.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView photos = rating.findViewById(R.id.banzhuren_question_gridview);
        for (int i = 0; i < 3; i++) {
            // Each round taps the grid's first cell, picks the album option in the dialog that
            // opens, and answers the started album intent with the PNG's file URI; after three
            // rounds a fourth tap shows the limit toast.
            laidOut(photos).performItemClick(photos.getChildAt(0), 0, 0);
            settle();
            Steps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册中选择");
            Intent album = shadowOf(teachers).getNextStartedActivity();
            shadowOf(teachers).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        laidOut(photos).performItemClick(photos.getChildAt(0), 0, 0);
        assertTrue(ShadowToast.showedToast("照片不能超过3张"));
        tap(submit);
        StandInRule.awaitOnMain(() -> standIn.server.list("teacherRatings").size() == 1);
        JsonObject stored = standIn.server.list("teacherRatings").get(0).getAsJsonObject();
        // The stored rating is joined into one string: teacher id, the three scores, the text and
        // ImgCount; the scores read 1, 3 and 2 for the three tapped choices and ImgCount is 3 for
        // the photos.
        assertEquals("90001 1 3 2 回复消息太慢了 3", stored.get("HeadTeacherId").getAsString() + " " + stored.get("Service") + " "
                + stored.get("Notice") + " " + stored.get("Process") + " " + stored.get("Content").getAsString() + " " + stored.get("ImgCount"));
        // The rating dialog closes once the rating is stored.
        StandInRule.awaitOnMain(() -> !rating.isShowing());
    }

    /** Lays out a list or grid of a dialog so that its rows exist (the dialog's own pass gives it no height). */
    static <T extends View> T laidOut(T list) {
        // measure(0, 0) passes the MeasureSpec value 0, which is UNSPECIFIED with size 0; layout
        // then fixes bounds of 1000 by 2000 so child views are created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void contactUsShowsTheSupportPhoneAndTipOnceTheyHaveCome() throws Exception {
        MainActivity main = mine();
        View contact = main.findViewById(R.id.personal_contact_us_layout);
        tap(contact);
        // the dialog is built at once with what the last answer left (the defaults before one came)
        StandInRule.awaitOnMain(() -> {
            if ("400-000-0002".equals(((TextView) inDialog(R.id.tv_service_phone)).getText().toString())) {
                return true;
            }
            inDialog(R.id.contact_us_cancel).performClick();
            contact.performClick();
            return false;
        });
        // Once the phone number matches, the tip text comes from the same answer.
        assertEquals("工作日 9:00-18:00 在线", ((TextView) inDialog(R.id.contact_us_content)).getText().toString());
    }

    @Test
    public void studyManagerScreenShowsTheStudyManagerToContact() throws Exception {
        // Grid position 5 opens the study-manager screen.
        Activity manager = entry(mine(), 5);
        // The text is polled for a contact marker before the exact full string, line break
        // included, is compared.
        StandInRule.awaitOnMain(() -> text(manager, R.id.tv_lm_im).contains("微信"));
        assertEquals("联系学管师：孙学管\n微信：kaoyan_sun  电话：13900000011", text(manager, R.id.tv_lm_im));
    }

    @Test
    public void studyManagerBookingUsesOneOfTheAppointments() throws Exception {
        Activity manager = entry(mine(), 5);
        // The remaining-appointment count starts at 3; applying without a time slot is refused,
        // and once a slot and a question are given it drops to 2.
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
        // With camera permission granted, tapping the scan entry starts CaptureActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main.findViewById(R.id.personal_zxing_text));
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // A scanned plain link is opened as a page in ZYGuangGaoActivity.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://example.com/a"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ZYGuangGaoActivity.class.getName(), page.getComponent().getClassName());

        tap(main.findViewById(R.id.personal_zxing_text));
        scanner = shadowOf(main).getNextStartedActivity();
        // A scanned JSON object whose Key is QrCodeLogin opens QrCodeLoginActivity, passing its
        // RandomNumber on as an extra of the same name.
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
        // Whitespace alone counts as empty and gets the feedback toast; real text is sent and
        // stored as the server's first feedback entry before the screen finishes.
        text.setText("   ");
        tap(feedback.findViewById(R.id.button_commit));
        assertTrue(ShadowToast.showedToast("请先输入反馈内容!"));
        text.setText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.button_commit));
        StandInRule.awaitOnMain(feedback::isFinishing);
        assertEquals("希望增加夜间模式", standIn.server.list("feedback").get(0).getAsJsonObject().get("Content").getAsString());
    }
}
