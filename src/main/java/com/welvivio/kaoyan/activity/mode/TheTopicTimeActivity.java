/*
 * Shows the overview of a mock-exam paper fetched through ReportPresenter (name, question count,
 * total score and a list of question types with their scores) and decides whether the start button
 * may open the exam. init builds the list adapter and requests the report. showPaperInfo receives
 * it, fills the views and uses calcElapsedMillis to pick one of three states: ready now, not yet
 * open, or a countdown. The timeReady flag set there is read by the click handler, and startExam
 * passes the paper details to the exam screen and closes this one. When a countdown ends the
 * report is requested again, so the time check runs again.
 */
package com.welvivio.kaoyan.activity.mode;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.been.ModeReportBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.mode.TheTopicTimeContract;
import com.welvivio.kaoyan.customview.TimeView;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.presenter.mode.ReportPresenter;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 描述 题库总览
 */
public class TheTopicTimeActivity extends BaseActivity implements TheTopicTimeContract.ReportView
{
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAllTitleCount)
    TextView tvAllTitleCount;
    @BindView(R.id.tvAllScore)
    TextView tvAllScore;
    @BindView(R.id.tvButton)
    TextView tvButton;
    @BindView(R.id.rvIntroduce)
    RecyclerView rvIntroduce;
    @BindView(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    @BindView(R.id.timeModeStart)
    TimeView timeModeStart;
    private ReportPresenter topicTimePresenter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place on each report, so
     * the adapter keeps the same reference.
     */
    private ArrayList<ModeReportBean.ModeReportItemBean.PaperDecBean> paperDecList;
    private CommonAdapter<ModeReportBean.ModeReportItemBean.PaperDecBean> adapter;
    /**
     * 倒计时需要的数据
     */
    private ModeReportBean.ModeReportItemBean reportItem;
    /**
     * True only when the exam may start now; otherwise the start button shows a "not started"
     * toast instead.
     */
    private boolean timeReady = false;

    @SuppressWarnings("SameParameterValue")
    public static String divideDecimal(String num1, String num2) {
        BigDecimal bigDecimal1 = new BigDecimal(num1);
        BigDecimal bigDecimal2 = new BigDecimal(num2);
        BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal3.toString();
    }

    private String getExamId()
    {
        // A missing extra yields "0".
        return "" + getIntent().getIntExtra("ExamId", 0);
    }

    private String getPaperId()
    {
        // Null when the extra is absent; the parse in startExam then throws and the catch block
        // handles it.
        String paperId = getIntent().getStringExtra("paperId");
        return paperId;
    }

    private void loadPaper()
    {
        // Created lazily, so the reload when the countdown ends reuses the same presenter.
        if (topicTimePresenter == null)
        {
            topicTimePresenter = new ReportPresenter(this);
        }
        topicTimePresenter.loadReport(getPaperId());
    }

    private void startExam()
    {
        // Any failure in here, such as a missing or non-numeric paperId, is caught and shown as a
        // toast, and this screen stays open.
        try
        {
            Intent intent = new Intent(activity, ZYTiKuKaoShiAvtivity.class);
            intent.putExtra("typeTiKu", 1);
            intent.putExtra("paperId", Integer.parseInt(getPaperId()));
            intent.putExtra("paperTypeName", reportItem.getPaperTypeName());
            intent.putExtra("ExamId", getExamId());
            if (reportItem != null)
            {
                intent.putExtra("paperName", reportItem.getPaperName());
                intent.putExtra("time", reportItem.getKaoShiTime());
                // 保存考试止时间
                AppPrefs.setModeEndTime(reportItem.getEndTime());
            }
            startActivity(intent);
            // Closing this screen means pressing back in the exam does not return to the overview.
            finish();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ToastUtils.showToast(activity, "试卷信息有误，无法开始考试");
        }
    }

    @Override
    public void showPaperInfo(ModeReportBean.ModeReportItemBean item)
    {
        this.reportItem = item;
        // Clearing and adding keeps the list object the adapter holds; the notify call below
        // redraws it.
        paperDecList.clear();
        paperDecList.addAll(item.getPaperDec());
        adapter.notifyDataSetChanged();

        tvTitle.setText(item.getPaperName());
        tvAllTitleCount.setText(String.format(getString(R.string.tiKuAllTitleCount), "" + item.getKaoShiTiShu()));
        tvAllScore.setText(String.format(getString(R.string.tiKuAllScore), item.getManFen() + ""));

        // Milliseconds until the start time, 0 once it has passed, or -1 when it is more than 30
        // minutes away or a time cannot be parsed.
        long timeCount = calcElapsedMillis(item.getCurrentTime(), item.getStratTime());
        timeReady = true;
        // Both 0 and -1 hide the countdown, but only 0 leaves timeReady true, so only 0 lets the
        // button start the exam.
        if (timeCount == -1 || timeCount == 0)
        {
            tvTimeTitle.setVisibility(View.INVISIBLE);
            timeModeStart.setVisibility(View.INVISIBLE);
            if (timeCount == -1)
            {
                timeReady = false;
            }
        }
        else
        {
            tvTimeTitle.setVisibility(View.VISIBLE);
            timeModeStart.setVisibility(View.VISIBLE);
            // Converts milliseconds to minutes: 600000 ms gives "10.00", a 10-minute countdown.
            String s = divideDecimal(String.valueOf(timeCount), "60000");
            float totleTime = Float.parseFloat(s);
            timeModeStart.startCountdownMinutes(totleTime, 0, 0);
            // The exam stays closed while counting down; the reload when the countdown finishes
            // decides again.
            timeReady = false;
            timeModeStart.setOnFinishListener(new TimeView.TimeListener()
            {
                @Override
                public void onFinish()
                {
                    // Requests the report again; once the start time has passed, the check returns
                    // 0 and the button opens.
                    loadPaper();
                    tvTimeTitle.setVisibility(View.INVISIBLE);
                    timeModeStart.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onTick(int currTime)
                {

                }
            });
        }
    }

    public long calcElapsedMillis(String currentTim, String startTime) {
        // The pattern has no separator between day and hour, so the input must have the time
        // written directly after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
        try {
            Date date1 = format.parse(currentTim);
            Date date2 = format.parse(startTime);

            // Positive when the start time is later than the current time.
            long differ = date2.getTime() - date1.getTime();
            // Only a start within the next 30 minutes (1,800,000 ms) produces a countdown. For
            // example, a start 10 minutes away returns 600000, while one 45 minutes away returns
            // -1.
            if (differ < 1000 * 60 * 30 && differ > 0) {
                return date2.getTime() - date1.getTime();
            } else {
                // A start at or before the current time yields 0; a start more than 30 minutes
                // ahead yields -1.
                return date2.getTime() - date1.getTime() <= 0 ? 0 : -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_the_topic_time;
    }

    @Override
    public void init()
    {
        paperDecList = new ArrayList<>();
        adapter = new CommonAdapter<ModeReportBean.ModeReportItemBean.PaperDecBean>(activity, paperDecList, R.layout.mode_preview_item)
        {
            @Override
            public void convert(ViewHolder holder, ModeReportBean.ModeReportItemBean.PaperDecBean item, int position)
            {
                View view = holder.getView(R.id.viewLine);
                // Hides the separator line above the first row only.
                if (position == 0)
                {
                    view.setVisibility(View.INVISIBLE);
                }
                else
                {
                    view.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tvTitleTitle, item.getTiXingName());
                holder.setText(R.id.tvTitleScore, String.format(getString(R.string.tiKuAllScore2), item.getFenShu() + ""));
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvIntroduce.setLayoutManager(linearLayoutManager);
        rvIntroduce.setAdapter(adapter);

        // Must follow the adapter setup, because showPaperInfo writes to paperDecList and adapter.
        loadPaper();
    }

    @OnClick({R.id.ivBack, R.id.tvButton})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvButton:
                if (timeReady)
                {
                    startExam();
                }
                else
                {
                    ToastUtils.showToast(activity, "考试还未开始");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
