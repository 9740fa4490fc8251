/*
 * Hosts a tab strip linked to a view pager. Each page is a ZYTiKuTypeFragment built by a factory
 * from the tab position and exam name the strip hands over. The tabs are refreshed in onResume and
 * whenever onVisibilityChanged reports the fragment as visible. The image button opens
 * ZYGanXinQuCourseActivity. Analytics page start and page end are reported in onResume and
 * onPause.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYGanXinQuCourseActivity;
import com.welvivio.kaoyan.customview.IsSlideViewPager;
import com.welvivio.kaoyan.tabview.GanxinquSlidingLayout;

public class ZYTiKuFragment extends BaseFragment  {


    @BindView(R.id.tablayout_course_home)
    GanxinquSlidingLayout tablayoutCourseHome;
    @BindView(R.id.iv_course_home_choose_like)
    AppCompatImageView ivCourseHomeChooseLike;
    @BindView(R.id.vp_course_home_container)
    IsSlideViewPager vpCourseHomeContainer;


    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_layout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // The factory is called by the sliding layout, using the child fragment manager, so that
        // the pages are owned by this fragment rather than by the activity.
        tablayoutCourseHome.setupPager(
                vpCourseHomeContainer,
                getChildFragmentManager(),
                new GanxinquSlidingLayout.TabFragmentFactory(){
                    @Override
                    public Fragment createFragment(int tabPosition,String examName) {
                        Bundle bundle = new Bundle();
                        // Whatever the strip passes as tabPosition is stored under the "ExamId"
                        // key that the page fragment reads.
                        bundle.putInt("ExamId", tabPosition);
                        bundle.putString("ExamName", examName);
                        return ZYTiKuTypeFragment.newInstance(bundle);
                    }
                }
        );
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // Guarded because this may run before the views are bound or after they are cleared,
            // when the field is null.
            if (tablayoutCourseHome != null) {
                tablayoutCourseHome.refreshTabs();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYTiKuFragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tabs are rebuilt on each resume too, so changes made on the course screen opened from
        // the image button appear on return.
        if (tablayoutCourseHome != null) {
            tablayoutCourseHome.refreshTabs();
        }
        MobclickAgent.onPageStart("ZYTiKuFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.iv_course_home_choose_like})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_course_home_choose_like:
                // context is a field taken from BaseFragment.
                startActivity(new Intent(context, ZYGanXinQuCourseActivity.class));
                break;
            default:
                break;
        }
    }

}
