/*
 * Shows the papers downloaded for one subject as swipeable tabs, one ZYTiKuDownDetailFragment per
 * paper type that LocalDataDao returns, or an empty-state layout when there are none. onCreate
 * styles the status bar, inflates the layout, binds views with ButterKnife and then calls
 * loadFragments, so the views exist before any tabs are built. The edit, select-all and delete
 * buttons keep editMode and allSelected in this activity and report each change to the single
 * ActionListener set through setActionListener. resetEditState puts the toolbar back to its idle
 * look without sending any action.
 */
package com.welvivio.kaoyan.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.fragment.ZYTiKuDownDetailFragment;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载的试卷
 */
public class ZYTiKuDownDetailAvtivity extends AppCompatActivity {

    /**
     * Action codes passed as the first argument of ActionListener.onAction, so the listener can
     * tell the edit toggle, the select-all toggle and a delete request apart; each call also
     * carries the current editMode and allSelected.
     */
    public static final int ACTION_EDIT = 1;
    public static final int ACTION_SELECT_ALL = 2;
    public static final int ACTION_DELETE = 3;
    @BindView(R.id.no_down_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.down_type_tab)
    SlidingTabLayout down_indicator;
    @BindView(R.id.down_type_viewpager)
    ViewPager down_ViewPager;
    @BindView(R.id.download_select_delete_layout)
    LinearLayout selectDeleteLayout;
    @BindView(R.id.down_bianji)
    TextView downBianji;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;

    /**
     * Tab pages in the same order as titles in loadFragments; the adapter and the tab strip depend
     * on index i of both referring to the same paper type.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;
    /**
     * Toolbar state: editMode is true while the select/delete bar is visible, and allSelected
     * follows the select-all label and is reported with every action.
     */
    private boolean editMode = false;
    private boolean allSelected = false;
    private int examId;
    /**
     * Only one listener is kept, so a new one replaces the old; while it is null, clicks still
     * update the toolbar but notify nobody.
     */
    private ActionListener actionListener;

    /**
     * Reads SubjectId and ExamId from the launching intent, each 0 when absent, and builds one
     * page per downloaded paper type. Each fragment gets the subject, that entry's paperType as
     * ClassType, and the exam id. For example, two entries give two titles and two fragments, and
     * the tab strip opens on index 0.
     */
    private void loadFragments() {
        int subjectId = getIntent().getIntExtra("SubjectId", 0);
        examId = getIntent().getIntExtra("ExamId", 0);
        List<ChooseTikuTypeEntity> downloadedPapers = LocalDataDao.getDownloadedPapersBySubject(context, subjectId);
        // titles is sized from the list before the loop fills it, so its length always equals the
        // number of fragments added here.
        String[] titles = new String[downloadedPapers.size()];
        for (int index = 0; index < downloadedPapers.size(); index++) {
            ChooseTikuTypeEntity entity = downloadedPapers.get(index);
            titles[index] = entity.paperTypeName;
            Bundle args = new Bundle();
            args.putInt("SubjectId", subjectId);
            args.putInt("ClassType", entity.paperType);
            args.putInt("ExamId", examId);
            ZYTiKuDownDetailFragment examDownDetailFragment = ZYTiKuDownDetailFragment.newInstance(args);
            fragments.add(examDownDetailFragment);
        }

        // With no downloads the pager is hidden and the empty layout is shown; the tab strip keeps
        // the visibility the layout gives it.
        if (fragments.size() > 0) {
            ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
            down_ViewPager.setAdapter(adapter);
            down_indicator.setViewPager(down_ViewPager, titles, 0);
            down_indicator.setVisibility(View.VISIBLE);
        } else {
            down_ViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Unlike the edit button, this sends nothing to the listener, so calling it from inside
     * onAction does not start another round of actions.
     */
    public void resetEditState() {
        editMode = false;
        allSelected = false;
        selectDeleteLayout.setVisibility(View.GONE);
        down_ViewPager.setPadding(0, 0, 0, 0);
        selectAllText.setText(getResources().getString(R.string.select_all));
        downBianji.setText(getResources().getString(R.string.order_bianji));
    }

    @OnClick({R.id.down_bianji, R.id.tiku_back, R.id.download_delete, R.id.download_selectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.down_bianji:
                if (editMode) {
                    down_ViewPager.setPadding(0, 0, 0, 0);
                    downBianji.setText(getResources().getString(R.string.order_bianji));
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                    selectDeleteLayout.setVisibility(View.GONE);
                } else {
                    // Entering edit mode adds bottom padding equal to topbar_height to the pager
                    // while the select/delete bar is visible; leaving edit mode sets the padding
                    // back to zero.
                    down_ViewPager.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.topbar_height));
                    downBianji.setText(getResources().getString(R.string.setting_canel));
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    allSelected = false;
                    selectDeleteLayout.setVisibility(View.VISIBLE);
                }
                // The flag is flipped after the views are updated, so the branch above reads the
                // old state and the listener gets the new one. allSelected is cleared on entering
                // edit mode, matching the select-all label.
                editMode = !editMode;
                if (actionListener != null) {
                    actionListener.onAction(ACTION_EDIT, editMode, allSelected);
                }
                break;
            case R.id.tiku_back:
                finish();
                break;
            // Delete only forwards the current flags; what gets removed is decided by the
            // listener.
            case R.id.download_delete:
                if (actionListener != null) {
                    actionListener.onAction(ACTION_DELETE, editMode, allSelected);
                }
                break;
            case R.id.download_selectAll:
                // The label names what the next tap will do: after selecting all it reads
                // cancel_select_all, after clearing it reads select_all. The flag flips after the
                // label is set, and the listener receives the new value.
                if (allSelected) {
                    selectAllText.setText(getResources().getString(R.string.select_all));
                } else {
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                }
                allSelected = !allSelected;
                if (actionListener != null) {
                    actionListener.onAction(ACTION_SELECT_ALL, editMode, allSelected);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to the application's list here and removed in onDestroy, so it is
        // listed only while it is alive.
        ZYApplication.getInstance().addActivity(this);

        // Both branches ask for dark status bar text; the support check only decides between a
        // white background and a gray one.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {// 判断是否支持状态栏深色字体
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.text_gray_3)
                    .fitsSystemWindows(true)
                    .init();
        }
        // The order matters: ButterKnife.bind needs the content view to be set, and loadFragments
        // uses both the bound views and context.
        setContentView(R.layout.fragment_tiku_down);
        context = this;
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        loadFragments();
    }

    @Override
    public void onDestroy() {
        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Receives toolbar events from this activity; action is one of the ACTION_ constants.
     */
    public interface ActionListener {
        void onAction(int action, boolean editMode, boolean allSelected);
    }
}
