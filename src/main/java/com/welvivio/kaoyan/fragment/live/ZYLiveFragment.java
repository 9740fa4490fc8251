/*
 * Hosts the live-course home screen: a GanxinquSlidingLayout tab strip drives a ViewPager whose
 * pages are ZYLivePageFragment instances created per tab position. Tabs are refreshed both when
 * the fragment becomes visible and on every resume. Page analytics start on resume and end on
 * pause, and the choose-like icon opens ZYGanXinQuCourseActivity.
 */
package com.welvivio.kaoyan.fragment.live;

import android.content.Intent;
import android.view.View;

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
 * des:直播主页
* */
public class ZYLiveFragment extends BaseFragment {

    @BindView(R.id.tablayout_course_home)
    GanxinquSlidingLayout mGanxinquSlidingLayout;
    @BindView(R.id.vp_course_home_container)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_layout;
    }


    @Override
    protected void onVisibilityChanged(boolean visible) {
        // The null check skips the refresh while the bound field is still unset.
        if (visible && mGanxinquSlidingLayout != null) {
            mGanxinquSlidingLayout.refreshTabs();
        }
    }

    @Override
    public void initViews() {
        // The child fragment manager makes the page fragments belong to this fragment. The factory
        // ignores the tab text and passes only the position, which ZYLivePageFragment.newInstance
        // stores as its exam id.
        mGanxinquSlidingLayout.setupPager(mViewPager,
                getChildFragmentManager(), new GanxinquSlidingLayout.TabFragmentFactory() {
                    @Override
                    public Fragment createFragment(int position, String mTabText) {
                        return ZYLivePageFragment.newInstance(position);
                    }
                });
    }

    @OnClick({R.id.iv_course_home_choose_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_course_home_choose_like:
                startActivity(new Intent(getActivity(), ZYGanXinQuCourseActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYLiveFragment");
        if (mGanxinquSlidingLayout != null) {
            mGanxinquSlidingLayout.refreshTabs();
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ZYLiveFragment");
        super.onPause();
    }
}
