/*
 * Shows a paged list of question entries loaded through QuestionCollectPresenter, with pull to
 * refresh and pull to load more. init wires the RecyclerView to an adapter over questionList and
 * asks for the first page. The presenter answers through onCollectResult, which replaces or
 * extends that shared list depending on the isLoadingMore and pageNo values set by the two swipe
 * listeners. Tapping a row opens that question's detail screen.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.adapter.question.QuestionByCollectAdapter;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.contract.question.CollectContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.presenter.question.QuestionCollectPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;

// 问答 —— 被点赞列表
public class QuestionsWonPraiseActivity extends BaseActivity implements CollectContract.CollectView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvWonPraise)
    RecyclerView rvWonPraise;
    @BindView(R.id.multipleStatusViewWonPraise)
    MultipleStatusView multipleStatusViewWonPraise;
    @BindView(R.id.srlQuestionWonPraise)
    SmartRefreshLayout srlQuestionWonPraise;

    private QuestionCollectPresenter presenter;
    private ArrayList<QuestionCollectBean.ResultDataBean> questionList;
    private QuestionByCollectAdapter adapter;
    /**
     * This is the page to request next. Only the load-more listener increments it, and only
     * refresh puts it back to 1.
     */
    private int pageNo = 1; // 页码，默认为 1
    /**
     * Decides in onCollectResult whether a result replaces the list or is appended to it.
     */
    private boolean isLoadingMore = false; // 判断是不是加载更多

    /**
     * 点击返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questions_won_praise;
    }

    @Override
    public void init() {
        ivBack.setOnClickListener(view -> onBackClick(view));
        presenter = new QuestionCollectPresenter(this);
        // questionList is created before the adapter and is only ever cleared or appended to,
        // never reassigned, so onCollectResult always works on the list given here.
        questionList = new ArrayList<>();
        adapter = new QuestionByCollectAdapter(activity, questionList, R.layout.question_by_collect_item, 1);
        rvWonPraise.setLayoutManager(new LinearLayoutManager(activity));
        rvWonPraise.setAdapter(adapter);
        // The first load asks for page 1 while isLoadingMore is still false, so its result
        // replaces the empty list.
        presenter.loadCollectList("1", 1);

        // 下拉刷新
        srlQuestionWonPraise.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the flag before the request makes the coming result replace the list
                // rather than append to it.
                isLoadingMore = false;
                pageNo = 1;
                presenter.loadCollectList("1", pageNo);
            }
        });

        // 上拉加载
        srlQuestionWonPraise.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after the first page pageNo is 1. One swipe up requests page 2, and its
                // items are appended below the first ten.
                pageNo++;
                isLoadingMore = true;
                presenter.loadCollectList("1", pageNo);
            }
        });

        // 列表点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                // The listener receives the item as Object, so it is cast back to the bean type
                // that questionList holds.
                QuestionCollectBean.ResultDataBean data = (QuestionCollectBean.ResultDataBean) item;
                IntentLauncher.openQuestionDetail(activity, data.getQId(), data.getIsBenRen());
            }
        });
    }

    /**
     * Left empty; onCollectResult shows the empty state when a result has no items.
     */
    @Override
    public void onCollectEmpty(QuestionCollectBean collectBean) {
    }

    @Override
    public void onCollectResult(QuestionCollectBean collectBean, String terminalId) {
        if (CommonUtils.isNotEmpty(collectBean.getResultData())) {
            if (!isLoadingMore) {
                questionList.clear();
            }

            multipleStatusViewWonPraise.showContent();
            questionList.addAll(collectBean.getResultData());
            adapter.notifyDataSetChanged();

            // A page with fewer than 10 items is taken as the last one. For example, a page of 7
            // turns off further load-more, while a full page of 10 leaves it on.
            if (collectBean.getResultData().size() < 10) {
                srlQuestionWonPraise.finishLoadMoreWithNoMoreData();
            }
        } else if (isLoadingMore) {
            srlQuestionWonPraise.finishLoadMoreWithNoMoreData();
        } else {
            multipleStatusViewWonPraise.showEmpty();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();

        // 结束刷新和加载更多
        if (srlQuestionWonPraise != null) {
            srlQuestionWonPraise.finishRefresh();
            srlQuestionWonPraise.finishLoadMore();
        }
    }
}
