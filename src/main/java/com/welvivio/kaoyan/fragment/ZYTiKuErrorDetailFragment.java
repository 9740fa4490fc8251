/*
 * Shows a paged, pull-to-refresh list of error-book papers and lets the user multi-select and
 * delete them. The list is filtered by the subject, paper type and class group read from the
 * fragment arguments. The presenter fetches each page through submitAnswerRecord and calls back
 * showReviewedPaper, which replaces or appends to paperList depending on whether the request was a
 * refresh or a load-more. A delete button in the host activity's toolbar switches the adapter's
 * edit mode and the bottom delete bar; the fragment looks it up while visible and drops it when
 * hidden. Tapping a paper opens the exam or record screen, unless examId equals
 * AppConstants.CODE_1019, in which case the presenter first fetches the paper's state and
 * showPaper branches on it.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiRecordAvtivity;
import com.welvivio.kaoyan.adapter.ZYTiKuErrorDetailAdapter;
import com.welvivio.kaoyan.been.ZYErrorPaperDetail;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ErrorPaperContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.nicedialog.MyDialog;
import com.welvivio.kaoyan.presenter.ErrorPaperPresenter;
import com.welvivio.kaoyan.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：错题详情
 *
 * 备注：toolbar中删除按钮业务逻辑处理
 */
public class ZYTiKuErrorDetailFragment extends BaseFragment implements  ErrorPaperContract.ErrorPaperView, OnRefreshLoadMoreListener {

    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_allselete)
    TextView tvAllselete;
    @BindView(R.id.tv_deleteconfirm)
    TextView tvDeleteconfirm;//删除确认
    @BindView(R.id.srl_tiku_error_detail)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_delete)
    View vDelete;

    /**
     * Toolbar view owned by the host activity, found in initDeleteButton and set to null while the
     * fragment is hidden. Its label ("删除试卷" or "取消删除") also serves as the edit-mode flag read by
     * its click listener.
     */
    private TextView deleteTextView;//删除试卷／取消删除
    /**
     * Same list instance the adapter renders; showReviewedPaper changes it in place and then
     * notifies the adapter.
     */
    private List<ZYErrorPaperDetail.ResultDataBean> paperList;
    private ZYTiKuErrorDetailAdapter adapter;
    /**
     * Last value passed to setUserVisibleHint; initView reads it to wire the toolbar button when
     * the hint arrived before the views were bound.
     */
    private boolean visibleToUser = false;
    /**
     * Current select-all state; toggleSelectAll inverts it, and the selection-count callback
     * resets it to false when the count reaches 0.
     */
    private boolean allSelected = false;
    /**
     * Set just before a paper-state lookup so that showPaper, on state 0, opens the record screen
     * (true, from analysis) or the exam screen (false, from start).
     */
    private boolean recordMode = false;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rl_course_category_list)
    ZYMyRecyclerView mList;

    private ErrorPaperPresenter presenter;
    /**
     * 1-based page number, reset to 1 on refresh and incremented before each load-more; after a
     * refresh and two load-mores the request asks for page 3 with 10 items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean isRefreshing = false;
    /**
     * Read by showReviewedPaper to decide whether an empty page means "no more data" or an empty
     * screen, and whether results append or replace.
     */
    private boolean isLoadingMore = false;

    /**
     * 科目Id
     */
    private int subjectId;
    /**
     * 试卷类型
     */
    private int paperType;
    /**
     * 考试Id
     */
    private int examId;
    /**
     * 分组类型
     */
    private int classType;
    /**
     * 操作类型
     */
    private String operateType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiku_error_detail;
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_allselete, R.id.tv_deleteconfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_allselete:
                //点击全选
                toggleSelectAll(allSelected);
                break;
            case R.id.tv_deleteconfirm:
                // With a non-zero selection the label carries a "(count)" suffix, so only the bare
                // label passes this test and stops the dialog.
                if(TextUtils.equals(tvDeleteconfirm.getText().toString(),"删除")){
                    showToast("请先选择要删除的试卷");
                    return;
                }
                // Cancel leaves edit mode entirely: it hides the bar, restores the toolbar label
                // and undoes select-all. Delete sends the checked ids joined by commas with a
                // trailing comma, so ids 5 and 8 become "5,8,".
                MyDialog.createDialog("确定删除吗？","删除后试卷将从错题本中移除，您确定删除吗？","取消","删除")
                        .setLeftClickListener(new MyDialog.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                llDelete.setVisibility(View.GONE);
                                vDelete.setVisibility(View.GONE);
                                if(adapter != null) adapter.setEditMode(false);
                                //删除－－－还原
                                updateDeleteButton(deleteTextView,false);
                                if(allSelected){
                                    toggleSelectAll(allSelected);
                                }
                            }
                        }).setRightClickListener(new MyDialog.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        if(presenter == null){
                            presenter = new ErrorPaperPresenter(ZYTiKuErrorDetailFragment.this);
                        }
                        // The reply arrives in showErrorPaperDetail.
                        presenter.loadErrorPaper(0,StringUtils.join(adapter.getCheckedIds(),",")+",");
                    }
                }).show(getChildFragmentManager());
                break;
        }
    }

    @Override
    public void showPaperState(ZYTExamPaperState result) {
        // Reply to loadPaperState. operateType "2" and "3" get a toast and "1" (keep paper) gets
        // none; every non-null reply reloads from page 1.
        if(result == null){
            return;
        }
        if(TextUtils.equals("2",operateType)){
            showToast("删除成功");
        }else if(TextUtils.equals("3",operateType)){
            showToast("更新成功");
        }
        onRefresh(smartRefreshLayout);
    }


    @Override
    public void showLoading() {
        super.showLoading();
        // Ends any running pull-to-refresh or load-more animation at once (0 ms delay) when the
        // base loading display starts.
        if(smartRefreshLayout != null && smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh(0);
        }
        if(smartRefreshLayout != null && smartRefreshLayout.isLoading()){
            smartRefreshLayout.finishLoadMore(0);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Every presenter error goes to AppPrefs.logout with the message and mode 2.
        AppPrefs.logout(context,errorMsg, 2);
    }


    @Override
    public void showErrorPaperDetail(ZYErrorPaperDetail result) {
        // Reply to a delete through loadErrorPaper. It shows the server message, reloads from page
        // 1 and leaves edit mode.
        Toast.makeText(context, result.geterrMsg(), Toast.LENGTH_SHORT).show();
        if(presenter!=null){
            onRefresh(smartRefreshLayout);
        }
        if(adapter != null) adapter.setEditMode(false);
        llDelete.setVisibility(View.GONE);
        vDelete.setVisibility(View.GONE);
        //删除－－－还原
        updateDeleteButton(deleteTextView,false);
    }

    @Override
    public void showToast(String msg) {
        if(TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击全选按钮方法
     * @param b 当前是否已全选
     */
    private void toggleSelectAll(boolean b) {
        Drawable drawable;
        // b is the current state: true clears the selection and false selects all. allSelected,
        // the label and the icon are updated to match.
        if (b) {
            //取消选中
            adapter.clearSelection();
            allSelected = false;
            drawable = getResources().getDrawable(R.mipmap.course_down_un_select);
            tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all));
            tvAllselete.setTextColor(0xffA8A5A5);
        } else {
            //全选
            adapter.selectAll();
            allSelected = true;
            drawable = getResources().getDrawable(R.mipmap.course_down_select);
            tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all_cancel));
            tvAllselete.setTextColor(0xffF85959);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAllselete.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 当点击试卷删除按钮时，进入该方法，响应更新页面
     * @param btn 删除按钮
     * @param isdelete 是否处于删除状态
     */
    private void updateDeleteButton(TextView btn,boolean isdelete){
        // A detached fragment's getResources throws IllegalStateException, so the call is skipped
        // in that case.
        if(!isAdded()) return;
        Drawable drawable;
        if(isdelete){
            btn.setText("取消删除");
            drawable = getResources().getDrawable(R.mipmap.error_detail_close);
        }else {
            drawable = getResources().getDrawable(R.mipmap.error_detail_delete);
            btn.setText("删除试卷");
        }
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // Places the icon above the label text.
        btn.setCompoundDrawables(null,drawable,null,null);
    }

    /**
     * 初始化toolbar上删除按钮相关操作
     */
    private void initDeleteButton() {
        // The toolbar view lives in the activity's layout, not the fragment's, so each fragment
        // that becomes visible replaces its click listener. It first resets to the non-edit label
        // and clears any select-all.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            deleteTextView = activity.findViewById(R.id.delete_tv);
            if (allSelected){
                toggleSelectAll(allSelected);
            }
            updateDeleteButton(deleteTextView,false);
            deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The label decides the mode: "删除试卷" means not editing, so a tap enters edit
                    // mode; any other label leaves it.
                    if (TextUtils.equals(deleteTextView.getText().toString(), "删除试卷")) {
                        if (adapter != null) adapter.setEditMode(true);
                        llDelete.setVisibility(View.VISIBLE);
                        vDelete.setVisibility(View.VISIBLE);
                        updateDeleteButton(deleteTextView,true);
                    } else {
                        if (adapter != null) adapter.setEditMode(false);
                        llDelete.setVisibility(View.GONE);
                        vDelete.setVisibility(View.GONE);
                        updateDeleteButton(deleteTextView,false);
                        if (allSelected){
                            toggleSelectAll(allSelected);
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        mList.setLayoutManager(new LinearLayoutManager(context));

        // Needs the Bundle set by newInstance. Keys that are missing default to 0.
        subjectId = getArguments().getInt("SubjectId", 0);
        paperType = getArguments().getInt("PaperType", 0);
        examId = getArguments().getInt("ExamId", 0);
        classType = getArguments().getInt("ClassType", 0);
        tvDeleteconfirm.setText(getResources().getString(R.string.string_error_exam_select_all_delete));
        tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all));
        // setUserVisibleHint may run before the views exist; this re-wires the toolbar button once
        // they do.
        if (visibleToUser) {
            initDeleteButton();
        }
        paperList = new ArrayList<>();
        adapter = new ZYTiKuErrorDetailAdapter(getContext(), paperList);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(adapter);

        // The adapter reports each change in the checked count. On 0 both labels and allSelected
        // reset; on 3, for example, the confirm label reads the base text plus "(3)" in red.
        adapter.setOnCheckBoxkListenern(new ZYTiKuErrorDetailAdapter.ErrorDetailListener() {
            @Override
            public void onSelectionCountChanged(int count) {
                if (count == 0) {
                    tvDeleteconfirm.setText(getResources().getString(R.string.string_error_exam_select_all_delete));
                    tvDeleteconfirm.setTextColor(0xffA8A5A5);
                    allSelected = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.course_down_un_select);
                    tvAllselete.setText(getResources().getString(R.string.string_error_exam_select_all));
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAllselete.setCompoundDrawables(drawable, null, null, null);
                } else {
                    tvDeleteconfirm.setText(getResources().getString(R.string.string_error_exam_select_all_delete) + "(" + count + ")");

                    tvDeleteconfirm.setTextColor(0xffF85959);
                }
            }

            @Override
            public void onStartExamClick(ZYErrorPaperDetail.ResultDataBean bean) {
                recordMode = false;
                // For this exam id the paper's state is checked first and the result goes to
                // showPaper; otherwise the exam screen opens directly.
                if(AppConstants.CODE_1019 == examId){
                    presenter.showErrorPaperResult(bean.getPaperId()+"",bean.getRId()+"",bean);
                }else {
                    startExamActivity(bean);
                }


            }

            @Override
            public void onAnalysisClick(ZYErrorPaperDetail.ResultDataBean bean) {
                recordMode = true;
                if(AppConstants.CODE_1019 == examId){
                    presenter.showErrorPaperResult(bean.getPaperId()+"",bean.getRId()+"",bean);
                }else {
                    startRecordActivity(bean);
                }
            }
        });


        // Must exist before onRefresh below, which calls the presenter.
        presenter = new ErrorPaperPresenter(this);
        // The list stays scrollable and tappable during refresh and load-more, and load-more is
        // off while the content does not fill the view.
        smartRefreshLayout.setDisableContentWhenRefresh(false);
        smartRefreshLayout.setDisableContentWhenLoading(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        onRefresh(smartRefreshLayout);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        smartRefreshLayout.resetNoMoreData();
        isLoadingMore = false;
        isRefreshing = true;
        pageIndex = 1;
        presenter.submitAnswerRecord(pageIndex, pageSize,subjectId,paperType,classType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefreshing = false;
        isLoadingMore = true;
        pageIndex++;
        presenter.submitAnswerRecord(pageIndex, pageSize,subjectId,paperType,classType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown, the fragment takes over the shared toolbar button. When hidden, it leaves
        // edit mode, restores the label and drops the reference. The null checks cover hints that
        // arrive before binding.
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            initDeleteButton();
        } else {
            if(adapter != null) adapter.setEditMode(false);
            if(llDelete != null){
                llDelete.setVisibility(View.GONE);
                vDelete.setVisibility(View.GONE);

            }
            if(deleteTextView != null){
                updateDeleteButton(deleteTextView,false);
            }
            deleteTextView = null;

        }
    }

    @Override
    public void showReviewedPaper(ZYErrorPaperDetail paperDetail) {
        // A null or empty page means no more data during load-more, or the empty-state view after
        // a refresh.
        if(paperDetail == null || paperDetail.getResultData() == null || 0 == paperDetail.getResultData().size()){
            if(isLoadingMore){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }else {
                multipleStatusView.showEmpty();
            }
            return;
        }
        multipleStatusView.showContent();
        // A load-more appends to the shown rows, and a refresh replaces them.
        if(isLoadingMore){
            paperList.addAll(paperDetail.getResultData());
        }else {
            paperList.clear();
            paperList.addAll(paperDetail.getResultData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPaper(ZYTExamPaper result, ZYErrorPaperDetail.ResultDataBean paper) {
        // State 1 (disabled paper): "keep" sends operateType "1", and "delete" removes just this
        // paper's rId, as "rId,". State 2 (updated paper): "update" sends operateType "3". State 0
        // opens a screen according to recordMode. Any other state does nothing.
        if(result == null || result.getResultData() == null) return;

        if (1 == result.getResultData().getState()) {
            new AlertDialogBuilder(context)
                    .build()
                    .setTitle("提示")
                    .setMessage("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                    .setNegativeButton("保留试卷", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operateType = "1";
                            presenter.loadPaperState(operateType,paper.getPaperId()+"", paper.getRId()+"");
                        }
                    })
                    .setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // operateType is left unchanged here, and the reply goes to
                            // showErrorPaperDetail.
                            presenter.loadErrorPaper(0,paper.getRId()+",");
                        }
                    })
                    .setCancelable(false).show(true);
        } else if (2 == result.getResultData().getState()) {
            new AlertDialogBuilder(context)
                    .build()
                    .setTitle("提示")
                    .setMessage("该试卷因新法变动，部分题目有所调整，已上传新试卷，建议删除此试卷。")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setPositiveButton("更新试卷", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operateType = "3";
                            presenter.loadPaperState(operateType,paper.getPaperId()+"", paper.getRId()+"");
                        }
                    })
                    .setCancelable(false).show(true);

        } else if( 0 == result.getResultData().getState()){
            if(recordMode){
                startRecordActivity(paper);
            }else {
                startExamActivity(paper);
            }
        }
    }

    /**
     * Opens the exam screen in error-record mode, passing the paper's error count as allNum
     * together with the record id and examId.
     */
    private void startExamActivity(ZYErrorPaperDetail.ResultDataBean bean){
        Intent intent = new Intent(context, ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", bean.getPaperName());
        intent.putExtra("paperTypeName", bean.getPaperTypeName());
        intent.putExtra("paperId", bean.getPaperId());
        intent.putExtra("allNum", bean.getErrorNum());
        intent.putExtra("isErrorRecord", true);
        intent.putExtra("rId", bean.getRId());
        intent.putExtra("ExamId", examId);
        startActivity(intent);
    }

    /**
     * Opens the record screen in report and wrong-answer mode; the record id is passed under both
     * "examRecordId" and "rid".
     */
    private void startRecordActivity(ZYErrorPaperDetail.ResultDataBean bean){
        Intent intent1 = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
        intent1.putExtra("isAllRecord", true);
        intent1.putExtra("paperTypeName", bean.getPaperTypeName());
        intent1.putExtra("paperName", bean.getPaperName());
        intent1.putExtra("paperId", bean.getPaperId());
        intent1.putExtra("examRecordId", bean.getRId());
        intent1.putExtra("isReport",1);
        intent1.putExtra("rid",bean.getRId());
        intent1.putExtra("isWrong",1);
        try {
            intent1.putExtra("ExamId", examId);


        } catch (NumberFormatException e) {
        }
        startActivity(intent1);
    }


    /**
     * 初始化Fragment：将参数设置到newInstance方法的Bundle对象中，再将该对象传到要实例化的Fragment对象中
     */
    public static ZYTiKuErrorDetailFragment newInstance(Bundle args) {
        ZYTiKuErrorDetailFragment fragment = new ZYTiKuErrorDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
