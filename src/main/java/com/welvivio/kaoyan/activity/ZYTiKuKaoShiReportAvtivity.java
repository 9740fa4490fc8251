/*
 * Shows the result of a finished practice paper. initReport reads the paper's ids, total and pass
 * score from the launching Intent and fills the header and per-subject list from local answer
 * records through LocalDataDao. When a login key and a network connection exist, it uploads the
 * answers through TiKuKaoShiPresenter, which answers through the TiKuKaoShiView callbacks;
 * showKaoShi then overwrites the header with the returned figures. The two explanation buttons
 * relaunch the exam screen with the same extras. onDestroy deletes the paper's local answers, so
 * they must be read before the screen closes.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.ZYScrollLinearLayoutManager;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.presenter.TiKuKaoShiPresenter;
import com.welvivio.kaoyan.provider.ChooseTikuEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.welvivio.kaoyan.utils.widget.DaTiKaDescriptionView;
import com.welvivio.kaoyan.utils.widget.DatiKaPointView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * 考试报告界面
 */
public class ZYTiKuKaoShiReportAvtivity extends Activity implements TiKuKaoShiContract.TiKuKaoShiView {
    private Context context;
    private String paperName;
    private String paperType;
    @BindView(R.id.report_time)
    TextView reportTimeText;
    @BindView(R.id.kaoshi_report_zongfen)
    TextView reportZongFenText;
    @BindView(R.id.kaoshi_report_defen)
    TextView reportDeFenText;
    @BindView(R.id.kaoshi_zhengquelv)
    TextView kaoshiZhengquelv;
    @BindView(R.id.kaoshi_report_list)
    ZYMyRecyclerView reportListView;
    @BindView(R.id.title_view)
    DaTiKaDescriptionView titltView;
    @BindView(R.id.report_jige)
    TextView reportJige;//及格分
    @BindView(R.id.report_zongshu)
    TextView kaoshi_count;//考试总数
    @BindView(R.id.no_data_layout)
    LinearLayout noData;
    @BindView(R.id.report_top_layout)
    LinearLayout reportTopLy;
    @BindView(R.id.point_view)
    DatiKaPointView pointView;

    private String paperTypeName;
    private int paperId;
    private int recordId;//答案记录ID
    private int allNum;
    private String time;//时间
    private double totalScore;//总分
    private double myScore;//我的分数
    private int passScore;//及格分
    private int typeId;
    private int typeRelationId;
    private int recordCount;
    private String typeSubjectId;
    private boolean hasTypeRelation = false;//判断是否有模块
    /**
     * Serialized paper data from the Intent; when non-null the per-subject list is built, and for
     * error records it is forwarded to the full-explanation screen.
     */
    private ZYTiKuKaoShi kaoshiData;
    private ViewLayoutHelper dialogHelper;
    private LoadingDialog loadingDialog;
    private boolean isErrorRecord = false;

    private int examId;
    private int subjectId;
    private int paperTypeId;
    /**
     * Passed unchanged as the first argument of loadKaoShi during upload.
     */
    private String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoshi_report_layout);
        ZYApplication.getInstance().addActivity(this); // add activity into stack
        ZYApplication.getInstance().finishPendingActivities();
        context = this;
        // Binding must run before initReport, which writes into the bound views; calling it later
        // would leave those fields null.
        ButterKnife.bind(this);
        // The status bar colour API needs API 21; the layout flags let content draw under the now
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        PushAgent.getInstance(this).onAppStart();
        initReport();
    }

    @Override
    public void showKaoShi(ZYTiKuKaoShi kaoShi, int typeId) {
        // Without record data the locally computed header stays as it is.
        if (kaoShi.getRecordData() == null) {
            return;
        }
        ZYTiKuKaoShi.RecordData recordData = kaoShi.getRecordData();
        reportZongFenText.setText(recordData.getSumScore() + "");
        reportDeFenText.setText(recordData.getMyScore() + "");
        kaoshi_count.setText(recordData.getQuestionCount());
        reportJige.setText(recordData.getPassScore() + "");
        // takeTime is in seconds and is formatted as a clock in GMT+0, so it reads as elapsed
        // time: 3725 becomes 3,725,000 ms and shows "01:02:05"; durations of 24 hours or more wrap
        // around.
        Date date = new Date((long) (recordData.getTakeTime() * 1000));
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        reportTimeText.setText(sdf.format(date));
        // Server accuracy is shown with two decimals, while the local figure in initReport uses
        // one.
        DecimalFormat df = new DecimalFormat("0.00");
        kaoshiZhengquelv.setText(df.format(recordData.getAccuracy()) + "%");
    }

    @Override
    public void showKaoShiRecord(ZYTiKuKaoShi kaoShi, int type) {

    }

    @Override
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showError(String result) {
        AppPrefs.logout(context, result, 2);
    }

    /**
     * 初始化考试报告界面
     */
    private void initReport() {
        // Created first because the presenter started in uploadAnswers calls back into showLoading
        // and hideLoading, which use this dialog.
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        location = intent.getStringExtra("location");
        kaoshiData = (ZYTiKuKaoShi) intent.getSerializableExtra("kaoshi_data");
        paperId = intent.getIntExtra("paperId", 0);
        recordId = intent.getIntExtra("rId", 0);
        paperName = intent.getStringExtra("paperName");
        paperTypeName = intent.getStringExtra("paperTypeName");
        paperType = intent.getStringExtra("paperType");
        allNum = intent.getIntExtra("allNum", 0);
        time = intent.getStringExtra("time");
        totalScore = intent.getDoubleExtra("score", 0);
        passScore = intent.getIntExtra("pass", 0);
        // 如果没有总分，必须去数据库重新查找一下总分
        if (totalScore <= 0) {
            totalScore = LocalDataDao.getTotalScore(context, paperId);
        }
        //考试科目id
        examId = getIntent().getIntExtra("ExamId", 0);
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        paperTypeId = getIntent().getIntExtra("PaperTypeId", 0);

        // 数据设置
        titltView.updateDescription(paperTypeName, paperName, true);
        reportZongFenText.setText(String.valueOf(totalScore));
        // The current time is stored only when no report time exists yet for this paperId, so
        // later visits keep the first value.
        Long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date(currentTime));
        String reportTime = AppPrefs.getReportTime(paperId);
        if (TextUtils.isEmpty(reportTime)) {
            AppPrefs.setReportTime(paperId, date);//保存一次时间
        }
        kaoshi_count.setText(String.valueOf(allNum));
        // 设置及格分
        if (passScore == 0) {
            // The default pass mark is 60 percent of the total, truncated by the int cast: 150
            // gives 90, and 99 gives 59.4, shown as 59.
            reportJige.setText(String.valueOf((int) (totalScore * 0.6)));
        } else {
            reportJige.setText(passScore + "");
        }
        reportTimeText.setText(time);
        // Both the score and the correct count come from the paper's locally stored answers, not
        // from the Intent.
        myScore = LocalDataDao.sumUserScore(context, paperId);
        double sum = LocalDataDao.countCorrectAnswers(context, paperId);
        reportDeFenText.setText(String.valueOf(myScore));
        DecimalFormat df = new DecimalFormat("0.0");
        // Guards against dividing by zero; for example, 18 correct out of allNum 25 gives 18 / 25
        // * 100, shown as "72.0%".
        if (sum <= 0 || allNum <= 0) {
            kaoshiZhengquelv.setText("0%");
        } else {
            double correctRate = sum / allNum * 100;
            kaoshiZhengquelv.setText(df.format(correctRate) + "%");
        }
        // Maps the score onto a 0 to 240 scale: myScore 90 of totalScore 150 gives 144.
        pointView.setCurrentProgress((int) (myScore / totalScore * 240));
        //模块信息
        typeId = intent.getIntExtra("TypeId", 0);
        typeRelationId = intent.getIntExtra("TypeRelationId", 0);
        typeSubjectId = intent.getStringExtra("typeSubjectId");
        recordCount = intent.getIntExtra("RecordCount", 0);
        isErrorRecord = intent.getBooleanExtra("isErrorRecord", false);
        ZYScrollLinearLayoutManager layout = new ZYScrollLinearLayoutManager(context);
        layout.setScrollEnabled(false);
        reportListView.setLayoutManager(layout);
        reportListView.setItemAnimator(new DefaultItemAnimator());
        //题型统计列表
        if (kaoshiData != null) {
            setupReportList();
        }
        //判断这两个值
        if (typeId > 0 && typeRelationId > 0) {
            hasTypeRelation = true;
        } else {
            hasTypeRelation = false;
        }
        //条件判断上传答案记录
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey()) && CommonUtils.isNetworkAvailable(context)) {
            uploadAnswers();
        }
        LocalDataDao.setPaperClicked(context, 1, paperId);//标记完成
    }

    /**
     * 上传答案
     */
    private void uploadAnswers() {
        // This finish time is passed as the end time, paired with the start time saved in
        // AppPrefs.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        // Built from the local answer table, which onDestroy clears, so the upload has to start
        // while the screen is alive.
        JSONArray jsonArray = LocalDataDao.buildAnswerJson(context, paperId);//按试卷生成答案记录
        // Both calls use the same constructor (ErJiId, SanJiId, SiJiId last). With paperTypeId 0
        // the subject id moves up into the SanJiId slot and 0 fills SiJiId.
        if (paperTypeId == 0) {
            TiKuKaoShiPresenter tiKuKaoShiPresenter = new TiKuKaoShiPresenter(AppPrefs.getStartTime(), date, paperId, jsonArray, examId, subjectId, 0, this);
            tiKuKaoShiPresenter.loadKaoShi(location, "0", "0", recordId + "");
        } else {
            TiKuKaoShiPresenter tiKuKaoShiPresenter = new TiKuKaoShiPresenter(AppPrefs.getStartTime(), date, paperId, jsonArray, examId, paperTypeId, subjectId, this);
            tiKuKaoShiPresenter.loadKaoShi(location, "0", "0", recordId + "");
        }
    }

    @OnClick({R.id.kaoshi_wrong_jiexi, R.id.kaoshi_all_jiexi, R.id.report_back})
    public void onClick(View view) {
        // One Intent serves both explanation buttons; the back button finishes and returns before
        // it is used.
        Intent intent = new Intent(ZYTiKuKaoShiReportAvtivity.this, ZYTiKuKaoShiAvtivity.class);
        switch (view.getId()) {
            case R.id.report_back:
                this.finish();
                return;
            case R.id.kaoshi_wrong_jiexi:
                intent.putExtra("isWrong", 1);
                // Exact double comparison: only when the summed local score equals the total is a
                // toast shown instead of opening wrong-answer explanations.
                if (totalScore == myScore) {
                    Toast.makeText(this, "您太棒了，全答对了！=^_^=", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.kaoshi_all_jiexi:
                intent.putExtra("isWrong", 2);
                // Paper data is attached only when the report came from an error record.
                if (isErrorRecord) {
                    intent.putExtra("kaoshi_data", kaoshiData);
                }
                break;
            default:
                break;
        }
        if (hasTypeRelation) {
            intent.putExtra("TypeId", typeId);
            intent.putExtra("TypeRelationId", typeRelationId);
            intent.putExtra("RecordCount", recordCount);
            intent.putExtra("typeSubjectId", typeSubjectId);
        }

        intent.putExtra("paperName", paperName);
        intent.putExtra("paperId", paperId);
        intent.putExtra("rId", recordId);
        intent.putExtra("allNum", allNum);
        intent.putExtra("paperType", paperType);
        intent.putExtra("paperTypeName", paperTypeName);//传给科目名称
        intent.putExtra("score", totalScore);
        intent.putExtra("pass", passScore);
        intent.putExtra("ExamId", examId);
        startActivity(intent);
    }

    /**
     * 设置报告
     */
    public void setupReportList() {
        List<ChooseTikuEntity> list = LocalDataDao.getAnswersForPaper(context, paperId);
        CommonAdapter<ChooseTikuEntity> reportAdapter = new CommonAdapter<ChooseTikuEntity>(context, R.layout.activity_report_item, list) {
            @Override
            protected void convert(ViewHolder holder, final ChooseTikuEntity s, int position) {
                TextView name = holder.getView(R.id.subject_type_name);
                TextView count = holder.getView(R.id.subject_type_count);
                final TextView right = holder.getView(R.id.subject_type_right);
                name.setText(s.subjectName);
                // 第一个参数为适配器自身的字段
                List<Integer> integerList = LocalDataDao.countCorrectBySubjectName(mContext, paperId, s.subjectName);
                // Index 0 is taken as the correct count and index 1 as the question count, shown
                // as "3" then "/5"; each bind runs its own database query.
                right.setText(String.valueOf(integerList.get(0)));
                count.setText("/" + integerList.get(1));
            }
        };
        reportListView.setAdapter(reportAdapter);
        reportListView.setEmptyView(noData);
    }

    @Override
    protected void onDestroy() {
        // Clears this paper's answers and resets its saved index and timer to 0, so the next
        // attempt starts over and this report cannot be rebuilt.
        LocalDataDao.deletePaperAnswers(context, paperId);
        AppPrefs.setIndex(paperId, 0);
        AppPrefs.setTime(paperId, 0);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking needs onPause and onResume called in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
