/*
 * Builds a ViewPager-backed tab strip from the locally stored exam records and keeps the chosen
 * exam's id and name in AppPrefs. Each kept record gets one fragment, and an optional fixed tab
 * comes first when haveLive is set. setupPager (or setupPagerWithLimit) must run first, because it
 * stores the pager, fragment manager and factory that refreshTabs and rebuildTabs reuse later.
 * refreshTabs reloads the records and then either corrects the current page or rebuilds every tab.
 * onPageSelected writes each newly shown exam back to prefs, and fragments, titles and tabChannels
 * are shared by all these paths and replaced on every rebuild.
 */
package com.welvivio.kaoyan.tabview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.welvivio.kaoyan.adapter.ZYTabAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.BuyCourseData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 干信区控制
 *
 */

public class GanxinquSlidingLayout  extends SlidingTabLayout implements SlidingTabLayout.OnTabSelectListener {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The last record list read from LocalDataDao; refreshTabs compares it with a fresh read to
     * decide whether the tabs must be rebuilt.
     */
    private List<BuyCourseData> channels;
    // The records that got a tab, in tab order, without the fixed tab.
    private List<BuyCourseData> tabChannels = new ArrayList<>();
    private ViewPager pager;
    private TabFragmentFactory fragmentFactory;


    /**
     * Title of the leading fixed tab, whose fragment the factory creates with id -1.
     */
    private String green518 = "518校庆";
    /**
     * When true, a fixed tab sits at position 0, so pager positions run one ahead of tabChannels
     * indexes and page 0 is selected after every build.
     */
    private boolean haveLive;

    public GanxinquSlidingLayout(Context context) {
        super(context);
        registerTabListener();
    }

    /**
     * Linear search for the tab index of an exam id; it returns the first match, or -1 when no tab
     * has that id.
     */
    private int indexOfChannel(int ExamId) {
        int index = -1;
        for (int i = 0; i < tabChannels.size(); i += 1) {
            if (tabChannels.get(i).examId == ExamId) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void registerTabListener() {
        setOnTabSelectListener(this);
    }

    /**
     * Rebuild path used by refreshTabs, relying on the pager, manager and factory stored by
     * setupPager. Unlike setupPager, it gives every record a tab with no id or name check. It also
     * points tabChannels at the same list as channels and writes nothing to prefs.
     */
    private void rebuildTabs() {
        fragments.clear();
        titles.clear();
        int select = 0;

        if (haveLive) {
            titles.add(green518);
            fragments.add(fragmentFactory.createFragment(-1, green518));
            select = 0;
        }
        int currentSelectGanXinQu = AppPrefs.getSelectGanxinquId();
        channels = LocalDataDao.getExamRecords(getContext());
        tabChannels = channels;
        for (int i = 0; i < channels.size(); i++) {
            BuyCourseData ganXinQuBean = channels.get(i);
            int id = ganXinQuBean.examId;
            if (id == currentSelectGanXinQu) {
                // select is the record index of the saved exam and stays 0 when no record matches.
                select = i;
            }
            fragments.add(fragmentFactory.createFragment(id, ganXinQuBean.examName));
            titles.add(ganXinQuBean.examName);
        }
        ZYTabAdapter tabAdapter = new ZYTabAdapter(fragmentManager, fragments, titles);
        pager.setAdapter(tabAdapter);
        pager.setCurrentItem(haveLive ? 0 : select);
        setViewPager(pager, haveLive ? 0 : select);
    }

    /**
     * Keeps every page alive by setting the offscreen limit to the tab count, which is only known
     * after setupPager has filled fragments.
     */
    public void setupPagerWithLimit(ViewPager viewPager, FragmentManager fragmentManager, TabFragmentFactory fragmentFactory) {
        setupPager(viewPager, fragmentManager, fragmentFactory);
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    /**
     * First build. It stores the collaborators that later rebuilds reuse, then selects the saved
     * exam's tab.
     */
    public void setupPager(ViewPager viewPager, FragmentManager fragmentManager, TabFragmentFactory fragmentFactory) {
        this.pager = viewPager;
        this.fragmentManager = fragmentManager;
        this.fragmentFactory = fragmentFactory;
        fragments.clear();
        titles.clear();
        int select = 0;
        int selectTab = 0;
        if (haveLive) {
            titles.add(green518);
            fragments.add(fragmentFactory.createFragment(-1, green518));
            select = 0;
        }
        int currentSelectGanXinQu = AppPrefs.getSelectGanxinquId();
        channels = LocalDataDao.getExamRecords(getContext());
        tabChannels = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            BuyCourseData ganXinQuBean = channels.get(i);
            int id = ganXinQuBean.examId;
            if (id == currentSelectGanXinQu) {
                select = i;
                // This is the tab index before the record's tab is added. Example without the
                // fixed tab: with ids [0, 7, 9] and saved id 9, record 0 is skipped, so select = 2
                // while selectTab = 1.
                selectTab = fragments.size();
            }
            // Records with a non-positive id or an empty name get no tab. select keeps the record
            // index and selectTab the tab index.
            if(id > 0 && CommonUtils.isNotEmpty(ganXinQuBean.examName)){
                fragments.add(fragmentFactory.createFragment(ganXinQuBean.examId, ganXinQuBean.examName));
                titles.add(ganXinQuBean.examName);
                tabChannels.add(ganXinQuBean);
            }
        }
        ZYTabAdapter tabAdapter = new ZYTabAdapter(fragmentManager, fragments, titles);
        pager.setAdapter(tabAdapter);
        pager.setCurrentItem(haveLive ? 0 : selectTab);
        setViewPager(pager, haveLive ? 0 : selectTab);
        // Writes the saved exam back to prefs. An unknown saved id therefore becomes the
        // first record's id and name.
        if (channels != null) {
            int index = select;
            if (index < channels.size()) {
                BuyCourseData ganXinQuBean = channels.get(index);
                AppPrefs.setSelectGanxinquId(ganXinQuBean.examId);
                AppPrefs.setSelectGanxinquName(ganXinQuBean.examName);
            }
        }
    }

    /**
     * Clears the inherited userRefreshFlag first. With no earlier records, or a changed list, the
     * tabs are rebuilt; otherwise only the current page is corrected.
     */
    public void refreshTabs() {
        userRefreshFlag = false;
        List<BuyCourseData> list = LocalDataDao.getExamRecords(getContext());
        if (channels != null && channels.size() > 0) {
            int currentSelectGanXinQu = AppPrefs.getSelectGanxinquId();
            // This check depends on BuyCourseData's toString: lists whose strings are equal count
            // as unchanged.
            if (channels.toString().equals(list.toString())) {
                if (haveLive) {
                    pager.setCurrentItem(0, false);
                } else {
                    int currentIndex = pager.getCurrentItem();
                    // Without the fixed tab, pager positions equal tabChannels indexes.
                    BuyCourseData buyCourseData = tabChannels.get(currentIndex);
                    if (buyCourseData.examId != currentSelectGanXinQu) {
                        // Jumps without animation to the saved exam's tab if it still has one;
                        // otherwise the page stays where it is.
                        int index = indexOfChannel(currentSelectGanXinQu);
                        if (index >= 0) {
                            pager.setCurrentItem(index, false);
                        }
                    }
                }
            } else {
                rebuildTabs();
            }
        } else {
            rebuildTabs();
        }
    }


    /**
     * Uses the strip's current tab as an index into fragments, returning null when that index is
     * past the end.
     */
    public Fragment getCurrentFragment() {
        Fragment fragment = null;
        if (fragments != null && fragments.size() > getCurrentTab()) {
            fragment = fragments.get(getCurrentTab());
        }
        return fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * Maps a page to its record and saves that record's id and name; the fixed tab at page 0 saves
     * nothing.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (haveLive && position == 0) return;
        // Example: with the fixed tab, page 3 maps to tabChannels index 2.
        int index = (haveLive && position > 0) ? position - 1 : position;

        if (index < tabChannels.size()) {
            BuyCourseData ganXinQuBean = tabChannels.get(index);
            AppPrefs.setSelectGanxinquId(ganXinQuBean.examId);
            AppPrefs.setSelectGanxinquName(ganXinQuBean.examName);
        }

    }

    /**
     * Only read when tabs are built, so it must be set before setupPager or refreshTabs to take
     * effect.
     */
    public void setHaveLive(boolean haveLive) {
        this.haveLive = haveLive;
    }

    /**
     * Creates each page's fragment from an exam id (-1 for the fixed tab) and the tab title.
     */
    public interface TabFragmentFactory {
        Fragment createFragment(int position, String title);
    }

    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void onTabReselected(int position) {
    }


    public GanxinquSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTabListener();
    }

    public GanxinquSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerTabListener();
    }
}
