package com.welvivio.kaoyan.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.utils.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The way a user goes: the seed user 13800000001 logs in through ZYLoginActivity and MainActivity
 * opens on Home; later screens are started from the intents the app sends, as the system would.
 */
public final class SeedUser {

    private static boolean sdksStarted;

    private SeedUser() {
    }

    /** Logs the seed user in and returns MainActivity with its Home tab loaded. */
    public static MainActivity login() throws Exception {
        PreferenceHelper.clearAll();
        AppPrefs.setAgreePrivacy(1);
        AppPrefs.setFirstIn(false);
        // a later start with consent given: ZYApplication.onCreate then runs initSdks (once per
        // JVM here: the refresh-layout defaults it sets are static, and each analytics start
        // posts a toast that could land in another test)
        if (!sdksStarted) {
            sdksStarted = true;
            ((ZYApplication) RuntimeEnvironment.getApplication()).initSdks();
        }
        ZYLoginActivity login = Robolectric.buildActivity(ZYLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        return (MainActivity) next(login);
    }

    /** Logs in and returns MainActivity with the Home tab's feed of the exam loaded. */
    public static MainActivity feed() throws Exception {
        MainActivity main = login();
        // the exam's tab comes with the purchased exams; the running featured live puts its tab
        // first and shows it (each reply rebuilds the tabs): the user picks the exam's tab, and
        // its feed comes
        ViewPager tabs = main.findViewById(R.id.vp_course_home_container);
        StandInRule.awaitOnMain(() -> {
            if (tabs.getAdapter() != null && tabs.getAdapter().getCount() > 1 && tabs.getCurrentItem() == 0) {
                tabs.setCurrentItem(1);
            }
            RecyclerView packages = main.findViewById(R.id.home_tuijian_recyclerview);
            return packages != null && packages.getAdapter().getItemCount() > 2;
        });
        settle();
        return main;
    }

    /** Logs in and opens the Mine tab. */
    public static MainActivity mine() throws Exception {
        MainActivity main = login();
        tap(main.findViewById(R.id.main_tab_mine));
        return main;
    }

    /** Starts the activity that the given one started last. */
    public static Activity next(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        StandInRule.awaitOnMain(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent[0]).setup().get();
        settle();
        return activity;
    }

    /** Taps a view of the activity and starts the screen that the tap opened. */
    public static Activity open(Activity from, int id) throws Exception {
        return open(from, from.findViewById(id));
    }

    /** Taps a view and starts the screen that the tap opened (screens started before are dropped). */
    public static Activity open(Activity from, View view) throws Exception {
        while (shadowOf(from).getNextStartedActivity() != null) {
            settle();
        }
        tap(view);
        return next(from);
    }

    /** Lets the stand-in's replies reach the main looper (a few short rounds). */
    public static void settle() throws Exception {
        StandInRule.settle();
    }

    public static void tap(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** The view with this id in the newest shown dialog that has one (popups may stack), once one shows it. */
    public static View inDialog(int id) throws Exception {
        View[] found = new View[1];
        StandInRule.awaitOnMain(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                found[0] = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
