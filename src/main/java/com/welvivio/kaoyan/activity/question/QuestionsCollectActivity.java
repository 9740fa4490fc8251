/*
 * Shows the user's question collections as two swipeable tabs: init builds two
 * QuestionMyCollectFragment pages that differ only in the "type" bundle value (1 and 2), hands
 * them with their tab titles to one pager adapter, and links the sliding tab strip to that pager.
 * The back arrow closes the screen.
 */
package com.welvivio.kaoyan.activity.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.fragment.question.QuestionMyCollectFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

// 问答 —— 我的收藏
public class QuestionsCollectActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.slidingTabLayoutWonCollect)
    SlidingTabLayout slidingTabLayoutWonCollect;
    @BindView(R.id.vpCollect)
    ViewPager vpCollect;

    /**
     * 点击返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questions_collect;
    }

    @Override
    public void init() {
        // The bound view fields are dereferenced directly, so init relies on binding having filled
        // them first.
        ivBack.setOnClickListener(view -> onBackClick(view));
        List<Fragment> fragments = new ArrayList<>();

        // Each page gets its own Bundle, so the two "type" values never overwrite each other.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        fragments.add(QuestionMyCollectFragment.newInstance(bundle1));

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        fragments.add(QuestionMyCollectFragment.newInstance(bundle2));

        // mTitles names the pages in the order they are added above, so add or reorder a tab in
        // both places together.
        String[] mTitles = {"我的收藏", "被收藏"};
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, mTitles);
        vpCollect.setAdapter(adapter);
        slidingTabLayoutWonCollect.setViewPager(vpCollect, mTitles, 0);
    }
}
