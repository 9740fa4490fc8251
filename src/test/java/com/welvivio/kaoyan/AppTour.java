/*
 * Drives the app's first launch under Robolectric and prints the visible texts of each screen
 * instead of asserting on them. firstRun sends the app to a StandIn server through the
 * kaoyan.server system property. It moves from screen to screen by clicking views and building
 * whatever activity the current one started, via next. The main looper must be idled after each
 * click so posted work runs. print and printTexts walk each window's decor view tree depth-first,
 * and the finally block undoes the property and stops the server even when a step throws.
 */
package com.welvivio.kaoyan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.activity.ZYWelcomeActivity;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.StandIn;

/**
 * The start command (README): starts the backend stand-in, points the app at it, starts
 * ZYWelcomeActivity as the launcher does and prints each screen it reaches on the first run:
 * privacy dialog, guide pages, login. Run with {@code mvn -B -q test -Dtest=AppTour}; the default
 * test run leaves it out (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    @Test
    public void firstRun() throws Exception {
        PreferenceHelper.clearAll(); // a first run, also after other tests in the same JVM
        StandIn server = StandIn.start();
        // The property must be set before any activity is built, because the app takes its server
        // address from it; it is cleared again in the finally block.
        System.setProperty("kaoyan.server", server.url(""));
        System.out.println("backend stand-in: " + server.url(""));
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup() takes the activity through create, start and resume to visible on the main
            // thread, and the launcher intent matches how the system would open the app.
            Activity welcome = Robolectric.buildActivity(ZYWelcomeActivity.class, launcher).setup().get();
            print(welcome);
            // getLatestDialog returns the last dialog shown, here the one the welcome screen
            // opened; if none was shown it is null and the next line throws.
            Dialog privacy = ShadowDialog.getLatestDialog();
            print("PrivacyAgreementDialog", privacy.getWindow().getDecorView());

            System.out.println("> tap \"" + ((TextView) privacy.findViewById(R.id.tvYes)).getText() + "\"");
            privacy.findViewById(R.id.tvYes).performClick();
            // After the tap, the loop idles the main looper every 10 ms until AppPrefs holds the
            // server's URL or 10 seconds pass. It then goes on either way, so a timeout shows up
            // only in the printed host.
            long end = System.currentTimeMillis() + 10000;
            while (!server.url("").equals(AppPrefs.getBaseUrl()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("service hosts (Common.app.AppHost): site host = " + AppPrefs.getBaseUrl());
            // Advances the looper clock by 900 ms, so work posted with a delay up to that runs
            // before next() looks for the activity the welcome screen started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));

            Activity guide = next(welcome);
            ViewPager pager = guide.findViewById(R.id.guide_vp);
            // Each page is selected without animation and the looper is idled before its number is
            // printed; texts are printed only for the last page.
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  page " + (page + 1) + "/" + pager.getAdapter().getCount());
                if (page == pager.getAdapter().getCount() - 1) {
                    printTexts(guide.getWindow().getDecorView());
                }
            }
            System.out.println("> tap the last guide page");
            // Every pager child that has a click listener is clicked, not only the visible one;
            // next(guide) below expects one of these clicks to have started an activity.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }
            next(guide);
        } finally {
            System.clearProperty("kaoyan.server");
            server.stop();
        }
    }

    /** Starts the activity that the given one started last, as the system would, and prints it. */
    private static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // gives the following one or null; a null here makes the next line throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named component is not an Activity, so the
        // cast to the generic type stays sound.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        System.out.println("screen: " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty text is printed first; only an EditText with no text falls back to its
            // hint, so an empty field with hint "phone" prints "  [phone]".
            if (!TextUtils.isEmpty(text.getText())) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && !TextUtils.isEmpty(text.getHint())) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        // Children are visited in index order and depth-first, so the output follows the layout
        // order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
