/*
 * Shows an ask-question fragment for the question id passed in the intent, under a status bar
 * styled with ImmersionBar. Any QuestionAskEvent posted on the event bus while this screen is
 * registered closes it with result code 2. Leaving through the back control finishes without
 * setting a result.
 */
package com.welvivio.kaoyan.activity.question;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.been.event.QuestionAskEvent;
import com.welvivio.kaoyan.fragment.question.ZYAskQuestionFragment;
import com.welvivio.kaoyan.utils.IntentLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 追问题库  学伴
 */

public class ZYZhuiWenTiKuActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zyzhui_wen_ti_ku;
    }

    /**
     * The event's position is not checked, so every QuestionAskEvent closes this screen with
     * result 2, for the caller's onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePosition(QuestionAskEvent event) {
        setResult(2, new Intent());
        finish();
    }

    @Override
    public void init() {
        // Registration happens at the start of init, and unregistering is in onDestroy, so events
        // are received for the whole visible life of the screen.
        EventBus.getDefault().register(this);

        // Both branches ask for dark status bar text. Where dark text is supported the bar is
        // white; otherwise a gray bar is used instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true) // 状态栏字体是深色，不写默认为亮色
                    .statusBarColor(R.color.text_gray_3)     //状态栏颜色，不写默认透明色
                    .fitsSystemWindows(true)
                    .init();
        }

        // A missing id gives 0, which is still passed to the fragment.
        int questionId = getIntent().getIntExtra(IntentLauncher.questionIdKey, 0);
        ZYAskQuestionFragment fragment = ZYAskQuestionFragment.newInstance(questionId);
        // replace puts this fragment in flAsk in place of whatever fragment was already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.flAsk, fragment)
                .commit();

        findViewById(R.id.question_detial_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here sets no result, so the caller gets Android's default cancelled
                // result instead of 2.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
