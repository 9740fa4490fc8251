/*
 * Shows the user's exam-paper records as an expandable list, one group per exam entry with its
 * records as children, and opens an exam or report screen when a record is tapped.
 * PaperRecordPresenter does the loading and calls back through the PaperListView methods. Each
 * onResume and each pull-to-refresh asks it for all records, and showAllPaperRecord then rebuilds
 * the two parallel lists the adapter reads. A tap on a record whose group exam id equals
 * AppConstants.CODE_1019 first asks the presenter about the paper's state. That path stores the
 * paper id, record id and list positions in fields that showPaper and the dialog buttons read
 * later. Other taps go straight to a local exam, an online exam or the record report, depending on
 * the record's status and its local download.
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
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiRecordAvtivity;
import com.welvivio.kaoyan.adapter.RecordExpandableAdapter;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYErrorPaper;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PaperListContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.download.NoDoubleChildClickListener;
import com.welvivio.kaoyan.presenter.PaperRecordPresenter;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ZYTiKuRecordFragment extends Fragment implements PaperListContract.PaperListView {
    /**
     * Set to the hosting activity in onCreateView before setupViews runs, then used for the
     * adapter, dialogs, toasts and LocalDataDao calls.
     */
    private Context context;

    @BindView(R.id.jilu_list)
    ExpandableListView mListView;
    @BindView(R.id.no_jilu_data_layout)
    RelativeLayout noData;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;
    @BindView(R.id.no_data_text)
    TextView noDataTextView;

    private Unbinder unbinder;
    private List<ZYAllPaperRecord.ResultDataBean> paperList;
    /**
     * paperRecords and recordGroups stay index-aligned: recordGroups.get(i) is the record list of
     * paperRecords.get(i), so one group position from the list view indexes both.
     */
    private ArrayList<ZYAllPaperRecord.ResultDataBean> paperRecords;
    private ArrayList<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> recordGroups;
    private RecordExpandableAdapter adapter;
    private PaperRecordPresenter presenter;
    /**
     * paperId and recordId are set by the last CODE_1019 click. operation is set by the dialog
     * buttons: "1" keep, "2" delete, "3" update. showPaper and showPaperState read them after the
     * presenter answers.
     */
    private String paperId, recordId, operation;
    private LoadingDialog loadingDialog;
    /**
     * Exam id of the last clicked group, or 0 when it could not be read or parsed.
     */
    private Integer examId = 0;
    /**
     * Positions of the record clicked on the CODE_1019 path, kept so showPaper can find the same
     * bean once the presenter replies.
     */
    private int groupPosition = 0, childPosition = 0;

    /**
     * Opens the exam screen for a downloaded paper with isLocal true. The paper metadata comes
     * from the local entity rather than from the record, and the time extra is the span in seconds
     * between the entity's start and end times.
     */
    private void startLocalExam(ChooseTikuTypeEntity entity, ZYAllPaperRecord.ResultDataBean.RecordListBean recordListBean, int groupPosition) {
        Intent intent = new Intent(getActivity(), ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("isLocal", true);
        intent.putExtra("paperId", entity.serverId);
        intent.putExtra("paperName", entity.paperName);
        intent.putExtra("paperTypeName", entity.paperTypeName);
        intent.putExtra("score", entity.totalScore);
        intent.putExtra("pass", entity.passScore);
        intent.putExtra("time", calculateDuration(entity.startkaishiTime, entity.endkaishiTime));
        try {
            // The group's exam id must parse as an integer. Otherwise the NumberFormatException is
            // swallowed and ExamId is simply not added to the intent.
            intent.putExtra("ExamId", Integer.valueOf(paperRecords.get(groupPosition).getExamId()));
        } catch (NumberFormatException e) {
        }
        startActivity(intent);
    }

    /**
     * Opens the exam screen in online mode with IsSave "1", the record id as a string and the
     * record's last question index.
     */
    private void startOnlineExam(ZYAllPaperRecord.ResultDataBean.RecordListBean recordListBean, int groupPosition) {
        Intent intent = new Intent(getActivity(), ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", recordListBean.getPaperName());
        intent.putExtra("paperId", recordListBean.getPaperId());
        intent.putExtra("paperTypeName", recordListBean.getPaperTypeName());
        intent.putExtra("IsSave", "1");
        try {
            intent.putExtra("ExamRecordId", String.valueOf(recordListBean.getRecordId()));
        } catch (Exception e) {
            intent.putExtra("ExamRecordId", "");
        }
        intent.putExtra("LastQuestionIndex", recordListBean.getLastQuestionIndex());
        try {
            intent.putExtra("ExamId", Integer.valueOf(paperRecords.get(groupPosition).getExamId()));
        } catch (NumberFormatException e) {
        }
        startActivity(intent);
    }

    /**
     * Returns the seconds from time2 to time3. Both are parsed with a minute-precision pattern, so
     * results are multiples of 60: a start of 10:00 and an end of 10:45 on the same day give 45 ×
     * 60 = 2700. Any parse failure is caught and yields 0, and an end before the start gives a
     * negative value.
     */
    private int calculateDuration(String time2, String time3) {
        int s = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            java.util.Date date = sdf.parse(time2);
            long diff = sdf.parse(time3).getTime() - date.getTime();
            s = (int) (diff / 1000);//秒为单位
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * The Bundle is stored with setArguments, so the framework keeps it when it recreates the
     * fragment.
     */
    public static ZYTiKuRecordFragment newInstance(Bundle args) {
        ZYTiKuRecordFragment fragment = new ZYTiKuRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, because it touches the bound views. The adapter starts
     * without data and receives its groups and children later from showAllPaperRecord.
     */
    private void setupViews() {
        noDataTextView.setText(getResources().getString(R.string.no_data_tikujilu));
        initRefreshLayout();
        paperRecords = new ArrayList<>();
        recordGroups = new ArrayList<>();
        adapter = new RecordExpandableAdapter(context, null, null);
        mListView.setAdapter(adapter);
        mListView.setOnChildClickListener(new NoDoubleChildClickListener() {
            @Override
            public boolean onSingleChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    // Any failure reading or parsing the exam id falls back to 0, which sends the
                    // click down the non-CODE_1019 branch.
                    examId = Integer.valueOf(paperRecords.get(groupPosition).getExamId());
                } catch (Exception e) {
                    examId = 0;
                }
                // For this exam the paper's state is checked with the server before it is opened
                if (AppConstants.CODE_1019 == examId) {
                    if (presenter == null) {
                        presenter = new PaperRecordPresenter(ZYTiKuRecordFragment.this);
                    }

                    // The ids are stored as strings, together with both positions, because the
                    // answer arrives later in showPaper or showPaperState.
                    ZYAllPaperRecord.ResultDataBean.RecordListBean bean = recordGroups.get(groupPosition).get(childPosition);
                    paperId = bean.getPaperId() + "";
                    recordId = bean.getRecordId() + "";
                    ZYTiKuRecordFragment.this.groupPosition = groupPosition;
                    ZYTiKuRecordFragment.this.childPosition = childPosition;

                    // A positive isTrue shows the keep-or-delete dialog at once, without asking
                    // the server. Otherwise loadPaper fetches the state and showPaper decides what
                    // to do.
                    if (bean.getIsTrue() > 0) {
                        new AlertDialogBuilder(context)
                                .build()
                                .setTitle("提示")
                                .setMessage("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                                .setNegativeButton("保留试卷", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        operation = "1";
                                        // The presenter's reply arrives in showPaperState, which
                                        // reloads the whole list.
                                        presenter.savePaperState(operation, paperId, recordId);
                                    }
                                })
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        operation = "2";
                                        presenter.savePaperState(operation, paperId, recordId);
                                    }
                                })
                                .setCancelable(false)
                                .show(true);
                    } else {
                        presenter.loadPaper(paperId, recordId);
                    }
                } else {
                    ZYAllPaperRecord.ResultDataBean.RecordListBean bean = recordGroups.get(groupPosition).get(childPosition);
                    // Records whose status text equals 继续答题 are resumed; every other record opens
                    // the report screen.
                    if (TextUtils.equals(bean.getStaue(), "继续答题")) {
                        ChooseTikuTypeEntity entity = LocalDataDao.getPaper(context, bean.getPaperId());
                        // A local copy is used only when the entry exists with downloadStatus 4
                        // and its paper.txt is present. If the file is gone, the entry is reset
                        // through LocalDataDao.resetPaper and the paper is opened online instead.
                        if (entity != null && entity.downloadStatus == 4) {
                            if (!new File(entity.localPath + "/paper.txt").exists()) {
                                LocalDataDao.resetPaper(context, entity.serverId, entity.localPath);
                                startOnlineExam(bean, groupPosition);
                            } else {
                                startLocalExam(entity, bean, groupPosition);
                            }
                        } else {
                            startOnlineExam(bean, groupPosition);
                        }
                    } else {
                        // The record id goes in twice: as a number under examRecordId and as a
                        // string under rid, alongside isAllRecord true and isReport 1.
                        Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                        intent.putExtra("isAllRecord", true);
                        intent.putExtra("paperTypeName", bean.getPaperTypeName());
                        intent.putExtra("paperName", bean.getPaperName());
                        intent.putExtra("paperId", bean.getPaperId());
                        intent.putExtra("examRecordId", bean.getRecordId());
                        intent.putExtra("isReport", 1);
                        intent.putExtra("rid", bean.getRecordId() + "");
                        try {
                            intent.putExtra("ExamId", Integer.valueOf(paperRecords.get(groupPosition).getExamId()));
                        } catch (NumberFormatException e) {
                        }
                        startActivity(intent);
                    }
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });
        if (presenter == null)
            presenter = new PaperRecordPresenter(this);
    }


    /**
     * The pull-to-refresh gesture only triggers a reload, and the refresh indicator is finished
     * later in showLoading.
     */
    private void initRefreshLayout() {
        loadingDialog = new LoadingDialog(context);
        //下拉刷新
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadAllPaperRecords();
            }
        });
    }


    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(msg))
            return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommonClass(ZYCommonClassBean common) {

    }

    @Override
    public void showAllPaperRecord(ZYAllPaperRecord allPaperRecord) {
        // Both lists are cleared and refilled together so groups and children stay aligned. The
        // result data is first copied into a new list, an empty result shows the no-data layout,
        // and the fragment's own lists are then handed to the adapter before it redraws.
        paperRecords.clear();
        recordGroups.clear();

        ZYAllPaperRecord data = new ZYAllPaperRecord();
        List<ZYAllPaperRecord.ResultDataBean> list = new ArrayList<>();
        list.addAll(allPaperRecord.getResultData());
        data.setResultData(list);

        paperList = data.getResultData();
        if (paperList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        paperRecords.addAll(data.getResultData());
        // Group i gets child list i, which keeps the index alignment the click handler relies on.
        for (int i = 0; i < paperRecords.size(); i++) {
            ZYAllPaperRecord.ResultDataBean result = paperRecords.get(i);
            recordGroups.add(result.getRecordList());
        }
        adapter.setGroups(paperRecords);
        adapter.setChildren(recordGroups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMessage) {
        AppPrefs.logout(context, errorMessage, 2);
    }

    @Override
    public void showPaperState(ZYTExamPaperState paperState) {
        // A null reply is ignored. Operations "2" and "3" show a toast and "1" shows none, but
        // every non-null reply reloads the records so the list shows the new state.
        if (null == paperState) return;
        if (TextUtils.equals("2", operation)) {
            showToast("删除成功");
        } else if (TextUtils.equals("3", operation)) {
            showToast("更新成功");
        }
        presenter.loadAllPaperRecords();
    }

    @Override
    public void showPaper(ZYTExamPaper examPaper) {
        // State 1 offers keep or delete, and state 2 offers update, where cancel does nothing.
        // State 0 continues like a plain click but always online, never from a local copy. Any
        // other state does nothing.
        if (null == examPaper || null == examPaper.getResultData()) return;
        if (1 == examPaper.getResultData().getState()) {
            new AlertDialogBuilder(context)
                    .build()
                    .setTitle("提示")
                    .setMessage("该试卷因新法变动，没有参考价值，试卷已被禁用，建议删除。")
                    .setNegativeButton("保留试卷", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operation = "1";
                            presenter.savePaperState(operation, paperId, recordId);
                        }
                    })
                    .setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operation = "2";
                            presenter.savePaperState(operation, paperId, recordId);
                        }
                    })
                    .setCancelable(false)
                    .show(true);
        } else if (2 == examPaper.getResultData().getState()) {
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
                            operation = "3";
                            presenter.savePaperState(operation, paperId, recordId);
                        }
                    })
                    .setCancelable(false)
                    .show(true);
        } else if (examPaper.getResultData().getState() == 0) {
            // Uses the positions saved at click time to find the record the user tapped.
            ZYAllPaperRecord.ResultDataBean.RecordListBean bean = recordGroups.get(groupPosition).get(childPosition);
            if (TextUtils.equals(bean.getStaue(), "继续答题")) {
                startOnlineExam(bean, groupPosition);
            } else {
                Intent intent = new Intent(getActivity(), ZYTiKuKaoShiRecordAvtivity.class);
                intent.putExtra("isAllRecord", true);
                intent.putExtra("paperTypeName", bean.getPaperTypeName());
                intent.putExtra("paperName", bean.getPaperName());
                intent.putExtra("paperId", bean.getPaperId());
                intent.putExtra("examRecordId", bean.getRecordId());
                intent.putExtra("isReport", 1);
                // rid is taken from the recordId field set at the click, the same string the click
                // path builds from the bean.
                intent.putExtra("rid", recordId);
                try {
                    intent.putExtra("ExamId", Integer.valueOf(paperRecords.get(groupPosition).getExamId()));
                } catch (NumberFormatException e) {
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void showErrorPaper(ZYErrorPaper errorPaper) {

    }

    @Override
    public void showLoading() {
        if (freshLayout != null)
            freshLayout.finishRefresh();
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        if (freshLayout != null) {
            if (!freshLayout.isRefreshing()) {
                loadingDialog.showSafely();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context must be set before setupViews, which needs it for the adapter and the loading
        // dialog.
        View v = inflater.inflate(R.layout.activity_xuexijilu_layout, container, false);
        context = getActivity();
        // Binding has to happen before setupViews, since that method reads the bound views.
        unbinder = ButterKnife.bind(this, v);
        setupViews();
        return v;
    }

    @Override
    public void onDestroy() {
        ZYApplication.getInstance().removeActivity(getActivity());
        // unbind sets the four bound view fields back to null.
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart in onResume, so Umeng analytics can pair the
        // start and end of the page.
        MobclickAgent.onPageEnd("ZYTingKeRecordFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null)
            presenter = new PaperRecordPresenter(this);
        // Reloads the records on every resume, so coming back from an exam or report screen shows
        // their current state.
        presenter.loadAllPaperRecords();
        MobclickAgent.onPageStart("ZYTingKeRecordFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
