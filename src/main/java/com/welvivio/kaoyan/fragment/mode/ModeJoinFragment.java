/*
 * Lists the mock exams the user has already taken for one exam id, and lets the user retake a
 * paper or open its report. initViews wires a RecyclerView over joinedItems, sets both item click
 * listeners and pull-to-refresh, then starts a load at once. JoinPresenter answers through
 * onDataLoaded, which refills the shared list in place from the taken part of the response.
 */
package com.welvivio.kaoyan.fragment.mode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.mode.ModeJoinAdapter;
import com.welvivio.kaoyan.base.ItemClickListener;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.contract.mode.ModeJoinContract;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.mode.JoinPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;

/**
 * 描    述：已参与的模考
 */
public class ModeJoinFragment extends BaseFragment implements ModeJoinContract.JoinView{
    @BindView(R.id.multiModeBefore)
    MultipleStatusView multiModeBefore;
    @BindView(R.id.refreshModeBefore)
    SmartRefreshLayout refreshModeBefore;
    @BindView(R.id.rvModeBefore)
    RecyclerView rvModeBefore;

    private ArrayList<ModeJoinBean.ResultDataBean.ModeMyJoinBean> joinedItems;
    private ModeJoinAdapter adapter;
    /**
     * Reads the exam id given to newInstance; a fragment made without arguments uses 4.
     */
    private int getExamId() {
        if (getArguments() != null){
            return getArguments().getInt("ExamId");
        }else{
            return 4;
        }
    }
    private JoinPresenter presenter;

    public static ModeJoinFragment newInstance(int examId) {
        Bundle bundle = new Bundle();
        ModeJoinFragment changePassFragment = new ModeJoinFragment();
        bundle.putInt("ExamId",examId);
        changePassFragment.setArguments(bundle);
        return changePassFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_join;
    }

    /**
     * Reuses the presenter when one exists and sends the id as text, so 7 becomes "7".
     */
    private void loadData(){
        if (presenter == null){
            presenter = new JoinPresenter(this);
        }
        presenter.joinMode(getExamId() + "");
    }

    @Override
    public void initViews() {
        joinedItems = new ArrayList<>();
        // The adapter holds the same list object that onDataLoaded clears and refills, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new ModeJoinAdapter(context,joinedItems,R.layout.mode_join_item);
        rvModeBefore.setLayoutManager(new LinearLayoutManager(context));
        rvModeBefore.setAdapter(adapter);

        presenter = new JoinPresenter(this);

        adapter.setAgainDoListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object itemData, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) itemData;
                // Retake opens the timed paper for this exam with the item's paper id.
                IntentLauncher.openTopicTime(context,getExamId(),bean.getPaperId() + "");
            }
        });
        adapter.setLookListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object itemData, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) itemData;
                // The report screen gets the paper id as text, the record id rid and the paper
                // name.
                IntentLauncher.openModeReportWithType(context, bean.getPaperId() + "", bean.getRid(), bean.getPaperName());
            }
        });
        refreshModeBefore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Loading starts as soon as the views are set up, not on first visibility.
        loadData();
    }

    @Override
    public void onDataLoaded(ModeJoinBean.ResultDataBean bean) {
        // All refresh and load-more indicators are stopped first, whatever the result; load-more
        // is marked exhausted because each response replaces the whole list.
        refreshModeBefore.finishRefresh();
        refreshModeBefore.finishLoadMore();
        refreshModeBefore.finishLoadMoreWithNoMoreData();
        // When the taken list is empty, the old rows stay in joinedItems and only the empty view
        // is shown over them.
        if (CommonUtils.isNotEmpty(bean.getYiCanYuList())){
            joinedItems.clear();
            joinedItems.addAll(bean.getYiCanYuList());
            adapter.notifyDataSetChanged();
            multiModeBefore.showContent();
        }else {
            multiModeBefore.showEmpty();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // After the base behaviour, a running pull-to-refresh is ended; the null check covers
        // calls made after the views were unbound.
        if (refreshModeBefore != null){
            refreshModeBefore.finishRefresh();
        }
    }

    @Override
    public void onCommonResult(ZYCommonBean bean, String paperId) {

    }
}
