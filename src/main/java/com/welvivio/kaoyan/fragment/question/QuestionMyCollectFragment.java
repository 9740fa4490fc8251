/*
 * Shows one of two paged lists of collected questions in a pull-to-refresh list, chosen by the
 * integer stored under TYPE_KEY in the fragment arguments. Type 1 requests list tag "2" and shows
 * it through QuestionMyCollectAdapter; any other type requests tag "3" and uses
 * QuestionByCollectAdapter. initViews creates the presenter and wires the refresh and load-more
 * handlers, and onFirstVisible then builds the backing list and adapter and asks for page 1, so
 * initViews has to run first. The presenter answers through onCollectResult with the same tag, and
 * isLoadingMore decides there whether the page replaces or extends the list.
 */
package com.welvivio.kaoyan.fragment.question;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.question.QuestionByCollectAdapter;
import com.welvivio.kaoyan.adapter.question.QuestionMyCollectAdapter;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.contract.question.CollectContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.question.QuestionCollectPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;

public class QuestionMyCollectFragment extends BaseFragment implements CollectContract.CollectView {

    @BindView(R.id.multipleStatusViewQuestionCollect)
    MultipleStatusView multipleStatusViewQuestionCollect;
    @BindView(R.id.rvQuestionCollect)
    RecyclerView rvQuestionCollect;
    @BindView(R.id.srlQuestionCollect)
    SmartRefreshLayout srlQuestionCollect;
    /**
     * Arguments key read by getType; a value of 1 selects the tag "2" list, and any other value
     * selects tag "3".
     */
    public static final String TYPE_KEY = "type";
    private QuestionCollectPresenter presenter;
    private ArrayList<QuestionCollectBean.ResultDataBean> byCollectList;
    private QuestionByCollectAdapter byCollectAdapter;
    private ArrayList<QuestionCollectBean.ResultDataBean> myCollectList;
    private QuestionMyCollectAdapter myCollectAdapter;
    /**
     * Last page requested: it starts at 1, is reset to 1 on refresh and is incremented before each
     * load-more request.
     */
    private int pageIndex = 1;
    /**
     * True while the latest request came from load-more, so onCollectResult appends the page
     * instead of clearing the list first.
     */
    private boolean isLoadingMore = false;

    public static QuestionMyCollectFragment newInstance(Bundle bundle) {
        QuestionMyCollectFragment fragment = new QuestionMyCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Falls back to 1 only when no arguments were set at all; a Bundle without TYPE_KEY returns 0
     * from getInt and so selects the tag "3" list.
     */
    private int getType() {
        if (getArguments() != null) {
            return getArguments().getInt(TYPE_KEY);
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_my_collect;
    }


    @Override
    public void onCollectResult(QuestionCollectBean result, String tag) {
        // The tag echoes the one passed to loadCollectList and picks which list and adapter
        // receive the page; that list must already exist, created in onFirstVisible.
        if (tag.equals("2")) {
            if (CommonUtils.isNotEmpty(result.getResultData())) {
                if (!isLoadingMore) {
                    myCollectList.clear();
                }
                myCollectList.addAll(result.getResultData());
                myCollectAdapter.notifyDataSetChanged();
                // Pages hold up to 10 rows, so a shorter page is treated as the last one: 7 rows
                // stops further load-more, while exactly 10 still allows another request, which
                // may come back empty and end paging in the branch below.
                if (result.getResultData().size() < 10) {
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty page after load-more only ends paging and keeps the rows already shown;
                // an empty first page or refresh shows the empty state instead.
                if (isLoadingMore) {
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
                } else {
                    multipleStatusViewQuestionCollect.showEmpty();
                }
            }
        } else {
            if (CommonUtils.isNotEmpty(result.getResultData())) {
                if (!isLoadingMore) {
                    byCollectList.clear();
                }
                byCollectList.addAll(result.getResultData());
                byCollectAdapter.notifyDataSetChanged();
                multipleStatusViewQuestionCollect.showContent();
                if (result.getResultData().size() < 10) {
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (isLoadingMore) {
                    srlQuestionCollect.finishLoadMoreWithNoMoreData();
                } else {
                    multipleStatusViewQuestionCollect.showEmpty();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Besides the base behaviour, stops any running refresh or load-more animation; the null
        // check skips this while the layout field is not bound.
        if (srlQuestionCollect != null) {
            srlQuestionCollect.finishLoadMore();
            srlQuestionCollect.finishRefresh();
        }
    }

    @Override
    public void onCollectEmpty(QuestionCollectBean result) {

    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Only the list for this fragment's type is created, and the adapter below wraps that same
        // list object, which is why onCollectResult mutates it in place rather than replacing it.
        if (getType() == 1) {
            myCollectList = new ArrayList<>();
            presenter.loadCollectList("2", 1);
        } else {
            byCollectList = new ArrayList<>();
            presenter.loadCollectList("3", 1);
        }
        if (getType() == 1) {
            myCollectAdapter = new QuestionMyCollectAdapter(context, myCollectList, R.layout.question_my_collect_item);
            rvQuestionCollect.setLayoutManager(new LinearLayoutManager(context));
            rvQuestionCollect.setAdapter(myCollectAdapter);
            myCollectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    QuestionCollectBean.ResultDataBean bean = (QuestionCollectBean.ResultDataBean) data;
                    // Both adapters open the same detail screen, passing the row's question id and
                    // its getIsBenRen value.
                    IntentLauncher.openQuestionDetail(context, bean.getQId(), bean.getIsBenRen());
                }
            });
        } else {
            byCollectAdapter = new QuestionByCollectAdapter(context, byCollectList, R.layout.question_by_collect_item,0);
            rvQuestionCollect.setLayoutManager(new LinearLayoutManager(context));
            rvQuestionCollect.setAdapter(byCollectAdapter);
            byCollectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    QuestionCollectBean.ResultDataBean bean = (QuestionCollectBean.ResultDataBean) data;
                    IntentLauncher.openQuestionDetail(context, bean.getQId(), bean.getIsBenRen());
                }
            });
        }
    }

    @Override
    public void initViews() {
        presenter = new QuestionCollectPresenter(this);
        srlQuestionCollect.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a short page so load-more works again,
                // then reloads page 1 in replace mode.
                srlQuestionCollect.resetNoMoreData();
                isLoadingMore = false;
                pageIndex = 1;
                if (getType() == 1) {
                    presenter.loadCollectList("2", 1);
                } else {
                    presenter.loadCollectList("3", 1);
                }
            }
        });
        srlQuestionCollect.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = true;
                // The page number moves forward before the request, for example from 1 to 2 on the
                // first load-more after a refresh.
                pageIndex++;
                if (getType() == 1) {
                    presenter.loadCollectList("2", pageIndex);
                } else {
                    presenter.loadCollectList("3", pageIndex);
                }
            }
        });
    }
}
