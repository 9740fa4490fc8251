/*
 * Shows a finished mock exam as two swipeable tabs, one for participants and one for
 * non-participants, each backed by a fragment built for the exam id from the intent. The back icon
 * closes the screen.
 */
package com.welvivio.kaoyan.activity.mode;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.fragment.mode.ModeJoinFragment;
import com.welvivio.kaoyan.fragment.mode.ModeNoJoinFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;

public class ZyModeEndActivity extends BaseActivity {

    @BindView(R.id.slMode)
    SlidingTabLayout slMode;
    @BindView(R.id.vpMode)
    ViewPager vpMode;
    /**
     * Titles are matched to fragments by position, so the order here must follow the order in
     * which init adds the fragments.
     */
    private String tabTitles[] = {"已参与", "未参与"};
    private ArrayList<Fragment> fragments;
    private int examId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zy_mode_end;
    }

    @Override
    public void init() {
        fragments = new ArrayList<>();
        // When the "ExamId" extra is missing, 0 is passed to both fragments.
        examId = getIntent().getIntExtra("ExamId",0);
        fragments.add(ModeJoinFragment.newInstance(examId));
        fragments.add(ModeNoJoinFragment.newInstance(examId));
        // The final argument 0 opens the first tab, the participants' list.
        slMode.setViewPager(vpMode, tabTitles, this, fragments, 0);
    }


    @OnClick({R.id.icModeBack})
    public void onClick(View view) {
        finish();
    }

}
