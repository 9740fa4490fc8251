package com.welvivio.kaoyan.activity;

import static com.welvivio.kaoyan.activity.Steps.follow;
import static com.welvivio.kaoyan.activity.Steps.next;
import static com.welvivio.kaoyan.activity.Steps.tap;
import static com.welvivio.kaoyan.activity.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.StandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password login: device check, login, the device-limit, new-device and weak-password branches. */
@RunWith(RobolectricTestRunner.class)
public class ZYLoginActivityTest {

    /**
     * Its server holds the seed users, SMS codes and devices that tests read through
     * standIn.server.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void loggedOut() throws Exception {
        // Clears preferences and marks privacy accepted and the guide seen, so each test starts
        // logged out instead of from the welcome flow.
        Steps.appStarted();
    }

    /** Types the phone and password on the login screen, ticks the agreement and taps login. */
    static ZYLoginActivity login(String phone, String password) {
        // A fresh screen per call, so no typed text or ticked box carries over from an earlier
        // login.
        ZYLoginActivity activity = Robolectric.buildActivity(ZYLoginActivity.class).setup().get();
        type(activity, R.id.edit_user, phone);
        type(activity, R.id.edit_password, password);
        // The box must be ticked first; without it the login tap only shows the agreement toast,
        // as the refusal test checks.
        tap(activity, R.id.checkBox);
        tap(activity, R.id.login_button);
        return activity;
    }

    /** On the SMS verification screen: asks for the code, types it and logs in. */
    private Activity verifyBySms(Activity verification, String phone) throws Exception {
        tap(verification, R.id.tv_lv_verify);
        type(verification, R.id.edit_lv_verify_code, Steps.sms(standIn.server, phone));
        tap(verification, R.id.login_lv_button);
        return verification;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() throws Exception {
        // next waits for the replies until the login screen starts another activity, then returns
        // that intent.
        Intent next = next(login("13800000001", "123456"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("authkey-10001", AppPrefs.getAuthKey());
        assertEquals(standIn.server.host(), AppPrefs.getSiteType());
    }

    @Test
    public void untickedAgreementEmptyFieldAndWrongPasswordAreRefused() throws Exception {
        ZYLoginActivity activity = Robolectric.buildActivity(ZYLoginActivity.class).setup().get();
        type(activity, R.id.edit_user, "13800000001");
        // First tap, with the box unticked: only the agreement toast is expected.
        tap(activity, R.id.login_button);
        Steps.awaitToast(activity.getString(R.string.agreement_agree));
        tap(activity, R.id.checkBox);
        // Box ticked but the password still empty, so the empty-field toast is expected.
        tap(activity, R.id.login_button);
        Steps.awaitToast("用户名或密码不能为空");
        type(activity, R.id.edit_password, "12345");
        tap(activity, R.id.login_button);
        Steps.awaitToast("用户名或密码错误");
        // After all three refusals, no screen was started and no auth key was stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", AppPrefs.getAuthKey());
    }

    @Test
    public void newDeviceIsVerifiedBySmsThenLogsIn() throws Exception {
        // For this phone, login opens the dialog screen, and follow starts it.
        Activity dialog = follow(login("13800000002", "654321"));
        assertTrue(dialog instanceof ZYDialogActivity);
        // Confirming the dialog starts the SMS verification screen, which the next follow opens.
        tap(dialog, R.id.tv_verification_sure);
        Activity verification = follow(dialog);
        Intent next = next(verifyBySms(verification, "13800000002"));
        // this user has no classes yet: choose the exams of interest first
        assertEquals(ZYGanXinQuCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("authkey-10002", AppPrefs.getAuthKey());
    }

    @Test
    public void deviceLimitFreesASlotBeforeLoggingIn() throws Exception {
        Activity dialog = follow(login("13800000003", "kaoyan2024"));
        // Waits for the device list to hold exactly two rows, lays it out and taps the type view
        // in row 0. The later asserts show this picked the device with id pc-office-01 to free.
        Steps.tapRow(dialog.findViewById(R.id.recy_dialog_device_list), 2, 0, R.id.tv_lv_device_item_type);
        tap(dialog, R.id.tv_verification_sure);
        next(verifyBySms(follow(dialog), "13800000003"));
        // After the verified login, two devices remain and none has the freed id.
        assertEquals(2, standIn.server.list("devices").size());
        assertNull(standIn.server.find("devices", "DeviceId", "pc-office-01"));
    }

    @Test
    public void weakPasswordAsksForANewPassword() throws Exception {
        ZYLoginActivity activity = login("13800000004", "111111");
        // The dialog shows up after the login reply. Tapping its cancel view is what leads to the
        // password-update screen asserted next.
        Steps.dialogButton(R.id.tv_course_down_dialog_cancel).performClick();
        assertEquals(ZYUpdatePasswordActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("", AppPrefs.getAuthKey());
        // Every loading dialog shown during the exchange has closed again.
        assertFalse(Steps.loadingStays());
    }
}
