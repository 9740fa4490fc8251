/*
 * Lists the mock exams the user has not taken for one exam id, and offers a make-up attempt or a
 * look at the ranking. Loading starts in onFirstVisible rather than initViews, and pull-to-refresh
 * repeats it. JoinPresenter answers through onDataLoaded, which fills notJoinedItems from the
 * not-taken part of the response. A ranking request goes through presenter.submitMode; its answer
 * arrives in onCommonResult, which either shows a notice or opens the ranking screen.
 */
package com.welvivio.kaoyan.fragment.mode;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.mode.ModeNoJoinAdapter;
import com.welvivio.kaoyan.base.ItemClickListener;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.contract.mode.ModeJoinContract;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.mode.JoinPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;

/**
 * 描    述：未参与的模考
 */
public class ModeNoJoinFragment extends BaseFragment implements ModeJoinContract.JoinView{
    @BindView(R.id.multiModeBefore)
    MultipleStatusView multiModeBefore;
    @BindView(R.id.refreshModeBefore)
    SmartRefreshLayout refreshModeBefore;
    @BindView(R.id.rvModeBefore)
    RecyclerView rvModeBefore;

    private ArrayList<ModeJoinBean.ResultDataBean.ModeMyJoinBean> notJoinedItems;
    private ModeNoJoinAdapter adapter;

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

    public static ModeNoJoinFragment newInstance(int examId) {
        Bundle bundle = new Bundle();
        ModeNoJoinFragment changePassFragment = new ModeNoJoinFragment();
        bundle.putInt("ExamId",examId);
        changePassFragment.setArguments(bundle);
        return changePassFragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_join;
    }
    private JoinPresenter presenter;

    /**
     * Creates the presenter on first use; the same instance then serves reloads and ranking
     * requests.
     */
    private void loadData(){
        if (presenter == null){
            presenter = new JoinPresenter(this);
        }
        presenter.joinMode(getExamId() + "");
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        loadData();
    }

    @Override
    public void initViews() {
        notJoinedItems = new ArrayList<>();
        // The adapter holds the same list object that onDataLoaded clears and refills, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new ModeNoJoinAdapter(context,notJoinedItems,R.layout.mode_no_join_item);
        rvModeBefore.setLayoutManager(new LinearLayoutManager(context));
        rvModeBefore.setAdapter(adapter);

        adapter.setBuKaoListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object itemData, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) itemData;
                // A make-up attempt opens the timed paper for this exam with the item's paper id.
                IntentLauncher.openTopicTime(context,getExamId(), bean.getPaperId() + "");
            }
        });
        adapter.setLookRankListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object itemData, int position) {
                ModeJoinBean.ResultDataBean.ModeMyJoinBean bean = (ModeJoinBean.ResultDataBean.ModeMyJoinBean) itemData;
                // The ranking is not opened directly: the paper id goes to the presenter, and its
                // answer is handled in onCommonResult.
                presenter.submitMode(bean.getPaperId() + "");
            }
        });
        refreshModeBefore.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void onDataLoaded(ModeJoinBean.ResultDataBean bean) {
        // All refresh and load-more indicators are stopped first, whatever the result; load-more
        // is marked exhausted because each response replaces the whole list.
        refreshModeBefore.finishRefresh();
        refreshModeBefore.finishLoadMore();
        refreshModeBefore.finishLoadMoreWithNoMoreData();
        // When the not-taken list is empty, the old rows stay in notJoinedItems and only the empty
        // view is shown over them.
        if (CommonUtils.isNotEmpty(bean.getWeiCanYuList())){
            notJoinedItems.clear();
            notJoinedItems.addAll(bean.getWeiCanYuList());
            adapter.notifyDataSetChanged();
            multiModeBefore.showContent();
        }else {
            multiModeBefore.showEmpty();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Unlike the taken-exams screen, this also ends load-more; the null check covers calls
        // made after the views were unbound.
        if (refreshModeBefore != null){
            refreshModeBefore.finishRefresh();
            refreshModeBefore.finishLoadMore();
        }
    }

    @Override
    public void onCommonResult(ZYCommonBean bean, String paperId) {
        // Only the exact string "false" shows the notice that the ranking is published the day
        // after the contest ends. Any other value, including null, opens the ranking for paperId.
        if ("false".equals(bean.getResult())){
            new AlertDialogBuilder(context)
                    .build()
                    .setTitle("温馨提示")
                    .setMessage("模考大赛结束后，次日公布排行榜， 敬请期待哦~")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .show(true);
        }else{
            //跳转排行榜
            IntentLauncher.openModeRank(context,paperId);
        }
    }
}
