/*
 * Shows the user's collected exam papers as an expandable list, with one group per exam and that
 * exam's records as the group's children. The presenter loads the collection and hands it back to
 * showCollection, which refills the two parallel lists and the adapter. Tapping a record under the
 * exam whose id equals STATE_CHECK_EXAM_ID first checks the paper's state; tapping any other
 * record opens the record screen directly. The click stores the paper id, flag, record and
 * operation type in fields, because the later callbacks showExamPaper and showExamPaperState read
 * them. Each keep, delete or update reply reloads the collection.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiRecordAvtivity;
import com.welvivio.kaoyan.adapter.StudyRecordAdapter;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.been.ZYTiKuShouCan;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.contract.ExamPaperCollectContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.presenter.ExamPaperPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZYTiKuShouCangFragment extends Fragment implements ExamPaperCollectContract.View
{
    /**
     * Set from getActivity() in onCreateView before setupList runs, then used for the adapter,
     * dialogs and toasts.
     */
    private Context context;
    private Unbinder unbinder;

    @BindView(R.id.jilu_list)
    ExpandableListView mListView;
    /**
     * 暂无数据的UI
     */
    @BindView(R.id.no_jilu_data_layout)
    RelativeLayout noData;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.no_data_text)
    TextView noDataTextView;


    /**
     * Created in setupList with no data and filled on each showCollection.
     */
    private StudyRecordAdapter adapter;
    private ExamPaperPresenter presenter;
    /**
     * Group data. Index i here pairs with index i of recordLists, so one groupPosition indexes
     * both lists.
     */
    private ArrayList<ZYTiKuShouCan.ResultDataBean> examList;
    /**
     * Child data: recordLists.get(g) is examList.get(g).getRecordList(), and a childPosition
     * indexes into it.
     */
    private ArrayList<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> recordLists;
    /**
     * Set only in onPause, so onResume reloads when the user comes back but not on the first
     * resume.
     */
    private boolean isPaused;
    private LoadingDialog loadingDialog;
    private ZYTiKuShouCan favoriteData;
    /**
     * Null when the tapped exam id is not numeric. Compared with STATE_CHECK_EXAM_ID to choose the
     * click path.
     */
    private Integer currentExamId;
    private ZYTiKuShouCan.ResultDataBean.RecordListBean currentRecord;
    /**
     * "1" keeps, "2" deletes and "3" updates a paper. It is read again in showExamPaperState to
     * pick the toast.
     */
    private String operationType;
    private String currentPaperId;
    private String currentPaperFlag;



    /**
     * Stores the bundle as the fragment's arguments. Nothing in this class reads them back.
     */
    public static ZYTiKuShouCangFragment newInstance(Bundle bundle) {
        ZYTiKuShouCangFragment f = new ZYTiKuShouCangFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * 列表的设定,
     */
    private void setupList() {
        isPaused = false;
        noDataTextView.setText(getResources().getString(R.string.no_data_tikushoucang));
        setupRefresh();

        examList = new ArrayList<>();
        recordLists = new ArrayList<>();

        // The adapter starts empty. showCollection later gives it the group and child lists.
        adapter = new StudyRecordAdapter(context, null, null);
        mListView.setAdapter(adapter);

        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    // If the exam id is not numeric, no id is kept and the record screen opens
                    // directly.
                    currentExamId = Integer.valueOf(examList.get(groupPosition).getExamId());
                }catch (Exception e){
                    currentExamId = null;
                }
                // Only records under the STATE_CHECK_EXAM_ID exam go through the paper state
                // check. All others take the else branch below.
                if (currentExamId != null && AppConstants.STATE_CHECK_EXAM_ID == currentExamId) {
                    // presenter is normally already set at the end of setupList. This covers a
                    // click that arrives while it is still null.
                    if (presenter == null)
                        presenter = new ExamPaperPresenter(ZYTiKuShouCangFragment.this);
                    ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = recordLists.get(groupPosition).get(childPosition);

                    // The id becomes a string because the state requests take string arguments.
                    currentPaperId = recordListBean.getPaperId() + "";
                    currentPaperFlag = "0";//收藏标示是0
                    // The tapped record is stored because showExamPaper answers later and opens it
                    // again.
                    currentRecord = recordListBean;

                    // A positive isTrue flag shows the disabled-paper dialog at once, without
                    // asking the server. The choice is sent as operation "1" or "2", and the reply
                    // arrives in showExamPaperState.
                    if (recordListBean.getIsTrue() > 0) {
                        new AlertDialogBuilder(context)
                                .build()
                                .setTitle("提示")
                                .setMessage("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                                .setNegativeButton("保留试卷", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        operationType = "1";
                                        presenter.loadExamPaperState(operationType, currentPaperId, currentPaperFlag);
                                    }
                                }).setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                operationType = "2";
                                presenter.loadExamPaperState(operationType, currentPaperId, currentPaperFlag);
                            }
                        }).setCancelable(false)
                                .show(true);
                    } else {
                        // Asks the server for the paper's state. showExamPaper receives the reply
                        // and picks a dialog or opens the record screen.
                        presenter.loadExamPaper(currentPaperId, currentPaperFlag);
                    }
                } else {
                    // Records of other exams open the record screen directly, with the same extras
                    // that showExamPaper uses.
                    ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = recordLists.get(groupPosition).get(childPosition);
                    Intent i = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                    i.putExtra("isAllRecord", true);
                    i.putExtra("paperTypeName", recordListBean.getPaperTypeName());
                    i.putExtra("paperName", recordListBean.getPaperName());
                    i.putExtra("paperId", recordListBean.getPaperId());
                    i.putExtra("IsShouCang", 1);
                    i.putExtra("isReport", 1);
                    i.putExtra("isShouCang", true);
                    // A non-numeric exam id leaves out the ExamId extra. The screen still opens.
                    try {
                        i.putExtra("ExamId", Integer.valueOf(examList.get(groupPosition).getExamId()));
                    } catch (NumberFormatException e) {
                    }
                    startActivity(i);
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
        // The presenter is created after the listener is set, and the first collection load starts
        // here.
        presenter = new ExamPaperPresenter(this);
        presenter.loadCollection();
    }

    private void setupRefresh() {
        // Created before any load, because showLoading and hideLoading call it without a null
        // check.
        loadingDialog = new LoadingDialog(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                // Pull-to-refresh only reloads. The spinner stops when showLoading is called with
                // the reply.
                presenter.loadCollection();

            }
        });
    }

    @Override
    public void showCollection(ZYTiKuShouCan model) {
        // After onDestroy the unbinder has nulled the views. A late reply is dropped here so it
        // does not touch them.
        if (null == noData) {
            return;
        }
        // Both lists are cleared first, so repeated loads replace the data instead of appending to
        // it.
        examList.clear();
        recordLists.clear();

        // An empty result shows the no-data layout. The list is still refilled, now with nothing
        // in it.
        if (model.getResultData().size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }

        favoriteData = model;
        this.examList.addAll(model.getResultData());
        // For example, two exams with 3 and 1 records give recordLists = [3-item list, 1-item
        // list], in group order.
        for (int i = 0; i < examList.size(); i++) {
            recordLists.add(examList.get(i).getRecordList());
        }

        // The adapter is given these same list objects, and then it is told to redraw.
        adapter.setGroups(examList);
        adapter.setChildLists(recordLists);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showToast(String msg) {
        // A null or empty message shows no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Called with the reply (BaseView). The view can already be unbound (null) after onDestroy
        // when a late response arrives.
        if (null != freshLayout) {
            freshLayout.finishRefresh();
        }

        // Hidden even when no dialog is showing. freshLayout is checked for null but loadingDialog
        // is not.
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {

        // Called before the request (BaseView). Skipped while a pull-to-refresh is running, so two
        // loading indicators never show at once.
        if (null != freshLayout && !freshLayout.isRefreshing()) {
            loadingDialog.showSafely();
        }
    }

    @Override
    public void showError(String msg) {
        // Passes the error message to AppPrefs.logout with the argument 2.
        AppPrefs.logout(context, msg, 2);
    }


    @Override
    public void showExamPaperState(ZYTExamPaperState model) {
        if (model != null) {
            // Keep ("1") gets no toast. Only delete and update confirm with one.
            if (TextUtils.equals("2", operationType)) {
                showToast("删除成功");
            } else if (TextUtils.equals("3", operationType)) {
                showToast("更新成功");
            }
            //刷新本界面
            presenter.loadCollection();
        }
    }

    /**
     * 收藏的试卷状态
     * 提示“该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。”
     * 提示“该试卷因新法变动，部分题目有所调整，已上传新试卷，建议删除此试卷。”
     */
    @Override
    public void showExamPaper(ZYTExamPaper zytExamPaper) {
        // A null reply, or one without result data, does nothing. No dialog and no screen appear.
        if (zytExamPaper != null) {
            if(zytExamPaper.getResultData()!=null){
                // State 1 shows the same keep/delete dialog as the isTrue path on click.
                if (1 == zytExamPaper.getResultData().getState()) {
                    new AlertDialogBuilder(context)
                            .build()
                            .setTitle("提示")
                            .setMessage("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                            .setNegativeButton("保留试卷", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    operationType = "1";
                                    presenter.loadExamPaperState(operationType, currentPaperId, currentPaperFlag);
                                }
                            }).setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            operationType = "2";
                            presenter.loadExamPaperState(operationType, currentPaperId, currentPaperFlag);
                        }
                    }).setCancelable(false)
                            .show(true);
                } else if (2 == zytExamPaper.getResultData().getState()) {
                    new AlertDialogBuilder(context)
                            .build()
                            .setTitle("提示")
                            .setMessage("该试卷因新法变动，部分题目有所调整，已上传新试卷，建议删除此试卷。")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).setPositiveButton("更新试卷", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            operationType = "3";
                            presenter.loadExamPaperState(operationType, currentPaperId, currentPaperFlag);
                        }
                    }).setCancelable(false)
                            .show(true);
                } else if (0 == zytExamPaper.getResultData().getState()) {
                    // The record was stored at click time, so a reload before this response does
                    // not change it.
                    ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = currentRecord;
                    Intent i = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                    i.putExtra("isAllRecord", true);
                    i.putExtra("paperTypeName", recordListBean.getPaperTypeName());
                    i.putExtra("paperName", recordListBean.getPaperName());
                    i.putExtra("paperId", recordListBean.getPaperId());
                    i.putExtra("IsShouCang", 1);
                    i.putExtra("isReport", 1);
                    i.putExtra("isShouCang", true);
                    // Only a tap on the STATE_CHECK_EXAM_ID exam asks for the paper, so that is
                    // the record's exam.
                    i.putExtra("ExamId", AppConstants.STATE_CHECK_EXAM_ID);
                    startActivity(i);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupList, because setupList uses the bound views right
        // away.
        View view = inflater.inflate(R.layout.activity_xuexijilu_layout, container, false);
        context = getActivity();
        unbinder = ButterKnife.bind(this, view);
        setupList();

        return view;
    }

    @Override
    public void onDestroy() {
        // Removes the host activity from the application's list, then clears the views so later
        // callbacks find them null.
        ZYApplication.getInstance().removeActivity(getActivity());
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause so that the next onResume reloads the collection.
        isPaused = true;
        // This page name must match the one in onResume so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageEnd("ZYTingKeRecordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is checked because onResume can in principle run before setupList has set it.
        if (isPaused && presenter != null) {
            presenter.loadCollection();
        }
        MobclickAgent.onPageStart("ZYTingKeRecordFragment");
    }

    /**
     * Does nothing beyond the default behaviour.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

}
