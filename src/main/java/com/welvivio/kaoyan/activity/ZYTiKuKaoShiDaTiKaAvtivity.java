/*
 * Shows the answer sheet for a paper: questions grouped by type, each group a grid of numbered
 * cells coloured as unanswered, answered, correct or wrong. onCreate sets the shared context and
 * theme flag, then initData reads the launching intent and picks one of two sources: a serialized
 * paper, grouped by type on a later handler pass into TypeAdapter, or local answer records from
 * LocalDataDao shown by showPaperGroups. Tapping a cell returns result code 2 with the question id
 * and closes the screen. Drawing cells may clear allAnswered, which the submit listener checks
 * before goToReport forwards the stored extras to a report screen.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.mode.ZyModeReportActivity;
import com.welvivio.kaoyan.theme.ThemeStyler;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.customview.ZYMyGridView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.provider.ChooseTikuEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.widget.DaTiKaDescriptionView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 题库答题卡
 */
public class ZYTiKuKaoShiDaTiKaAvtivity extends Activity {

    @BindView(R.id.dtk_back)
    ImageView backImage;
    @BindView(R.id.dtk_title)
    TextView titleText;
    @BindView(R.id.title_view)
    DaTiKaDescriptionView titltView;
    @BindView(R.id.ig_titile)
    ImageView igTitle;
    @BindView(R.id.kaoshi_datika_list)
    ZYMyRecyclerView datikaListView;  //题目列表
    @BindView(R.id.btn_submit)
    Button btnSubmit; //提交按钮
    @BindView(R.id.rlALl)
    RelativeLayout rlALl;
    @BindView(R.id.body)
    LinearLayout body;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.no_data_layout)
    LinearLayout noData;//无数据时
    /**
     * Starts true and is cleared only by QuestionGridAdapter.getView when it draws an unanswered
     * cell; SubmitClickListener reads it to decide whether to ask for confirmation before
     * submitting.
     */
    boolean allAnswered = true; //题是否全部完成
    private int allNum;            // 试题数目
    private String examTime;      // 试卷时间
    private int examId;           // 考试id
    private int SubjectId;        // 课程id
    private int PaperTypeId;      // 对应试卷id
    private String location;      // 地址
    /**
     * Set to this activity in onCreate before initData runs; the adapters, resource lookups and
     * LocalDataDao calls go through it, so it must not be used earlier.
     */
    Context context;
    /**
     * Read from the isNotCanCommit extra; in goToReport, true sends the type and record-count
     * extras, false sends the paper, record, score and pass extras.
     */
    private boolean submitDisabled; //是否可以提交查看
    private boolean isAnalysis;    // 解析试卷
    /**
     * Value 1 makes goToReport open ZyModeReportActivity and lets grid cells be graded from the
     * answers carried in the paper beans.
     */
    private int tiKuType;          //是试题库
    private boolean isExam;        //是否是考试
    /**
     * Set in onCreate from ThemeStyler before initData, which restyles the screen for night when
     * it is false.
     */
    private boolean isDayTheme;
    private LoadingDialog loadingDialog;
    private int TypeId;
    private int TypeRelationId;
    private String typeSubjectId;
    private int recordCount;
    private boolean isErrorRecord;
    private int recordId;
    private String paperType;
    private double score;
    private int passStatus;
    /**
     * Paper read from the kaoshi_data extra and forwarded unchanged to the report; null makes the
     * sheet fall back to local records.
     */
    private ZYTiKuKaoShi exam;     // 试题集合类
    /**
     * The same list instance that TypeAdapter was built on in initTypeList; the handler fills it
     * in place and then notifies the adapter.
     */
    private List<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupedList;
    private CommonAdapter typeAdapter;//设置试题类型适配器
    /**
     * Builds one group per question type, in the order each type first appears. Every group holds
     * at least one question, which TypeAdapter.convert relies on when it reads s.get(0). Example:
     * types A, B, A give A=[q1, q3] and B=[q2].
     */
    private Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupByType(ZYTiKuKaoShi kaoshi) {
        Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupedMap = new LinkedHashMap<>();
        Map<String, String> typeMap = new LinkedHashMap<>();

        // Numbers each question 1-based in paper order, so the first gets 1, and records each
        // distinct type name once in first-seen order.
        int index = 0;
        while (index < kaoshi.getQuestions().size()) {
            ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = kaoshi.getQuestions().get(index);
            bean.setcurrentTiMu(++index);
            typeMap.put(bean.getSbjTypeName(), bean.getSbjTypeName());
        }

        for (Map.Entry<String, String> entry : typeMap.entrySet()) {
            ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sublist = new ArrayList<>();

            // Rescans the whole question list for every type, so the work grows as types times
            // questions; TextUtils.equals also matches two null type names.
            for (int i = 0; i < kaoshi.getQuestions().size(); i++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = kaoshi.getQuestions().get(i);

                if (bean != null && entry != null) {
                    if (TextUtils.equals(bean.getSbjTypeName(), entry.getValue())) {
                        sublist.add(bean);
                    }
                }
            }

            groupedMap.put(entry.getValue(), sublist);
        }

        // Example: types A, B, A number the questions 1, 2, 3 in place and return A=[q1, q3],
        // B=[q2], so the beans are changed as well as grouped.
        return groupedMap;
    }


    //跳转报告页面
    final void goToReport(String paperName, String paperTypeName, int paperId) {
        // Asks the application to finish its pending activities before the report opens; onCreate
        // registers this screen through addPendingActivityCopy.
        ZYApplication.getInstance().finishPendingActivities();
        Intent intent = null;
        // tiKuType 1 selects the mode report screen; any other value, including the default 0,
        // selects ZYTiKuKaoShiReportAvtivity.
        if (tiKuType == 1) {
            intent = new Intent(context, ZyModeReportActivity.class);
        } else {
            intent = new Intent(context, ZYTiKuKaoShiReportAvtivity.class);
        }

        //传递选项卡
        intent.putExtra("kaoshi_data", exam);
        // These values come from fields that initData fills only when the submit button is shown;
        // otherwise they keep their defaults of 0 or null.
        intent.putExtra("allNum", allNum);
        intent.putExtra("time", examTime);
        intent.putExtra("ExamId", examId);
        intent.putExtra("SubjectId", SubjectId);
        intent.putExtra("PaperTypeId", PaperTypeId);
        intent.putExtra("location", location);
        //传递数据
        if (submitDisabled) {
            //是否可以提交查看
            intent.putExtra("TypeId", TypeId);
            intent.putExtra("TypeRelationId", TypeRelationId);
            intent.putExtra("typeSubjectId", typeSubjectId);
            intent.putExtra("RecordCount", recordCount);
            intent.putExtra("paperName", paperName);
            intent.putExtra("paperTypeName", paperTypeName);
        } else {
            // When submission is allowed, the report gets the paper id passed into this method
            // plus the record id, score and pass status read from the intent.
            intent.putExtra("paperId", paperId);//试卷ID
            intent.putExtra("rId", recordId); //纠错ID
            intent.putExtra("paperType", paperType); //试卷类型
            intent.putExtra("paperName", paperName); //试卷名称
            intent.putExtra("paperTypeName", paperTypeName); //试卷类型名称
            intent.putExtra("score", score);
            intent.putExtra("pass", passStatus);
            intent.putExtra("isErrorRecord", isErrorRecord); //是否纠错
        }
        // finish follows startActivity so the answer sheet does not stay behind the report.
        startActivity(intent);
        finish();
    }

    private void initData() {
        // Views are bound first because titltView and the list view are used a few lines below;
        // onCreate has already set context and isDayTheme.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        Intent listIntent = getIntent();
        // May be null; a null paper makes the sheet fall back to the local answer records below.
        exam = (ZYTiKuKaoShi) listIntent.getSerializableExtra("kaoshi_data"); //试卷内容

        int paperId = listIntent.getIntExtra("paperId", 0);//试卷ID
        String paperName = listIntent.getStringExtra("paperName");//试卷名称
        String paperTypeName = listIntent.getStringExtra("paperTypeName");//试卷类型名称
        titltView.updateDescription(paperTypeName, paperName, false);

        // isWrong is passed to LocalDataDao as its flag when fetching the stored answers grouped
        // by subject type.
        boolean useReview = listIntent.getBooleanExtra("isWrong", false);

        isExam = listIntent.getBooleanExtra("isKaoShi", false);//是否为考试模式
        isAnalysis = listIntent.getBooleanExtra("isJieXi", false);
        tiKuType = listIntent.getIntExtra("typeTiKu", 0);
        //设置大题卡布局
        datikaListView.setLayoutManager(new LinearLayoutManager(context));
        datikaListView.setItemAnimator(new DefaultItemAnimator());

        Map<Integer, ArrayList<ChooseTikuEntity>> typeAnswers = LocalDataDao.groupAnswersBySubjectType(context, paperId, useReview);//获取题目选项
        // A paper takes priority: the loading dialog shows, an empty TypeAdapter is attached, and
        // message 1 asks the handler to group the questions on a later pass of the main looper.
        // Without a paper, non-empty local records are shown instead; with neither, no adapter is
        // attached.
        if (exam != null) {
            loadingDialog.showSafely();
            // 小题
            initTypeList();
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

        } else if (typeAnswers.size() > 0) {
            // 大题
            showPaperGroups(typeAnswers);
        }

        // showSubmit defaults to 0, which shows the submit button and loads the values goToReport
        // forwards; any other value hides the button and leaves those fields at their defaults.
        if (listIntent.getIntExtra("showSubmit", 0) == 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            allNum = listIntent.getIntExtra("allNum", 0);//试卷题目数量
            examTime = listIntent.getStringExtra("time");//试卷时间
            examId = getIntent().getIntExtra("ExamId", 0);
            SubjectId = getIntent().getIntExtra("SubjectId", 0);
            PaperTypeId = getIntent().getIntExtra("PaperTypeId", 0);
            location = listIntent.getStringExtra("location");
            // 是否可以提交
            submitDisabled = listIntent.getBooleanExtra("isNotCanCommit", false);
            //是否可以提交查看
            TypeId = listIntent.getIntExtra("TypeId", 0);
            TypeRelationId = listIntent.getIntExtra("TypeRelationId", 0);
            typeSubjectId = listIntent.getStringExtra("typeSubjectId");
            recordCount = listIntent.getIntExtra("RecordCount", 0);
            isErrorRecord = listIntent.getBooleanExtra("isErrorRecord", false); //是否纠错
            recordId = listIntent.getIntExtra("rId", 0);//纠错ID
            paperType = listIntent.getStringExtra("paperType");//试卷类型
            score = listIntent.getDoubleExtra("score", 0);//得分
            passStatus = listIntent.getIntExtra("pass", 0);

        } else {
            btnSubmit.setVisibility(View.GONE);
        }

        // The day theme keeps the layout's own colours apart from the close icon; the night theme
        // replaces the backgrounds, title colour and submit button styling.
        if (!isDayTheme) {
            rlALl.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_datika_bg_night));
            body.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_datika_bg_night));
            backImage.setImageResource(R.drawable.ic_qa_close_night);
            titleText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
            datikaListView.setBackgroundColor(Color.parseColor("#0E0E0F"));
            btnSubmit.setBackground(context.getResources().getDrawable(R.drawable.tiku_datika_submit_bg_n));
            btnSubmit.setTextColor(context.getResources().getColor(R.color.ti_ku_8F8F8F));
        } else {
            backImage.setImageResource(R.drawable.ic_qa_close);
        }

        ///提交时判断所有题是否完成
        btnSubmit.setOnClickListener(new SubmitClickListener(this, paperName, paperTypeName, paperId));
    }

    // 题号网格适配器
    private class QuestionGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions;
        private ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> altQuestions;
        /**
         * Selects altQuestions instead of questions for the count, item lookup and drawing; only
         * the two-argument constructor can set it.
         */
        private boolean useSecondList = false;

        /**
         * A null list becomes an empty one, so the grid shows no cells rather than failing on
         * size().
         */
        private QuestionGridAdapter(ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> list) {

            if (list != null) {
                this.questions = list;
            } else {
                this.questions = new ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>();
            }

            // 取布局填充器
            inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }


        // 子题列表适配器
        private QuestionGridAdapter(boolean flag, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> list) {
            // TypeAdapter passes true here with the flattened sub-questions; with false, getCount
            // would read questions, which this constructor leaves unset.
            if (list != null) {
                this.altQuestions = list;
            } else {
                this.altQuestions = new ArrayList<>();
            }
            useSecondList = flag;

            // 取布局填充器
            inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return useSecondList ? altQuestions.size() : questions.size();
        }

        @Override
        public Object getItem(int position) {
            return useSecondList ? altQuestions.get(position) : questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            // 获取视图
            if (convertView == null) {
                // A recycled cell is reused; otherwise the item layout is inflated without a
                // parent.
                view = inflater.inflate(R.layout.activity_kaoshi_datika_gridview_item, null);
            } else {
                view = convertView;
            }
            TextView textView = (TextView) view.findViewById(R.id.datika_gridview_answer);

            // 设置选中背景
            int correctResource = 0, discolor = 0;

            // Cell state: -1 unanswered, 0 answered but not graded, 1 correct, 2 wrong; the switch
            // below turns it into a background and a text colour.
            int type = 0;
            // The number shown comes from LocalDataDao by question id, not from the currentTiMu
            // set in groupByType.
            int index;

            if (useSecondList) {
                //子项
                ZYTiKuKaoShi.ZYTiKuKaoShiBean item = altQuestions.get(position);

                // 获取题号
                index = LocalDataDao.getCurrentIndex(context, item.getSbjId());
                // 解析试题判断对错,设置背景
                if (isAnalysis) {
                    // In analysis mode the answer carried in the bean decides. An empty answer
                    // counts as unanswered and clears allAnswered. Types up to 4 are graded by an
                    // exact string match with the stored answer. Higher types count as correct
                    // once they hold anything other than the 未作答 marker.
                    if (TextUtils.isEmpty(item.getUserAnswer())) {
                        allAnswered = false;
                        type = -1;
                    } else if (item.getSbjType() <= 4) {
                        if (!item.getUserAnswer().equals("未作答")) {
                            if (item.getUserAnswer().equals(item.getAnswer())) {
                                type = 1;
                            } else {
                                type = 2;
                            }
                        } else {
                            type = -1;
                        }

                    } else {
                        // 简答题
                        if (!item.getUserAnswer().equals("未作答"))
                            type = 1;
                        else
                            type = -1;
                    }
                } else if (tiKuType == 1 && !TextUtils.isEmpty(item.getUserAnswer())) {
                    // 解析关闭
                    if (item.getSbjType() <= 4) {
                        // With analysis off, tiKuType 1 grades the same way, but only when the
                        // bean has a non-empty answer; otherwise the local record below decides.
                        if (item.getUserAnswer().equals("未作答")) {
                            type = -1;
                        } else {
                            if (item.getUserAnswer().equals(item.getAnswer())) {
                                //答案相同：背景显示为绿色
                                type = 1;
                            } else {
                                //：答案不同：背景显示为红色
                                type = 2;
                            }
                        }
                    } else {
                        if (item.getUserAnswer().equals("未作答")) {
                            type = -1;
                        } else {
                            type = 1;
                        }
                    }

                } else {

                    // Otherwise the stored record decides: a choice type counts as answered unless
                    // its answer is -1, and a higher type counts once its text is non-empty.
                    ChooseTikuEntity chooseTikuEntity = LocalDataDao.getAnswerRecord(context, item.getSbjId());//获取答案
                    boolean choiceAnswered = chooseTikuEntity.subjectType <= 4 && !TextUtils.equals(chooseTikuEntity.userAnswer, "-1");
                    boolean textAnswered = chooseTikuEntity.subjectType > 4 && !TextUtils.isEmpty(chooseTikuEntity.userAnswer);

                    // A null stored answer is always unanswered and clears allAnswered; outside
                    // exam mode, an answered cell only reaches state 0, with no grading.
                    if (chooseTikuEntity.userAnswer != null && (choiceAnswered || textAnswered)) {
                        if (isExam) {  // 考试模式判断是否做对
                            if (!TextUtils.equals(item.getUserAnswer(), "未作答") && !chooseTikuEntity.userAnswer.equals("-1")) {
                                // textAnswered is true for any answered higher type, so only
                                // choice types can turn red here; they get state 1 only when the
                                // stored answer, converted by convertAnswerLetters, equals
                                // timuAnswer.
                                if ((chooseTikuEntity.subjectType > 4 || !LocalDataDao.convertAnswerLetters(chooseTikuEntity.userAnswer, false).equals(chooseTikuEntity.timuAnswer)) && !textAnswered) { //判断答案是否相同
                                    //不同  答题红
                                    type = 2;
                                } else {
                                    //相同
                                    type = 1;
                                }
                            } else {
                                //未作答
                                type = -1;
                            }
                        } else {
                            //已作答
                            type = 0;
                        }
                    } else {
                        //未作答 选项卡背景为灰色
                        allAnswered = false;
                        type = -1;
                    }
                }

            } else {
                // Main-list cells follow the same rules with two differences: analysis grading
                // applies only outside exam mode, and a choice question whose correct answer is
                // empty is marked wrong.
                index = LocalDataDao.getCurrentIndex(context, questions.get(position).getSbjId());

                // 解析试卷  展示正确答案  不能再答题
                if (isAnalysis && !isExam) {
                    if (TextUtils.isEmpty(questions.get(position).getUserAnswer())) {
                        allAnswered = false;
                        type = -1;
                    } else if (questions.get(position).getSbjType() <= 4) {
                        // An empty correct answer can never match, so such choice questions show
                        // as wrong.
                        if (!TextUtils.isEmpty(questions.get(position).getAnswer())) {
                            if (questions.get(position).getUserAnswer().equals(questions.get(position).getAnswer())) {
                                type = 1;
                            } else {
                                type = 2;
                            }

                        } else {
                            type = 2;
                        }
                    } else {
                        // 简答题
                        if (!questions.get(position).getUserAnswer().equals("未作答")) {
                            type = 1;
                        } else {
                            type = -1;
                        }

                    }

                } else if (tiKuType == 1 && !TextUtils.isEmpty(questions.get(position).getUserAnswer())) {
                    if (TextUtils.isEmpty(questions.get(position).getUserAnswer())) {
                        allAnswered = false;
                        type = -1;
                    } else if (questions.get(position).getSbjType() <= 4) {
                        if (!TextUtils.isEmpty(questions.get(position).getAnswer())) {
                            if (questions.get(position).getUserAnswer().equals(questions.get(position).getAnswer())) {
                                type = 1;
                            } else {
                                type = 2;
                            }

                        } else {
                            type = 2;
                        }
                    } else {
                        //简答题
                        if (!questions.get(position).getUserAnswer().equals("未作答")) {
                            type = 1;
                        } else {
                            type = -1;
                        }
                    }

                } else {
                    //模拟考试根据题目是否答对显示不同颜色
                    //获取答案
                    ChooseTikuEntity chooseTikuEntity = LocalDataDao.getAnswerRecord(context, questions.get(position).getSbjId());
                    boolean choiceAnswered = chooseTikuEntity.subjectType <= 4 && !TextUtils.equals(chooseTikuEntity.userAnswer, "-1");
                    boolean textAnswered = chooseTikuEntity.subjectType > 4 && !TextUtils.isEmpty(chooseTikuEntity.userAnswer);

                    if (chooseTikuEntity.userAnswer != null && (choiceAnswered || textAnswered)) {
                        if (isExam) {
                            // As in the sub-question branch, answered higher types show 1, and
                            // choice types show 1 only when the converted answer matches
                            // timuAnswer.
                            if ((chooseTikuEntity.subjectType > 4 || !LocalDataDao.convertAnswerLetters(chooseTikuEntity.userAnswer, false).equals(chooseTikuEntity.timuAnswer)) && !textAnswered) {
                                //不相同
                                type = 2;
                            } else {
                                //相同
                                type = 1;
                            }
                        } else {
                            //已作答
                            type = 0;
                        }
                    } else {

                        //未作答
                        allAnswered = false;//未完成
                        type = -1;//背景为灰色
                    }
                }
            }

            //按题号位数设置字号
            if (index < 10) {
                // The font shrinks with the digit count: 7 gets 14sp, 42 gets 13sp, and 105 and
                // above get 12sp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (index < 100) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            textView.setText(String.valueOf(index)); // 题号

            //设置状态
            switch (type) {
                // At night every state uses the _n drawables and one shared night text colour; by
                // day only unanswered cells use the title colour, and the others use white text.
                case -1:    // 未作答
                    correctResource = isDayTheme ? R.drawable.datika_tihao_shape : R.drawable.datika_tihao_shape_n;
                    discolor = isDayTheme ? context.getResources().getColor(R.color.ti_ku_title_color_day)
                            : context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    break;
                case 0:     // 已作答
                    correctResource = isDayTheme ? R.drawable.datika_tihao_yida_shape : R.drawable.datika_tihao_yida_shape_n;
                    discolor = isDayTheme ? context.getResources().getColor(R.color.background_white)
                            : context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    break;
                case 1:     // 正确
                    correctResource = isDayTheme ? R.drawable.datika_tihao_right_shape : R.drawable.datika_tihao_right_shape_n;
                    discolor = isDayTheme ? context.getResources().getColor(R.color.background_white)
                            : context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    break;
                case 2:     // 错误
                    correctResource = isDayTheme ? R.drawable.datika_tihao_wrong_shape : R.drawable.datika_tihao_wrong_shape_n;
                    discolor = isDayTheme ? context.getResources().getColor(R.color.background_white)
                            : context.getResources().getColor(R.color.ti_ku_datika_choice_night);
                    break;
            }

            textView.setBackgroundResource(correctResource);
            textView.setTextColor(discolor);

            // Drawing the last cell of a grid hides the loading dialog that initData showed; this
            // runs for each grid, so the first grid to reach its last cell hides it.
            if (position == this.getCount() - 1 && loadingDialog != null) {
                loadingDialog.hide();
            }
            return view;
        }

    }

    /**
     * Created while the activity is constructed, so its messages run on the UI thread. Message 1
     * groups the paper and appends each group to groupedList, then posts message 2 so the adapter
     * refreshes on a later pass.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    Map<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> groupByType;
                    groupByType = groupByType(exam);//获取类型

                    for (Map.Entry<String, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> entry : groupByType.entrySet()) {
                        if (entry == null) {
                            return;
                        }
                        // Appending to groupedList changes TypeAdapter's data directly, because
                        // both share that list.
                        groupedList.add(entry.getValue());
                    }
                    handler.sendEmptyMessage(2);
                    break;
                case 2:
                    typeAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    /**
     * 本地答题记录题号适配器
     */
    private class AnswerGridAdapter extends BaseAdapter {

        private ArrayList<ChooseTikuEntity> answers;
        private LayoutInflater inflater;


        /**
         * Used on the local-record path; cells show each record's currentIndex in day colours
         * whatever the theme.
         */
        private AnswerGridAdapter(ArrayList<ChooseTikuEntity> list) {
            answers = list;
            // 取布局填充器
            inflater = (LayoutInflater) context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return answers.size();
        }

        @Override
        public Object getItem(int position) {
            return answers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            // 获取视图
            if (convertView == null) {
                view = inflater.inflate(R.layout.activity_kaoshi_datika_gridview_item, null);
            } else {
                view = convertView;
            }

            TextView textView = (TextView) view
                    .findViewById(R.id.datika_gridview_answer);
            textView.setText(answers.get(position).currentIndex + "");  //文字

            // Answered means a choice type whose answer is not -1, or a higher type with non-empty
            // text; this adapter never changes allAnswered.
            if (answers.get(position).subjectType <= 4 && !answers.get(position).userAnswer.equals("-1") || answers.get(position).subjectType > 4 && !answers.get(position).userAnswer.equals("")) {
                textView.setBackgroundResource(R.drawable.datika_tihao_yida_shape);  //背景
                textView.setTextColor(context.getResources().getColor(R.color.background_white)); //颜色
            } else {
                textView.setBackgroundResource(R.drawable.datika_tihao_shape);  //背景
                textView.setTextColor(context.getResources().getColor(R.color.text_gray_9)); //颜色
            }
            return view;
        }
    }

    /**
     * 按题型分组显示本地答题记录
     */
    public void showPaperGroups(Map<Integer, ArrayList<ChooseTikuEntity>> subjects) {
        // Groups are shown in the iteration order of the map from LocalDataDao, one row per entry.
        Iterator<Map.Entry<Integer, ArrayList<ChooseTikuEntity>>> it = subjects.entrySet().iterator();

        List<ArrayList<ChooseTikuEntity>> groups = new ArrayList<>();

        while (it.hasNext()) {
            Map.Entry<Integer, ArrayList<ChooseTikuEntity>> entry = it.next();

            if (entry == null) {
                return;
            }

            groups.add(entry.getValue());
        }

        //获取试题题号
        CommonAdapter adapter = new CommonAdapter<ArrayList<ChooseTikuEntity>>(this,
                R.layout.activity_kaoshi_datika_item, groups) {
            @Override
            protected void convert(ViewHolder holder, ArrayList<ChooseTikuEntity> s, int position) {

                TextView ty = (TextView) holder.getView(R.id.datika_type_text);
                // An empty group leaves the row without a title or grid, because convert returns
                // before binding them.
                if (s.size() == 0) return;
                //试题类型title
                ty.setText(s.get(0).paperTypeName);

                AnswerGridAdapter adapter = new AnswerGridAdapter(s);
                ZYMyGridView gridView = (ZYMyGridView) holder.getView(R.id.datika_gridview);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Tapping a cell hands the record's serverId back as datika_sbjId with
                        // result code 2, then closes with the exit animation.
                        Intent intent = new Intent(ZYTiKuKaoShiDaTiKaAvtivity.this, ZYTiKuKaoShiAvtivity.class);
                        intent.putExtra("datika_sbjId", s.get(i).serverId);
                        setResult(2, intent);
                        finish(); //结束当前的activity
                        overridePendingTransition(0, R.anim.login_activity_finish);
                    }
                });
            }
        };

        // The adapter is wrapped in a LoadMoreWrapper, and noData serves as the list's empty view.
        LoadMoreWrapper wrapper = new LoadMoreWrapper(adapter);
        datikaListView.setAdapter(wrapper);
        datikaListView.setEmptyView(noData);
    }

    public void initTypeList() {
        // Starts empty, so the sheet is blank until the handler's message 1 fills it; this must
        // run before that message is handled, because the handler adds to this list.
        groupedList = new ArrayList<>();
        typeAdapter = new TypeAdapter(this,
                R.layout.activity_kaoshi_datika_item, groupedList);
        datikaListView.setAdapter(typeAdapter);
    }

    private class TypeAdapter extends CommonAdapter<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> {

        public TypeAdapter(Context context, int layoutId, List<ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean>> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> s, int position) {
            TextView ty = (TextView) holder.getView(R.id.datika_type_text);
            // Each group from groupByType holds at least one question, so the header can read the
            // first bean's type name.
            ty.setText(s.get(0).getSbjTypeName());
            if (!isDayTheme) {
                ty.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
            }
            //创建新的集合
            boolean isA2 = false;
            // If any question in the group has sub-questions, the grid shows all of the group's
            // sub-questions in order and leaves out questions that have none. For example, q1 with
            // 3 sub-questions and q2 with none give 3 cells.
            ArrayList<ZYTiKuKaoShi.ZYTiKuKaoShiBean> newBeans = new ArrayList<>();
            //创建提交出的list

            for (int i = 0; i < s.size(); i++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = s.get(i);
                if (bean.getSbjSubContentList().size() > 0) {
                    isA2 = true;
                    newBeans.addAll(bean.getSbjSubContentList());
                }
            }

            QuestionGridAdapter gridAdapter = (isA2) ? new QuestionGridAdapter(true, newBeans) : new QuestionGridAdapter(s);
            ZYMyGridView zyMyGridView = holder.getView(R.id.datika_gridview);
            zyMyGridView.setAdapter(gridAdapter);
            // Copied into a final local because the click listener below captures it.
            boolean finalIsA2 = isA2;
            zyMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(ZYTiKuKaoShiDaTiKaAvtivity.this, ZYTiKuKaoShiAvtivity.class);

                    // The clicked position is looked up in the same list the grid was built from,
                    // so the returned id matches the tapped cell.
                    if (finalIsA2) {
                        intent.putExtra("datika_sbjId", newBeans.get(i).getSbjId());
                    } else {
                        intent.putExtra("datika_sbjId", s.get(i).getSbjId());
                    }
                    setResult(2, intent);
                    finish(); //结束当前的activity
                    overridePendingTransition(0, R.anim.login_activity_finish);
                }
            });
        }
    }

    /**
     * 设置返回按钮
     */
    @OnClick({R.id.dtk_back})
    public void onClick(View view) {
        // Closes without setting a result, so the caller gets the default cancelled result.
        finish();
        overridePendingTransition(0, R.anim.login_activity_finish);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application; goToReport later asks it to finish its pending
        // activities.
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addPendingActivityCopy(this);
        setContentView(R.layout.activity_kaoshi_datika_layout);
        // context and isDayTheme must be set before initData, which uses both.
        context = this;

        isDayTheme = ThemeStyler.isDayTheme(ZYTiKuKaoShiDaTiKaAvtivity.this);
        if (isDayTheme) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.ti_ku_content_bg_color_night)
                    .fitsSystemWindows(true)
                    .init();
        }
        PushAgent.getInstance(this).onAppStart();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the close icon: it finishes with the same exit animation and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.login_activity_finish);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the call in onResume.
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
