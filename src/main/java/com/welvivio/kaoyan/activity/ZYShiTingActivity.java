/*
 * Shows a screen for one exam: it reads the exam id and name from the launching intent, titles the
 * page with the name, and hosts a single ZYShiTingFragment for that exam inside a ViewPager. init
 * uses the bound views, so binding must already have happened when it runs, and the pause/resume
 * callbacks report the page to Umeng analytics.
 */
package com.welvivio.kaoyan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.fragment.ZYShiTingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 试听界面
 */
public class ZYShiTingActivity extends BaseActivity {

    @BindView(R.id.shiting_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.shiting_back)
    ImageView backImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shiting;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // An intent without ExamId falls back to 3. The name may be absent, in which case the
        // fragment receives null.
        int ZYExamId = intent.getIntExtra("ExamId", 3);
        String ZYExamName = intent.getStringExtra("ExamName");
        if (ZYExamName != null) {
            tvTitle.setText(ZYExamName);
        } else {
            // This is the fallback title "栏目" (section), used when no exam name was passed.
            tvTitle.setText("栏目");
        }

        // The list holds one page, so the ViewPager has nothing to swipe to.
        List<Fragment> fragment = new ArrayList<>();
        Fragment kechengFragment = ZYShiTingFragment.newInstance(ZYExamId, ZYExamName);
        fragment.add(kechengFragment);

        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragment, null);
        mViewPager.setAdapter(adapter);

    }

    @OnClick(R.id.shiting_back)
    public void onClick(View view) {
        if (view.getId() == R.id.shiting_back) {
            finish();
        }
    }

    /**
     * These calls must stay paired with MobclickAgent.onResume below so Umeng can measure the time
     * spent on this page.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(ZYShiTingActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
