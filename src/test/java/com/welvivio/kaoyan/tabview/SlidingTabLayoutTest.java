/*
 * Checks that the tab strips keep in step with their ViewPagers. SlidingTabLayout is bound to a
 * pager whose adapter is filled only after binding. GanxinquSlidingLayout builds one tab for each
 * named exam record of the current group and stores the chosen exam in AppPrefs. Each test sets a
 * layout on the one activity built with the test instance and reads tab views through tab, which
 * expects the strip's first child to hold the tab TextViews in order. ShadowLooper.idleMainLooper
 * runs posted work, such as fragment transactions and lazy loads, before the checks that need it.
 */
package com.welvivio.kaoyan.tabview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.fragment.LazyBaseFragment;
import com.welvivio.kaoyan.provider.BuyCourseData;
import com.welvivio.kaoyan.provider.LocalDataDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tab strips over pagers, as the record, collection, course home and question bank screens join them. */
@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    /**
     * The activity is set up through resume, so the pagers' fragment managers can attach pages at
     * once.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void tabsFollowPagesFilledLaterAndMoveThePager() {
        activity.setContentView(R.layout.activity_tiku_record_manager);
        SlidingTabLayout tabs = activity.findViewById(R.id.record_manager_tab);
        ViewPager pager = activity.findViewById(R.id.record_manager_tab_viewpager);
        // the collection screen binds an empty pager, then fills it when the data arrive
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(activity.getSupportFragmentManager(), new ArrayList<Fragment>(), null);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager, 0);
        assertEquals(0, tabs.getTabCount());
        Page[] pages = {new Page(), new Page(), new Page()};
        adapter.setFragments(Arrays.asList(pages));
        adapter.setTitles(new String[]{"课程", "讲义", "直播"});
        adapter.notifyDataSetChanged();
        // Both notifies are needed: the adapter's for the pager, and the strip's to rebuild its
        // tabs from the new count and titles; without the second the count stays 0.
        tabs.notifyDataSetChanged();
        assertEquals(3, tabs.getTabCount());
        tabs.setCurrentTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab(tabs, 2).isSelected());
        // Idling runs the pager's fragment transaction, so page 2 becomes visible and its initData
        // runs exactly once.
        ShadowLooper.idleMainLooper();
        assertTrue(pages[2].getUserVisibleHint() && pages[2].loads == 1); // a lazy page loads once shown

        List<String> events = new ArrayList<>();
        // The listener is set after setCurrentTab(2), so only the clicks below are recorded.
        tabs.setOnTabSelectListener(new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselected(int position) {
                events.add("again " + position);
            }
        });
        tab(tabs, 1).performClick();
        // A click on the tab that is already current is reported as a reselect, not a second
        // select.
        tab(tabs, 1).performClick();
        assertEquals(Arrays.asList("select 1", "again 1"), events);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("讲义", tab(tabs, 1).getText().toString());

        // Moving the pager directly also updates the strip's current tab and its selected states.
        pager.setCurrentItem(0); // a swipe
        assertEquals(0, tabs.getCurrentTab());
        assertTrue(tab(tabs, 0).isSelected() && !tab(tabs, 1).isSelected());
    }

    /** A user's exam records 1001, 1002, ... with these names, the saved exam, and the course home layout. */
    private void examRecords(String user, int savedExamId, String... names) {
        // The group id is set first, because the inserted records and the strip's query use the
        // current group.
        AppPrefs.setGroupId(user);
        for (int i = 0; i < names.length; i++) {
            BuyCourseData exam = new BuyCourseData();
            // The ids count up from 1001, so three names give records 1001, 1002 and 1003.
            exam.serverId = 1001 + i;
            exam.examId = 1001 + i;
            exam.examName = names[i];
            exam.type = 2;
            exam.insert(activity);
        }
        // The strip reads this saved exam id to pick its starting tab.
        AppPrefs.setSelectGanxinquId(savedExamId);
        activity.setContentView(R.layout.course_home_fragment_layout);
    }

    @Test
    public void examTabsShowTheSavedExamAndSaveTheChosenOne() {
        examRecords("tabs-user", 1002, "考试1001", "考试1002", "考试1003");
        GanxinquSlidingLayout tabs = activity.findViewById(R.id.tablayout_course_home);
        ViewPager pager = activity.findViewById(R.id.vp_course_home_container);
        List<Fragment> made = new ArrayList<>();
        // The factory is called once per tab with its exam id and title; made keeps the pages in
        // tab order, so made.get(1) is tab 1's page.
        tabs.setupPager(pager, activity.getSupportFragmentManager(), (examId, title) -> {
            Fragment page = new Fragment();
            made.add(page);
            return page;
        });
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.getTabCount());
        // The saved exam 1002 is the second record, so the pager starts on item 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("考试1002", tab(tabs, 1).getText().toString());
        assertEquals(made.get(1), tabs.getCurrentFragment());

        tab(tabs, 2).performClick();
        assertEquals(1003, AppPrefs.getSelectGanxinquId());
        assertEquals("考试1003", AppPrefs.getSelectGanxinquName());

        // an exam dropped elsewhere: the tabs are built again on refresh
        LocalDataDao.deleteExamByServerId(activity, 1001);
        tabs.refreshTabs();
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("考试1003", tab(tabs, 1).getText().toString());
    }

    @Test
    public void anExamWithoutNameGetsNoTabAndTheOthersStayMatched() {
        // Record 1002 has an empty name and gets no tab, so four records give three tabs, and the
        // saved 1003 sits at tab 1.
        examRecords("unnamed-user", 1003, "考试1001", "", "考试1003", "考试1004");
        GanxinquSlidingLayout tabs = activity.findViewById(R.id.tablayout_course_home);
        ViewPager pager = activity.findViewById(R.id.vp_course_home_container);
        tabs.setupPager(pager, activity.getSupportFragmentManager(), (examId, title) -> new Fragment());
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabs.getTabCount());
        assertEquals("考试1003", tab(tabs, pager.getCurrentItem()).getText().toString());
        assertEquals(1003, AppPrefs.getSelectGanxinquId());

        // Tab 2 maps to record 1004, not 1003, so tab positions follow the named records only.
        tab(tabs, 2).performClick();
        assertEquals(1004, AppPrefs.getSelectGanxinquId());
        assertEquals("考试1004", AppPrefs.getSelectGanxinquName());
    }

    /**
     * Page counts its initData calls in loads; it returns no view and has no layout id.
     */
    public static class Page extends LazyBaseFragment {
        int loads;

        @Override
        protected void initData() {
            loads++;
        }

        @Override
        public android.view.View createView() {
            return null;
        }

        @Override
        public void getLayoutId() {
        }
    }

    private static TextView tab(SlidingTabLayout tabs, int i) {
        // This expects the strip's first child to be the container of the tab TextViews, in tab
        // order.
        return (TextView) ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(i);
    }
}
