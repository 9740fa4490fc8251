/*
 * Opens one question's detail inside a single-page ViewPager. init reads the question id and a
 * boolean flag from the launching Intent, builds one QuestionDetailFragment from them, and hands
 * it to the pager adapter with no titles. A separate back view closes the screen.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.fragment.question.QuestionDetailFragment;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

// 问答详情
public class ZYQuestionDetailActivity extends BaseActivity {
    @BindView(R.id.vpQuestionDetail)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_questiondetial_list;
    }

    @Override
    public void init() {
        // Missing extras fall back to false and 0, so a launch with no extras builds
        // newInstance(false, 0).
        boolean isPrivateQuestion = getIntent().getBooleanExtra("other_question", false);
        int qId = getIntent().getIntExtra(IntentLauncher.questionIdKey, 0);

        List<Fragment> fragments = new ArrayList<>();
        QuestionDetailFragment detailFragment = QuestionDetailFragment.newInstance(isPrivateQuestion, qId);
        fragments.add(detailFragment);
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);

        // The back view has no bound field and is looked up here, so the layout must contain this
        // id.
        findViewById(R.id.question_detial_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
