/*
 * Shows an exam's trial lessons with one tab per list entry. newInstance stores the exam id and
 * name in the arguments, and onCreate reads them back. When the fragment first becomes visible,
 * requestShiTing checks the network and asks ShiTingPresenter for data, which returns through the
 * ShiTingView callbacks. showShiTing hands the list to showTabs, which builds a
 * ZYShiTingPageFragment per entry and puts the pages in the ViewPager under the SlidingTabLayout.
 * The offline path, a warning, a null response and an empty list each swap the content layout for
 * the no-data layout.
 */
package com.welvivio.kaoyan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabAdapter;
import com.welvivio.kaoyan.been.ZYShiTing;
import com.welvivio.kaoyan.contract.ShiTingContract;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.presenter.ShiTingPresenter;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYShiTingFragment extends BaseFragment implements ShiTingContract.ShiTingView {

    /**
     * 考试ID
     */
    private static final String EXAM_ID_ARG ="arg_examid";

    /**
     * 考试名称
     */
    private static final String EXAM_NAME_ARG ="arg_examname";

    /**
     * Bound by ZYShiTingFragment_ViewBinding; like the other bound views, it is null before
     * binding and after unbind.
     */
    @BindView(R.id.shiting_sliding_tablayout)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.no_data_layout)
    View noDataLayout;

    @BindView(R.id.content_layout)
    View contentLayout;

    private static final String TAG = "ZYShiTingFragment";

    /**
     * Read from the arguments in onCreate; stays 0 when no arguments were set.
     */
    private int examId;
    private String examName;
    /**
     * Replaced with a new instance on each requestShiTing call.
     */
    private ShiTingPresenter presenter;
    /**
     * Created in initViews; the loading callbacks check it for null, so they do nothing if they
     * run before that.
     */
    private LoadingDialog loadingDialog;

    /**
     * Passes 0 in the argument slot where ZYShiTingPageFragment passes its own subject id.
     */
    private void requestShiTing() {
        if (CommonUtils.isNetworkAvailable(context)){
            presenter = new ShiTingPresenter(this);
            presenter.requestShiTing(examId,0);
        }else {
            showToast(getString(R.string.str_no_network));
            showNoData();
        }
    }

    /**
     * 新建实例
     * @return ShiTing Fragment
     */
    public static ZYShiTingFragment newInstance(int examId,String examName) {
        // Use this instead of the constructor, because values in the arguments Bundle survive the
        // fragment being recreated while plain fields do not.
        ZYShiTingFragment fragment = new ZYShiTingFragment();
        Bundle args = new Bundle();
        args.putInt(EXAM_ID_ARG, examId);
        args.putString(EXAM_NAME_ARG, examName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The null checks cover callbacks that arrive while the views are not bound.
     */
    private void showContent() {
        if (noDataLayout != null){
            noDataLayout.setVisibility(View.GONE);
        }

        if (contentLayout != null){
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showNoData() {
        if (noDataLayout != null){
            noDataLayout.setVisibility(View.VISIBLE);
        }

        if (contentLayout != null){
            contentLayout.setVisibility(View.GONE);
        }
    }



    /**
     * Example: a list of three entries yields three page fragments and three tab titles in list
     * order. A null or empty list falls through to showNoData.
     */
    private void showTabs(List<ZYShiTing.ResultDataBean.ShiTingListBean> tabTexts) {
        if (tabTexts !=null && tabTexts.size()>0){
            showContent();
            ArrayList<Fragment> mFragments = new ArrayList<>();
            ArrayList<String> mTitles = new ArrayList<>();
            ZYShiTingPageFragment fragment;
            String title;
            for (ZYShiTing.ResultDataBean.ShiTingListBean item: tabTexts){
                // Each entry's getExamId is passed as the page's subject id, and the page later
                // picks its lessons by comparing against that same value.
                fragment= ZYShiTingPageFragment.newInstance(examId,item.getExamId(),examName,item.getExamName());
                mFragments.add(fragment);
                title = item.getExamName();
                mTitles.add(title);
            }

            // The child fragment manager ties the pages' lifecycle to this fragment rather than to
            // the activity.
            ZYTabAdapter pagerAdapter = new ZYTabAdapter(getChildFragmentManager(), mFragments,mTitles);
            mViewPager.setAdapter(pagerAdapter);

            // The tabs are attached after the adapter is set, with the first tab selected.
            mSlidingTabLayout.setViewPager(mViewPager,0);

        }else {
            showNoData();
        }
    }

    @Override
    public void showToast(String msg) {
        // An empty or null message produces no toast.
        if (TextUtils.isEmpty(msg)) return;

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWarning(String msg) {
        // Unlike showToast alone, a warning also switches to the no-data layout, even when the
        // message is empty.
        if (!TextUtils.isEmpty(msg)){
            showToast(msg);
        }

        showNoData();
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null){
            loadingDialog.hide();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null){
            loadingDialog.showSafely();
        }
    }

    /**
     * This is the only place in this class that starts the request.
     */
    @Override
    protected void onFirstVisible() {
        requestShiTing();
    }

    @Override
    public void initViews() {
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, examId stays 0 and examName stays null, and both are passed on to the
        // pages unchanged.
        if (getArguments() != null) {
            examId = getArguments().getInt(EXAM_ID_ARG);
            examName = getArguments().getString(EXAM_NAME_ARG);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shi_ting;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showShiTing(ZYShiTing shiTing) {
        if (shiTing != null){
            // A null or empty list is handled in showTabs.
            List<ZYShiTing.ResultDataBean.ShiTingListBean> tabTexts = shiTing.getResultData().getShiTingList();
            showTabs(tabTexts);
        }else {
            showNoData();
        }
    }
}
