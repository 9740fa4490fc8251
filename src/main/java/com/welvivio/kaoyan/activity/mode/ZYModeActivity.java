/*
 * Hosts the mock-exam contest screen: a ViewPager holding a single ZYModeFragment for the exam id
 * from the intent, plus back, tips-dialog and end-of-contest actions. The examId read in init is
 * forwarded when the end screen is opened.
 */
package com.welvivio.kaoyan.activity.mode;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.adapter.ZYTabAdapter;
import com.welvivio.kaoyan.customview.ModeRemindDialog;
import com.welvivio.kaoyan.fragment.mode.ZYModeFragment;

import java.util.ArrayList;

/**
 * @function 模考大赛主界面
 */
public class ZYModeActivity extends BaseActivity {

    @BindView(R.id.modeVP)
    ViewPager modeVP;
    private int examId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zymode;
    }

    @Override
    public void init() {
        // A missing extra defaults to 0; the same value is passed to the fragment below.
        examId = getIntent().getIntExtra("ExamId", 0);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYModeFragment.newInstance(getIntent().getIntExtra("ExamId", 0), ""));
        // The pager gets a one-item list, so it shows only this fragment.
        ZYTabAdapter tabAdapter = new ZYTabAdapter(getSupportFragmentManager(), fragments, null);
        modeVP.setAdapter(tabAdapter);
    }

    @OnClick({R.id.ivBack, R.id.tvModeTips, R.id.tvModeEnd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvModeTips:
                ModeRemindDialog.show(this);
                break;
            case R.id.tvModeEnd:
                // Opens the end screen for the same exam id this screen was started with.
                Intent intent = new Intent(activity, ZyModeEndActivity.class);
                intent.putExtra("ExamId", examId);
                startActivity(intent);
                break;
        }
    }
}
