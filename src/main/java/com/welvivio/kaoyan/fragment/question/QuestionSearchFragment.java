/*
 * Drives a question search screen: free text plus optional subject and type filters, with paged
 * results and a chip bar of the chosen filters. initViews builds the subject, type, chip and
 * question lists, binds each to an adapter, and asks the presenter for filter data for the exam id
 * passed in the arguments. The presenter answers through onFilterDataLoaded and onSearchResult.
 * Grid taps, the search button, the popup's confirm button and load-more all set subjectId, typeId
 * and pageIndex and then call requestSearch. requestCount tracks whether the screen still shows
 * its first layout; clearSearch returns it there.
 */
package com.welvivio.kaoyan.fragment.question;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.QuestionLabelBean;
import com.welvivio.kaoyan.been.QuestionSearchBean;
import com.welvivio.kaoyan.been.event.QuestionSearchEvent;
import com.welvivio.kaoyan.contract.question.SearchContract;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.customview.recyclerview.adapter.OnItemClickListener;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.question.QuestionSearchPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @func:问题搜索页
 */
public class QuestionSearchFragment extends BaseFragment implements SearchContract.SearchView {
    @BindView(R.id.etQuestion)
    EditText etQuestion;
    @BindView(R.id.ivQuestionSearchClose)
    ImageView ivQuestionSearchClose;

    private QuestionSearchPresenter presenter;

    @BindView(R.id.llConditions)
    LinearLayout llConditions;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Shared by the inline grid adapter and each popup adapter, so the select flags set in one
     * place are the highlight state read by the popup.
     */
    private ArrayList<QuestionSearchBean.ResultDataBean.ClassNameListBean> subjectList;
    private ArrayList<QuestionSearchBean.ResultDataBean.TiWenTypeListBean> typeList;
    private CommonAdapter<QuestionSearchBean.ResultDataBean.ClassNameListBean> subjectAdapter;
    private CommonAdapter<QuestionSearchBean.ResultDataBean.TiWenTypeListBean> typeAdapter;
    /**
     * Chips shown in the condition bar: type 1 is a subject chip and type 2 is a type chip. The
     * popup handlers expect the subject chip at index 0 and a type chip after it.
     */
    private ArrayList<QuestionLabelBean> labelList;
    private CustomPopWindow popupHelper;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rvExamList)
    RecyclerView rvExamList;
    @BindView(R.id.rvInterestedList)
    RecyclerView rvInterestedList;
    @BindView(R.id.rvLabel)
    RecyclerView rvLabel;
    @BindView(R.id.rvTypeList)
    RecyclerView rvTypeList;
    /**
     * Set to the full screen width in initViews, so the filter popup spans the screen.
     */
    private int popupWidth;
    private CommonAdapter<QuestionLabelBean> labelAdapter;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvExamTitle)
    TextView tvExamTitle;
    @BindView(R.id.tvInterestedTitle)
    TextView tvInterestedTitle;
    @BindView(R.id.tvScreen)
    TextView tvScreen;
    @BindView(R.id.tvTypeTitle)
    TextView tvTypeTitle;
    private List<QuestionSearchBean.ResultDataBean.QuestionOnlineListBean> questionList;

    private CommonAdapter<QuestionSearchBean.ResultDataBean.QuestionOnlineListBean>
            questionAdapter;

    //判断搜索框的内容
    private boolean hasSearchText = false;
    /**
     * Read with hasSearchText by the cancel button; clearSearch sets it back to false.
     */
    private boolean filterApplied = false;
    /**
     * An empty string means no type filter and is sent to the presenter unchanged; subjectId
     * follows the same rule.
     */
    private String typeId = "";
    private String subjectId = "";
    /**
     * One-based page sent with each search; 1 means the results list is replaced instead of
     * extended.
     */
    private int pageIndex = 1;
    /**
     * Number of searches sent since the screen was last reset. resetAndSearch reads 0 to switch
     * layouts, and onSearchResult reads 1 to clear old rows.
     */
    private int requestCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_search;
    }

    /**
     * Returns the exam id stored by newInstance, or 0 when the fragment has no arguments; callers
     * turn it into a string for loadFilterData.
     */
    private int getArgType() {
        if (getArguments() != null) {
            return getArguments().getInt(IntentLauncher.examIdKey);
        }
        return 0;
    }

    public static QuestionSearchFragment newInstance(int examId) {
        Bundle bundle = new Bundle();
        QuestionSearchFragment questionSearchFragment = new QuestionSearchFragment();
        bundle.putInt(IntentLauncher.examIdKey, examId);
        questionSearchFragment.setArguments(bundle);
        return questionSearchFragment;
    }


    /**
     * Sets up the inline subject and type grids. A tap stores the item's id as a string, appends a
     * chip, marks the item selected and runs resetAndSearch, so one tap both filters and searches.
     */
    private void initFilterAdapters() {
        subjectAdapter = new CommonAdapter<QuestionSearchBean.ResultDataBean.ClassNameListBean>(context, subjectList
                , R.layout.question_search_label_item) {
            @Override
            public void convert(ViewHolder holder,
                          QuestionSearchBean.ResultDataBean.ClassNameListBean classNameBean, int position) {
                holder.setText(R.id.tvQuestionLabel, classNameBean.getSubjectName());

            }
        };

        typeAdapter = new CommonAdapter<QuestionSearchBean.ResultDataBean.TiWenTypeListBean>(context, typeList, R.layout.question_search_label_item) {
            @Override
            public void convert(ViewHolder holder,
                          QuestionSearchBean.ResultDataBean.TiWenTypeListBean typeListBean, int position) {
                holder.setText(R.id.tvQuestionLabel, typeListBean.getLabel());
            }
        };

        rvExamList.setAdapter(subjectAdapter);
        rvTypeList.setAdapter(typeAdapter);

        subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                QuestionSearchBean.ResultDataBean.ClassNameListBean bean =
                        (QuestionSearchBean.ResultDataBean.ClassNameListBean) data;
                subjectId = bean.getSubjectId() + "";
                // The chip is appended to the end of labelList; only the popup handlers replace
                // chips by position.
                labelList.add(new QuestionLabelBean(1, bean.getSubjectName()));

                // Checks the position against the list first, because clearSearch can empty the
                // list while a tap is still being handled.
                if (CommonUtils.isNotEmpty(subjectList) && subjectList.size() > position) {
                    subjectList.get(position).setSelect(true);
                }
                resetAndSearch();
            }
        });
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                QuestionSearchBean.ResultDataBean.TiWenTypeListBean bean =
                        (QuestionSearchBean.ResultDataBean.TiWenTypeListBean) o;
                typeId = bean.getId() + "";
                labelList.add(new QuestionLabelBean(2, bean.getLabel()));
                if (CommonUtils.isNotEmpty(typeList) && typeList.size() > position) {
                    typeList.get(position).setSelect(true);

                }
                resetAndSearch();

            }
        });
    }

    /**
     * Result rows show title and time; a tap opens the question detail with the row's qId and the
     * fixed mode value 2.
     */
    private void initQuestionAdapter() {
        questionAdapter = new CommonAdapter<QuestionSearchBean.ResultDataBean.QuestionOnlineListBean>(context, questionList, R.layout.question_search_detail_item) {
            @Override
            public void convert(ViewHolder holder,
                          QuestionSearchBean.ResultDataBean.QuestionOnlineListBean questionOnlineListBean,
                          int position) {
                holder.setText(R.id.tvQuestionDetailTitle, questionOnlineListBean.getTitle());
                holder.setText(R.id.tvQuestionDetailTime, questionOnlineListBean.getTime());
            }
        };
        // The list sits inside nestedScrollView, so nested scrolling is turned off and the outer
        // view scrolls; onSearchResult scrolls that outer view back to the top.
        rvInterestedList.setNestedScrollingEnabled(false);
        rvInterestedList.setAdapter(questionAdapter);

        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                QuestionSearchBean.ResultDataBean.QuestionOnlineListBean bean =
                        (QuestionSearchBean.ResultDataBean.QuestionOnlineListBean) o;
                IntentLauncher.openQuestionDetail(context, bean.getQId(), 2);
            }
        });
    }

    private void initLabelAdapter() {
        labelAdapter = new CommonAdapter<QuestionLabelBean>(context, labelList, R.layout.question_search_label__top_item) {
            @Override
            public void convert(ViewHolder holder,
                          QuestionLabelBean questionLabelBean, int position) {
                holder.setText(R.id.tvQuestionLabel, questionLabelBean.getName());

            }
        };
        rvLabel.setAdapter(labelAdapter);
    }

    /**
     * Creates the presenter if it does not exist yet and counts the request before sending it. The
     * first search after a reset therefore arrives in onSearchResult with requestCount equal to 1.
     * The query text is read from the box at send time.
     */
    private void requestSearch() {
        if (presenter == null) {
            presenter = new QuestionSearchPresenter(this);
        }
        requestCount++;
        presenter.searchQuestions(subjectId, typeId, pageIndex,
                etQuestion.getText().toString());
    }

    /**
     * Restores the first layout: filter grids and titles visible, chip bar hidden, filters and ids
     * emptied, and requestCount back to 0, so the next search hides the grids again. Filter data
     * is then loaded again from the presenter.
     */
    private void clearSearch() {
        ivQuestionSearchClose.setVisibility(View.GONE);
        filterApplied = false;
        // Emptying the box fires afterTextChanged, which clears hasSearchText and sets the button
        // back to its cancel label.
        etQuestion.setText("");
        tvExamTitle.setVisibility(View.VISIBLE);
        tvTypeTitle.setVisibility(View.VISIBLE);
        tvInterestedTitle.setVisibility(View.VISIBLE);
        rvExamList.setVisibility(View.VISIBLE);
        rvTypeList.setVisibility(View.VISIBLE);

        llConditions.setVisibility(View.GONE);
        typeList.clear();
        subjectList.clear();
        typeAdapter.notifyDataSetChanged();
        subjectAdapter.notifyDataSetChanged();
        subjectId = "";
        typeId = "";
        requestCount = 0;
        presenter.loadFilterData(getArgType() + "");
        tvEmpty.setVisibility(View.GONE);
        // Any exception while clearing the chips is ignored.
        try {
            labelList.clear();
            labelAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    //当有第一次点击筛选器/第一次搜索的时候清空原来的布局
    private void resetAndSearch() {
        // Runs only for the first search since the last reset. For example, on the first grid tap
        // requestCount is 0, so the loading dialog shows and the grids are swapped for the chip
        // bar; requestSearch then raises the count to 1, and later taps skip this block.
        if (requestCount < 1) {
            loadingDialog.showSafely();
            tvExamTitle.setVisibility(View.GONE);
            tvTypeTitle.setVisibility(View.GONE);
            tvInterestedTitle.setVisibility(View.GONE);
            rvExamList.setVisibility(View.GONE);
            rvTypeList.setVisibility(View.GONE);
            ivQuestionSearchClose.setVisibility(View.VISIBLE);
            llConditions.setVisibility(View.VISIBLE);

        }
        // Page 1 makes onSearchResult replace the list. resetNoMoreData runs after the request so
        // that load-more, turned off by an earlier short page, works again.
        pageIndex = 1;
        requestSearch();
        refresh.resetNoMoreData();
    }

    /**
     * Opens a drop-down under the chip bar with two four-column grids over the same subjectList
     * and typeList. Taps here only change the selection, the ids and the chips. No search runs
     * until tvConfirm is pressed.
     */
    public void showFilterPopup(Context context) {
        View contentView = LayoutInflater.from(context).
                inflate(R.layout.question_label_item, null);

        popupHelper = new CustomPopWindow.PopupWindowBuilder(context).size(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT).setView(contentView)
                .create().showAsDropDown(llConditions, 0, 0);

        View tvReset = contentView.findViewById(R.id.tvReset);
        View tvConfirm = contentView.findViewById(R.id.tvConfirm);
        // Tapping this view closes the popup without searching; the selections already made stay.
        contentView.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dissmiss();
            }
        });

        RecyclerView rvExamList2 = contentView.findViewById(R.id.rvExamList2);
        rvExamList2.setLayoutManager(new GridLayoutManager(this.context, 4));
        RecyclerView rvTypeList2 = contentView.findViewById(R.id.rvTypeList2);
        rvTypeList2.setLayoutManager(new GridLayoutManager(this.context, 4));

        CommonAdapter subjectPopupAdapter =
                new CommonAdapter<QuestionSearchBean.ResultDataBean.ClassNameListBean>
                        (this.context, subjectList,
                                R.layout.question_search_label_item) {
                    @Override
                    public void convert(ViewHolder holder,
                                  QuestionSearchBean.ResultDataBean.ClassNameListBean classNameBean,
                                  int position) {
                        holder.setText(R.id.tvQuestionLabel, classNameBean.getSubjectName());
                        holder.getView(R.id.tvQuestionLabel).setSelected(classNameBean.isSelect());
                    }
                };
        rvExamList2.setAdapter(subjectPopupAdapter);

        CommonAdapter typePopupAdapter = new CommonAdapter<QuestionSearchBean.ResultDataBean.TiWenTypeListBean>(this.context, typeList, R.layout.question_search_label_item) {
            @Override
            public void convert(ViewHolder holder, QuestionSearchBean.ResultDataBean.TiWenTypeListBean typeListBean, int position) {
                holder.setText(R.id.tvQuestionLabel, typeListBean.getLabel());
                holder.getView(R.id.tvQuestionLabel).setSelected(typeListBean.isSelect());
            }
        };
        rvTypeList2.setAdapter(typePopupAdapter);
        subjectPopupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Each subject tap selects only that subject, clearing every other flag, and
                // stores its id as the filter.
                if (CommonUtils.isNotEmpty(subjectList)) {
                    subjectId = subjectList.get(position).getSubjectId() + "";


                    //遍历，将当前的标签，改成选中状态，其他的为未选中状态
                    for (int i = 0; i < subjectList.size(); i++) {
                        subjectList.get(i).setSelect(position == i);
                    }
                    subjectPopupAdapter.notifyDataSetChanged();

                    //判断搜索条件条的内容
                    try {
                        // Keeps the subject chip at index 0. [type] becomes [subject, type] by
                        // inserting at 0; [subject] has its chip replaced; with two or more chips
                        // index 0 is replaced, on the rule that index 0 holds the subject chip.
                        if (CommonUtils.isNotEmpty(labelList) && labelList.size() >= 1) {
                            if (labelList.size() == 1) {
                                if (labelList.get(0).getType() == 1) {
                                    labelList.remove(0);
                                    labelList.add(new QuestionLabelBean(1,
                                            subjectList.get(position).getSubjectName()));
                                } else {
                                    labelList.add(0, new QuestionLabelBean(1,
                                            subjectList.get(position).getSubjectName()));
                                }
                            } else {
                                labelList.remove(0);
                                labelList.add(0, new QuestionLabelBean(1,
                                        subjectList.get(position).getSubjectName()));


                            }
                        } else {
                            labelList.add(new QuestionLabelBean(1, subjectList.get(position).getSubjectName()));

                        }
                        labelAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }

            }
        });
        // Exclusive selection as in the subject grid, then the type chip is replaced. For example,
        // [subject, oldType] loses index 1 and gains the new type at the end; [type] is emptied
        // first; [subject] just gets the type appended.
        typePopupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (CommonUtils.isNotEmpty(typeList)) {
                    typeId = typeList.get(position).getId() + "";
                    //遍历，将当前的标签，改成选中状态，其他的为未选中状态
                    for (int i = 0; i < typeList.size(); i++) {
                        typeList.get(i).setSelect(position == i);
                    }
                    typePopupAdapter.notifyDataSetChanged();

                    //判断搜索条件条的内容
                    if (CommonUtils.isNotEmpty(labelList) && labelList.size() >= 1) {
                        if (labelList.size() == 1) {
                            if (labelList.get(0).getType() == 2) {
                                labelList.remove(0);
                            }
                        } else {
                            labelList.remove(1);


                        }
                    }
                    labelList.add(new QuestionLabelBean(2, typeList.get(position).getLabel()));
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });

        // Clears every select flag, the chips and both ids, but sends no request; the empty
        // filters are used when tvConfirm is pressed.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNotEmpty(subjectList)) {
                    for (int i = 0; i < subjectList.size(); i++) {
                        subjectList.get(i).setSelect(false);
                        subjectPopupAdapter.notifyDataSetChanged();
                    }
                }
                if (CommonUtils.isNotEmpty(typeList)) {
                    for (int i = 0; i < typeList.size(); i++) {
                        typeList.get(i).setSelect(false);
                        typePopupAdapter.notifyDataSetChanged();
                    }
                }
                labelList.clear();
                labelAdapter.notifyDataSetChanged();
                subjectId = "";
                typeId = "";
            }
        });

        // Closes the popup, clears the highlight that tvScreen set on its button, and searches
        // from page 1. Unlike resetAndSearch, it neither hides the grids nor shows the loading
        // dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.dissmiss();
                tvScreen.setSelected(false);
                pageIndex = 1;
                refresh.resetNoMoreData();
                requestSearch();

            }
        });
    }

    /**
     * Also ends any load-more in progress when the presenter reports loading, so the footer
     * animation stops.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        if (refresh != null) {
            refresh.finishLoadMore();
        }
    }

    /**
     * The lists are created before the adapters that hold them, and the presenter's filter request
     * comes after all adapters exist, because the callback notifies them. The refresh layout's
     * load-more listener is the only source of pages above 1.
     */
    @Override
    public void initViews() {

        popupWidth = getResources().getDisplayMetrics().widthPixels;
        questionList = new ArrayList<>();

        subjectList = new ArrayList<>();
        typeList = new ArrayList<>();

        labelList = new ArrayList<>();

        rvExamList.setLayoutManager(new GridLayoutManager(context,
                4));
        rvTypeList.setLayoutManager(new GridLayoutManager(context,
                4));
        rvLabel.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        initFilterAdapters();

        initLabelAdapter();
        initQuestionAdapter();
        rvInterestedList.setLayoutManager(new LinearLayoutManager(context));
        presenter = new QuestionSearchPresenter(this);
        presenter.loadFilterData(getArgType() + "");


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the box has text the button reads as search and runs resetAndSearch.
                // Otherwise it posts a cancel event on the default EventBus for a subscriber
                // elsewhere to handle.
                if (filterApplied || hasSearchText) {
                    resetAndSearch();
                } else {
                    EventBus.getDefault().post(new QuestionSearchEvent(QuestionSearchEvent.QUESTION_SEARCH_CANCEL));
                }

            }
        });

        ivQuestionSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearSearch();
            }
        });

        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Switches the button label and hasSearchText on every edit, including the
                // clearing done by clearSearch.
                if (TextUtils.isEmpty(s.toString())) {
                    //判断搜索框没有文字的时候
                    hasSearchText = false;
                    tvCancel.setText("取消");
                } else {
                    tvCancel.setText("搜索");
                    hasSearchText = true;
                }
            }
        });


        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays highlighted while the popup is open.
                tvScreen.setSelected(true);
                showFilterPopup(QuestionSearchFragment.this.context);
            }
        });


        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page with the current filters and text. onSearchResult appends
                // the rows because pageIndex is above 1, unless this is the first request since a
                // reset.
                pageIndex++;
                requestSearch();
            }
        });

    }

    /**
     * The subject and type lists are replaced only when the response has items, so an empty
     * response keeps the old filters. The question list always takes the default list, and
     * load-more is turned off because that list is not paged.
     */
    @Override
    public void onFilterDataLoaded(QuestionSearchBean bean) {
        if (CommonUtils.isNotEmpty(bean.getResultData().getClassNameList())) {
            subjectList.clear();
            subjectList.addAll(bean.getResultData().getClassNameList());
            subjectAdapter.notifyDataSetChanged();

        }
        if (CommonUtils.isNotEmpty(bean.getResultData().getTiWenTypeList())) {
            typeList.clear();
            typeList.addAll(bean.getResultData().getTiWenTypeList());
            typeAdapter.notifyDataSetChanged();
        }
        questionList.clear();
        questionList.addAll(bean.getResultData().getQuestionOnlineList());
        questionAdapter.notifyDataSetChanged();
        refresh.finishRefreshWithNoMoreData();
    }

    @Override
    public void onSearchResult(QuestionSearchBean questionSearchBean) {
        // Clears when this is the first search since a reset or the first page. For example, a
        // load-more right after clearSearch has requestCount 1, so old rows are dropped even
        // though pageIndex is above 1.
        if (requestCount == 1 || pageIndex == 1) {
            questionList.clear();
        }
        if (CommonUtils.isNotEmpty(questionSearchBean.getResultData().getQuestionOnlineList())) {
            questionList.addAll(questionSearchBean.getResultData().getQuestionOnlineList());
            tvEmpty.setVisibility(View.GONE);
            tvInterestedTitle.setVisibility(View.GONE);
            // Compares the total row count, not the page size. A first page of 7 gives 7, which is
            // below 10, so load-more stops; a second page bringing the total to 20 keeps it on.
            if (questionList.size() < 10) {
                refresh.finishRefreshWithNoMoreData();
            }
            questionAdapter.notifyDataSetChanged();
            if (pageIndex == 1) {
                nestedScrollView.scrollTo(0, 0);
            }
        } else {
            // An empty later page only stops load-more. An empty first page shows the empty text
            // and fills the list with the suggested questions, showing their title only when that
            // list has items.
            if (pageIndex > 1) {
                refresh.finishRefreshWithNoMoreData();
            } else {
                questionList.clear();
                questionList.addAll(questionSearchBean.getResultData().getInterestedQuestionOnlineList());
                tvEmpty.setVisibility(View.VISIBLE);
                nestedScrollView.scrollTo(0, 0);
                if (CommonUtils.isNotEmpty(questionList)) {
                    tvInterestedTitle.setVisibility(View.VISIBLE);
                }
                questionAdapter.notifyDataSetChanged();


            }
        }
    }


}
