package com.welvivio.kaoyan.activity;

import static com.welvivio.kaoyan.activity.Steps.follow;
import static com.welvivio.kaoyan.activity.Steps.next;
import static com.welvivio.kaoyan.activity.Steps.open;
import static com.welvivio.kaoyan.activity.Steps.sms;
import static com.welvivio.kaoyan.activity.Steps.tap;
import static com.welvivio.kaoyan.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

/** SMS login, registration, passwords, phone change, account deletion and trusted devices. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private String password(String phone) {
        return standIn.server.find("users", "Mobile", phone).get("Password").getAsString();
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsIn() throws Exception {
        Steps.appStarted();
        Activity login = open(ZYMessageLoginActivity.class, new Intent());
        type(login, R.id.edit_user, "13800000001");
        tap(login, R.id.button_get_yanzhengma);
        String code = sms(standIn.server, "13800000001");
        tap(login, R.id.checkBox);
        type(login, R.id.edit_password, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login_button);
        Steps.awaitToast("验证码错误");
        type(login, R.id.edit_password, code);
        tap(login, R.id.login_button);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("authkey-10001", AppPrefs.getAuthKey());
    }

    @Test
    public void registerChoosesAnExamThenCreatesTheAccount() throws Exception {
        Steps.appStarted();
        Activity register = open(ZYRegisterActivity.class, new Intent());
        type(register, R.id.regist_shoujihao, "13900000009");
        tap(register, R.id.register_send_yanzhenma_but);
        type(register, R.id.register_input_yanzhenma, sms(standIn.server, "13900000009"));
        type(register, R.id.register_input_password, "kaoyan2025");
        tap(register, R.id.checkBox);
        tap(register, R.id.register_button);
        Intent choose = next(register);
        FragmentActivity exams = open(ZYGanXinQuCourseActivity.class, choose);
        StandInRule.awaitOnMain(() -> exams.findViewById(R.id.rvSelect) != null);
        Steps.tapRow(exams.findViewById(R.id.rvSelect), 2, 0, 0);
        tap(exams, R.id.select_commit);
        shadowOf(register).receiveResult(choose, shadowOf(exams).getResultCode(), shadowOf(exams).getResultIntent());
        StandInRule.awaitOnMain(register::isFinishing);
        assertEquals("kaoyan2025", password("13900000009"));
        assertFalse(Steps.loadingStays());
    }

    @Test
    public void forgottenPasswordRefusesAWrongCodeThenIsReset() throws Exception {
        Steps.appStarted();
        Activity forgot = open(ZYZhaoHuiPasswordActivity.class, new Intent());
        type(forgot, R.id.edit_phonenumber, "13800000001");
        tap(forgot, R.id.step_one_confirm_btn);
        tap(forgot, R.id.btn_get_yanzhengma);
        String code = sms(standIn.server, "13800000001");
        type(forgot, R.id.find_password_yanzhengma, code.equals("000000") ? "111111" : "000000");
        type(forgot, R.id.input_new_password, "new2025pw");
        tap(forgot, R.id.step_two_confirm_btn);
        // The server checks the code: its answer is the one shown.
        Steps.awaitToast("验证码错误");
        type(forgot, R.id.find_password_yanzhengma, code);
        tap(forgot, R.id.step_two_confirm_btn);
        StandInRule.awaitOnMain(forgot::isFinishing);
        assertEquals("new2025pw", password("13800000001"));
    }

    @Test
    public void forgottenPasswordLeftWithBackIsReleased() throws Exception {
        Steps.appStarted();
        WeakReference<Activity> forgot = leftWithBack(ZYZhaoHuiPasswordActivity.class);
        for (int i = 0; i < 20 && forgot.get() != null; i++) {
            System.gc();
        }
        assertNull(forgot.get());
    }

    /** Opens the screen, presses back and lets the system destroy it; only a weak reference stays. */
    private static WeakReference<Activity> leftWithBack(Class<? extends Activity> type) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, new Intent()).setup();
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        return new WeakReference<>(screen.get());
    }

    @Test
    public void changedPasswordLogsOut() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        Activity change = open(ZYUpdatePasswordActivity.class, new Intent());
        tap(change, R.id.tvGetSms);
        type(change, R.id.update_sms_text, sms(standIn.server, "13800000001"));
        type(change, R.id.update_newpsd_text, "abc12345");
        type(change, R.id.update_confirmpsd_text, "abc1234");
        tap(change, R.id.update_password_button);
        Steps.awaitToast("两次输入密码不一致");
        type(change, R.id.update_confirmpsd_text, "abc12345");
        tap(change, R.id.update_password_button);
        assertEquals(ZYLoginActivity.class.getName(), next(change).getComponent().getClassName());
        assertEquals("abc12345", password("13800000001"));
        assertEquals("", AppPrefs.getAuthKey());
    }

    @Test
    public void phoneIsChangedAfterTheOldOneIsVerified() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        Activity change = open(ZYUpdateUserMobileActivity.class, new Intent());
        tap(change, R.id.mobile_send_yanzhenma_but);
        type(change, R.id.update_user_mobile_yanzhenma, sms(standIn.server, "13800000001"));
        tap(change, R.id.update_user_mobile_button);
        StandInRule.awaitOnMain(() -> change.findViewById(R.id.user_new_mobile).isEnabled());
        type(change, R.id.user_new_mobile, "13900000008");
        tap(change, R.id.mobile_send_yanzhenma_but);
        type(change, R.id.update_user_mobile_yanzhenma, sms(standIn.server, "13900000008"));
        tap(change, R.id.update_user_mobile_button);
        assertEquals(ZYLoginActivity.class.getName(), next(change).getComponent().getClassName());
        assertNotNull(standIn.server.find("users", "Mobile", "13900000008"));
        assertFalse(Steps.loadingStays());
    }

    @Test
    public void accountIsDeletedWithTheSmsCode() throws Exception {
        Steps.loggedIn(standIn.server, "13800000004");
        Activity cancel = open(ZYCancelAccountVerifycationActivity.class, new Intent());
        tap(cancel, R.id.tv_lv_verify);
        type(cancel, R.id.edit_lv_verify_code, sms(standIn.server, "13800000004"));
        tap(cancel, R.id.login_lv_button);
        assertEquals(ZYLoginActivity.class.getName(), next(cancel).getComponent().getClassName());
        Steps.awaitToast("账号已注销");
        assertNull(standIn.server.find("users", "Mobile", "13800000004"));
        assertEquals("", AppPrefs.getAuthKey());
    }

    @Test
    public void trustedDeviceIsRemoved() throws Exception {
        Steps.loggedIn(standIn.server, "13800000003");
        Activity devices = open(ZYLoginVerificationDeviceActivity.class, new Intent());
        Steps.tapRow(devices.findViewById(R.id.recy_lv_device_list), 2, 0, R.id.tv_lv_device_item_type);
        Steps.dialogButton(R.id.tv_verification_sure).performClick();
        Steps.awaitToast("设备已删除");
        Steps.tapRow(devices.findViewById(R.id.recy_lv_device_list), 1, 0, 0);
        assertTrue(standIn.server.find("devices", "DeviceId", "pc-office-01") == null);
    }
}
