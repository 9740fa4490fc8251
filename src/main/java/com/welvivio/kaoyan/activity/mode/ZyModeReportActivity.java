/*
 * Shows the score report for a mock exam paper. init first fills the header from intent extras and
 * locally stored answers. If an existing record is given (rId > 0 with typeReport 1), it loads
 * that report card directly. Otherwise it submits the local answers through TiKuKaoShiPresenter,
 * and the returned record id is then used to load the report. showReportCard overwrites the header
 * with server figures, fills the per-question-type list and records whether every answer was
 * correct. The rank button asks JoinPresenter whether rankings are out. onDestroy wipes the stored
 * answers, index and time for the paper.
 */
package com.welvivio.kaoyan.activity.mode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.been.ModeReportCardBean;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.contract.mode.ModeJoinContract;
import com.welvivio.kaoyan.contract.mode.ModeRecordContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.download.NoDoubleClickListener;
import com.welvivio.kaoyan.presenter.TiKuKaoShiPresenter;
import com.welvivio.kaoyan.presenter.mode.JoinPresenter;
import com.welvivio.kaoyan.presenter.mode.ReportCardPresenter;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class ZyModeReportActivity extends BaseActivity implements ModeRecordContract.ReportCardView,
        ModeJoinContract.JoinView, TiKuKaoShiContract.TiKuKaoShiView {

    @BindView(R.id.tvModeTitle)
    TextView tvModeTitle;
    @BindView(R.id.tvModeReportTotalScore)
    TextView tvModeReportTotalScore;
    @BindView(R.id.tvModeTime)
    TextView tvModeTime;
    @BindView(R.id.tvJoinPeople)
    TextView tvJoinPeople;
    @BindView(R.id.tvLookRank)
    TextView tvLookRank;
    @BindView(R.id.rvSubjectList)
    RecyclerView rvSubjectList;
    @BindView(R.id.tvBeyondPeople)
    TextView tvBeyondPeople;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.llLookJieXi)
    LinearLayout llLookJieXi;
    @BindView(R.id.tvHighScore)
    TextView tvHighScore;
    @BindView(R.id.tvScoreType)
    TextView tvScoreType;
    @BindView(R.id.tvAverageScore)
    TextView tvAverageScore;
    @BindView(R.id.tvHighTitle)
    TextView tvHighTitle;
    @BindView(R.id.tvAverageTitle)
    TextView tvAverageTitle;


    /**
     * The same list instance is handed to the adapter, so showReportCard mutates it in place and
     * then notifies; it must exist before setupSubjectList runs.
     */
    ArrayList<ModeReportCardBean.ResultDataBean.PeiZhiListBean> subjectList;
    /**
     * The "time" intent extra can be missing and overwrite this default with null; setupHeader
     * puts "0" back in that case.
     */
    private String time = "0";
    private ZYTiKuKaoShi kaoShi;
    private String paperName;
    private String paperTypeName;
    private int paperId;
    /**
     * Set from the server's report; when true, the wrong-answers button shows a toast instead of
     * opening the review.
     */
    private boolean allCorrect = false;
    /**
     * A value of 1 together with a positive rId means an existing record is viewed rather than new
     * answers submitted; it is also passed on to the review screen.
     */
    private int typeReport = 0;
    private double totalScore;
    private int examId;
    private int subjectId;
    private ReportCardPresenter recordPresenter;
    private JoinPresenter rankPresenter;
    private CommonAdapter<ModeReportCardBean.ResultDataBean.PeiZhiListBean> subjectAdapter;
    private int recordId;
    private int paperTypeId;

    /**
     * Submits the paper: the end time is stamped now, the start time comes from AppPrefs, and the
     * answers are read from local storage for paperId.
     */
    private void requestReport() {
        String endTime = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss").
                format(new Date(System.currentTimeMillis()));
        JSONArray jsonArray = LocalDataDao.buildAnswerJson(activity, paperId);
        TiKuKaoShiPresenter mPresenter;
        // The two branches differ only in the sixth and seventh constructor arguments: with no
        // paper type (0) they are subjectId and 0, otherwise paperTypeId and subjectId.
        if (paperTypeId == 0) {
            mPresenter = new TiKuKaoShiPresenter(AppPrefs.getStartTime(), endTime,
                    paperId, jsonArray, examId, subjectId, 0, this);
        } else {
            mPresenter = new TiKuKaoShiPresenter(AppPrefs.getStartTime(), endTime,
                    paperId, jsonArray, examId, paperTypeId, subjectId, this);
        }
        // recordId is sent as text, for example "0" when no rId extra was supplied; the reply
        // arrives in showKaoShi.
        mPresenter.loadKaoShi("", "0", "0", recordId + "");
    }

    @Override
    public void showKaoShi(ZYTiKuKaoShi kaoShi, int position) {
        // The report is fetched with the record id returned by the submission, so it reflects the
        // answers just sent.
        recordPresenter.loadReportCard(paperId + "", kaoShi.getRecordData().getRId());
    }

    @Override
    public void showKaoShiRecord(ZYTiKuKaoShi kaoShi, int position) {

    }


    /**
     * Must run after subjectList is created, since the adapter keeps a reference to that list.
     */
    public void setupSubjectList() {
        rvSubjectList.setLayoutManager(new LinearLayoutManager(activity));
        subjectAdapter = new CommonAdapter<ModeReportCardBean.ResultDataBean.PeiZhiListBean>(
                activity, R.layout.report_mode_item, subjectList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, ModeReportCardBean.ResultDataBean.PeiZhiListBean bean,
                             int position) {
                TextView subject_type_name = (TextView) holder.getView(R.id.subject_type_name);
                TextView subject_type_count = (TextView) holder.getView(R.id.subject_type_count);
                // The view with id subject_type_right shows the correct count, and the count view
                // gets a leading slash, so 3 correct out of 5 reads as "3" and "/5".
                TextView subject_type_score = (TextView) holder.getView(R.id.subject_type_right);

                subject_type_name.setText(bean.getTiXingName());
                subject_type_score.setText(bean.getZhengQueTiShu() + "");
                subject_type_count.setText("/" + bean.getZongTiShu());

            }
        };
        rvSubjectList.setAdapter(subjectAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showReportCard(ModeReportCardBean bean) {
        // Only the first result entry is used; an empty result leaves the locally computed header
        // as it was.
        if (CommonUtils.isNotEmpty(bean.getResultData())) {
            ModeReportCardBean.ResultDataBean resultDataBean = bean.getResultData().get(0);
            // Display mode 2 keeps the report but hides the analysis entry and explains why; mode
            // 3 replaces the content with the empty state; other values leave the status view
            // unchanged.
            if (resultDataBean.getIsShowFenShuDaAn() == 2) {//不展示答案解析，只保留成绩单
                multipleStatusView.showContent();
                llLookJieXi.setVisibility(View.GONE);
                new AlertDialogBuilder(activity)
                        .build()
                        .setTitle("温馨提示")
                        .setMessage("请查看您的成绩单，如果想要查看答案解析，请联系您的班主任~")
                        .setPositiveButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show(true);
            } else if (resultDataBean.getIsShowFenShuDaAn() == 3) {
                multipleStatusView.showEmpty();
            }

            tvModeTitle.setText(resultDataBean.getPaperName());
            // A score text such as "85%" marks a percentage-based paper, so the score unit is
            // hidden and the titles switch to highest and average accuracy.
            if (resultDataBean.getFenShu().contains("%")) {
                tvScoreType.setVisibility(View.GONE);
                tvHighTitle.setText("最高正确率");
                tvAverageTitle.setText("平均正确率");
            }
            tvHighScore.setText(resultDataBean.getZuiGaoFen() + "");
            tvAverageScore.setText(resultDataBean.getPingJunFen() + "");
            tvModeReportTotalScore.setText(resultDataBean.getFenShu());
            tvBeyondPeople.setText(resultDataBean.getChaoYueRenShu());
            tvModeTime.setText(String.format(getResources().getString(R.string.modeTime),
                    resultDataBean.getYongShiTime() + ""));
            tvJoinPeople.setText(String.format(getResources().getString(R.string.modeJoinPeople),
                    resultDataBean.getCanYuRenShu() + ""));
            // Rows are appended to the existing list, not replaced.
            if (CommonUtils.isNotEmpty(resultDataBean.getPeiZhiList())) {
                subjectList.addAll(resultDataBean.getPeiZhiList());
                subjectAdapter.notifyDataSetChanged();
            }
            allCorrect = resultDataBean.isIsTrue();
            // A name from the intent is kept; the server's name only fills in when none was
            // passed, and openPractice forwards it.
            if (TextUtils.isEmpty(paperName)) {
                paperName = resultDataBean.getPaperName();
            }
        }
    }


    /**
     * Shows local figures before any server reply; totalScore is a double, so a sum of 72 is shown
     * as "72.0".
     */
    private void setupHeader() {
        tvModeTitle.setText(paperName);
        tvModeReportTotalScore.setText(totalScore + "");
        if (time == null) {
            time = "0";
        }
        tvModeTime.setText(String.format(getResources().getString(R.string.modeTime), time));
        tvLookRank.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {//查看排行榜
                // The server's answer is handled in onCommonResult.
                rankPresenter.submitMode(paperId + "");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zy_mode_report;
    }

    @Override
    public void init() {
        // Created first because the rank click listener set up in setupHeader calls it.
        rankPresenter = new JoinPresenter(this);
        subjectList = new ArrayList<>();
        Intent intent = getIntent();
        paperName = intent.getStringExtra("paperName");
        paperTypeName = intent.getStringExtra("paperTypeName");
        paperId = intent.getIntExtra("paperId", 0);
        time = intent.getStringExtra("time");
        paperTypeId = getIntent().getIntExtra("PaperTypeId", 0);
        kaoShi = (ZYTiKuKaoShi) intent.getSerializableExtra("kaoshi_data");
        // The local score must be read here, before onDestroy deletes these stored answers.
        totalScore = LocalDataDao.sumUserScore(activity, paperId);
        examId = getIntent().getIntExtra("ExamId", 0);
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        recordId = intent.getIntExtra("rId", 0);
        typeReport = intent.getIntExtra("typeReport", 0);
        // Must exist before requestReport, because its submission callback calls loadReportCard.
        recordPresenter = new ReportCardPresenter(this);
        setupHeader();
        tvJoinPeople.setText(String.format(getResources().getString(R.string.modeJoinPeople),
                "0"));
        setupSubjectList();
        // Only a known record with typeReport 1 skips submission, so a report opened with rId but
        // another typeReport still resubmits the local answers.
        if (recordId > 0 && typeReport == 1) {
            recordPresenter.loadReportCard(paperId + "", recordId + "");
        } else {
            requestReport();
        }
    }

    /**
     * The type is sent as "isWrong": 2 reviews all questions and 1 reviews only the wrong ones.
     */
    private void openPractice(int type) {//点击进入查看答案解析
        Intent intent = new Intent(activity, ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", paperName);
        intent.putExtra("isWrong", type);
        intent.putExtra("paperId", paperId);
        intent.putExtra("rId", recordId);
        intent.putExtra("paperTypeName", paperTypeName);
        intent.putExtra("typeTiKu", 1);
        intent.putExtra("typeReport", typeReport);
        intent.putExtra("ExamId", examId);
        startActivity(intent);
    }

    @Override
    public void onCommonResult(ZYCommonBean commonBean, String examId) {//查看排行榜
        // Only the exact string "false" means rankings are not yet published; any other value,
        // including null, opens the ranking.
        if ("false".equals(commonBean.getResult())) {
            new AlertDialogBuilder(activity)
                    .build()
                    .setTitle("温馨提示")
                    .setMessage("模考大赛结束后，次日公布排行榜， 敬请期待哦~")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show(true);
        } else {
            // examId here is the callback's parameter, which hides the activity's int field of the
            // same name.
            IntentLauncher.openModeRank(activity, examId);
        }

    }

    @Override
    protected void onDestroy() {//回收资源
        // Clears the paper's stored answers, saved index and elapsed time, so a later attempt at
        // the same paper starts from scratch.
        LocalDataDao.deletePaperAnswers(activity, paperId);
        AppPrefs.setIndex(paperId, 0);
        AppPrefs.setTime(paperId, 0);
        super.onDestroy();
    }

    @Override
    public void onDataLoaded(ModeJoinBean.ResultDataBean joinBean) {

    }


    @OnClick({R.id.ivBack, R.id.tvLookAllPars, R.id.tvLookErrorPars})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLookAllPars:
                openPractice(2);
                break;
            case R.id.tvLookErrorPars:
                // allCorrect stays false until a report arrives, so before that the button always
                // opens the review.
                if (allCorrect) {
                    ToastUtils.show(activity, "您太棒了，全答对了！=^_^=");
                } else
                    openPractice(1);
                break;
            default:
                break;
        }
    }

}
