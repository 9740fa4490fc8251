/*
 * Error-question statistics screen: builds one ZYTiKuErrorFragment tab per exam, from either a
 * common-class list or the error-paper list, or shows an empty layout. init binds the views,
 * creates the loading dialog and a PaperRecordPresenter, and asks it for one of the two lists
 * depending on whether the isCommonClass extra equals "1". The presenter replies through the
 * PaperListView callbacks. Both show methods clear fragments before rebuilding, so a later reply
 * replaces the tabs instead of adding to them.
 */
package com.welvivio.kaoyan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYErrorPaper;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PaperListContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.fragment.ZYTiKuErrorFragment;
import com.welvivio.kaoyan.presenter.PaperRecordPresenter;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 错题统计
 */
public class ZYTiKuErrorActivity extends BaseActivity implements PaperListContract.PaperListView {

    /**
     * Index of the tab opened first; only showErrorPaper changes it, by matching exam ids against
     * subjectId.
     */
    private int selectedTab = 0;
    @BindView(R.id.tiku_error_tab)
    SlidingTabLayout errorTab;
    @BindView(R.id.tiku_error_tab_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.no_tiku_error_data_layout)
    RelativeLayout noDataLayout;

    private int subjectId;
    private List<Fragment> fragments = new ArrayList<>();
    private LoadingDialog loadingDialog8;
    /**
     * Set to true in onPause; the loading dialog is shown only while this is false.
     */
    private boolean paused;
    private PaperRecordPresenter presenter;
    private String commonClassFlag;

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingDialog8.hide();
    }

    @Override
    public void hideLoading() {
        if (!paused) {
            loadingDialog8.showSafely();
        }
    }

    @Override
    public void showError(String message) {
        // Every error from the presenter is passed to AppPrefs.logout along with its message and
        // the value 2.
        AppPrefs.logout(activity, message, 2);
    }

    @Override
    public void init() {
        ZYApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        subjectId = getIntent().getIntExtra("SubjectId", 0);// 科目ID
        commonClassFlag = getIntent().getStringExtra("isCommonClass");

        loadingDialog8 = new LoadingDialog(this);
        paused = false;
        presenter = new PaperRecordPresenter(this);
        // TextUtils.equals accepts null, so a missing isCommonClass extra falls through to
        // loadErrorPapers.
        if (TextUtils.equals(commonClassFlag, "1")) {
            presenter.loadCommonClasses(subjectId);
        } else {
            presenter.loadErrorPapers();
        }
    }

    @OnClick({R.id.tiku_back})
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void showCommonClass(ZYCommonClassBean zyCommonClassBean) {
        // Each tab gets the whole class list plus its own position, and its title comes from the
        // same list at that index, so titles and pages stay aligned.
        fragments.clear();
        String[] titles = new String[zyCommonClassBean.getResultData().getClassList().size()];
        for (int i = 0; i < zyCommonClassBean.getResultData().getClassList().size(); i++) {
            titles[i] = zyCommonClassBean.getResultData().getClassList().get(i).getExamName();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SubList", (Serializable) zyCommonClassBean.getResultData().getClassList());
            bundle.putInt("position", i);
            bundle.putString("isCommonClass", commonClassFlag);
            ZYTiKuErrorFragment zyTiKuErrorFragment = ZYTiKuErrorFragment.newInstance(bundle);
            fragments.add(zyTiKuErrorFragment);
        }
        if (fragments.size() > 0) {
            ZYTabVpAdapter myPagerAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
            mViewPager.setAdapter(myPagerAdapter);
            errorTab.setViewPager(mViewPager, titles, 0);
            errorTab.setVisibility(View.VISIBLE);
        } else {
            mViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorPaper(ZYErrorPaper zyErrorPaper) {
        fragments.clear();
        // Each tab gets its own ResultDataBean. selectedTab becomes the last index whose exam id
        // equals subjectId; with no match it keeps its earlier value, which is 0 on the first
        // load. For example, exam ids 5, 8, 8 with subjectId 8 open tab 2.
        String[] titles = new String[zyErrorPaper.getResultData().size()];
        for (int i = 0; i < zyErrorPaper.getResultData().size(); i++) {
            ZYErrorPaper.ResultDataBean item = zyErrorPaper.getResultData().get(i);
            titles[i] = item.getExamName();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SubList", item);
            ZYTiKuErrorFragment zyTiKuErrorFragment = ZYTiKuErrorFragment.newInstance(bundle);
            fragments.add(zyTiKuErrorFragment);
            if (subjectId == item.getExamId()) {
                selectedTab = i;
            }
        }
        // An empty result hides the pager and shows the empty layout instead.
        if (fragments.size() > 0) {
            ZYTabVpAdapter myPagerAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
            mViewPager.setAdapter(myPagerAdapter);
            errorTab.setViewPager(mViewPager, titles, selectedTab);
            errorTab.setVisibility(View.VISIBLE);
        } else {
            mViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tiku_error;
    }

    @Override
    public void showPaperState(ZYTExamPaperState paperState) {
    }

    @Override
    public void showPaper(ZYTExamPaper zyTExamPaper) {
    }

    @Override
    public void showAllPaperRecord(ZYAllPaperRecord zyAllPaperRecord) {
    }
}
