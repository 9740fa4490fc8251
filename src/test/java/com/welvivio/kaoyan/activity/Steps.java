package com.welvivio.kaoyan.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.provider.BuyCourseData;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.utils.PreferenceHelper;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandIn;

/** What a user does in the account tests: type, tap, read the SMS, follow to the next screen. */
public final class Steps {

    private Steps() {
    }

    /** A later run of the app: privacy accepted, guide seen, nobody logged in. */
    static void appStarted() throws Exception {
        PreferenceHelper.clearAll();
        AppPrefs.setAgreePrivacy(1);
        AppPrefs.setFirstIn(false);
    }

    /** A later run with the seed user of this phone logged in, as the login screen leaves it. */
    static void loggedIn(StandIn server, String phone) throws Exception {
        appStarted();
        JsonObject user = server.find("users", "Mobile", phone);
        AppPrefs.setAuthKey(user.get("AuthKey").getAsString());
        AppPrefs.setGroupId(user.get("UserGroupId").getAsString());
        AppPrefs.setTableId(user.get("UserTableId").getAsString());
        AppPrefs.setUserName(phone);
        AppPrefs.setMobile(phone);
    }

    /** Logged in with the exam 考研 stored as the one the user chose (screens have a page per stored exam). */
    static void loggedInWithExam(StandIn server) throws Exception {
        loggedIn(server, "13800000001");
        BuyCourseData exam = new BuyCourseData();
        exam.serverId = 3;
        exam.examId = 3;
        exam.examName = "考研";
        exam.type = 2;
        exam.insert(RuntimeEnvironment.getApplication());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that from opened last, as the system would. */
    static Activity follow(Activity from) throws Exception {
        Intent intent = next(from);
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits for the replies until from starts another screen, and returns its intent. */
    static Intent next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        StandInRule.awaitOnMain(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static void type(Activity in, int id, String text) {
        ((EditText) in.findViewById(id)).setText(text);
    }

    /** Idles first: ButterKnife takes one click per main-looper turn. */
    static void tap(Activity in, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        in.findViewById(id).performClick();
    }

    /** Waits for the list to hold rows, lays it out and taps the view in the row at position. */
    static void tapRow(RecyclerView list, int rows, int position, int id) throws Exception {
        StandInRule.awaitOnMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getLayoutManager().findViewByPosition(position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** Waits for a dialog with this view (the loading dialog comes and goes) and returns the view. */
    static View dialogButton(int id) throws Exception {
        StandInRule.awaitOnMain(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Whether a loading dialog is still up (each one should close with its reply). */
    public static boolean loadingStays() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) return true;
        }
        return false;
    }

    /** Taps the first view under root that shows this text (views built in code have no id). */
    public static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick() || true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits until a toast with this text has shown. Not "the latest toast": the Umeng SDK posts
     * its own toast from a background thread at any later moment, in this test or the next.
     */
    static void awaitToast(String text) throws Exception {
        StandInRule.awaitOnMain(() -> ShadowToast.showedToast(text));
    }

    /** The SMS code the stand-in "sent" to the phone, once the reply has come. */
    static String sms(StandIn server, String phone) throws Exception {
        StandInRule.awaitOnMain(() -> server.find("smsCodes", "Mobile", phone) != null);
        return server.find("smsCodes", "Mobile", phone).get("Code").getAsString();
    }
}
