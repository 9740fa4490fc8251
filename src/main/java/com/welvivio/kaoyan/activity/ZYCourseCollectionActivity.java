/*
 * Shows one tab per course-collection entry, each tab holding a ZYCourseCollectionFragment for
 * that entry's exam id. init reads the wanted exam id from the intent, binds an empty fragment
 * list and adapter to the pager, and only then asks the presenter to load. showCourseCollection
 * fills that same list and the titles, refreshes the adapter and tab strip, and moves to the tab
 * whose exam id matches. The list and adapter must exist before loading starts, because
 * showCourseCollection appends to them.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.CourseCollectionAndLectureColumnBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.CourseCollectionContract;
import com.welvivio.kaoyan.fragment.ZYCourseCollectionFragment;
import com.welvivio.kaoyan.presenter.CourseCollectionPresenterImpl;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZYCourseCollectionActivity extends BaseActivity implements CourseCollectionContract.View {

    @BindView(R.id.course_collection_tab)
    SlidingTabLayout courseCollectionTab;
    @BindView(R.id.course_collection_tab_viewpager)
    ViewPager courseCollectionTabViewpager;

    private List<Fragment> fragments;

    private ZYTabVpAdapter adapter;

    private CourseCollectionPresenterImpl presenter;

    private int examId;

    @Override
    public void showCourseCollection(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> been) {
        // A null response or a null result list leaves the tabs unchanged.
        if (been != null && been.getResultData()!=null) {
            int index = 0;
            String[] titles = new String[been.getResultData().size()];
            for (int i = 0; i < been.getResultData().size(); i++) {
                CourseCollectionAndLectureColumnBeen courseCollectionAndLectureColumnBeen = been.getResultData().get(i);
                if(courseCollectionAndLectureColumnBeen!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("ExamId", courseCollectionAndLectureColumnBeen.getExamID());
                    ZYCourseCollectionFragment courseCollectionFragment = ZYCourseCollectionFragment.newInstance(bundle);
                    fragments.add(courseCollectionFragment);
                    titles[i] = courseCollectionAndLectureColumnBeen.getExamName();
                    // index stays 0 when no entry matches, so the first tab is shown; with the
                    // default examId of 0 it changes only if an entry's exam id is 0.
                    if(examId == courseCollectionAndLectureColumnBeen.getExamID()){
                        index = i;
                    }
                }
            }
            adapter.setFragments(fragments);
            adapter.setTitles(titles);
            adapter.notifyDataSetChanged();
            courseCollectionTab.notifyDataSetChanged();
            // Keeps setCurrentTab in range; an empty result leaves index 0 with no fragments and
            // no tabs, so the call is skipped.
            if(index<fragments.size()&&index<courseCollectionTab.getTabCount()){
                courseCollectionTab.setCurrentTab(index);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_collection_activity_layout;
    }

    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        ZYApplication.getInstance().addSecondaryActivity(this);
        // 获取传过来的值
        if(getIntent()!=null){
            // Falls back to 0 when the intent has no "examId" extra.
            examId = getIntent().getIntExtra("examId",0);
        }
        
        fragments = new ArrayList<>();
        adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, null);
        courseCollectionTabViewpager.setAdapter(adapter);
        // Binds the strip to the still-empty pager at tab 0; the real tabs come later from
        // notifyDataSetChanged in showCourseCollection.
        courseCollectionTab.setViewPager(courseCollectionTabViewpager,0);
        // The presenter is built with this activity as its view.
        presenter = new CourseCollectionPresenterImpl(this);
        presenter.loadCourseCollection("2");
    }

    @OnClick(R.id.iv_course_collection_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
