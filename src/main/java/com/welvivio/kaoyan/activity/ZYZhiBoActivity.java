/*
 * Shows the live-lesson screen: a header with the stored exam name and a ViewPager with two tabs.
 * Both tabs are ZYMyZhiBoFragment instances, told apart by the IsGOngKai argument (0 and 1). The
 * exam name is read from AppPrefs on create and again on each resume, and the switch button opens
 * the course-interest screen.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.fragment.live.ZYMyZhiBoFragment;
import com.welvivio.kaoyan.tabview.TabIndicator;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播页
 */
public class ZYZhiBoActivity extends FragmentActivity {
    @BindView(R.id.zhibo_subject_name)
    TextView subjectNameText;
    @BindView(R.id.zhibo_tab_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.zhibo_indicator)
    TabIndicator mIndicator;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * zhibo_qiehuan starts the course screen without finishing this one, so returning resumes this
     * screen.
     */
    @OnClick({R.id.zhibo_back, R.id.zhibo_qiehuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhibo_qiehuan:
                //跳转到感兴趣课程页
                Intent intent = new Intent(this, ZYGanXinQuCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.zhibo_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addSecondaryActivity(this);
        ViewLayoutHelper layoutHelper = new ViewLayoutHelper(this);
        layoutHelper.setStatusBarColor(R.drawable.activity_title_bg);
        setContentView(R.layout.activity_zhibo);
        PushAgent.getInstance(this).onAppStart();
        // Binding must follow setContentView so the views exist before subjectNameText is used.
        ButterKnife.bind(this);
        //设置考试名称
        subjectNameText.setText(AppPrefs.getChildExamName());
        //直播
        Bundle bundle1 = new Bundle();
        // The fragment list order sets the tab order and must match titles: index 0 gets IsGOngKai
        // 0 and the first title, index 1 gets 1 and the open-course title.
        bundle1.putInt("IsGOngKai", 0);
        ZYMyZhiBoFragment zhiBo = ZYMyZhiBoFragment.newInstance(bundle1);
        fragments.add(zhiBo);
        //公开课
        Bundle bundle = new Bundle();
        bundle.putInt("IsGOngKai", 1);
        ZYMyZhiBoFragment gongkaike = ZYMyZhiBoFragment.newInstance(bundle);
        fragments.add(gongkaike);
        String[] titles = {getResources().getString(R.string.zhibo_user), getResources().getString(R.string.zhibo_open)};
        ZYTabVpAdapter childFragmentAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(childFragmentAdapter);
        // Links the indicator to the pager after the adapter is set, so it can read both titles.
        mIndicator.setupWithViewPager(mViewPager, getResources().getDimensionPixelOffset(R.dimen.tab_indicator_minwidth), null, true);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置考试名称
        subjectNameText.setText(AppPrefs.getChildExamName());
        MobclickAgent.onResume(this);
    }
}
