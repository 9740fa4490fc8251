/*
 * Hosts a download management screen whose ViewPager holds one ZYDownTypeFragment under a single
 * tab, built from the subject ID and name in the launch intent. The click handler keeps two flags,
 * editMode and allSelected. Toggling edit shows or hides the select/delete bar and pads the
 * content to clear it, toggling select-all flips its label, and delete changes nothing locally.
 * After each of these clicks, the action code and both current flags go to the BatchActionListener
 * set through setActionListener, which can call resetEditState to return the screen to its
 * non-editing state.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.welvivio.kaoyan.fragment.ZYDownTypeFragment;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *  下载专区管理页面
 */
public class ZYDownDetailManagerActivity extends FragmentActivity {

    @BindView(R.id.down_detail_manager_tab)
    SlidingTabLayout downDMTab;        //TabLayout
    @BindView(R.id.order_tab_viewpager)
    ViewPager order_ViewPager;
    @BindView(R.id.down_manager_layout)
    LinearLayout downLayout;
    @BindView(R.id.download_select_delete_layout)
    LinearLayout selectDeleteLayout;

    @BindView(R.id.down_bianji)
    TextView downBianji;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;

    /**
     * Pages for the ViewPager, in tab order; the titles built in onCreate are matched to them by
     * position.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /** 当前是否处于编辑模式 */
    private boolean editMode = false;
    /** "全选/取消全选"的当前状态 */
    private boolean allSelected = false;

    /**
     * Receives every edit, select-all and delete click; when none is set, clicks still update the
     * local state.
     */
    private BatchActionListener actionListener;
    /**
     * Passed as the action argument of onBatchAction so the listener knows which button was
     * clicked.
     */
    public static final int ACTION_EDIT       = 1;
    public static final int ACTION_SELECT_ALL = 2;
    public static final int ACTION_DELETE     = 3;

    public void setActionListener(BatchActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Returns flags, labels, bar visibility and padding to their non-editing values without
     * notifying the listener.
     */
    public void resetEditState() {
        editMode = false;
        allSelected = false;
        selectDeleteLayout.setVisibility(View.GONE);
        downLayout.setPadding(0, 0, 0, 0);
        selectAllText.setText(getResources().getString(R.string.select_all));
        downBianji.setText(getResources().getString(R.string.order_bianji));
    }

    @OnClick({R.id.down_back,R.id.down_bianji,
            R.id.download_selectAll,R.id.download_delete
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.down_back:
                ZYDownDetailManagerActivity.this.finish();
                break;
            //点击编辑
            case R.id.down_bianji:
                if(editMode){  // 已经在编辑模式 → 点击"取消"
                    downLayout.setPadding(0, 0, 0,  0);
                    downBianji.setText(getResources().getString(R.string.order_bianji));
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    // Leaving edit mode also clears select-all, so re-entering reports allSelected
                    // as false.
                    allSelected = false;
                    selectDeleteLayout.setVisibility(View.GONE);

                }else{  // 进入编辑模式 → 点击"编辑"
                    // The bottom padding equals the top bar height so the newly shown
                    // select/delete bar does not cover the list.
                    downLayout.setPadding(0, 0, 0,  getResources().getDimensionPixelSize(R.dimen.topbar_height));
                    downBianji.setText(getResources().getString(R.string.setting_canel));
                    selectAllText.setText(getResources().getString(R.string.select_all));
                    selectDeleteLayout.setVisibility(View.VISIBLE);
                }
                // Flipped after the UI update, so the listener receives the new mode: the first
                // tap sends (ACTION_EDIT, true, false).
                editMode = !editMode;
                if (actionListener != null) {
                    actionListener.onBatchAction(ACTION_EDIT, editMode, allSelected);
                }
                break;
            // Delete only forwards the current flags; clearing the selection or leaving edit mode
            // is left to the listener.
            case R.id.download_delete:
                if (actionListener != null) {
                    actionListener.onBatchAction(ACTION_DELETE, editMode, allSelected);
                }
                break;
            case R.id.download_selectAll:
                // The label shows what the next tap will do, so it reads cancel-select-all while
                // everything is selected.
                if(allSelected){
                    selectAllText.setText(getResources().getString(R.string.select_all));
                }else{
                    selectAllText.setText(getResources().getString(R.string.cancel_select_all));
                }
                // Not gated on editMode; the bar holding this button is visible only in edit mode.
                allSelected = !allSelected;
                if (actionListener != null) {
                    actionListener.onBatchAction(ACTION_SELECT_ALL, editMode, allSelected);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addSecondaryActivity(this);
        setContentView(R.layout.activity_downdetail_manager);
        // Reports the app start to the Umeng push agent.
        PushAgent.getInstance(this).onAppStart();
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);

        // Missing extras give subject ID 0 and a null name, which are passed to the fragment as
        // they are.
        int subjectId = getIntent().getIntExtra("SubjectId", 0);
        String subjectName = getIntent().getStringExtra("SubjectName");

        Bundle bundle = new Bundle();
        bundle.putInt("SubjectId", subjectId);
        bundle.putString("SubjectName", subjectName);
        ZYDownTypeFragment downTypeFragment = ZYDownTypeFragment.newInstance(bundle); // 视频

        fragments.add(downTypeFragment);
        //切换的界面标题
        String[] order_status = new String[]{
                getResources().getString(R.string.downdetail_video),
        };
        //页面适配器
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, order_status);
        //绑定适配器
        order_ViewPager.setAdapter(adapter);
        //绑定tab
        downDMTab.setViewPager(order_ViewPager, order_status, 0);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume so Umeng analytics can track time on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Implemented by whatever handles the batch actions; action is one of the ACTION_ constants.
     */
    public interface BatchActionListener {
        void onBatchAction(int action, boolean editMode, boolean allSelected);
    }
}
