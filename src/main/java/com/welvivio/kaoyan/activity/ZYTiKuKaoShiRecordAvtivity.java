package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYKaoShiViewPageAdapter;
import com.welvivio.kaoyan.theme.ThemeHelper;
import com.welvivio.kaoyan.theme.ThemeStyler;
import com.welvivio.kaoyan.been.ZYShouCan;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.been.event.UploadErrorEvent;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.contract.ExamListContract;
import com.welvivio.kaoyan.contract.ExamPaperStateContract;
import com.welvivio.kaoyan.contract.FavoriteContract;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.download.NoDoubleClickListener;
import com.welvivio.kaoyan.presenter.ExamPaperStatePresenter;
import com.welvivio.kaoyan.presenter.ExamPresenter;
import com.welvivio.kaoyan.presenter.ShouCanPresenter;
import com.welvivio.kaoyan.presenter.TiKuKaoShiPresenter;
import com.welvivio.kaoyan.provider.ChooseTikuEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.QuestionUtils;
import com.welvivio.kaoyan.utils.TimeView;
import com.welvivio.kaoyan.utils.ShareHelper;
import com.welvivio.kaoyan.utils.VideoPlayerController;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.welvivio.kaoyan.utils.widget.TiKuSwitch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYTiKuKaoShiRecordAvtivity extends AppCompatActivity implements
        TiKuKaoShiContract.TiKuKaoShiView,
        FavoriteContract.FavoriteView,
        ExamPaperStateContract.ExamPaperStateView,
        ExamListContract.ExamListView {

    // ==================== 常量定义 ====================

    /** 消息类型：自动下一题 */
    public static final int MSG_NEXT_QUESTION = 1;
    /** 消息类型：更新做题统计 */
    public static final int MSG_UPDATE_COUNT = 4;
    /** 消息类型：删除当前题目 */
    public static final int MSG_SAVE_STATE = 12;

    private static final String EMPTY_TAG = "";

    // ==================== 视图绑定 ====================

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_datika)
    ImageView imgDatika;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.layout_kaoshi_topbar2)
    Toolbar toolbar;
    @BindView(R.id.title2)
    LinearLayout title2;
    @BindView(R.id.kaoshi_viewpage)
    ViewPager kaoshiViewPage;
    @BindView(R.id.kaoshi_count)
    TextView kaoshiCountText;
    @BindView(R.id.kaoshi_num)
    TextView kaoshiNumText;
    @BindView(R.id.kaoshi_time)
    TimeView kaoshiTImeText;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.layout_kaoshi_count)
    RelativeLayout kaoshiLayout;
    @BindView(R.id.kaoshi_paper_name)
    TextView paperNameText;
    @BindView(R.id.tvSlideTips)
    TextView tvSlideTips;

    // ==================== Presenter ====================

    private TiKuKaoShiPresenter paperLoader;
    ShouCanPresenter collectPresenter;
    private ExamPaperStatePresenter deletePresenter;
    ExamPresenter errorPresenter;

    // ==================== 试卷数据 ====================

    private ZYTiKuKaoShi paper;
    /** 当前试卷 ID */
    private int paperId;
    private int subPaperId;
    /** 总题目数（包含子题） */
    private int questionCount;
    private int answerCount;
    private int pendingCount;
    /** 当前题目索引 */
    private int currentIndex;
    /** 当前题目的 subject ID */
    private int currentSubjectId;
    /** 试卷名称 */
    private String paperName;
    /** 试卷总分 */
    private int score;
    /** 及格线 */
    private int passScore;
    /** 是否只看错题 */
    private int wrongMode;
    /** 要定位到的题目记录 ID */
    private int recordId;
    /** 是否来自报告页 */
    private int isReport;
    /** 记录 key（用于删除题目） */
    private String recordKey;
    /** 待删除的题目 ID */
    private int deleteSubjectId;
    /** 考试类型 ID */
    private int examType;
    /** 试卷类型名称 */
    private String paperTypeName;
    /** eSubjectID（取第 0 题的 ESubjectID） */
    private String eSubjectId;
    /** 是否全部记录模式 */
    private boolean allRecord;
    /** 是否收藏模式 */
    private boolean shouCang;
    private boolean needsRefresh;

    // ==================== 时间相关 ====================

    /** 时间刻度（毫秒） */
    public final int tickInterval = 1000;
    /** 经过的秒数 */
    public int elapsedSeconds = 0;

    /** 时间格式（未使用） */
    @SuppressWarnings("unused")
    private SimpleDateFormat dateFormat;

    // ==================== 视频播放器 ====================

    private VideoPlayerController pageController;

    // ==================== 适配器 ====================

    private ZYKaoShiViewPageAdapter adapter;

    // ==================== 其他 ====================

    private CustomPopWindow popupWindow;
    private ViewLayoutHelper statusBar;
    private Context context;

    // ==================== 任务计数 ====================

    /** 任务计数器（用于保存答题记录） */
    private int taskCounter;
    /** 线程池 */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    // ==================== UI 辅助 ====================

    private TextView collectText;
    private LoadingDialog loadingDialog;

    // ==================== Handler ====================

    /**
     * 处理自动下一题、删除题目、更新计数、计时等消息
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEXT_QUESTION:
                    goToNextQuestion();
                    break;

                case MSG_SAVE_STATE:
                    if (paper != null && paper.getQuestions().size() > 0) {
                        deleteSubjectId = paper.getQuestions().get(currentIndex).getSbjId();
                        if (deletePresenter == null) {
                            deletePresenter = new ExamPaperStatePresenter(ZYTiKuKaoShiRecordAvtivity.this);
                        }
                        deletePresenter.savePaperState("" + paperId, recordKey, "" + deleteSubjectId);
                    }
                    break;

                case MSG_UPDATE_COUNT:
                    currentSubjectId = msg.arg1;
                    int tempCount = LocalDataDao.getCurrentIndex(context, msg.arg1);
                    LogUtils.logDebug(EMPTY_TAG, tempCount + "");
                    kaoshiCountText.setText(tempCount + "");
                    break;

                // 计时
                case 1000:
                    elapsedSeconds++;
                    removeMessages(1000);
                    sendMessageDelayed(obtainMessage(1000), tickInterval);

                    // 每 5 分钟弹出对试题疑问提示
                    if (elapsedSeconds >= 300) {
                        showAskTeacherDialog();
                        elapsedSeconds = 0;
                    }
                    break;
            }
        }
    };

    // ==================== ViewPager 监听 ====================

    /**
     * ViewPager 页面切换监听器
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (CommonUtils.isNotEmpty(paper.getQuestions().get(currentIndex).getSbjSubContentList())) {
                currentSubjectId = paper.getQuestions().get(currentIndex).getSbjSubContentList().get(0).getSbjId();
            } else {
                currentSubjectId = paper.getQuestions().get(currentIndex).getSbjId();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // 暂停并停止视频播放
            if (pageController != null) {
                pageController.pause();
                pageController.stop(position);
            }

            ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = paper.getQuestions().get(position);

            // 更新做题统计数字
            int timuCount = LocalDataDao.getCurrentIndex(context, bean.getSbjId());
            if (examType == AppConstants.EXAM_ID_HIDE_COUNT) {
                kaoshiCountText.setText(String.valueOf(timuCount) + "");
            } else {
                kaoshiCountText.setText(String.valueOf(timuCount));
            }
            kaoshiCountText.setText(String.valueOf(timuCount));

            // 处理子题目滑动
            if (currentIndex > position
                    && paper.getQuestions().get(position).getSbjSubContentList() != null
                    && paper.getQuestions().get(position).getSbjSubContentList().size() > 1) {

                adapter.goToSubPage(position, paper.getQuestions().get(position).getSbjSubContentList().size());

                if (examType == AppConstants.EXAM_ID_HIDE_COUNT) {
                    kaoshiCountText.setText(String.valueOf(timuCount + paper.getQuestions().get(position).getSbjSubContentList().size() - 1) + "");
                } else {
                    kaoshiCountText.setText(String.valueOf(timuCount + paper.getQuestions().get(position).getSbjSubContentList().size() - 1));
                }
            }

            currentIndex = position;

            // 更新收藏状态
            if (LocalDataDao.getAnswerRecord(context, getCurrentSubjectId()).shoucangId > 0) {
                ThemeStyler.setCollectSelectedIcon(context, imgCollect);
            } else {
                ThemeStyler.setCollectNormalIcon(context, imgCollect);
            }

            // 更新删除按钮显示
            delete_tv.setVisibility(View.GONE);
            if (examType == AppConstants.EXAM_ID_DELETABLE && TextUtils.equals("1", bean.getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
                deleteSubjectId = bean.getSbjId();
            }

            // 更新界面
            if (paper != null) {
                paperNameText.setText(bean.getSbjTypeName());
                if (paper.getQuestions().size() > 0
                        && paper.getQuestions().get(position).getSbjSubContentList().size() > 0) {
                    kaoshiLayout.setVisibility(View.GONE);
                } else {
                    kaoshiLayout.setVisibility(View.VISIBLE);
                }
                updateSubjectLayout(currentIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // ==================== 按钮状态应用 ====================

    /**
     * 应用弹窗主题
     */
    private void applyPopupTheme(final LinearLayout pop, TiKuSwitch tts, LinearLayout llTextSize,
                                 ImageView imgShare, TextView tvShare, TextView tvJiexi,
                                 TextView tvSize1, TextView tvSize2, TextView tvSize3) {
        if (ThemeStyler.isDayTheme(context)) {
            tts.setDay(true);

            pop.setBackground(context.getResources().getDrawable(
                    R.drawable.bg_circle_10_stroke_white));

            // 收藏按钮
            collectText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            imgShare.setBackground(context.getResources().getDrawable(R.mipmap.icon_share));
            tvShare.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));

            // 字体大小
            llTextSize.setBackgroundColor(Color.parseColor(EMPTY_TAG));
            tvJiexi.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvSize1.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));

            if (1 == ThemeStyler.getFontSizeMode(context)) {
                tvSize1.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (2 == ThemeStyler.getFontSizeMode(context)) {
                tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (3 == ThemeStyler.getFontSizeMode(context)) {
                tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            }
        } else {
            tts.setDay(false);

            pop.setBackground(context.getResources().getDrawable(
                    R.drawable.bg_circle_10_bg_1f1f1f));

            collectText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            imgShare.setBackground(context.getResources().getDrawable(R.mipmap.icon_share_n));
            tvShare.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));

            llTextSize.setBackgroundColor(Color.parseColor(EMPTY_TAG));
            tvJiexi.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            tvSize1.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));

            if (1 == ThemeStyler.getFontSizeMode(context)) {
                tvSize1.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (2 == ThemeStyler.getFontSizeMode(context)) {
                tvSize2.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (3 == ThemeStyler.getFontSizeMode(context)) {
                tvSize3.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            }
        }
    }

    /**
     * 应用文字主题
     */
    private void applyTextTheme(TextView tvSize1, TextView tvSize2, TextView tvSize3) {
        if (ThemeStyler.isDayTheme(context)) {
            tvSize1.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
        } else {
            tvSize1.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            tvSize2.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            tvSize3.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
    }

    /**
     * 打开答题卡
     */
    private void openAnswerSheet() {
        Intent intent = new Intent(this, ZYTiKuKaoShiDaTiKaAvtivity.class);
        intent.putExtra(EMPTY_TAG, true);
        intent.putExtra("isWrong", false);
        intent.putExtra("paperName", paperName);
        intent.putExtra("paperId", paperId);
        intent.putExtra("allNum", questionCount);
        intent.putExtra(EMPTY_TAG, subPaperId);
        intent.putExtra("time", EMPTY_TAG);
        intent.putExtra("paperTypeName", paperTypeName);
        intent.putExtra("score", score);
        intent.putExtra("pass", passScore);
        intent.putExtra(EMPTY_TAG, paper);
        intent.putExtra("showSubmit", 1);

        startActivityForResult(intent, 1);
    }

    // ==================== 提问提示对话框 ====================

    /**
     * 提示向老师提问的对话框
     */
    private void showAskTeacherDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new AlertDialogBuilder(context).build();

        tipDialog.setTitle("对试题还有疑问？\n点击按钮，快向老师提问吧").setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        }).setCancelable(true).show(true);
    }

    /** 提示对话框 */
    AlertDialogBuilder tipDialog;

    // ==================== 菜单 ====================

    /**
     * 显示更多菜单
     */
    private void showMoreMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.dati_menu_pop, null);
        popupWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(view).create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(imgMenu, -popupWindow.getWidth() - 10, 70, Gravity.END);
        } else {
            popupWindow.showAsDropDown(imgMenu);
        }

        final LinearLayout pop = (LinearLayout) view.findViewById(R.id.ll_pop);
        TiKuSwitch tts = (TiKuSwitch) view.findViewById(R.id.tiku_switch);
        LinearLayout llTextSize = (LinearLayout) view.findViewById(R.id.ll_textsize);
        TextView tvSize1 = (TextView) view.findViewById(R.id.tv_size1);
        TextView tvSize2 = (TextView) view.findViewById(R.id.tv_size2);
        TextView tvSize3 = (TextView) view.findViewById(R.id.tv_size3);
        collectText = (TextView) view.findViewById(R.id.tv_collect);
        ImageView imgShare = (ImageView) view.findViewById(R.id.img_share);
        TextView tvShare = (TextView) view.findViewById(R.id.tv_share);
        TextView tvJiexi = (TextView) view.findViewById(R.id.tv_jiexi);

        // 隐藏解析按钮
        view.findViewById(R.id.ll_jiexi).setVisibility(View.GONE);

        // 设置主题开关状态
        tts.applyState(!ThemeStyler.isDayTheme(this.context));
        applyPopupTheme(pop, tts, llTextSize, imgShare, tvShare, tvJiexi, tvSize1, tvSize2, tvSize3);

        tts.setOnStateChangeListener(new TiKuSwitch.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean isDay) {
                if (isDay) {
                    ThemeStyler.setConfigMode(context, 2);
                    applyPopupTheme(pop, tts, llTextSize, imgShare, tvShare, tvJiexi, tvSize1, tvSize2, tvSize3);
                    applyDayNightTheme(false);
                } else {
                    ThemeStyler.setConfigMode(context, 1);
                    applyPopupTheme(pop, tts, llTextSize, imgShare, tvShare, tvJiexi, tvSize1, tvSize2, tvSize3);
                    applyDayNightTheme(true);
                }
                ThemeHelper.refreshTheme(ZYTiKuKaoShiRecordAvtivity.this);
                refreshAdapter();
                ThemeStyler.setContentBackground(ZYTiKuKaoShiRecordAvtivity.this, kaoshiViewPage);
            }
        });

        // 字体大小选择
        tvSize1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeStyler.setFontSizeMode(context, 1);
                applyTextTheme(tvSize1, tvSize2, tvSize3);
                adapter.notifyDataSetChanged();
            }
        });

        tvSize2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeStyler.setFontSizeMode(context, 2);
                applyTextTheme(tvSize2, tvSize1, tvSize3);
                adapter.notifyDataSetChanged();
            }
        });

        tvSize3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeStyler.setFontSizeMode(context, 3);
                applyTextTheme(tvSize3, tvSize1, tvSize2);
                adapter.notifyDataSetChanged();
            }
        });

        // 收藏功能已隐藏
        view.findViewById(R.id.ll_collect).setVisibility(View.GONE);
        view.findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShouCanPresenter collectPresenter = new ShouCanPresenter(ZYTiKuKaoShiRecordAvtivity.this);
                int shoucanId = LocalDataDao.getAnswerRecord(context, getCurrentSubjectId()).shoucangId;
                if (shoucanId > 0) {
                    collectPresenter.requestFavorite(shoucanId);
                } else {
                    collectPresenter.requestFavorites(getCurrentSubjectId(), paperId, 1);
                }
            }
        });

        // 分享功能
        view.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareExam();
            }
        });
    }

    /**
     * 分享
     */
    private void shareExam() {
        final ShareHelper mShareUtil = new ShareHelper(this);
        mShareUtil.share(context);
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    // ==================== 工具方法 ====================

    /**
     * 应用白天/黑夜主题
     */
    private void applyDayNightTheme(boolean day) {
        if (paper != null && paper.getQuestions().size() > 0
                && LocalDataDao.getAnswerRecord(context, getCurrentSubjectId()).shoucangId > 0) {
            ThemeStyler.setCollectSelectedIcon(this, imgCollect);
        } else {
            ThemeStyler.setCollectNormalIcon(this, imgCollect);
        }

        if (day) {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return));

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_timer);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, drawable, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));

            toolbar.setBackgroundColor(-1);
            kaoshiNumText.setTextColor(getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            kaoshiCountText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_day));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_day));
        } else {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet_n));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more_n));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return_n));

            Drawable drawable = getResources().getDrawable(R.mipmap.icon_timer_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, drawable, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.text_gray_6));

            toolbar.setBackgroundColor(Color.parseColor(EMPTY_TAG));
            kaoshiNumText.setTextColor(getResources().getColor(R.color.text_gray_6));
            kaoshiCountText.setTextColor(Color.parseColor(EMPTY_TAG));
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_night));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_night));
        }
    }

    /**
     * 获取当前题目的 subject ID
     */
    private int getCurrentSubjectId() {
        int subjectId = 0;
        if (paper != null && paper.getQuestions().size() > 0) {
            subjectId = paper.getQuestions().get(currentIndex).getSbjId();
            LogUtils.logDebug(EMPTY_TAG, "" + currentIndex);
            LogUtils.logDebug(EMPTY_TAG, "" + subjectId);
        }
        return subjectId;
    }

    // ==================== 答题记录保存 ====================

    /**
     * 保存答题记录到数据库
     */
    private void saveAnswerRecord(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int curTimeNumber, int index) {
        ChooseTikuEntity tiku = new ChooseTikuEntity();
        tiku.serverId = bean.getSbjId();
        tiku.subjectId = Integer.parseInt(AppPrefs.getSubjectId());
        tiku.paperId = paperId;
        tiku.subjectType = bean.getSbjType();
        tiku.shoucangId = bean.getShouCangId();
        tiku.shichang = subPaperId;
        tiku.currentTimu = curTimeNumber;
        tiku.currentIndex = index;
        tiku.subjectName = bean.getSbjTypeName();
        tiku.subjectTypeName = bean.getSbjTypeName();

        if (bean.getSbjType() <= 4) {
            tiku.userAnswer = "-1";
        } else {
            tiku.userAnswer = EMPTY_TAG;
        }
        tiku.timuAnswer = bean.getAnswer();
        tiku.score = bean.getScore();
        tiku.isxiaoti = 0;
        tiku.user = AppPrefs.getGroupId();

        if (!LocalDataDao.hasLesson(context, bean.getSbjId())) {
            tiku.insert(context);
        } else {
            tiku.updateBase(context);
        }
    }

    /**
     * 保存子题目答题记录
     */
    private void saveSubAnswerRecord(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int curTimeNumber, int index, int sbjId) {
        ChooseTikuEntity tiku = new ChooseTikuEntity();
        tiku.parentId = sbjId;
        tiku.serverId = bean.getSbjId();
        tiku.subjectId = Integer.parseInt(AppPrefs.getSubjectId());
        tiku.paperId = paperId;
        tiku.subjectType = bean.getSbjType();
        tiku.shichang = subPaperId;
        tiku.currentTimu = curTimeNumber;
        tiku.currentIndex = index;
        tiku.subjectName = AppPrefs.getSubjectName();

        if (bean.getSbjType() <= 4) {
            tiku.userAnswer = "-1";
        } else {
            tiku.userAnswer = EMPTY_TAG;
        }
        tiku.timuAnswer = bean.getAnswer();
        tiku.score = bean.getScore();
        tiku.isxiaoti = 1;
        tiku.user = AppPrefs.getGroupId();

        if (!LocalDataDao.hasLesson(context, bean.getSbjId())) {
            tiku.insert(context);
        } else {
            tiku.updateBase(context);
        }
    }

    // ==================== 导航 ====================

    /**
     * 跳转到下一题
     */
    private void goToNextQuestion() {
        if (currentIndex < questionCount - 1) {
            currentIndex++;
            kaoshiViewPage.setCurrentItem(currentIndex);
        }
    }

    /**
     * 更新题目布局
     */
    private void updateSubjectLayout(int position) {
        if (paper != null) {
            ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = paper.getQuestions().get(position);
            paperNameText.setText(bean.getSbjTypeName());
            if (bean.getSbjSubContentList().size() > 0) {
                kaoshiLayout.setVisibility(View.GONE);
                if (ThemeStyler.getConfigMode(context) == 2) {
                    statusBar.setStatusBarColor(R.color.text_gray_3);
                }
            } else {
                kaoshiLayout.setVisibility(View.VISIBLE);
                if (ThemeStyler.getConfigMode(context) == 2) {
                    statusBar.setStatusBarColor(R.color.night_kaoshi_bg);
                }
            }
        }
    }

    // ==================== 生命周期 ====================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaoshi_layout);

        // 注册 Activity
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addPendingActivityCopy(this);

        context = this;
        statusBar = new ViewLayoutHelper(this);
        statusBar.setStatusBarColor(R.color.text_gray_3);

        ButterKnife.bind(this);

        PushAgent.getInstance(this).onAppStart();

        initViews();

        QuestionUtils.showExamGuide(context);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        LocalDataDao.deletePaperAnswers(context, paperId);
        super.onDestroy();

        if (adapter != null) {
            adapter.release();
        }

        if (pageController != null) {
            pageController.release();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        if (pageController != null) {
            pageController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        AppPrefs.setIndex(paperId, currentIndex);
        AppPrefs.setTime(paperId, subPaperId);

        Long time = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String d = formatter.format(new Date(time));
        LocalDataDao.setPaperTime(context, paperId, d);

        adapter.clearPageViews();
        int cureIndex = adapter.getSubPageIndex();
        adapter.notifyDataSetChanged();
        adapter.refreshCountLabels(currentIndex);
        adapter.goToSubPage(currentIndex, cureIndex);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            int recordId = data.getIntExtra(EMPTY_TAG, -1);
            ChooseTikuEntity tiku = LocalDataDao.getAnswerRecord(context, recordId);
            if (tiku.isxiaoti == 0) {
                currentIndex = Integer.valueOf(tiku.currentTimu) - 1;
                kaoshiViewPage.setCurrentItem(currentIndex);
            } else {
                int pageIndex = Integer.valueOf(tiku.currentTimu) - 1;
                currentIndex = Integer.valueOf(LocalDataDao.getAnswerRecord(context, tiku.parentId).currentTimu) - 1;
                kaoshiViewPage.setCurrentItem(currentIndex);
                adapter.goToSubPage(currentIndex, pageIndex);
            }
        }
    }

    // ==================== 事件总线 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadErrorTitle(UploadErrorEvent messageEvent) {
        if (errorPresenter == null) {
            errorPresenter = new ExamPresenter(this);
        }
        errorPresenter.requestExamList(paperId, messageEvent.sbjD);
    }

    // ==================== 初始化 ====================

    /**
     * 初始化视图
     */
    protected void initViews() {
        imgCollect.setVisibility(View.VISIBLE);
        loadingDialog = new LoadingDialog(this);
        needsRefresh = false;

        Intent intent = getIntent();
        paper = (ZYTiKuKaoShi) intent.getSerializableExtra(EMPTY_TAG);
        recordId = intent.getIntExtra(EMPTY_TAG, 0);
        isReport = intent.getIntExtra("isReport", 0);
        shouCang = intent.getBooleanExtra("isShouCang", false);
        allRecord = intent.getBooleanExtra("isAllRecord", false);

        paperId = intent.getIntExtra("paperId", 0);
        recordKey = intent.getStringExtra(EMPTY_TAG);
        int examRecordId = intent.getIntExtra("examRecordId", 0);
        paperName = getIntent().getStringExtra("paperName");
        paperTypeName = getIntent().getStringExtra("paperTypeName");
        examType = getIntent().getIntExtra("ExamId", 0);
        wrongMode = intent.getIntExtra("isWrong", 0);

        paperNameText.setText(paperTypeName);

        pageController = new VideoPlayerController(this);
        adapter = new ZYKaoShiViewPageAdapter(context, null, paperId, pageController, examType, EMPTY_TAG, 0, 0);
        adapter.setShowAnswer(true);
        adapter.setReviewMode(true);
        adapter.setHandler(timerHandler);
        kaoshiViewPage.setOffscreenPageLimit(1);
        kaoshiViewPage.setAdapter(adapter);
        kaoshiViewPage.addOnPageChangeListener(pageChangeListener);

        applyDayNightTheme(ThemeStyler.isDayTheme(context));

        ThemeStyler.setContentBackground(this, kaoshiViewPage);
        ThemeStyler.setCollectNormalIcon(this, imgCollect);

        // 计算题目总数
        if (paper != null && paper.getQuestions() != null) {
            questionCount = paper.getQuestions().size();
            for (int i = 0; i < paper.getQuestions().size(); i++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = paper.getQuestions().get(i);
                if (bean.getSbjSubContentList().size() > 0) {
                    questionCount--;
                    questionCount += bean.getSbjSubContentList().size();
                }
            }

            String suffix = "/" + String.valueOf(questionCount);
            if (examType == AppConstants.EXAM_ID_HIDE_COUNT) {
                kaoshiNumText.setText(suffix + "");
                kaoshiCountText.setText(EMPTY_TAG);
            } else {
                kaoshiNumText.setText(suffix);
                kaoshiCountText.setText("1");
            }

            delete_tv.setVisibility(View.GONE);
            if (examType == AppConstants.EXAM_ID_DELETABLE
                    && TextUtils.equals("1", paper.getQuestions().get(0).getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
                deleteSubjectId = paper.getQuestions().get(0).getSbjId();
            }

            if (isReport == 0) {
                adapter.replaceQuestions(paper.getQuestions());
            }
        }

        // 按钮点击事件
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });

        imgDatika.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openAnswerSheet();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletePresenter == null) {
                    deletePresenter = new ExamPaperStatePresenter(ZYTiKuKaoShiRecordAvtivity.this);
                }
                deletePresenter.savePaperState("" + paperId, recordKey, "" + deleteSubjectId);
            }
        });

        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectPresenter == null) {
                    collectPresenter = new ShouCanPresenter(ZYTiKuKaoShiRecordAvtivity.this);
                }
                int shoucanId = LocalDataDao.getAnswerRecord(context, getCurrentSubjectId()).shoucangId;
                if (shoucanId > 0) {
                    collectPresenter.requestFavorite(shoucanId);
                } else {
                    collectPresenter.requestFavorites(getCurrentSubjectId(), paperId, 1);
                }
            }
        });

        kaoshiViewPage.setPadding(0, 0, 0, 0);

        // 加载试卷数据
        if (getIntent().getIntExtra("IsShouCang", 0) == 1) {
            paperLoader = new TiKuKaoShiPresenter(paperId, this);
            paperLoader.submitAnswers();
        } else {
            paperLoader = new TiKuKaoShiPresenter(examRecordId, this);
            paperLoader.loadKaoShiRecord(paperId);
        }
    }

    // ==================== 接口实现 ====================

    @Override
    public void showKaoShi(ZYTiKuKaoShi paper, int paperId) {
    }

    @Override
    public void showFavorites(ZYShouCan shouCan) {
        ThemeStyler.setCollectNormalIcon(context, imgCollect);
        LocalDataDao.setAnswerShoucang(context, getCurrentSubjectId(), 0);
        Toast.makeText(context, shouCan.geterrMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFavorite(ZYShouCan shouCan) {
        ThemeStyler.setCollectSelectedIcon(context, imgCollect);
        LocalDataDao.setAnswerShoucang(context, getCurrentSubjectId(), shouCan.getShouCanDate().getShouCangId());
        Toast.makeText(context, shouCan.getShouCanDate().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showExams(ZYTiKuKaoShi data) {
    }

    @Override
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showKaoShiRecord(final ZYTiKuKaoShi result, final int recordId) {
        if (result != null && result.getQuestions() != null && result.getQuestions().size() != 0) {
            if (result.getQuestions().get(0).getShouCangId() > 0) {
                ThemeStyler.setCollectSelectedIcon(this.context, imgCollect);
            } else {
                ThemeStyler.setCollectNormalIcon(this.context, imgCollect);
            }

            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> kaoShiBean;
            if (wrongMode == 1) {

                kaoShiBean = new ArrayList<>();
                ArrayList<Integer> isWongTimuId = LocalDataDao.getWrongAnswerIds(context, recordId);

                for (int i = 0; i < result.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = result.getQuestions().get(i);
                    if (bean.getSbjSubContentList().size() == 0) {
                        // 没有子题
                        if (isWongTimuId != null && isWongTimuId.size() > 0) {
                            if (isWongTimuId.contains(bean.getSbjId())) {
                                kaoShiBean.add(bean);
                            }
                        } else {
                            if (!LocalDataDao.isAnswerRight(bean.getSbjType(), bean.getUserAnswer(), bean.getAnswer(),
                                    bean.getUserScore()) && !TextUtils.isEmpty(bean.getUserAnswer())) {
                                kaoShiBean.add(bean);
                            }
                        }

                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subShiBeen = new ArrayList<>();
                        for (int j = 0; j < bean.getSbjSubContentList().size(); j++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean tempBean = bean.getSbjSubContentList().get(j);
                            // 有子题
                            if (isWongTimuId != null && isWongTimuId.size() > 0) {
                                if (isWongTimuId.contains(tempBean.getSbjId())) {
                                    subShiBeen.add(tempBean);
                                }
                            } else {
                                if (!LocalDataDao.isAnswerRight(tempBean.getSbjType(), tempBean.getUserAnswer(), tempBean.getAnswer(),
                                        tempBean.getUserScore()) && !TextUtils.isEmpty(tempBean.getUserAnswer())) {
                                    subShiBeen.add(tempBean);
                                }
                            }
                        }
                        if (subShiBeen.size() > 0) {
                            bean.setSbjSubContentList(subShiBeen);
                            kaoShiBean.add(bean);
                        }
                    }

                }

            } else {
                kaoShiBean = result.getQuestions();
            }
            questionCount = kaoShiBean.size();
            result.setQuestions(kaoShiBean);
            if (questionCount == 0) {
                finish();
                return;
            }

            eSubjectId = result.getQuestions().get(0).getESubjectID();

            for (int i = 0; i < result.getQuestions().size(); i++) {
                // 异步保存答题记录
                final ZYTiKuKaoShi.ZYTiKuKaoShiBean questionBean = result.getQuestions().get(i);
                final int position = i;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        taskCounter = taskCounter + 1;
                        saveAnswerRecord(questionBean, position + 1, taskCounter);
                    }
                });

                if (questionBean.getSbjSubContentList().size() > 0) {
                    questionCount--;
                    questionCount = questionCount + questionBean.getSbjSubContentList().size();
                    final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjSubContentList = questionBean.getSbjSubContentList();
                    for (int m = 0; m < sbjSubContentList.size(); m++) {
                        final int subPosition = m;
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = sbjSubContentList.get(subPosition);
                                if (subPosition != 0) {
                                    taskCounter = taskCounter + 1;
                                }

                                saveSubAnswerRecord(bean, subPosition + 1, taskCounter, questionBean.getSbjId());
                            }
                        });
                    }

                }

            }

            if (allRecord) {
                paper = result;
                adapter.replaceQuestions(paper.getQuestions());
                String suffix = "/" + String.valueOf(questionCount);
                if (examType == AppConstants.EXAM_ID_HIDE_COUNT) {
                    kaoshiNumText.setText(suffix + "");
                    kaoshiCountText.setText(EMPTY_TAG);
                } else {
                    kaoshiNumText.setText(suffix);
                    kaoshiCountText.setText("1");
                }
                delete_tv.setVisibility(View.GONE);
                if (examType == AppConstants.EXAM_ID_DELETABLE
                        && TextUtils.equals("1", paper.getQuestions().get(0).getIsActive())) {
                    delete_tv.setVisibility(View.VISIBLE);
                    deleteSubjectId = paper.getQuestions().get(0).getSbjId();
                }
                adapter.setCountLabelsWithDelete(0, "1", suffix,
                        paper.getQuestions().get(0).getIsActive());
            }

            if (paper != null && paper.getQuestions().size() > 0
                    && paper.getQuestions().get(currentIndex).getSbjSubContentList().size() > 0) {
                kaoshiLayout.setVisibility(View.GONE);
            } else {
                kaoshiLayout.setVisibility(View.VISIBLE);
            }

            if (isReport == 1 && this.recordId > 0) {
                adapter.replaceQuestions(paper.getQuestions());
                ChooseTikuEntity tiku1 = LocalDataDao.getAnswerRecord(context, this.recordId);
                if (tiku1.isxiaoti == 0) {
                    currentIndex = Integer.valueOf(tiku1.currentTimu) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                } else {
                    int pageIndex = Integer.valueOf(tiku1.currentTimu) - 1;
                    currentIndex = Integer.valueOf(LocalDataDao.getAnswerRecord(context, tiku1.parentId).currentTimu) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                    adapter.goToSubPage(currentIndex, pageIndex);
                }
            }

            if (paper != null && paper.getQuestions().size() > 0) {
                paperNameText.setText(paper.getQuestions().get(0).getSbjTypeName());
            }
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    @Override
    public void showError(String message) {
        AppPrefs.logout(context, message, 2);
    }

    @Override
    public void showPaperState(ZYTExamPaperState paperState) {
        if (paperState != null) {
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> beanList = paper.getQuestions();
            for (int i = 0; i < beanList.size(); i++) {
                if (deleteSubjectId == beanList.get(i).getSbjId()) {
                    paper.getQuestions().remove(i);
                    adapter.notifyDataSetChanged();
                }
            }

            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> kaoShiBean;
            if (wrongMode == 1) {
                kaoShiBean = new ArrayList<>();
                ArrayList<Integer> isWongTimuId = LocalDataDao.getWrongAnswerIds(context, paperId);

                for (int i = 0; i < paper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = paper.getQuestions().get(i);
                    if (bean.getSbjSubContentList().size() == 0) {
                        // 没有子题
                        if (isWongTimuId.contains(bean.getSbjId())) {
                            kaoShiBean.add(bean);
                        }
                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subShiBeen = new ArrayList<>();
                        for (int j = 0; j < bean.getSbjSubContentList().size(); j++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean tempBean = bean.getSbjSubContentList().get(j);
                            // 有子题
                            if (isWongTimuId.contains(tempBean.getSbjId())) {
                                subShiBeen.add(tempBean);
                            }
                        }
                        if (subShiBeen.size() > 0) {
                            bean.setSbjSubContentList(subShiBeen);
                            kaoShiBean.add(bean);
                        }
                    }
                }
            } else {
                kaoShiBean = paper.getQuestions();
            }

            adapter.notifyDataSetChanged();

            questionCount = paper.getQuestions().size();

            taskCounter = 0;
            for (int i = 0; i < kaoShiBean.size(); i++) {
                // 异步保存答题记录
                final ZYTiKuKaoShi.ZYTiKuKaoShiBean questionBean = paper.getQuestions().get(i);
                final int position = i;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        taskCounter = taskCounter + 1;
                        saveAnswerRecord(questionBean, position + 1, taskCounter);
                    }
                });

                if (questionBean.getSbjSubContentList().size() > 0) {
                    questionCount--;
                    questionCount = questionCount + questionBean.getSbjSubContentList().size();
                    final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sbjSubContentList = questionBean.getSbjSubContentList();
                    for (int m = 0; m < sbjSubContentList.size(); m++) {
                        final int subPosition = m;
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = sbjSubContentList.get(subPosition);
                                if (subPosition != 0) {
                                    taskCounter = taskCounter + 1;
                                }

                                saveSubAnswerRecord(bean, subPosition + 1, taskCounter, questionBean.getSbjId());
                            }
                        });
                    }
                }
            }

            questionCount = paper.getQuestions().size();
            for (int i = 0; i < paper.getQuestions().size(); i++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = paper.getQuestions().get(i);
                if (bean.getSbjSubContentList().size() > 0) {
                    questionCount--;
                    questionCount = questionCount + bean.getSbjSubContentList().size();
                }
            }

            if (questionCount == 0) {
                finish();
                return;
            }
            String suffix = "/" + String.valueOf(questionCount);
            kaoshiNumText.setText(suffix);

            delete_tv.setVisibility(View.GONE);
            if (TextUtils.equals("1", paper.getQuestions().get(currentIndex).getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
            }
            deleteSubjectId = paper.getQuestions().get(currentIndex).getSbjId();

        }
    }
}
