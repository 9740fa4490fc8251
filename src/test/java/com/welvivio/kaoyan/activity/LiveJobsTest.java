package com.welvivio.kaoyan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bokecc.livemodule.cclive.ZYCCLiveActivity;
import com.bokecc.livemodule.cclive.ZYCCReplayLiveActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.fragment.live.ZYLivePageFragment;
import com.welvivio.kaoyan.fragment.live.ZYMyZhiBoFragment;
import com.welvivio.kaoyan.fragment.live.ZYZhiBoRecordFragment;
import com.welvivio.kaoyan.net.StandInRule;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live jobs from the app's start, against the backend stand-in and the live SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void logIn() throws Exception {
        Steps.loggedInWithExam(standIn.server);
    }

    /** Leaves no login or process-wide toaster behind for the tests that follow. */
    @After
    public void logOut() throws Exception {
        Steps.appStarted();
    }

    /** Main screen on the live tab, its exam page on the given sub-tab (childpage). */
    private ZYLivePageFragment liveTab(int childPage) throws Exception {
        // "childpage" is the exam page's pager index: 0 and 1 hold the two live lists and 2 the
        // replays, as the first test checks.
        MainActivity main = Steps.open(MainActivity.class, new Intent()
                .putExtra("page", MainActivity.LIVE).putExtra("childpage", childPage));
        // The live tab is found by its tag; the exam pages sit in its child fragment manager, not
        // in the activity's.
        Fragment live = main.getSupportFragmentManager().findFragmentByTag("live");
        // A one-element array lets the lambda below store its find, since it can only capture
        // effectively final locals.
        ZYLivePageFragment[] page = new ZYLivePageFragment[1];
        StandInRule.awaitOnMain(() -> {
            for (Fragment f : live.getChildFragmentManager().getFragments()) {
                // Only a resumed page is taken; if several were resumed, the last one in the list
                // would win.
                if (f instanceof ZYLivePageFragment && f.isResumed()) {
                    page[0] = (ZYLivePageFragment) f;
                }
            }
            // Waits for three sub-fragments: the two live lists and the replay list that the tests
            // look through.
            return page[0] != null && page[0].getChildFragmentManager().getFragments().size() == 3;
        });
        return page[0];
    }

    /**
     * isGongKai is matched against the fragment's "IsGOngKai" argument; 0 is the list the tests
     * use for exclusive lives, 1 the one for public lives.
     */
    private static RecyclerView list(ZYLivePageFragment page, int isGongKai) throws Exception {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof ZYMyZhiBoFragment && f.getArguments().getInt("IsGOngKai") == isGongKai) {
                RecyclerView list = f.getView().findViewById(R.id.zhibo_list);
                // Waiting for rows means a returned list is never empty; a page with no matching
                // fragment fails with the AssertionError below.
                StandInRule.awaitOnMain(() -> list.getAdapter().getItemCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no list " + isGongKai);
    }

    private static View item(RecyclerView list, String name) {
        // Robolectric does not lay views out by itself, so measuring and laying out at 1080 by
        // 4000 makes the RecyclerView bind its rows; rows that would fall below 4000 px are not
        // found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // This is a substring match and the first row in child order wins, so "常驻" finds any
            // live whose name contains it.
            if (((TextView) row.findViewById(R.id.zhibo_name)).getText().toString().contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no live " + name);
    }

    @Test
    public void liveTabListsReplaysAndExclusiveAndPublicLivesOfTheExam() throws Exception {
        ZYLivePageFragment page = liveTab(2);
        ViewPager pager = page.getView().findViewById(R.id.viewpager);
        // The pager reaches the requested item asynchronously, so the test waits before looking at
        // its fragments.
        StandInRule.awaitOnMain(() -> pager.getCurrentItem() == 2);
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof ZYZhiBoRecordFragment) {
                ExpandableListView replays = f.getView().findViewById(R.id.listview);
                StandInRule.awaitOnMain(() -> replays.getExpandableListAdapter().getGroupCount() == 1);
                replays.expandGroup(0);
                // With group 0 expanded, flat position 0 is the group header and position 1 its
                // first replay.
                replays.performItemClick(null, 1, 0);
                Intent lessons = shadowOf(page.getActivity()).getNextStartedActivity();
                assertEquals(ZYCourseListActivity.class.getName(), lessons.getComponent().getClassName());
                assertTrue(lessons.getBooleanExtra("IsLiveHuiFang", false));
            }
        }
        // Switching the pager makes each list's fragment load; list() then waits for the rows.
        pager.setCurrentItem(0);
        assertEquals(3, list(page, 0).getAdapter().getItemCount());
        pager.setCurrentItem(1);
        assertEquals(3, list(page, 1).getAdapter().getItemCount());
    }

    @Test
    public void aLiveIsNotEnteredWhenExclusiveToOthersNotStartedOrOver() throws Exception {
        ZYLivePageFragment page = liveTab(0);
        RecyclerView exclusive = list(page, 0);
        MainActivity main = (MainActivity) exclusive.getContext();
        // Tapping the status button of a live exclusive to others shows a dialog instead of
        // entering the live.
        item(exclusive, "数学专属").findViewById(R.id.live_status_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((ViewPager) page.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView open = list(page, 1);
        item(open, "英语公开课").performClick();
        // Lives that have not started or are over only show a toast; the null next-activity check
        // below covers both taps.
        assertTrue(ShadowToast.showedToast("直播尚未开始"));
        item(open, "往届经验分享").performClick();
        assertTrue(ShadowToast.showedToast("直播已结束"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static String status(RecyclerView list, String name) {
        // The status text doubles as the booking state: "预约" when the live is not booked, "取消预约"
        // once it is.
        return ((TextView) item(list, name).findViewById(R.id.live_status_view)).getText().toString();
    }

    @Test
    public void bookingALiveAndCancellingItWhileABookingTwiceIsRefused() throws Exception {
        RecyclerView list = list(liveTab(1), 1);
        assertEquals("预约", status(list, "英语公开课"));
        item(list, "英语公开课").findViewById(R.id.live_status_view).performClick();
        StandInRule.awaitOnMain(() -> "取消预约".equals(status(list, "英语公开课")));
        assertEquals("预约成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        assertTrue(standIn.server.find("liveBookings", "LiveId", "9203") != null);

        item(list, "英语公开课").findViewById(R.id.live_status_view).performClick();
        // On a booked live the click asks for confirmation; btn_neg is the button that goes on to
        // cancel, as the removed booking row shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        StandInRule.awaitOnMain(() -> "预约".equals(status(list, "英语公开课")));
        assertNull(standIn.server.find("liveBookings", "LiveId", "9203"));

        // booked meanwhile on another device: the list still offers booking, the backend refuses
        JsonObject other = new JsonObject();
        other.addProperty("UserGroupId", "10001");
        other.addProperty("LiveId", "9203");
        standIn.server.list("liveBookings").add(other);
        item(list, "英语公开课").findViewById(R.id.live_status_view).performClick();
        // The backend's refusal reaches the user as a toast, and the test waits for it.
        StandInRule.awaitOnMain(() -> ShadowToast.showedToast("您已预约该直播"));
    }

    /** The home tab's live section: lives first, then replays. */
    private RecyclerView homeLives() throws Exception {
        MainActivity main = Steps.open(MainActivity.class, new Intent());
        RecyclerView[] list = new RecyclerView[1];
        // The view is looked up inside the wait because it may not be in the layout yet; 4 rows
        // are the lives plus the replays.
        StandInRule.awaitOnMain(() -> (list[0] = main.findViewById(R.id.home_tab_live_recyclerview)) != null
                && list[0].getAdapter().getItemCount() == 4);
        return list[0];
    }

    @Test
    public void genseeReplayFromHomePlays() throws Exception {
        RecyclerView list = homeLives();
        item(list, "政治直播第1期回放").findViewById(R.id.live_status_view).performClick();
        ZYGeesenRePlayActivity replay = (ZYGeesenRePlayActivity) Steps.follow((MainActivity) list.getContext());
        // Three seconds of main-looper time let the replay player advance its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The player counts from a few frames before the seek that starts it, so 3 s can read 2;
        // frames of the screens still animating behind move the clock on, so it can read more.
        String shown = ((TextView) replay.findViewById(R.id.palynowtime)).getText().toString();
        // Comparing strings works because the time is zero-padded HH:MM:SS, so order by text
        // matches order by time.
        assertTrue(shown, shown.compareTo("00:00:02") >= 0);
    }

    @Test
    public void genseeReplayDemoScreenStartsAndPlays() throws Exception {
        // The demo screen is built directly, with no list or login in front of it.
        ZYGeesenRePlayDemoActivity replay = Robolectric.buildActivity(ZYGeesenRePlayDemoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String shown = ((TextView) replay.findViewById(R.id.palynowtime)).getText().toString();
        assertTrue(shown, shown.compareTo("00:00:02") >= 0);
    }

    @Test
    public void ccReplayFromHomeLogsInToTheRecording() throws Exception {
        RecyclerView list = homeLives();
        item(list, "择校规划公开课回放").findViewById(R.id.live_status_view).performClick();
        // A CC replay passes through a login screen, which in turn starts the replay screen.
        Activity login = Steps.follow((MainActivity) list.getContext());
        Activity replay = Steps.follow(login);
        assertEquals(ZYCCReplayLiveActivity.class, replay.getClass());
    }

    @Test
    public void publicCcLiveFromHomeSharesItsLink() throws Exception {
        RecyclerView list = homeLives();
        item(list, "常驻").performClick();
        // Two hops: main to the CC login screen, then the login screen to the live.
        Activity live = Steps.follow(Steps.follow((MainActivity) list.getContext()));
        live.findViewById(R.id.iv_share).performClick();
        // Sharing opens a separate share screen, which then shows its dialog of targets.
        Activity share = Steps.follow(live);
        StandInRule.awaitOnMain(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWX).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getExtras().toString().contains(standIn.server.url("/files/live/share.html?live=9204")));
    }

    @Test
    public void genseeLiveJoinsTheRoomWithItsTabsAndRecordsAttendance() throws Exception {
        RecyclerView list = list(liveTab(0), 0);
        item(list, "政治专属").performClick();
        ZYSeedingActivity live = (ZYSeedingActivity) Steps.follow((MainActivity) list.getContext());
        StandInRule.awaitOnMain(() -> standIn.server.find("liveAttendance", "LiveId", "9201") != null);
        assertTrue(ShadowToast.showedToast("加入成功"));
        assertEquals(4, ((TabLayout) live.findViewById(R.id.live_tab)).getTabCount());
        View chat = live.findViewById(R.id.impchatview);
        ((TextView) chat.findViewById(R.id.edittalking)).setText("老师好");
        chat.findViewById(R.id.sendbutton).performClick();
        ListView lines = chat.findViewById(R.id.gs_talkingcontext);
        assertEquals(1, lines.getAdapter().getCount());
        // A sent chat line shows up prefixed with the sender's name.
        assertEquals("考研同学：老师好", ((TextView) lines.getAdapter().getView(0, null, lines)).getText().toString());
        TextView hand = live.findViewById(R.id.app_video_hand);
        hand.performClick();
        // Idling runs the posted update that switches the button to its countdown text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hand.getText().toString().endsWith("秒后可举手"));
        // After 61 s the countdown has run out and the button offers raising a hand again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("举手", hand.getText().toString());
        live.onBackPressed();
        // Back does not leave at once; it shows a confirmation dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void staffOpenTheFeaturedFullScreenLiveFromSettings() throws Exception {
        Activity live = featuredLiveFromSettings();
        Steps.type(live, R.id.chat_edit_text, "老师好");
        Steps.tap(live, R.id.send_chat_text);
        RecyclerView chat = live.findViewById(R.id.live_chat_list_view);
        assertEquals(1, chat.getAdapter().getItemCount());
    }

    /** Staff open the featured full-screen live from the settings screen, and it records their joining. */
    private Activity featuredLiveFromSettings() throws Exception {
        ZYSettingActivity settings = Steps.open(ZYSettingActivity.class, new Intent());
        View row = settings.findViewById(R.id.zhibo_layout);
        // The settings row starts hidden and only becomes visible after a load, so the test waits
        // before clicking it.
        StandInRule.awaitOnMain(() -> row.getVisibility() == View.VISIBLE);
        row.performClick();
        Activity live = Steps.follow(settings);
        StandInRule.awaitOnMain(() -> standIn.server.find("liveAttendance", "LiveId", "9301") != null);
        return live;
    }

    @Test
    public void backKeyInTheFullScreenLiveAsksBeforeLeaving() throws Exception {
        Activity live = featuredLiveFromSettings();
        // Both a down and an up event are sent, so the activity sees a complete back key press.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The activity must still be running, with the dialog asking first.
        assertFalse(live.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void featuredLiveTabOnHomeOpensTheFullScreenLiveUnderTheViewersName() throws Exception {
        standIn.server.find("users", "UserGroupId", "10001").addProperty("NickName", "备考小周");
        MainActivity main = Steps.open(MainActivity.class, new Intent());
        StandInRule.awaitOnMain(() -> main.findViewById(R.id.live_layout) != null);
        assertEquals("考研全程班开学典礼", ((TextView) main.findViewById(R.id.live_title)).getText().toString());
        main.findViewById(R.id.live_layout).performClick();
        // ButterKnife takes the next click only after a main-looper turn (a process-wide switch)
        shadowOf(Looper.getMainLooper()).idle();
        // Steps.next returns the intent the main screen started, without launching its activity.
        Intent live = Steps.next(main);
        assertEquals(ZYFullliveActivity.class.getName(), live.getComponent().getClassName());
        // The viewer's nickname travels to the full-screen live as the "UserName" extra.
        assertEquals("备考小周", live.getStringExtra("UserName"));
    }

    @Test
    public void ccPublicLiveLogsInToTheCcRoom() throws Exception {
        RecyclerView list = list(liveTab(1), 1);
        item(list, "择校规划").performClick();
        Activity login = Steps.follow((MainActivity) list.getContext());
        assertEquals(ZYCCLiveActivity.class.getName(), Steps.next(login).getComponent().getClassName());
        // The CC login screen finishes once it has handed over to the room.
        assertTrue(login.isFinishing());
    }

    @Test
    // TRTC and IM run on native libraries that Robolectric can't load: instrumented, their natives do nothing
    @Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.trtc", "com.tencent.rtmp", "com.tencent.imsdk"})
    public void tencentSmallClassEntersTheRoomAndRaisesAHand() throws Exception {
        RecyclerView list = list(liveTab(0), 0);
        item(list, "小班课").performClick();
        // Permissions are granted before the room opens, so its camera, audio and storage checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity room = Steps.follow((MainActivity) list.getContext());
        TextView title = room.findViewById(R.id.tvTitle);
        // contentEquals is used because getText returns a CharSequence that need not be a String.
        StandInRule.awaitOnMain(() -> "政治小班课".contentEquals(title.getText()));
        room.findViewById(R.id.btnApplyHand).performClick();
        StandInRule.awaitOnMain(() -> standIn.server.find("roomCommands", "cmdName", "s_apply_lianmai") != null);
    }
}
