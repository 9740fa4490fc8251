/*
 * Screen with a back button and a sliding tab strip over a view pager of practice-record and
 * saved-question fragments. init registers the activity with the application, tells the push agent
 * the app started, and builds the tabs. The @BindView fields must already be filled when init
 * runs, because setupTabs reads them. onResume and onPause report the page to the analytics agent,
 * and the only click handled closes the screen.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.fragment.ZYTiKuRecordFragment;
import com.welvivio.kaoyan.fragment.ZYTiKuShouCangFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;

public class ZYZuoTiJiLuActivity extends BaseActivity {
    private static final String[] titles = {"做题记录", "试题收藏", "考试记录"};
    @BindView(R.id.record_manager_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.record_manager_tab_viewpager)
    ViewPager mViewPager;

    /**
     * Both fragments get the same empty Bundle. The adapter pairs them with the titles array, and
     * the tab strip is attached starting on the first page.
     */
    private void setupTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        fragments.add(ZYTiKuRecordFragment.newInstance(bundle));
        fragments.add(ZYTiKuShouCangFragment.newInstance(bundle));

        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiku_record_manager;
    }

    @Override
    public void init() {
        ZYApplication.getInstance().addSecondaryActivity(this);
        PushAgent.getInstance(this).onAppStart();

        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.record_manager_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_manager_back:
                finish();
                break;
        }
    }
}
