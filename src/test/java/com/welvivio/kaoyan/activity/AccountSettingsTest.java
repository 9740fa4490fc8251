/*
 * Robolectric tests for the settings and profile screens against a StandInRule server, mixing UI
 * steps from Steps with direct checks of server records and AppPrefs. The two update tests share
 * two helpers: one seeds the server with a newer version record, the other accepts that update
 * from the settings screen. Activity results between screens are handed over by hand with
 * receiveResult. One test points kaoyan.server at a MockWebServer that answers 500, to show that a
 * failed save keeps the session.
 */
package com.welvivio.kaoyan.activity;

import static com.welvivio.kaoyan.activity.Steps.follow;
import static com.welvivio.kaoyan.activity.Steps.next;
import static com.welvivio.kaoyan.activity.Steps.open;
import static com.welvivio.kaoyan.activity.Steps.tap;
import static com.welvivio.kaoyan.activity.Steps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.qrcodelogin.QrCodeLoginActivity;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Settings, system permissions, profile and nickname, PC login by QR code, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Returns null when no user has that phone, so a chained get on the result would throw.
     */
    private JsonObject user(String phone) {
        return standIn.server.find("users", "Mobile", phone);
    }

    /** A logged-in user with storage mounted, and the stand-in offering version 78. */
    private void offerVersion78() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject version = new JsonObject();
        version.addProperty("channel", "release");
        // versionCode 78 is above the package copied in the next test, so settings treat it as
        // newer. The file path names a file the server serves, and that file is what gets
        // downloaded.
        version.addProperty("versionCode", 78);
        version.addProperty("version", "3.1.3");
        version.addProperty("isForceUpdate", "0");
        version.addProperty("description", "新版本");
        version.addProperty("file", "/files/agreement/course.html");
        // The record is added straight to the server's appVersions list, so no request is needed
        // to seed it.
        standIn.server.list("appVersions").add(version);
    }

    /** Settings show the newer version; the user taps update and agrees. */
    private Activity updateFromSettings() throws Exception {
        Activity settings = open(ZYSettingActivity.class, new Intent());
        TextView versionText = settings.findViewById(R.id.setting_update_app_text);
        // The version text is filled in after the screen opens, so the test waits for the
        // newer-version prefix before tapping update.
        StandInRule.awaitOnMain(() -> versionText.getText().toString().startsWith("有新版本"));
        tap(settings, R.id.setting_update_app_layout);
        Steps.dialogButton(R.id.tvYes).performClick();
        return settings;
    }

    @Test
    public void settingsOfferANewerVersionAndInstallItsDownload() throws Exception {
        offerVersion78();
        Activity settings = updateFromSettings();
        Intent install = next(settings);
        // The install intent must be a VIEW of the Android package MIME type whose data ends with
        // the downloaded file's name.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("zhongye.apk"));
    }

    @Test
    public void updateDownloadsTheOfferedVersionOverAnOlderPackageLeftFromBefore() throws Exception {
        offerVersion78();
        // A file with the target name is placed in the download directory first. The update has to
        // overwrite it, so the final byte comparison is against the offered file, not the old
        // package.
        File apk = new File(CommonUtils.getPreferredDownloadDir(), "zhongye.apk");
        Files.copy(Paths.get("target/resources.ap_"), apk.toPath()); // this app's own package, version 77
        Activity settings = updateFromSettings();
        assertTrue(next(settings).getData().toString().endsWith("zhongye.apk"));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/agreement/course.html")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void settingsSwitchPlayingOver4gLeadToAccountDeletionAndLogOut() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        Activity settings = open(ZYSettingActivity.class, new Intent());
        // The toggle is read before and after the tap, so the check holds whichever way the
        // preference starts.
        boolean playOver4g = AppPrefs.isPlayToggleOn();
        tap(settings, R.id.play_togglebutton);
        assertEquals(!playOver4g, AppPrefs.isPlayToggleOn());
        tap(settings, R.id.cancel_account_layout);
        // Tapping the account-deletion row opens an alert dialog; its positive button leads to the
        // verification screen.
        StandInRule.awaitOnMain(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ZYCancelAccountVerifycationActivity.class.getName(), next(settings).getComponent().getClassName());
        tap(settings, R.id.exitLogin_layout);
        Steps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出登录");
        // A fresh MainActivity opened after logout must show the not-logged-in name on the mine
        // tab.
        Activity main = open(MainActivity.class, new Intent());
        tap(main, R.id.main_tab_mine);
        StandInRule.awaitOnMain(() -> main.findViewById(R.id.user_nickname_view) != null);
        assertEquals(main.getString(R.string.strNotLogin), ((TextView) main.findViewById(R.id.user_nickname_view)).getText().toString());
    }

    @Test
    public void permissionsShowTheirStateAndOpenTheSystemSettings() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity permissions = open(ZYSystemPermissionActivity.class, new Intent());
        RecyclerView list = permissions.findViewById(R.id.recy_system_permission_content);
        // Camera, granted above, is checked at row 2 and reads as allowed. Storage at row 0 was
        // not granted and offers a settings link. Tapping the row then starts the app details page
        // of the system settings.
        Steps.tapRow(list, 4, 2, R.id.tv_common_permission_tip);
        TextView camera = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_common_permission_tip);
        TextView storage = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_common_permission_tip);
        assertEquals("已允许", camera.getText().toString());
        assertEquals("权限设置", storage.getText().toString());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(permissions).getAction());
    }

    @Test
    public void nicknameSaveThatFailsSaysSoAndKeepsTheUserLoggedIn() throws Exception {
        Steps.loggedIn(standIn.server, "13800000002");
        Activity nickname = open(AlterUserNickNameActivity.class, new Intent().putExtra("NickName", ""));
        type(nickname, R.id.etNickName, "考研人");
        // The failing server listens on loopback at a free port. The property is switched after
        // the screen has opened, so the save request goes to this server and gets the single
        // queued 500.
        MockWebServer failing = new MockWebServer();
        failing.enqueue(new MockResponse().setResponseCode(500));
        failing.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("kaoyan.server", "http://127.0.0.1:" + failing.getPort());
        try {
            tap(nickname, R.id.tvSave);
            Steps.awaitToast("加载失败，请稍后重试");
            // The stored auth key still equals the user's key on the server, so the failed save
            // did not log the user out.
            assertEquals(user("13800000002").get("AuthKey").getAsString(), AppPrefs.getAuthKey());
        } finally {
            failing.shutdown();
        }
    }

    @Test
    public void nicknameAndProfileAreSaved() throws Exception {
        Steps.loggedIn(standIn.server, "13800000002");
        Activity profile = open(UserInfoActivity.class, new Intent());
        tap(profile, R.id.user_info_nickname);
        // Same handover as in registration: the nickname screen is built from the intent profile
        // started, and its result is passed back by hand before the profile's text is checked.
        Intent toNickname = next(profile);
        Activity nickname = open(AlterUserNickNameActivity.class, toNickname);
        type(nickname, R.id.etNickName, "考研人");
        tap(nickname, R.id.tvSave);
        StandInRule.awaitOnMain(nickname::isFinishing);
        shadowOf(profile).receiveResult(toNickname, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("考研人", ((TextView) profile.findViewById(R.id.user_info_nickname)).getText().toString());
        tap(profile, R.id.user_info_save);
        // Saving with no real name shows the empty-name toast; the save succeeds only after a name
        // and sex are set.
        Steps.awaitToast(profile.getString(R.string.user_info_name_empty));
        type(profile, R.id.user_info_realname, "李雷");
        tap(profile, R.id.user_info_sex_male);
        tap(profile, R.id.user_info_save);
        Steps.awaitToast(profile.getString(R.string.user_info_saved));
        tap(profile, R.id.user_info_feedback);
        assertEquals(ZYFeedBackActivity.class.getName(), next(profile).getComponent().getClassName());
        assertEquals("考研人", user("13800000002").get("NickName").getAsString());
        assertEquals("李雷", user("13800000002").get("RealName").getAsString());
        // Sex 1 is what the server stores after the male option was tapped and saved.
        assertEquals(1, user("13800000002").get("Sex").getAsInt());
    }

    @Test
    public void pcLoginIsConfirmedByQrCode() throws Exception {
        Steps.loggedIn(standIn.server, "13800000001");
        Activity host = open(UserInfoActivity.class, new Intent());
        // follow returns the activity that host just started, which must be the QR-code
        // confirmation screen.
        IntentLauncher.openQrCodeLogin(host, "R-20261216");
        Activity confirm = follow(host);
        assertTrue(confirm instanceof QrCodeLoginActivity);
        tap(confirm, R.id.tvQrLoginSure);
        StandInRule.awaitOnMain(confirm::isFinishing);
        // The qrLogins record for that random number now holds the logged-in user's group id and
        // Status 1 after confirmation.
        JsonObject state = standIn.server.find("qrLogins", "RandomNumber", "R-20261216");
        assertEquals("10001", state.get("UserGroupId").getAsString());
        assertEquals(1, state.get("Status").getAsInt());
    }

    @Test
    public void invalidSessionLogsOut() throws Exception {
        Steps.loggedIn(standIn.server, "13800000003");
        // Replacing the key with one the server never issued makes the device screen end at login,
        // with the key cleared to the empty string.
        AppPrefs.setAuthKey("authkey-expired");
        Activity devices = open(ZYLoginVerificationDeviceActivity.class, new Intent());
        assertEquals(ZYLoginActivity.class.getName(), next(devices).getComponent().getClassName());
        assertEquals("", AppPrefs.getAuthKey());
    }
}
