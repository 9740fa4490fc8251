package com.welvivio.kaoyan.tiku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.MainActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYLoginActivity;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.service.ZYTiKuDownloadService;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.utils.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.HashMap;
import java.util.Map;

/**
 * The way to the question bank as a user goes it: the seed user logs in through ZYLoginActivity,
 * MainActivity opens and its TiKu tab is tapped; later screens are started from the intents the
 * app sends, as the system would.
 */
final class QuestionBank {

    private QuestionBank() {
    }

    /** Logs 13800000001 in and returns MainActivity showing the TiKu tab of 考研 with its lists loaded. */
    static MainActivity openTiKuTab() throws Exception {
        settle(); // the screens of an earlier login get their replies before its login is cleared
        STARTED.clear();
        PreferenceHelper.clearAll();
        AppPrefs.setAgreePrivacy(1);
        ZYApplication.getInstance().initSdks(); // as at the consent on the first run
        AppPrefs.setFirstIn(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ZYLoginActivity login = Robolectric.buildActivity(ZYLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        login.findViewById(R.id.checkBox).performClick();
        login.findViewById(R.id.login_button).performClick();
        MainActivity main = (MainActivity) next(login);
        main.findViewById(R.id.main_tab_tiku).performClick();
        StandInRule.awaitOnMain(() -> {
            ExpandableListView bank = main.findViewById(R.id.choose_tiku_list);
            return bank != null && bank.getExpandableListAdapter() != null && bank.getExpandableListAdapter().getGroupCount() > 0;
        });
        // its rows, laid out as on a phone's screen
        ExpandableListView bank = main.findViewById(R.id.choose_tiku_list);
        bank.measure(0, 0);
        bank.layout(0, 0, 1080, 4000);
        return main;
    }

    /**
     * The device as a phone on Wi-Fi has it: Wi-Fi active, mobile data off, free storage, and binding
     * ZYTiKuDownloadService hands out the service's own binder.
     */
    static void onWifiWithDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Intent bind = new Intent(app, ZYTiKuDownloadService.class);
        ZYTiKuDownloadService service = Robolectric.buildService(ZYTiKuDownloadService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, ZYTiKuDownloadService.class), service.onBind(bind));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static final Map<Activity, ActivityController<? extends Activity>> STARTED = new HashMap<>();

    /**
     * Starts the activity that the given one (or, with null, the application) started last; the
     * one it came from is paused first, as the system does.
     */
    static Activity next(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        StandInRule.awaitOnMain(() -> (intent[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
        if (STARTED.containsKey(from)) {
            STARTED.get(from).pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent[0]).setup();
        STARTED.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** Lets the stand-in's replies reach the main looper (a few short rounds). */
    static void settle() throws Exception {
        StandInRule.settle();
    }

    /** Taps entry i of the TiKu tab's menu (0 contests, 1 error book, 2 records, 3 offline, 4 focused practice). */
    static void tapMenu(MainActivity main, int i) throws Exception {
        RecyclerView menu = main.findViewById(R.id.rvTiKu);
        menu.scrollToPosition(i);
        settle();
        tap(menu.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Expands group g of an expandable list and taps its child c. */
    static void tapChild(ExpandableListView list, int g, int c) throws Exception {
        list.expandGroup(g);
        settle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        settle();
    }

    static void tap(View view) throws Exception {
        view.performClick();
        settle();
    }
}
