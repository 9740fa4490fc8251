/*
 * Course home tab. It ties a sliding tab strip to a ViewPager whose pages are
 * ZYCourseHomeItemFragment instances, each given its tab's subject id. The tabs are refreshed on
 * resume and whenever the fragment turns visible. Page start and end are reported to Umeng
 * analytics. Tapping the choose-like image opens ZYGanXinQuCourseActivity.
 */
package com.welvivio.kaoyan.fragment.revision;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYGanXinQuCourseActivity;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.tabview.GanxinquSlidingLayout;

/**
 * Description: 首页课程
 */
public class ZYCourseHomeFragment extends BaseFragment {

    @BindView(R.id.tablayout_course_home)
    GanxinquSlidingLayout tablayoutCourseHome;
    @BindView(R.id.iv_course_home_choose_like)
    AppCompatImageView ivCourseHomeChooseLike;
    @BindView(R.id.vp_course_home_container)
    ViewPager vpCourseHomeContainer;

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_layout;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // The field is null before ButterKnife binds it and after unbind, hence the check.
        if (isVisibleToUser && tablayoutCourseHome != null) {
            tablayoutCourseHome.refreshTabs();
        }
    }

    @Override
    public void initViews() {
        // Pages go through the child fragment manager, so they belong to this fragment. The
        // factory passes each tab's pageID to the item fragment under the SubjectId key and
        // ignores pageTitle.
        tablayoutCourseHome.setupPager(vpCourseHomeContainer, getChildFragmentManager(), new GanxinquSlidingLayout.TabFragmentFactory() {
            @Override
            public Fragment createFragment(int pageID, String pageTitle) {
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", pageID);
                return ZYCourseHomeItemFragment.newInstance(bundle);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume, so the analytics SDK
        // can pair the two calls.
        MobclickAgent.onPageEnd("ZYCourseHomeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume as well as on visibility change updates the tabs after returning
        // from another activity, such as the one this fragment opens on click.
        if (tablayoutCourseHome != null) {
            tablayoutCourseHome.refreshTabs();
        }
        MobclickAgent.onPageStart("ZYCourseHomeFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @OnClick(R.id.iv_course_home_choose_like)
    public void onViewClicked() {
        startActivity(new Intent(context, ZYGanXinQuCourseActivity.class));
    }

}
