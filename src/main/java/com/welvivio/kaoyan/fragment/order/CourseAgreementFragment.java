/*
 * Lists course agreements of the type given in the "agreement_type" argument, and lets the user
 * preview one or select several to send to a mailbox screen. initViews finds the views, creates
 * the presenter, then setupList and setupListeners wire the adapter and controls. onResume
 * triggers onRefresh once per resume, and the presenter replies through showAgreement, which
 * replaces the adapter data and posts an AgreementEvenBusBeen. toggleSelectMode flips between
 * browsing and selecting. In selection, sendSelectedAgreements opens the mailbox screen with
 * request 101, and a preview tap in browse mode uses request 102; onActivityResult handles both.
 */
package com.welvivio.kaoyan.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYGuangGaoActivity;
import com.welvivio.kaoyan.activity.ZYMineCourseAgreementMailboxActivity;
import com.welvivio.kaoyan.adapter.MineCourseAgreementAdapter;
import com.welvivio.kaoyan.been.AgreementEvenBusBeen;
import com.welvivio.kaoyan.been.CourseAgreementIdBeen;
import com.welvivio.kaoyan.been.CourseAgreementInfo;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.contract.CourseAgreementContract;
import com.welvivio.kaoyan.customview.EmptyView;
import com.welvivio.kaoyan.fragment.BaseFragment;
import com.welvivio.kaoyan.presenter.CourseAgreementPresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程协议列表 Fragment
 */
public class CourseAgreementFragment extends BaseFragment implements OnRefreshLoadMoreListener, CourseAgreementContract.CourseAgreementView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private MineCourseAgreementAdapter adapter;
    private CourseAgreementPresenter presenter;

    // 底部布局
    private LinearLayout checkLayout;
    private CheckBox selectAllCheckBox;
    private Button sendButton;

    /**
     * Flipped only at the end of toggleSelectMode; item taps open a preview only while this is
     * true.
     */
    private boolean selectMode = true;                  // true：浏览模式，false：选择发送模式

    private int selectedCount = 0;                      // 选择发送协议的数量
    /**
     * Holds the toString output of a CourseAgreementIdBeen list. The select-all branch of
     * sendSelectedAgreements does not rebuild it, and leaving select mode resets it to "".
     */
    private String selectedIds = "";                    // 选择发送协议的ID集合
    private boolean selectAll = false;                  // 是否发送全部协议

    private List<CourseAgreementInfo.ResultDataBean> agreementList;

    private int agreementType = 0; // 协议类型，来自参数 agreement_type

    /**
     * Reset in onPause, so every onResume fetches again.
     */
    private boolean hasLoaded = false; // 是否已经请求过数据


    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void showAgreement(CourseAgreementInfo courseAgreementInfo) {
        // All three calls are made, so load-more is marked as exhausted after every response; the
        // list is a single page.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // A null response, null data or an empty list all end here. The event carries false, an
        // empty view is set, and a fresh empty list replaces agreementList.
        if (courseAgreementInfo == null || courseAgreementInfo.getResultData() == null || courseAgreementInfo.getResultData().size() == 0) {
            EventBus.getDefault().post(new AgreementEvenBusBeen(1, false));
            EmptyView emptyView = new EmptyView(context);
            emptyView.setEmptyText("暂无协议内容");
            emptyView.setEmptyPic(R.drawable.mine_icon_agreement_empty);
            adapter.setEmptyView(emptyView);
            this.agreementList = new ArrayList<>();
            adapter.setNewData(this.agreementList);
            return;
        }
        // For non-empty data the posted flag is false when agreementType is 2 and true otherwise.
        if (agreementType == 2) EventBus.getDefault().post(new AgreementEvenBusBeen(1, false));
        else EventBus.getDefault().post(new AgreementEvenBusBeen(1, true));
        this.agreementList = courseAgreementInfo.getResultData();
        adapter.setNewData(courseAgreementInfo.getResultData());
    }

    @Override
    public void showSendResult(CourseAgreementSendInfo courseAgreementSendInfo) {

    }

    @Override
    public void initViews() {
        refreshLayout = rootView.findViewById(R.id.srl_personal_agreement);
        recyclerView = rootView.findViewById(R.id.rlv_mine_course_agreement);
        checkLayout = rootView.findViewById(R.id.ll_mine_course_agreement_check);
        selectAllCheckBox = rootView.findViewById(R.id.cb_mine_course_agreement_all);
        sendButton = rootView.findViewById(R.id.btn_mine_course_agreement_send);
        presenter = new CourseAgreementPresenter(this);
        setupList();
        setupListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_course_agreement_fragment_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        // 101 is the request code used by sendSelectedAgreements. On success an
        // AgreementEvenBusBeen(2) is posted and the list is reloaded; onRefresh ignores its
        // argument, so null is accepted.
        if (requestCode == 101) {
            EventBus.getDefault().post(new AgreementEvenBusBeen(2));
            onRefresh(null);
        } else if (requestCode == 102 && data != null) {
            // 获取已选择好的协议
            String selectId = data.getStringExtra("selectId");
            try {
                // The JSON comes back from the preview screen opened with request 102. Only its
                // first entry is used, to mark the matching row as viewed, and parse errors are
                // swallowed without changing the list.
                List<CourseAgreementIdBeen> courseAgreementIdBeens = CommonUtils.parseJsonList(selectId, CourseAgreementIdBeen.class);
                if (courseAgreementIdBeens != null && courseAgreementIdBeens.size() > 0) {
                    CourseAgreementIdBeen courseAgreementIdBeen = courseAgreementIdBeens.get(0);
                    List<CourseAgreementInfo.ResultDataBean> resultDataBeanList = this.adapter.getData();
                    for (CourseAgreementInfo.ResultDataBean bean : resultDataBeanList) {
                        if (bean.getTableId() == courseAgreementIdBeen.getId()) bean.setIsView(1);
                    }
                    this.adapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onPause() {
        super.onPause();
        hasLoaded = false;
        // Pairs with onPageStart in onResume for page analytics.
        MobclickAgent.onPageEnd("CourseAgreementFragment");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Type 2 uses the send request. Type 0 maps to "1", type 1 to "20", and any other type to
        // "2"; for example, agreementType 1 requests "20".
        if (agreementType == 2)
            presenter.requestAgreementSend();
        else presenter.requestAgreement(agreementType == 0 ? "1" : agreementType == 1 ? "20" : "2");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasLoaded) {
            this.onRefresh(this.refreshLayout);
            hasLoaded = true;
        }
        MobclickAgent.onPageStart("CourseAgreementFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void sendSelectedAgreements() {
        selectedCount = 0;
        // With select-all checked, the count comes from getCount on the first item rather than
        // from counting rows, and it stays 0 when the list is empty.
        if (selectAllCheckBox.isChecked()) {
            selectAll = true;
            if (agreementList != null && agreementList.size() > 0)
                selectedCount = agreementList.get(0).getCount();
        } else {
            selectAll = false;
            List<CourseAgreementIdBeen> courseAgreementIdBeenList = new ArrayList<>();
            if (agreementList != null) {
                // Without select-all, each checked row adds 1 and its tableId and getIsOld pair;
                // three checked rows give selectNum 3 and selectAll false.
                for (CourseAgreementInfo.ResultDataBean bean : agreementList) {
                    if (bean.isCheck()) {
                        selectedCount++;
                        courseAgreementIdBeenList.add(new CourseAgreementIdBeen(bean.getTableId(), bean.getIsOld()));
                    }
                }
            }
            selectedIds = courseAgreementIdBeenList.toString();
        }
        // A count of 0 blocks sending with a toast; otherwise the mailbox screen opens and its
        // result comes back as request 101.
        if (selectedCount == 0) {
            ToastUtils.showToast(getActivity(), "请选择需要发送的协议");
        } else {
            Intent intent = new Intent(getActivity(), ZYMineCourseAgreementMailboxActivity.class);
            intent.putExtra("selectNum", selectedCount);
            intent.putExtra("selectAll", selectAll);
            intent.putExtra("selectId", selectedIds);
            intent.putExtra("agreement_type", agreementType);
            startActivityForResult(intent, 101);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 获取列表数据
     */
    public List<CourseAgreementInfo.ResultDataBean> getAgreementList() {
        return agreementList;
    }

    /**
     * 切换选择发送模式
     * title：显示操作文字的标题控件
     */
    public void toggleSelectMode(TextView title) {
        // Does nothing once the fragment is detached or its activity is finishing, since views and
        // title may no longer be usable.
        if (this.getActivity() == null || !isAdded() || this.getActivity().isFinishing()) return;

        // Entering selection disables pull-to-refresh and load-more, shows the bottom bar and
        // clears select-all. Leaving restores them, clears selectedIds and unchecks every row.
        if (selectMode) {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            if (title != null) title.setText("取消");
            adapter.setEditMode(true);
            this.checkLayout.setVisibility(View.VISIBLE);
            if (this.selectAllCheckBox.isChecked())
                selectAllCheckBox.setChecked(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);
            selectedIds = "";
            if (title != null) title.setText("发送至邮箱");
            adapter.setEditMode(false);
            this.checkLayout.setVisibility(View.GONE);
            adapter.uncheckAll();
        }
        selectMode = !selectMode;
    }

    private void setupList() {
        // The type is read before the adapter is built so the adapter receives it; a missing key
        // leaves 0.
        if (getArguments() != null) {
            this.agreementType = getArguments().getInt("agreement_type", 0);
        }
        // The adapter starts with no data; showAgreement supplies the rows.
        adapter = new MineCourseAgreementAdapter(null);
        adapter.setAgreementType(agreementType);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The fragment is registered as both the refresh listener and the combined
        // refresh/load-more listener.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void setupListeners() {

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelectedAgreements();
            }
        });

        selectAllCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectAllCheckBox.setChecked(isChecked);
            }
        });

        // Only a user click pushes the checkbox state to every row. The programmatic setChecked in
        // onAllSelectChanged does not fire this click listener, so the adapter's callback cannot
        // loop back into checkAll or uncheckAll.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAllCheckBox.isChecked())
                    adapter.checkAll();
                else adapter.uncheckAll();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseAgreementInfo.ResultDataBean bean = CourseAgreementFragment.this.adapter.getData().get(position);
                // Taps act only in browse mode. The preview receives the currently checked rows so
                // they can be returned through request 102.
                if (selectMode) {
                    // 预览协议
                    Intent intent = new Intent(getActivity(), ZYGuangGaoActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", bean.getXieYiPreviewUrl());
                    List<CourseAgreementIdBeen> courseAgreementIdBeenList = new ArrayList<>();
                    for (CourseAgreementInfo.ResultDataBean resultDataBean : agreementList) {
                        if (resultDataBean.isCheck())
                            courseAgreementIdBeenList.add(new CourseAgreementIdBeen(resultDataBean.getTableId(), resultDataBean.getIsOld()));
                    }
                    selectedIds = courseAgreementIdBeenList.toString();
                    intent.putExtra("selectId", selectedIds);
                    intent.putExtra("agreement_type", agreementType);
                    startActivityForResult(intent, 102);
                }
            }
        });

        adapter.setOnAllItemSelectListener(new MineCourseAgreementAdapter.OnAllItemSelectListener() {
            @Override
            public void onAllSelectChanged(boolean isAllSelected) {
                // The adapter reports whether every row is checked, and the select-all box mirrors
                // it.
                selectAllCheckBox.setChecked(isAllSelected);
            }
        });
    }
}
