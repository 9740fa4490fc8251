/*
 * Shows a lecture-record screen with one tab per exam, each tab a ZYCourseLectureRecodeFragment
 * built with that exam's ID. init reads the requested examId, wires an empty ZYTabVpAdapter to the
 * ViewPager and SlidingTabLayout, then asks CourseCollectionPresenterImpl for the exam list. The
 * presenter answers through showCourseCollection. A non-empty answer is cached as JSON in AppPrefs
 * before the tabs are built, a first empty answer triggers one more request, and later empty
 * answers rebuild the tabs from the cached JSON. setupTabs uses the fragment list and adapter
 * created in init.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.CourseCollectionAndLectureColumnBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseCollectionContract;
import com.welvivio.kaoyan.fragment.ZYCourseLectureRecodeFragment;
import com.welvivio.kaoyan.presenter.CourseCollectionPresenterImpl;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZYCourseLectureRecordActivity extends BaseActivity implements CourseCollectionContract.View{

    @BindView(R.id.course_lecture_recode_tab)
    SlidingTabLayout courseLectureRecodeTab;
    @BindView(R.id.course_lecture_recode_tab_viewpager)
    ViewPager courseLectureRecodeTabViewpager;
    /**
     * Created empty in init and shared with the adapter; setupTabs appends one fragment per
     * non-null exam and hands the list back to the adapter.
     */
    private List<Fragment> fragments;
    private ZYTabVpAdapter adapter;
    private CourseCollectionPresenterImpl presenter;

    /**
     * Exam to preselect, from the "examId" extra; stays 0 when the intent has no extras.
     */
    private int examId;
    /**
     * Raised on each non-empty response and on the single retry, so once above zero an empty
     * response reads the cache instead of requesting again.
     */
    private int loadCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.course_lecture_recode_activity_layout;
    }

    /**
     * 初始化tab
     */
    private void setupTabs(List<CourseCollectionAndLectureColumnBeen> resultData) {
        String[] titles = new String[resultData.size()];
        // Defaults to the first tab; e.g. examId 12 with exams [10, 12, 15] selects index 1, and
        // an examId not in the list keeps 0.
        int position = 0;
        for (int i = 0; i < resultData.size(); i++) {
            CourseCollectionAndLectureColumnBeen data = resultData.get(i);
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("ExamId", data.getExamID());
                fragments.add(ZYCourseLectureRecodeFragment.newInstance(bundle));
                titles[i] = data.getExamName();
                if (examId == data.getExamID()) {
                    position = i;
                }
            }
        }
        // The tab strip is refreshed after the adapter so it rebuilds its tabs from the new titles
        // before one is selected.
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        adapter.notifyDataSetChanged();
        courseLectureRecodeTab.notifyDataSetChanged();
        // Selecting only an index that exists in both the fragment list and the tab strip keeps
        // setCurrentTab within range.
        if (position < fragments.size() && position < courseLectureRecodeTab.getTabCount()) {
            courseLectureRecodeTab.setCurrentTab(position);
        }
    }

    @Override
    public void showCourseCollection(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> zyBaseHttpObjectBean) {
        // A null response, null data or an empty list all take the else branch.
        if (zyBaseHttpObjectBean != null && zyBaseHttpObjectBean.getResultData() != null && zyBaseHttpObjectBean.getResultData().size() > 0) {
            try {
                // A failure to serialize or save is ignored; the tabs are still built from the
                // live data.
                AppPrefs.setLectureRecordExamList(new Gson().toJson(zyBaseHttpObjectBean.getResultData()));
            } catch (Exception ignored) {

            }
            loadCount++;
            setupTabs(zyBaseHttpObjectBean.getResultData());
        } else {
            // First empty response: repeat the same request once; its answer comes back into this
            // method.
            if (loadCount <= 0) {
                loadCount++;
                presenter.loadCourseCollection("1");
            } else {
                // Fall back to the cached exam list after a repeated empty response
                try {
                    // A malformed cached string throws JsonSyntaxException, which is swallowed,
                    // and a null or empty result is skipped, leaving the screen without tabs.
                    List<CourseCollectionAndLectureColumnBeen> beenList = new Gson().fromJson(AppPrefs.getLectureRecordExamList(),
                            new TypeToken<List<CourseCollectionAndLectureColumnBeen>>() {
                            }.getType());
                    if (beenList != null && beenList.size() > 0) {
                        setupTabs(beenList);
                    }
                } catch (JsonSyntaxException ignored) {

                }
            }
        }
    }

    @Override
    public void init() {
        // Reports the app start to the Umeng push SDK.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        ZYApplication.getInstance().addSecondaryActivity(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            examId = getIntent().getExtras().getInt("examId", 0);
        }
        fragments = new ArrayList<>();
        // The adapter starts with the still-empty shared list and no titles; setupTabs fills both
        // later.
        adapter = new ZYTabVpAdapter(getSupportFragmentManager(), this.fragments, null);
        courseLectureRecodeTabViewpager.setAdapter(adapter);
        courseLectureRecodeTab.setViewPager(courseLectureRecodeTabViewpager, 0);
        // The presenter reports back through showCourseCollection, which needs the adapter and
        // list created above.
        presenter = new CourseCollectionPresenterImpl(this);
        presenter.loadCourseCollection("1");
    }

    @OnClick(R.id.iv_course_lecture_recode_back)
    public void onViewClicked() {
        // The back arrow behaves like the system back button.
        onBackPressed();
    }

}
