package com.welvivio.kaoyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.net.StandInRule;
import com.welvivio.kaoyan.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The start of the app: privacy consent, service hosts, guide pages and login routing. */
@RunWith(RobolectricTestRunner.class)
public class ZYWelcomeActivityTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void firstRun() {
        // preferences live in a static holder that outlives one test: start each from a first run
        PreferenceHelper.clearAll();
    }

    private static ActivityController<ZYWelcomeActivity> launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER matches how the system starts the app from its icon.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(ZYWelcomeActivity.class, launcher).setup();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunShowsPrivacyDialog() throws Exception {
        ZYWelcomeActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", text(dialog, R.id.tv_agree_privacy_title));
        assertEquals("同意并继续", text(dialog, R.id.tvYes));
        // the privacy policy and user agreement links open pages the server has
        TextView links = dialog.findViewById(R.id.tvAgreement);
        // Each clickable span in the agreement text is one link; clicking it starts a screen
        // carrying the page address in the "url" extra.
        for (ClickableSpan link : ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)) {
            link.onClick(links);
            URL page = new URL(shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
            // Makes a real HTTP request to that address, which must answer 200 for every link.
            assertEquals(200, ((HttpURLConnection) page.openConnection()).getResponseCode());
        }
    }

    @Test
    public void acceptingStoresConsentFetchesHostsAndOpensGuide() throws Exception {
        ZYWelcomeActivity activity = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertEquals(1, AppPrefs.getAgreePrivacy());
        StandInRule.awaitOnMain(() -> standIn.server.url("").equals(AppPrefs.getBaseUrl()));
        // Advances the main looper 900 ms of virtual time; the test expects the delayed start of
        // the guide to fall within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        ZYWelcomeActivity activity = launch().get();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first refusal does not close the app but shows a second, different dialog.
        first.findViewById(R.id.tvNo).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertEquals("温馨提示", text(second, R.id.tv_agree_privacy_title));
        // Refusing again leaves consent at 0 and finishes the activity.
        second.findViewById(R.id.tvNo).performClick();
        assertEquals(0, AppPrefs.getAgreePrivacy());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunWithoutLoginOpensLogin() {
        // Both settings are set by hand after the @Before clear, which makes this a later run with
        // nobody logged in.
        AppPrefs.setAgreePrivacy(1);
        AppPrefs.setFirstIn(false);
        ZYWelcomeActivity activity = launch().get();
        // Same 900 ms advance as in the accept test, so the delayed start of the login screen
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZYLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
