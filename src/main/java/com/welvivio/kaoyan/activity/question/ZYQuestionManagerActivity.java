/*
 * Hosts a three-tab question section: ask a question, my questions, and others' questions. The
 * tabs are fragments in a ViewPager driven by a sliding tab strip. The ids passed in the launching
 * intent are forwarded to the fragments. A QuestionAskEvent posted on the event bus can switch to
 * the first or second tab, and the screen reports pause and resume to Umeng analytics.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.adapter.ZYTabVpCacheAdapter;
import com.welvivio.kaoyan.been.event.QuestionAskEvent;
import com.welvivio.kaoyan.fragment.question.ZYAskQuestionFragment;
import com.welvivio.kaoyan.fragment.question.ZYMyQuestionFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答专栏 提问
 */
public class ZYQuestionManagerActivity extends BaseActivity {
    /**
     * The fragments are kept in this order, and the tab titles list in init must use the same
     * order, because index i pairs fragment i with title i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    //title
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout mSlidingTabLayout;
    //ViewPager
    @BindView(R.id.dayi_tab_viewpager)
    ViewPager dayi_ViewPager;

    @Override
    public int getLayoutId() {
        // Registration happens while the layout id is fetched, before init builds the tabs. An
        // event arriving in between would change the tab of a strip that has no pager yet.
        EventBus.getDefault().register(this);
        return R.layout.activity_question_manager;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePosition(QuestionAskEvent event) {
        // Only positions 0 and 1 switch tabs. Position 2 (others' questions) and any other value
        // are ignored.
        if (event.position == 0 || event.position == 1) {
            mSlidingTabLayout.setCurrentTab(event.position);
        }
    }

    @Override
    public void init() {
        // Every id defaults to 0 when the intent lacks it, and the zeros are passed on to the
        // fragments unchanged.
        int sbjId = getIntent().getIntExtra(IntentLauncher.sbjIdKey, 0);
        int tagId = getIntent().getIntExtra(IntentLauncher.examIdKey, 0);
        int subId = getIntent().getIntExtra(IntentLauncher.subjectIdKey, 0);
        int fourId = getIntent().getIntExtra(IntentLauncher.fourIdKey, 0);

        fragments.add(ZYAskQuestionFragment.newInstance(sbjId, tagId, subId, fourId));
        //我的提问考研
        fragments.add(ZYMyQuestionFragment.newInstance(sbjId, false));
        //其他人提问考研
        fragments.add(ZYMyQuestionFragment.newInstance(sbjId, tagId, true));

        //tablayout上面的标签
        List<String> titles = Arrays.asList(getResources().getString(R.string.tab_dayi_ask_question),
                getResources().getString(R.string.tab_dayi_my_question),
                getResources().getString(R.string.tab_dayi_other_question));

        //tablayout标签数目相等
        ZYTabVpCacheAdapter adapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), fragments, titles);
        dayi_ViewPager.setAdapter(adapter);
        // The strip is attached to the pager with tab 0, the ask page, selected first.
        mSlidingTabLayout.setViewPager(dayi_ViewPager, 0);
    }

    @OnClick({R.id.question_back})
    public void onClick(View v) {
        if (v.getId() == R.id.question_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in getLayoutId, so this instance stops getting
        // events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Umeng pause and resume calls are paired so analytics can time how long this screen
        // is in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
