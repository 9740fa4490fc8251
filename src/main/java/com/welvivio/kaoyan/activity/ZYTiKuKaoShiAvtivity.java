/*
 * Runs a question-bank exam screen: it loads a paper from the launch intent, a presenter request
 * or a local paper.txt file, narrows it to wrong questions in wrong-question mode, and shows one
 * top-level question per ViewPager page. Showing a paper queues one local database row per
 * question and sub-question on a single-thread executor, and page counters, answer saves and jumps
 * all read those rows back. The pager adapter reports user actions through the Handler's MSG_*
 * messages, and answers it caches are flushed to the local rows on page change, pause and submit.
 * A TimeView counts down for timed papers or up for untimed ones, and its elapsed time feeds the
 * answer sheet and report screens. Exit, submit and timer-end paths save or clear the resume state
 * in AppPrefs and LocalDataDao before the screen finishes.
 */
package com.welvivio.kaoyan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.mode.ZyModeReportActivity;
import com.welvivio.kaoyan.adapter.ZYKaoShiViewPageAdapter;
import com.welvivio.kaoyan.adapter.ZYKaoShiXiaoTiViewPageAdapter;
import com.welvivio.kaoyan.been.ZYShouCan;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.been.ZYTiKuKaoShiImgBeen;
import com.welvivio.kaoyan.been.event.UploadErrorEvent;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamContract;
import com.welvivio.kaoyan.contract.ExamListContract;
import com.welvivio.kaoyan.contract.ExamPaperStateContract;
import com.welvivio.kaoyan.contract.FavoriteContract;
import com.welvivio.kaoyan.contract.QuestionBankExamImageContract;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.download.NoDoubleClickListener;
import com.welvivio.kaoyan.menu.ContextMenuDialogFragment;
import com.welvivio.kaoyan.menu.MenuParams;
import com.welvivio.kaoyan.menu.OnMenuItemClickListener;
import com.welvivio.kaoyan.presenter.QuestionTypeExamPresenter;
import com.welvivio.kaoyan.presenter.ExamPaperStatePresenter;
import com.welvivio.kaoyan.presenter.ExamPresenter;
import com.welvivio.kaoyan.presenter.ImageUploadPresenter;
import com.welvivio.kaoyan.presenter.ShouCanPresenter;
import com.welvivio.kaoyan.presenter.TiKuKaoShiPresenter;
import com.welvivio.kaoyan.provider.ChooseTikuEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.theme.ThemeHelper;
import com.welvivio.kaoyan.theme.ThemeStyler;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ExecutorUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.ImageCacheUtils;
import com.welvivio.kaoyan.utils.LockDialogHelper;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.ShareHelper;
import com.welvivio.kaoyan.utils.StringUtils;
import com.welvivio.kaoyan.utils.TimeView;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VideoPlayerController;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.welvivio.kaoyan.utils.widget.TiKuSwitch;

import io.reactivex.functions.Consumer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Implements the view side of several presenter contracts: presenter results come back through
 * showExams, showKaoShi, showKaoShiRecord, showPaperState, showFavorite, showFavorites and
 * showExamImages, all of which update the fields below.
 */
public class ZYTiKuKaoShiAvtivity extends AppCompatActivity implements
        OnMenuItemClickListener, TiKuKaoShiContract.TiKuKaoShiView, FavoriteContract.FavoriteView,
        ExamContract.ExamView, ExamListContract.ExamListView, QuestionBankExamImageContract.View,
        ExamPaperStateContract.ExamPaperStateView {

    private static String TAG = "ZYTiKuKaoShiAvtivity";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.kaoshi_paper_name)
    TextView paperNameText;
    @BindView(R.id.img_datika)
    ImageView imgDatika;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.layout_kaoshi_topbar2)
    Toolbar toolbar;
    @BindView(R.id.kaoshi_time)
    TimeView kaoshiTImeText;
    @BindView(R.id.kaoshi_viewpage)
    ViewPager kaoshiViewPage;
    @BindView(R.id.kaoshi_num)
    TextView kaoshiNumText;
    @BindView(R.id.kaoshi_count)
    TextView kaoshiCountText;
    @BindView(R.id.title2)
    LinearLayout title2;
    @BindView(R.id.layout_kaoshi_count)
    RelativeLayout kaoshiLayout;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.tvSlideTips)
    TextView tvSlideTips;

    /**
     * Owns the question pages and holds answers the user is entering (choice map, typed map, busy
     * flag) until this activity flushes them with saveMultiAnswers, saveMapAnswers or
     * saveCurrentAnswer.
     */
    private ZYKaoShiViewPageAdapter pagerAdapter;
    /**
     * Sub-question adapter handed over in MSG_XIAOTI_ADAPTER messages; onActivityResult passes it
     * with xiaoTiFlag to addImageAnswer, so a picked or captured image is routed to the page that
     * asked for it.
     */
    private ZYKaoShiXiaoTiViewPageAdapter xiaoTiAdapter;
    /**
     * Set in initData to HH:mm:ss in GMT+0, so formatting a Date built from an elapsed millisecond
     * count prints a duration: 3,725,000 ms gives 01:02:05.
     */
    private SimpleDateFormat timeFormat;
    /**
     * The list shown after showExams has filtered the paper; MSG_SUB_VISIBLE indexes it by
     * pageIndex and subIndex.
     */
    private List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questionList = new ArrayList<>();
    /**
     * Wall-clock start, read only when timeTotal and timeLeft are both 0, to compute elapsed time
     * for the answer sheet and report.
     */
    private long startTime;
    /**
     * Remaining time; its unit depends on typeTiKu (see the startCountdown call in initData), and
     * a resumed paper takes it from AppPrefs instead of the intent.
     */
    private float timeLeft;
    /**
     * Time limit from the intent's int "time" extra; 0 for an untimed paper, which switches the
     * timer to counting up.
     */
    private int timeTotal;
    private Context context;
    //试卷ID
    private int paperId;
    private int recordId;
    private String score;
    private int pass;
    private String paperType;
    private String paperName;
    private String paperTypeName;
    /**
     * Number of answerable items: a top-level question counts once unless it has sub-questions, in
     * which case its sub-questions are counted instead. Three plain questions and one group of
     * four give 3 + 4 = 7.
     */
    private int allNum;
    /**
     * Index of the selected top-level page; restored in initData from AppPrefs or intent extras,
     * then moved by onPageSelected, nextQuestion and the answer-sheet and report jumps.
     */
    private int currentIndex;
    /**
     * Question id targeted by the delete request; set when a deletable question is shown and read
     * by MSG_DELETE_SBJ, the delete button and showPaperState.
     */
    private int currentSbjId;
    /**
     * Last selected pager position, set in onPageSelected; refreshPager and MSG_SUB_VISIBLE read
     * it.
     */
    private int pageIndex;
    /**
     * Sub-page within the current group page; reset to 0 on page change, set from MSG_SHOW_COUNT's
     * arg2, and used to restore the sub-page after a redraw.
     */
    private int subIndex;
    /**
     * Zero-based page index from the intent; when present it overrides both the saved resume index
     * and the one-based "currentIndex" extra.
     */
    private String lastQuestionIndex;
    /**
     * When "1", saveSingleQuestion and saveSubQuestion seed the local rows with the user answers
     * the server returned.
     */
    private String isSave;
    private String examRecordId;
    private ZYTiKuKaoShi paper;
    /**
     * With isReport == 1 and a positive reportSbjId, showExams jumps to that question once the
     * rows are stored.
     */
    private int isReport;
    private int reportSbjId;
    //刷题的时候判断是否是做合集
    private boolean isTypeGroup;
    //做合集
    private int typeId;
    /**
     * 1 selects contest mode: ZyModeReportActivity as report, a minute-based countdown, hidden
     * collect, share and analysis controls, and no timer lock.
     */
    private int typeTiKu;
    /**
     * Only read when isWrong == 1: 1 picks wrong questions from the paper's own answers, any other
     * value from the wrong ids stored locally.
     */
    private int typeReport;
    private int typeRelationId;
    private String typeSubjectId;
    private int recordCount;
    //做错
    private int isWrong;
    private boolean unusedFlag;
    //做错的题目是否是生成的套卷
    private boolean isErrorRecord;
    private ViewLayoutHelper statusBar;
    /**
     * Compared with AppConstants.EXAM_ID_FAN_UNIT, which adds the 番 suffix to counters, and with
     * AppConstants.EXAM_ID_DELETABLE, which allows the delete button on pages change.
     */
    private int examId;
    private int subjectId;
    /**
     * When 0, submitPaper passes subjectId in its place.
     */
    private int paperTypeId;
    private CustomPopWindow popupWindow;
    AlertDialogBuilder confirmDialog;
    private Builder guideBuilder;
    private VideoPlayerController dataHelper;
    /**
     * One worker thread, so the queued row writes run strictly in queue order; showExams depends
     * on this when it waits for them with an empty task.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Set from MSG_UPLOAD_IMAGES and read by showExamImages when the upload answers; both upload
     * ids are reset to 0 there afterwards.
     */
    private int uploadSbjId;
    /**
     * Greater than 0 when the uploaded images belong to a child question; showExamImages then
     * reads and saves the answer through the child lookup and the adapter.
     */
    private int uploadTypeId;
    /**
     * Question whose typed answer saveCurrentAnswer flushes; set whenever the adapter posts an
     * answer map or upload paths.
     */
    private int currentSbjIdForUpdate;
    private ShouCanPresenter favoritePresenter;
    private ImageView collectIcon;
    private TextView collectText;
    ExamPresenter examPresenterField;
    private int currentQuestionId;
    private ImageUploadPresenter imageUploadPresenter;
    /**
     * Incremented inside executor tasks to give each stored row its running position, which later
     * becomes the visible question number; showPaperState resets it before rewriting the rows.
     */
    private int loadCounter;
    private ExamPaperStatePresenter deletePresenter;
    private LoadingDialog loadingDialog;
    private Controller guideBuilderField;
    private MenuParams menuParams;
    private boolean xiaoTiFlag;
    private boolean lastPageFlag = false;
    RxPermissions permissions;
    private FragmentManager fragmentManager;
    private ContextMenuDialogFragment contextMenuFragment;
    private int unusedCount;
    /**
     * Lets the swipe past the last page open the answer sheet once; onResume sets it back to true.
     */
    boolean canShowDialog = true;
    /**
     * Message code of the self-reposting one-second tick handled at the end of the handler.
     */
    public final int messageWhatTick = 1000;
    public int tickCount = 0;
    private boolean isCounting = false;
    // 拍照标记
    private static final int REQUEST_TAKE_PHOTO = 222;
    // 图库取图标记
    private static final int REQUEST_PICK_IMAGE = 444;
    /**
     * These values must stay distinct from each other and from messageWhatTick (1000).
     */
    public static final int MSG_NEXT = 0x01;
    public static final int MSG_SET_PAGE_MAP = 0x02;
    public static final int MSG_REFRESH_PAGE_ITEM = 0x03;
    public static final int MSG_SHOW_COUNT = 0x04;
    public static final int MSG_LOAD_PAPER_FILE = 0x05;
    public static final int MSG_XIAOTI_ADAPTER = 0x06;
    public static final int MSG_XIAOTI_ADAPTER_ALT = 0x07;
    public static final int MSG_PHOTO_LIMIT = 0x08;
    public static final int MSG_SAVE_ANSWER_LIST = 0x09;
    public static final int MSG_SAVE_ANSWER_LIST_ALT = 0x0A;
    public static final int MSG_UPLOAD_IMAGES = 0x0B;
    public static final int MSG_DELETE_SBJ = 0x0C;
    public static final int MSG_NOTIFY_DATA = 0x0D;
    public static final int MSG_SAVE_MAP = 0x0E;
    public static final int MSG_CLEAR_ADAPTER = 0x0F;
    public static final int MSG_SUB_VISIBLE = 0x10;
    /**
     * takePhoto prefixes this with the current milliseconds, giving each capture its own file
     * name.
     */
    public static final String PHOTO_FILE_NAME = "tiku.jpg";
    /**
     * Name of the last requested capture; onActivityResult rebuilds the image path from it.
     */
    private String photoFileName;

    /**
     * Mirrors the analysis switches; while true, MSG_NEXT stores the choice answers and redraws
     * instead of moving to the next page.
     */
    private boolean isAnalysisOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the application's activity lists.
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addPendingActivityCopy(this);
        context = this;
        statusBar = new ViewLayoutHelper(this);
        statusBar.setStatusBarColor(R.color.text_gray_3);
        // Registered before any event can arrive and unregistered in onDestroy; upLoadErrorTitle
        // receives UploadErrorEvent on the main thread.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_kaoshi_layout);
        // The analysis view starts off each time this screen opens, whatever a previous session
        // left in AppPrefs.
        AppPrefs.setViewParsingOn(false);

        PushAgent.getInstance(this).onAppStart();

        // Binding must come before initData, which reads and wires the bound views.
        ButterKnife.bind(this);

        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Wrong-question mode uses the answer-sheet menu, any other mode the exam menu.
        if (isWrong > 0) {
            menuInflater.inflate(R.menu.menu_datika, menu);
        } else {
            menuInflater.inflate(R.menu.menu_kaoshi, menu);
        }
        return true;
    }

    /**
     * Stores the current page and remaining time as resume state under the paper id the presenter
     * passes back, records the local save time, then closes without opening a report.
     */
    @Override
    public void showKaoShi(ZYTiKuKaoShi model, int savedPaperId) {
        AppPrefs.setIndex(savedPaperId, currentIndex);
        AppPrefs.setTime(savedPaperId, remainingTimeToSave());
        Long startTime = System.currentTimeMillis();
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime));
        LocalDataDao.setPaperTime(context, savedPaperId, nowTime);
        finish();
    }

    /**
     * The remaining time kept for resuming the paper: what is left minus the time spent on this
     * screen, never below 0, and 0 when the paper had no time left.
     */
    private int remainingTimeToSave() {
        // A paper with 1800 s left and 600 s spent here saves 1200; one with 500 s left and 600
        // spent saves 0 instead of a negative value.
        return timeLeft > 0 ? (int) Math.max(0, timeLeft - kaoshiTImeText.getSpendTime()) : 0;
    }

    /**
     * Favorite-removal result: clears the stored favorite id to 0 and resets the icon and label
     * that showMenuPopup assigned to collectIcon and collectText.
     */
    @Override
    public void showFavorites(ZYShouCan model) {
        LocalDataDao.setAnswerShoucang(context, getCurrentSbjId(), 0);
        ToastUtils.showErrorToast(context, model.geterrMsg());
        if (ThemeStyler.isDayTheme(context)) {
            collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collect));
        } else {
            collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collect_n));
        }
        collectText.setText("收藏");
    }

    /**
     * Favorite-add result: stores the returned favorite id, so the next collect tap takes the
     * removal path in the popup and menu handlers.
     */
    @Override
    public void showFavorite(ZYShouCan model) {
        LocalDataDao.setAnswerShoucang(context, getCurrentSbjId(), model.getShouCanDate().getShouCangId());
        ToastUtils.showErrorToast(context, model.getShouCanDate().getMessage());
        if (ThemeStyler.isDayTheme(context)) {
            collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collected));
        } else {
            collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collected_n));
        }
        collectText.setText("已收藏");
    }

    @Override
    public void showToast(String msg) {
        showLoading();
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    /**
     * A record result is shown exactly like a freshly loaded paper.
     */
    @Override
    public void showKaoShiRecord(ZYTiKuKaoShi paper, int sbjindex) {
        showExams(paper);
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    /**
     * Presenter errors are handed to AppPrefs.logout with the message and the value 2.
     */
    @Override
    public void showError(String msg) {
        AppPrefs.logout(context, msg, 2);
    }

    /**
     * Delete result: removes the current question from the paper, rebuilds the shown list,
     * requeues its local rows and recomputes the counter and delete button. A null state leaves
     * everything unchanged.
     */
    @Override
    public void showPaperState(ZYTExamPaperState zyExamPaperState) {
        if (zyExamPaperState != null) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> list = paper.getQuestions();
            for (int i = 0; i < list.size(); i++) {
                // Matches on currentSbjId, which MSG_DELETE_SBJ, onPageSelected or showExams set
                // before the request was sent.
                if (currentSbjId == list.get(i).getSbjId()) {
                    paper.getQuestions().remove(i);
                }
            }
            List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> list1;
            // Same filter as showExams' stored-ids branch: a plain question stays if its id is
            // stored as wrong, a group stays with only its wrong sub-questions and is dropped when
            // none are left.
            if (isWrong == 1) {
                list1 = new ArrayList<>();
                ArrayList<Integer> wrongSbjIds;
                wrongSbjIds = LocalDataDao.getWrongAnswerIds(context, paperId);
                for (int i = 0; i < paper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean question = paper.getQuestions().get(i);
                    if (question.getSbjSubContentList().size() == 0) {
                        if (wrongSbjIds.contains(question.getSbjId())) {
                            list1.add(question);
                        }
                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sublist = new ArrayList<>();
                        for (int j = 0; j < question.getSbjSubContentList().size(); j++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean subQuestion = question.getSbjSubContentList().get(j);
                            if (wrongSbjIds.contains(subQuestion.getSbjId())) {
                                sublist.add(subQuestion);
                            }
                        }
                        if (sublist.size() > 0) {
                            question.setSbjSubContentList(sublist);
                            list1.add(question);
                        }
                    }
                }
            } else {
                list1 = paper.getQuestions();
            }
            pagerAdapter.notifyDataSetChanged();
            showLoading();

            // Restarting at 0 gives the rewritten rows fresh running positions; the single
            // executor thread runs the parent and sub-question tasks in the order queued below.
            loadCounter = 0;
            for (int i = 0; i < list1.size(); i++) {
                final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = list1.get(i);
                final int sbjIndex = i;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        loadCounter++;
                        saveSingleQuestion(bean, sbjIndex + 1, loadCounter);
                    }
                });
                if (bean.getSbjSubContentList().size() > 0) {
                    final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sublist = bean.getSbjSubContentList();
                    for (int k = 0; k < sublist.size(); k++) {
                        final int subPosition = k;
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                ZYTiKuKaoShi.ZYTiKuKaoShiBean subBean = sublist.get(subPosition);
                                // The first sub-question reuses its parent's counter value: with
                                // the parent task at 3 and three sub-questions, the subs get 3, 4
                                // and 5 and the next parent 6.
                                if (subPosition != 0) {
                                    loadCounter++;
                                }
                                saveSubQuestion(subBean, subPosition + 1, loadCounter, bean.getSbjId());
                            }
                        });
                    }
                }
            }
            allNum = paper.getQuestions().size();
            for (int id = 0; id < paper.getQuestions().size(); id++) {
                ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = paper.getQuestions().get(id);
                if (bean.getSbjSubContentList().size() > 0) {
                    allNum = allNum - 1;
                    allNum = allNum + bean.getSbjSubContentList().size();
                }
            }
            // Deleting the last remaining item closes the screen.
            if (allNum == 0) {
                finish();
                return;
            }
            String count = "/" + String.valueOf(allNum);
            kaoshiNumText.setText(count);
            delete_tv.setVisibility(View.GONE);
            // Deleting the last page leaves currentIndex past the end, so it is moved to the new
            // last question before that question is read.
            if (currentIndex >= paper.getQuestions().size()) {
                currentIndex = paper.getQuestions().size() - 1;
            }
            // The delete button shows only for a question whose isActive is "1".
            if (TextUtils.equals("1", paper.getQuestions().get(currentIndex).getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
            }
            currentSbjId = paper.getQuestions().get(currentIndex).getSbjId();
        }
    }

    /**
     * Runs on the thread that created the activity; the pager adapter receives it in initData and
     * posts the MSG_* messages handled here, alongside the self-reposting tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NEXT:
                    // With analysis shown the user stays on the page: the pending choice answers
                    // are saved, the cache cleared and the page redrawn.
                    if (!isAnalysisOn) {
                        nextQuestion();
                    } else {
                        if (pagerAdapter.getMultiAnswers().size() > 0) {
                            saveMultiAnswers(pagerAdapter.getMultiAnswers());
                            pagerAdapter.clearCache();
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case MSG_SET_PAGE_MAP:
                    // arg1 chooses the map the adapter adopts, 0x01 for choice answers and 0x02
                    // for single answers; arg2 is the question id, and the busy flag marks the
                    // answer as pending for saveCurrentAnswer.
                    switch (msg.arg1) {
                        case 0x01:
                            pagerAdapter.setChoiceAnswers((Map) msg.obj);
                            break;
                        case 0x02:
                            pagerAdapter.setSingleAnswers((Map) msg.obj);
                            break;
                    }
                    currentSbjIdForUpdate = msg.arg2;
                    pagerAdapter.setBusy(true);
                    break;
                case MSG_REFRESH_PAGE_ITEM:
                    pagerAdapter.nextSubPage((ViewPager) msg.obj, msg.arg1);
                    break;
                case MSG_SHOW_COUNT: {
                    // arg1 is a question id; the counter shows that question's stored running
                    // position, and arg2 is the sub-page index.
                    currentQuestionId = msg.arg1;
                    int sbjIndex = LocalDataDao.getCurrentIndex(context, msg.arg1);
                    if (examId == AppConstants.EXAM_ID_FAN_UNIT) {
                        kaoshiCountText.setText(String.valueOf(sbjIndex) + "番");
                    } else {
                        kaoshiCountText.setText(String.valueOf(sbjIndex));
                    }
                    LogUtils.logDebug(TAG, "回调" + sbjIndex);
                    subIndex = msg.arg2;
                    break;
                }
                case MSG_LOAD_PAPER_FILE: {
                    // Reads and parses paper.txt on the handler's own thread, unlike
                    // loadPaperFromFile, which parses on a worker thread.
                    String path = LocalDataDao.getLocalPath(context, paperId) + "/paper.txt";
                    String json = FileUtils.readText(path);
                    Gson gson = new Gson();
                    ZYTiKuKaoShi loadedPaper = gson.fromJson(json, ZYTiKuKaoShi.class);
                    showExams(loadedPaper);
                    showLoading();
                    break;
                }
                case MSG_XIAOTI_ADAPTER:
                case MSG_XIAOTI_ADAPTER_ALT:
                    // Both codes carry the sub-question adapter in obj and arg1 == 1 for a
                    // sub-question page; the photo chooser then opens, and the chosen image comes
                    // back in onActivityResult.
                    xiaoTiFlag = msg.arg1 == 1;
                    xiaoTiAdapter = (ZYKaoShiXiaoTiViewPageAdapter) msg.obj;
                    showPhotoDialog();
                    break;
                case MSG_PHOTO_LIMIT:
                    ToastUtils.showToastRes(context, R.string.string_dialog_photo_limit);
                    break;
                case MSG_SAVE_ANSWER_LIST:
                    // Non-zero arg2 means child question arg2: the paths go to the adapter's
                    // saveUploadPaths with arg1; zero means question arg1, whose paths are
                    // comma-joined and stored as its data0.
                    if (msg.arg2 != 0) {
                        pagerAdapter.setUploadPaths((List) msg.obj);
                        currentSbjIdForUpdate = msg.arg2;
                        pagerAdapter.saveUploadPaths(msg.arg2, msg.arg1, currentIndex);
                    } else {
                        saveAnswerString(msg.arg1, StringUtils.join((List) msg.obj, ","));
                    }
                    break;
                case MSG_SAVE_ANSWER_LIST_ALT:
                    // Same as MSG_SAVE_ANSWER_LIST but passes -1 instead of arg1 to the adapter
                    // and, when arg2 is 0, stores the list under the current page's question id.
                    if (msg.arg2 != 0) {
                        pagerAdapter.setUploadPaths((List) msg.obj);
                        currentSbjIdForUpdate = msg.arg2;
                        pagerAdapter.saveUploadPaths(msg.arg2, -1, currentIndex);
                    } else {
                        saveAnswerString(getCurrentSbjId(), StringUtils.join((List) msg.obj, ","));
                    }
                    break;
                case MSG_DELETE_SBJ:
                    // Sends a delete request for the current page's question; the reply arrives in
                    // showPaperState.
                    if (paper != null && paper.getQuestions().size() > 0) {
                        currentSbjId = paper.getQuestions().get(currentIndex).getSbjId();
                        if (deletePresenter == null) {
                            deletePresenter = new ExamPaperStatePresenter(ZYTiKuKaoShiAvtivity.this);
                        }
                        deletePresenter.savePaperState(paperId + "", recordId + "", currentSbjId + "");
                    }
                    break;
                case MSG_NOTIFY_DATA:
                    pagerAdapter.notifyDataSetChanged();
                    break;
                case MSG_UPLOAD_IMAGES:
                    // obj is a comma-joined path list and an empty one is ignored; arg1 and arg2
                    // become the upload ids that showExamImages reads when the upload answers.
                    if (msg.obj == null || TextUtils.isEmpty((String) msg.obj)) return;
                    uploadSbjId = msg.arg1;
                    uploadTypeId = msg.arg2;
                    uploadImages(StringUtils.split((String) msg.obj, ","));
                    break;
                case MSG_SAVE_MAP:
                    if (pagerAdapter.getMultiAnswers().size() > 0) {
                        saveMultiAnswers(pagerAdapter.getMultiAnswers());
                    }
                    break;
                case MSG_CLEAR_ADAPTER:
                    pagerAdapter.clearCache();
                    break;
                case MSG_SUB_VISIBLE:
                    // Flags the current sub-question's multi-choice area as visible when subIndex
                    // lies inside the sub-list, then hands the whole list back to the adapter.
                    if (questionList.get(pageIndex).getSbjSubContentList() != null && questionList.get(pageIndex).getSbjSubContentList().size() > subIndex) {
                        questionList.get(pageIndex).getSbjSubContentList().get(subIndex).setMuliteChoiceVisible(true);
                    }
                    pagerAdapter.updateQuestions(questionList, subIndex);
                    break;
                case messageWhatTick:
                    // Any pending copy is removed before reposting, so one tick chain runs per
                    // second. After 300 ticks (300 s at one tick per 1000 ms) with analysis on or
                    // in wrong-question mode, the ask-a-teacher dialog shows and the count
                    // restarts.
                    tickCount++;
                    removeMessages(messageWhatTick);
                    sendMessageDelayed(obtainMessage(messageWhatTick), 1000);
                    if (tickCount >= 300 && (AppPrefs.isViewParsingOn() || isWrong != 0)) {
                        showQuestionDialog();
                        tickCount = 0;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the settings popup anchored to the menu icon: theme switch, font sizes, analysis
     * toggle, collect and share. out is false when the guide chain opens it, so outside taps do
     * not close it under the guide. It also assigns collectIcon and collectText, which the
     * favorite callbacks and applyShareStyle update later.
     */
    private void showMenuPopup(boolean out) {
        final View rootView = LayoutInflater.from(this).inflate(R.layout.dati_menu_pop, null);

        popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(rootView)
                .setOutsideTouchable(out)
                .create();

        // API 19 and above take the gravity overload, shifting the popup left by its own width
        // plus 10 px and 70 px down; older versions drop it at the anchor.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(imgMenu, -popupWindow.getWidth() - 10, 70, Gravity.END);
        } else {
            popupWindow.showAsDropDown(imgMenu);
        }

        LinearLayout popLayout = (LinearLayout) rootView.findViewById(R.id.ll_pop);
        final Switch dayAnalysisSwitch = (Switch) rootView.findViewById(R.id.tb_analysis_day);
        final Switch nightAnalysisSwitch = (Switch) rootView.findViewById(R.id.tb_analysis_night);
        final TiKuSwitch tks = (TiKuSwitch) rootView.findViewById(R.id.tiku_switch);
        final LinearLayout textSizeLayout = (LinearLayout) rootView.findViewById(R.id.ll_textsize);
        final TextView size1Text = (TextView) rootView.findViewById(R.id.tv_size1);
        final TextView size2Text = (TextView) rootView.findViewById(R.id.tv_size2);
        final TextView size3Text = (TextView) rootView.findViewById(R.id.tv_size3);
        collectIcon = (ImageView) rootView.findViewById(R.id.img_collect);
        collectText = (TextView) rootView.findViewById(R.id.tv_collect);
        final ImageView shareIcon = (ImageView) rootView.findViewById(R.id.img_share);
        final TextView shareText = (TextView) rootView.findViewById(R.id.tv_share);
        final TextView jiexiText = (TextView) rootView.findViewById(R.id.tv_jiexi);
        // Switch state true means night theme.
        tks.applyState(!ThemeStyler.isDayTheme(context));
        // The analysis toggle is hidden in wrong-question mode and in contest mode.
        if (isWrong != 0 || typeTiKu == 1) {
            rootView.findViewById(R.id.ll_jiexi).setVisibility(View.GONE);
        }
        //增加日夜模式的按钮
        if (ThemeStyler.isDayTheme(context)) {
            dayAnalysisSwitch.setVisibility(View.VISIBLE);
            nightAnalysisSwitch.setVisibility(View.GONE);
        } else {
            dayAnalysisSwitch.setVisibility(View.GONE);
            nightAnalysisSwitch.setVisibility(View.VISIBLE);
        }

        applyShareStyle(popLayout, tks, textSizeLayout, shareIcon, shareText, jiexiText, dayAnalysisSwitch, nightAnalysisSwitch, size1Text, size2Text, size3Text);
        tks.setOnStateChangeListener(new TiKuSwitch.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean state) {
                // true switches to night (config mode 2) and false to day (mode 1); popup and
                // toolbar are restyled, then the theme is applied and the pages redrawn with the
                // new colors.
                if (state) {
                    ThemeStyler.setConfigMode(context, 2);
                    applyShareStyle(popLayout, tks, textSizeLayout, shareIcon, shareText, jiexiText, dayAnalysisSwitch, nightAnalysisSwitch, size1Text, size2Text, size3Text);
                    applyTheme(false);
                } else {
                    ThemeStyler.setConfigMode(context, 1);
                    applyShareStyle(popLayout, tks, textSizeLayout, shareIcon, shareText, jiexiText, dayAnalysisSwitch, nightAnalysisSwitch, size1Text, size2Text, size3Text);
                    applyTheme(true);
                }
                ThemeHelper.refreshTheme(ZYTiKuKaoShiAvtivity.this);
                refreshPager();
                ThemeStyler.setContentBackground(ZYTiKuKaoShiAvtivity.this, kaoshiViewPage);
            }
        });
        size1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Font modes 1 to 3 are stored globally, and the pages are redrawn to pick up the
                // new size.
                ThemeStyler.setFontSizeMode(context, 1);
                setTextColors(size1Text, size2Text, size3Text);
                refreshPager();
            }
        });
        size2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemeStyler.setFontSizeMode(context, 2);
                setTextColors(size2Text, size1Text, size3Text);
                refreshPager();
            }
        });
        size3Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ThemeStyler.setFontSizeMode(context, 3);
                setTextColors(size3Text, size1Text, size2Text);
                refreshPager();
            }
        });

        // Both switches start from the stored analysis flag; only the one matching the theme is
        // visible.
        if (AppPrefs.isViewParsingOn()) {
            dayAnalysisSwitch.setChecked(true);
            nightAnalysisSwitch.setChecked(true);
        } else {
            dayAnalysisSwitch.setChecked(false);
            nightAnalysisSwitch.setChecked(false);
        }

        if (typeTiKu == 1) {
            rootView.findViewById(R.id.ll_collect).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_share).setVisibility(View.GONE);
        } else {
            // The try swallows lookup failures for the stored record, leaving the icon as laid
            // out.
            try {
                if (paper != null && paper.getQuestions().size() > 0
                        && LocalDataDao.getAnswerRecord(context, getCurrentSbjId()).shoucangId > 0) {
                    if (ThemeStyler.isDayTheme(context)) {
                        collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collected));
                    } else {
                        collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collected_n));
                    }
                    collectText.setText("已收藏");
                } else {
                    if (ThemeStyler.isDayTheme(context)) {
                        collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collect));
                    } else {
                        collectIcon.setBackground(getResources().getDrawable(R.mipmap.icon_collect_n));
                    }
                    collectText.setText("收藏");
                }
            } catch (Exception e) {

            }
        }

        // The two switches mirror each other; setChecked fires no listener when the state is
        // unchanged, so the mirroring stops after one round.
        dayAnalysisSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAnalysisOn = isChecked;
                AppPrefs.setViewParsingOn(isChecked);
                nightAnalysisSwitch.setChecked(isChecked);
                refreshPager();
            }
        });

        nightAnalysisSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAnalysisOn = isChecked;
                AppPrefs.setViewParsingOn(isChecked);
                dayAnalysisSwitch.setChecked(isChecked);
                refreshPager();
            }
        });

        rootView.findViewById(R.id.ll_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (favoritePresenter == null) {
                    favoritePresenter = new ShouCanPresenter(ZYTiKuKaoShiAvtivity.this);
                }
                ChooseTikuEntity record = LocalDataDao.getAnswerRecord(context, getCurrentSbjId());
                // A stored favorite id above 0 means the question is collected, so the tap removes
                // it; otherwise it adds the question under this paper.
                if (record.shoucangId > 0) {
                    favoritePresenter.requestFavorite(record.shoucangId);
                } else {
                    favoritePresenter.requestFavorites(getCurrentSbjId(), paperId, 1);
                }
            }
        });

        rootView.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareQuestion();
            }
        });

    }

    /**
     * First of a chain of one-time guides: each onRemoved starts the next, from counter to timer,
     * answer sheet and menu, then the radio guide. The label with setShowCounts(1) limits each
     * guide to a single showing.
     */
    private void showNumGuide() {

        NewbieGuide.with(this)
                .setLabel("tiku_guide_num")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(llNum, HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_num)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        showTimeGuide();
                    }
                })
                .show();
    }

    private void showTimeGuide() {
        NewbieGuide.with(this)
                .setLabel("tiku_guide_time")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(kaoshiTImeText, HighLight.Shape.CIRCLE, 10)
                        .setLayoutRes(R.layout.tiku_guide_time)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        showDatikaGuide();
                    }
                })
                .show();
    }

    private void showDatikaGuide() {
        NewbieGuide.with(this)
                .setLabel("tiku_guide_datika")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(imgDatika, HighLight.Shape.CIRCLE, 50)
                        .setLayoutRes(R.layout.tiku_guide_datika)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        showMenuGuide();
                    }
                })
                .show();
    }

    private void showMenuGuide() {
        // The popup is opened without outside dismissal so the menu guide has it on screen.
        showMenuPopup(false);
        guideBuilder = NewbieGuide.with(this);
        guideBuilder
                .setLabel("tiku_guide_menu")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(imgMenu, HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_menu)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The radio guide follows only when the first question is of type 1 or 3.
                        if (CommonUtils.isNotEmpty(paper.getQuestions()) && (paper.getQuestions().get(0).getSbjType() == 1 || paper.getQuestions().get(0).getSbjType() == 3)) {
                            showRadioGuide();
                        }
                    }
                })
                .show();
    }

    /**
     * The highlight rectangle is empty, so the guide layout shows with no area cut out.
     */
    private void showRadioGuide() {
        NewbieGuide.with(this)
                .setLabel("tiku_guide_radio")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(new RectF(0, 0, 0, 0), HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_radio)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                })
                .show();
    }

    private void showMultipleChoiceGuide() {
        NewbieGuide.with(this)
                .setLabel("tiku_guide_multiple_choice")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(new RectF(0, 0, 0, 0), HighLight.Shape.CIRCLE, 30)
                        .setLayoutRes(R.layout.tiku_guide_multiple_choice)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                })
                .show();
    }

    /**
     * Bottom sheet offering camera or gallery; each choice requests its permissions first and
     * launches only when the request reports them granted, otherwise it asks the user to enable
     * them.
     */
    private void showPhotoDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.ti_ku_dialog_photo)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        ThemeStyler.setThemeAlpha(context, holder.findViewById(R.id.llPhotoBG));
                        holder.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SuppressLint("CheckResult")
                            public void onClick(View v) {
                                permissions = new RxPermissions(ZYTiKuKaoShiAvtivity.this);
                                permissions.request(Manifest.permission.CAMERA
                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (granted) {
                                                    takePhoto();
                                                    dialog.dismiss();
                                                } else {
                                                    ToastUtils.showToast(context, "请开启对应权限");
                                                }
                                            }
                                        });
                            }
                        });
                        holder.setOnClickListener(R.id.tvSelectPhoto, new View.OnClickListener() {
                            @Override
                            @SuppressLint("CheckResult")
                            public void onClick(View v) {
                                permissions = new RxPermissions(ZYTiKuKaoShiAvtivity.this);
                                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean granted) throws Exception {
                                                if (granted) {
                                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                                    intent.setType("image/*");
                                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                                    dialog.dismiss();
                                                } else {
                                                    ToastUtils.showToast(context, "请开启对应权限");
                                                }
                                            }
                                        });
                                // The sheet is dismissed right after the request starts, before
                                // the permission result arrives.
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setMargin(10)
                .setGravity(Gravity.BOTTOM)
                .setTheme(1)
                .show(getSupportFragmentManager());
    }

    private void shareQuestion() {
        ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.share(context);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        // The millisecond prefix makes each capture a new file; onActivityResult reads the same
        // name back.
        photoFileName = System.currentTimeMillis() + PHOTO_FILE_NAME;

        File imageFile = new File(CommonUtils.getImageDir(), photoFileName);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
            Uri imageUri = FileProvider.getUriForFile(context,
                    "com.welvivio.kaoyan.fileProvider", imageFile);
            // 将拍取的照片保存到指定URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            Uri imageUri = Uri.fromFile(imageFile);
            // 将拍取的照片保存到指定URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // 拍照
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 结束考试，跳转到已交卷报告页
     */
    private void jumpToReport() {
        kaoshiTImeText.setText("00:00:00");
        // timeTotal is in seconds and the GMT formatter prints it as a duration, so a 5400 s limit
        // gives 01:30:00; at time-out the whole limit counts as used.
        Date date = new Date(timeTotal * 1000);
        Intent intent;
        if (typeTiKu == 1) {
            intent = new Intent(this, ZyModeReportActivity.class);
        } else {
            intent = new Intent(this, ZYTiKuKaoShiReportAvtivity.class);
        }
        intent.putExtra("paperId", paperId);
        intent.putExtra("rId", recordId);
        intent.putExtra("paperType", paperType);
        intent.putExtra("paperName", paperName);
        intent.putExtra("allNum", allNum);
        intent.putExtra("time", timeFormat.format(date));
        intent.putExtra("location", "");
        // A score that is empty becomes "0", and one that is not a number is sent as 0.
        try {
            if (TextUtils.isEmpty(score)) {
                score = "0";
            }
            intent.putExtra("score", Double.valueOf(score));
        } catch (NumberFormatException e) {
            intent.putExtra("score", 0);
        }
        intent.putExtra("pass", pass);
        intent.putExtra("ExamId", examId);
        startActivity(intent);
        finish();
    }

    /**
     * Redraws the current page after a theme, font or analysis change; a group page also returns
     * its sub-pager to subIndex.
     */
    private void refreshPager() {
        pagerAdapter.setCurrentPosition(pageIndex, false);
        if (paper != null && paper.getQuestions().get(pageIndex).getSbjSubContentList() != null && paper.getQuestions().get(pageIndex).getSbjSubContentList().size() > 0) {
            pagerAdapter.notifyDataSetChanged();
            pagerAdapter.refreshSubPager(subIndex);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * day true puts the day icons and colors on the toolbar, timer, counter bar and titles; false
     * the night set.
     */
    private void applyTheme(boolean day) {
        if (day) {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return));
            Drawable drawableMiddle = getResources().getDrawable(R.mipmap.icon_timer);
            drawableMiddle.setBounds(0, 0, drawableMiddle.getMinimumWidth(), drawableMiddle.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, drawableMiddle, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));
            toolbar.setBackgroundColor(Color.WHITE);
            kaoshiNumText.setTextColor(getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            kaoshiCountText.setTextColor(getResources().getColor(R.color.ti_ku_title_color_day));
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_day));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_day));
        } else {
            imgDatika.setBackground(context.getResources().getDrawable(R.mipmap.icon_sheet_n));
            imgMenu.setBackground(context.getResources().getDrawable(R.mipmap.icon_more_n));
            imgBack.setBackground(context.getResources().getDrawable(R.mipmap.icon_return_n));
            Drawable drawableMiddle = getResources().getDrawable(R.mipmap.icon_timer_n);
            drawableMiddle.setBounds(0, 0, drawableMiddle.getMinimumWidth(), drawableMiddle.getMinimumHeight());
            kaoshiTImeText.setCompoundDrawables(null, drawableMiddle, null, null);
            kaoshiTImeText.setTextColor(getResources().getColor(R.color.text_gray_6));
            toolbar.setBackgroundColor(Color.parseColor("#141414"));
            kaoshiNumText.setTextColor(getResources().getColor(R.color.text_gray_6));
            kaoshiCountText.setTextColor(Color.parseColor("#8F8C8C"));
            kaoshiLayout.setBackgroundColor(context.getResources().getColor(R.color.ti_ku_content_bg_color_night));
            paperNameText.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_night));
            tvSlideTips.setTextColor(context.getResources().getColor(R.color.ti_ku_left_slide_color_night));
        }
    }

    /**
     * 保存当前正在编辑的非选择题答案
     */
    private void saveCurrentAnswer() {
        // The busy flag comes from MSG_SET_PAGE_MAP: the adapter writes its answers, the summary
        // built from the stored row is saved as the user answer, and clearing the flag makes a
        // second call do nothing.
        if (pagerAdapter.isBusy()) {
            pagerAdapter.saveAnswers(currentSbjIdForUpdate);
            Map<Integer, String> answers = new HashMap<>();
            answers.put(currentSbjIdForUpdate, LocalDataDao.buildAnswerSummary(context, currentSbjIdForUpdate));
            saveMapAnswers(answers);
            pagerAdapter.setBusy(false);
        }
    }

    private void uploadImages(List<String> strings) {
        final List<String> localPaths = new ArrayList<>();
        //先将本地图片和网络图片分离
        for (int i = 0; i < strings.size(); i++) {
            // Only paths on device storage are uploaded; remote URLs already in the answer are
            // kept by showExamImages.
            if (strings.get(i).contains("/storage/emulated/")) {
                localPaths.add(strings.get(i));
            }
        }
        // Each file is decoded, compressed and Base64-encoded on an io thread; the list is
        // delivered on the main thread, and the upload reply arrives in showExamImages.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> images = new ArrayList<>();
                for (String path : localPaths) {
                    Bitmap bitmap = ImageCacheUtils.compressBitmap(BitmapFactory.decodeFile(path));
                    String base64 = ImageCacheUtils.encodeBitmapToBase64(bitmap);
                    images.add(base64);
                    // Recycled once encoded, releasing pixel memory before the next file is
                    // decoded.
                    bitmap.recycle();
                }
                subscriber.onNext(images);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A failure while decoding or encoding any file ends the stream here, and nothing
                // is uploaded.
                ToastUtils.showToast(context, "图片上传失败");
            }

            @Override
            public void onNext(List<String> strings) {
                if (imageUploadPresenter == null) {
                    imageUploadPresenter = new ImageUploadPresenter(ZYTiKuKaoShiAvtivity.this);
                }
                imageUploadPresenter.loadExamImages(strings);
            }
        });
    }

    /**
     * Contest mode asks before leaving for the report unless in wrong-question mode. A normal
     * paper with an id offers ending without saving or saving; any other case simply finishes,
     * clearing paper 0's stored answers when not in wrong-question mode.
     */
    private void showExitDialog() {
        if (typeTiKu == 1) {
            if (isWrong == 0) {
                AlertDialogBuilder alertDialogBuilder;
                if (ThemeStyler.isDayTheme(context)) {
                    alertDialogBuilder = new AlertDialogBuilder(context).build().setBackgroundAlpha(1f);
                } else {
                    alertDialogBuilder = new AlertDialogBuilder(context).build().setBackgroundAlpha(0.6f);
                }
                alertDialogBuilder
                        .setTitle("确定退出吗？")
                        .setMessage("中途退出，将视为考试结束，答题成绩以提交数据为准，确定要退出吗？")
                        .setNegativeButton("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToReport();
                            }
                        })
                        .setPositiveButton("继续做题", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show(true);

            } else {
                finish();
            }
        } else {
            if (isWrong == 0 && paperId > 0) {
                AlertDialogBuilder alertDialogBuilder;
                if (ThemeStyler.isDayTheme(context)) {
                    alertDialogBuilder = new AlertDialogBuilder(context).build().setBackgroundAlpha(1f);
                } else {
                    alertDialogBuilder = new AlertDialogBuilder(context).build().setBackgroundAlpha(0.6f);
                }
                alertDialogBuilder
                        .setMessage("确定要结束答题么？")
                        .setNegativeButton("结束答题", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //不保存直接退出
                                LocalDataDao.deletePaperAnswers(context, paperId);
                                AppPrefs.setIndex(paperId, 0);
                                AppPrefs.setTime(paperId, 0);
                                AppPrefs.setTime(paperId, 0);
                                LocalDataDao.setPaperTime(context, paperId, "");
                                finish();
                            }
                        })
                        .setPositiveButton("保存退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without network the paper is not submitted; the resume index,
                                // remaining time and save time are kept locally instead.
                                if (!CommonUtils.isNetworkAvailable(context)) {
                                    AppPrefs.setIndex(paperId, currentIndex);
                                    AppPrefs.setTime(paperId, remainingTimeToSave());
                                    Long startTime = System.currentTimeMillis();
                                    String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime));
                                    LocalDataDao.setPaperTime(context, paperId, nowTime);
                                    finish();
                                    return;
                                }
                                //另存为：执行提交试卷动作
                                submitPaper();
                            }
                        })
                        .show(true);
            } else if (paperId == 0 && isWrong == 0) {
                LocalDataDao.deletePaperAnswers(context, paperId);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Confirming moves to the report with the current answers; cancelling leaves the user on the
     * page.
     */
    private void submitDialog(String title) {
        new AlertDialogBuilder(context).build()
                .setMessage(title)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToReport();
                    }
                })
                .show(true);
    }

    /**
     * The first pass reads only the bounds; the second decodes at half width and height, a quarter
     * of the pixels, whatever the bounds were.
     */
    private Bitmap decodeSampledBitmap(String pathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    private int getCurrentSbjId() {
        // Returns 0 when no paper is loaded or currentIndex is past the end.
        return paper != null && paper.getQuestions().size() > currentIndex ? paper.getQuestions().get(currentIndex).getSbjId() : 0;
    }

    /**
     * Maps each answer letter through AppConstants.indexOfChoice and returns the sorted ids joined
     * with commas. Characters that do not map to a number are skipped; if none map, "-1" is
     * returned, the value stored for an unanswered choice question.
     */
    private String convertAnswerToIds(String answerString) {
        //将选项转化为对应的id
        List<String> answers = Arrays.asList(answerString.split(""));
        List<Integer> answerIds = new ArrayList<>();
        for (String answer : answers) {
            if (!TextUtils.isEmpty(answer)) {
                try {
                    answerIds.add(Integer.valueOf(AppConstants.indexOfChoice(answer)));
                } catch (NumberFormatException nfe) {

                }
            }
        }
        if (answerIds.size() <= 0) {
            return "-1";
        }
        Collections.sort(answerIds, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
        return joinIntegers(answerIds, ",");
    }


    /**
     * Joins the non-empty URLs with commas; a list with only empty URLs gives "".
     */
    private String joinImageUrls(List<ZYTiKuKaoShi.UserAnswerImageBeen> images) {
        String returnString = "";
        if (images != null && images.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                if ((i < (images.size() - 1))
                        && !TextUtils.isEmpty(images.get(i).getImageUrl())) {
                    stringBuilder.append(images.get(i).getImageUrl());
                    stringBuilder.append(",");
                } else if (!TextUtils.isEmpty(images.get(i).getImageUrl())) {
                    stringBuilder.append(images.get(i).getImageUrl());
                }
            }
            returnString = stringBuilder.toString();
        }
        return returnString;
    }

    private void goToReport() {
        Date date = null;
        // Both values are 0 when the paper is untimed and the timer counts up. Elapsed time then
        // comes from the wall clock since startTime, which initData sets on that branch and in
        // wrong-question mode.
        if (timeTotal == 0 && timeLeft == 0) {
            long temp = System.currentTimeMillis();
            long difference = temp - startTime;
            date = new Date(difference);
        } else {
            // Used time is the limit minus the remaining time at resume plus time spent here: 3600
            // total, 2400 left at resume and 300 spent give 1500 s, printed 00:25:00.
            date = new Date((long) ((timeTotal - timeLeft + kaoshiTImeText.getSpendTime()) * 1000));
        }
        Intent intent;
        if (typeTiKu == 1) {
            intent = new Intent(this, ZyModeReportActivity.class);
            // Contest mode's stored progress is reset on the way to its report.
            AppPrefs.resetModeState();
        } else {
            intent = new Intent(this, ZYTiKuKaoShiReportAvtivity.class);
        }
        intent.putExtra("kaoshi_data", paper);
        intent.putExtra("allNum", allNum);
        intent.putExtra("time", timeFormat.format(date));
        intent.putExtra("ExamId", examId);
        intent.putExtra("SubjectId", subjectId);
        intent.putExtra("PaperTypeId", paperTypeId);
        intent.putExtra("location", "");
        // Grouped practice sends its group parameters; a paper sends its id, record, score and
        // pass values instead.
        if (isTypeGroup) {
            intent.putExtra("TypeId", typeId);
            intent.putExtra("TypeRelationId", typeRelationId);
            intent.putExtra("typeSubjectId", typeSubjectId);
            intent.putExtra("RecordCount", recordCount);
            intent.putExtra("paperName", paperName);
            intent.putExtra("paperTypeName", paperTypeName);
        } else {
            intent.putExtra("paperId", paperId);
            intent.putExtra("rId", recordId);
            intent.putExtra("paperType", paperType);
            intent.putExtra("paperName", paperName);
            intent.putExtra("paperTypeName", paperTypeName);

            try {
                if (TextUtils.isEmpty(score)) {
                    score = "0";
                }
                intent.putExtra("score", Double.valueOf(score));
            } catch (NumberFormatException e) {
                intent.putExtra("score", 0);
            }
            intent.putExtra("pass", pass);
            intent.putExtra("isErrorRecord", isErrorRecord);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Reads every launch parameter, restores the resume position and remaining time, starts the
     * timer, builds the pager and starts loading the paper from the local file, an intent paper or
     * a presenter request.
     */
    private void initData() {
        loadingDialog = new LoadingDialog(this);
        unusedFlag = false;
        timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        Intent intent = getIntent();
        paperId = intent.getIntExtra("paperId", 0);
        recordId = intent.getIntExtra("rId", 0);
        score = intent.getStringExtra("score");
        if (TextUtils.isEmpty(score)) {
            score = "0";
        }
        try {
            // pass arrives as a string; a missing or non-numeric value becomes 0.
            pass = Integer.valueOf(intent.getStringExtra("pass"));
        } catch (NumberFormatException nfe) {
            pass = 0;
        }
        typeReport = intent.getIntExtra("typeReport", 0);
        typeTiKu = intent.getIntExtra("typeTiKu", 0);
        paperType = intent.getStringExtra("paperType");
        paperName = intent.getStringExtra("paperName");
        paperTypeName = intent.getStringExtra("paperTypeName");
        isWrong = intent.getIntExtra("isWrong", 0);
        isReport = intent.getIntExtra("isReport", 0);
        reportSbjId = intent.getIntExtra("report_sbjId", 0);
        isErrorRecord = intent.getBooleanExtra("isErrorRecord", false);
        typeId = intent.getIntExtra("TypeId", 0);
        typeRelationId = intent.getIntExtra("TypeRelationId", 0);
        typeSubjectId = intent.getStringExtra("typeSubjectId");
        recordCount = intent.getIntExtra("RecordCount", 0);
        examId = getIntent().getIntExtra("ExamId", 0);
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        paperTypeId = getIntent().getIntExtra("PaperTypeId", 0);
        paper = (ZYTiKuKaoShi) intent.getSerializableExtra("kaoshi_data");
        isSave = getIntent().getStringExtra("IsSave");
        examRecordId = getIntent().getStringExtra("ExamRecordId");
        lastQuestionIndex = getIntent().getStringExtra("LastQuestionIndex");
        paperNameText.setText(paperTypeName);
        isTypeGroup = typeId > 0 && typeRelationId > 0;
        // The saved resume index applies unless isWrong is 2; either extra below can still replace
        // it.
        if (isWrong != 2) {
            currentIndex = AppPrefs.getIndex(paperId);
        }
        // LastQuestionIndex is zero-based and used as given, with a non-number meaning 0; the
        // "currentIndex" extra is one-based, so 5 selects page 4, and values below 1 leave the
        // index alone.
        if (!TextUtils.isEmpty(lastQuestionIndex)) {
            try {
                currentIndex = Integer.valueOf(lastQuestionIndex);
            } catch (NumberFormatException nfe) {
                currentIndex = 0;
            }
        } else {
            int targetIndex = intent.getIntExtra("currentIndex", -1);
            if (targetIndex >= 1) {
                currentIndex = targetIndex - 1;
            }
        }

        try {
            // timeLeft and timeTotal both start from the int extra; a float stored under the same
            // key reads as 0 here, and contest mode then reads it as a float.
            timeLeft = timeTotal = intent.getIntExtra("time", 0);
        } catch (Exception e) {

        }
        if (typeTiKu == 1 && timeLeft <= 0) {
            timeLeft = intent.getFloatExtra("time", 0);
        }
        // A positive saved remaining time overrides the intent for resumable papers, meaning not
        // error-record sets and not contests.
        if (AppPrefs.getTime(paperId) > 0 && !isErrorRecord && typeTiKu != 1) {
            timeLeft = Float.valueOf(AppPrefs.getTime(paperId));
        }

        if (isWrong == 0) {
            // A positive timeLeft counts down; otherwise the timer counts up from zero and
            // startTime is recorded for the wall-clock elapsed time.
            if (timeLeft > 0) {
                kaoshiTImeText.setVisibility(View.VISIBLE);
                try {
                    // startCountdown takes minutes: a contest's time is in minutes, a paper's in seconds
                    kaoshiTImeText.startCountdown(typeTiKu == 1 ? timeLeft : timeLeft / 60, 0, 1);
                } catch (Exception e) {

                }
                kaoshiTImeText.setOnFinishListener(new TimeView.OnFinishListener() {
                    @Override
                    public void onWarning(int remindTime) {
                        new AlertDialogBuilder(context).build()
                                .setTitle("考试倒计时")
                                .setMessage("距离考试结束还剩15分钟，请检查是否有漏答的试题，加油哦~")
                                .setPositiveButton("好的", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                })
                                .show(true);
                    }

                    @Override
                    public void onFinish() {
                        // The dialog cannot be cancelled, so the way on is submitting through
                        // jumpToReport.
                        new AlertDialogBuilder(context).build()
                                .setTitle("考试结束")
                                .setMessage("考试已结束，相信自己你是最棒的，快交卷查看成绩吧~")
                                .setPositiveButton("交卷", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        jumpToReport();
                                    }
                                })
                                .setCancelable(false)
                                .show(true);
                    }
                });
            } else {
                kaoshiTImeText.setVisibility(View.VISIBLE);
                kaoshiTImeText.startCountUpFrom(0);
                startTime = System.currentTimeMillis();
            }
        } else {
            startTime = System.currentTimeMillis();
        }

        dataHelper = new VideoPlayerController(this);
        // The adapter gets this handler, through which it posts the MSG_* messages handled above.
        pagerAdapter = new ZYKaoShiViewPageAdapter(context, null, paperId, dataHelper, examId, isSave, typeTiKu, typeReport);
        pagerAdapter.setHandler(handler);
        pagerAdapter.setReviewMode(false);
        // Keeps one page on each side of the current one alive.
        kaoshiViewPage.setOffscreenPageLimit(1);
        kaoshiViewPage.setAdapter(pagerAdapter);
        kaoshiViewPage.addOnPageChangeListener(pageChangeListener);
        ThemeStyler.setContentBackground(this, kaoshiViewPage);
        applyTheme(ThemeStyler.isDayTheme(context));
        boolean isLocalPaper = intent.getBooleanExtra("isLocal", false);
        pagerAdapter.setOffline(isLocalPaper);
        // A local paper is parsed from its file off the main thread; otherwise the intent's paper
        // is shown directly, or a grouped request or a paper request with record and save flags
        // loads it.
        if (isLocalPaper) {
            hideLoading();
            loadPaperFromFile();
        } else {
            if (paper != null) {
                showExams(paper);
            } else if (isTypeGroup) {
                new QuestionTypeExamPresenter(ZYTiKuKaoShiAvtivity.this).requestExams(typeId, typeRelationId, recordCount, typeSubjectId);
            } else {
                new TiKuKaoShiPresenter(paperId, this).loadKaoShiList(recordId, paperId, isSave, examRecordId);
            }
        }
        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPopup(true);
            }
        });
        imgDatika.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openAnswerSheet();
            }
        });
        kaoshiTImeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In contest mode tapping the timer does nothing; otherwise the timer stops until
                // the lock dialog is unlocked.
                if (typeTiKu == 1) return;
                kaoshiTImeText.stopAll();
                showLockDialogForTimer();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

        // Contest papers record their id, exam and name for the contest mode's stored state.
        if (typeTiKu == 1 && isWrong == 0) {
            AppPrefs.setModePaperInfo(paperId, examId, paperName);
        }
    }

    /**
     * Starts the answer sheet with request code 1; onActivityResult treats result code 2 from it
     * as a jump to a question. Normal mode also passes what the sheet needs to submit and open the
     * report.
     */
    private void openAnswerSheet() {
        Intent intent = new Intent(ZYTiKuKaoShiAvtivity.this, ZYTiKuKaoShiDaTiKaAvtivity.class);
        intent.putExtra("typeTiKu", typeTiKu);
        if (isWrong == 0) {
            intent.putExtra("showSubmit", isWrong);
            intent.putExtra("kaoshi_data", paper);
            intent.putExtra("isWrong", isWrong == 1);
            intent.putExtra("paperName", paperName);
            intent.putExtra("paperId", paperId);
            if (CommonUtils.isNotEmpty(paperTypeName)) {
                intent.putExtra("paperTypeName", paperTypeName);
            }
            Date date = null;
            if (timeTotal == 0 && timeLeft == 0) {
                long temp = System.currentTimeMillis();
                long difference = temp - startTime;
                date = new Date(difference);
            } else {
                // Elapsed seconds from the timer, formatted as a duration.
                date = new Date(kaoshiTImeText.getSpendTime() * 1000);
            }
            intent.putExtra("kaoshi_data", paper);
            intent.putExtra("allNum", allNum);
            intent.putExtra("time", timeFormat.format(date));
            intent.putExtra("ExamId", examId);
            intent.putExtra("SubjectId", subjectId);
            intent.putExtra("PaperTypeId", paperTypeId);
            intent.putExtra("location", "");
            intent.putExtra("isNotCanCommit", isTypeGroup);
            if (isTypeGroup) {
                intent.putExtra("TypeId", typeId);
                intent.putExtra("TypeRelationId", typeRelationId);
                intent.putExtra("typeSubjectId", typeSubjectId);
                intent.putExtra("RecordCount", recordCount);
                intent.putExtra("paperName", paperName);
                intent.putExtra("paperTypeName", paperTypeName);
            } else {
                intent.putExtra("paperId", paperId);
                intent.putExtra("rId", recordId);
                intent.putExtra("paperType", paperType);
                intent.putExtra("paperName", paperName);
                intent.putExtra("paperTypeName", paperTypeName);

                try {
                    if (TextUtils.isEmpty(score)) {
                        score = "0";
                    }
                    intent.putExtra("score", Double.valueOf(score));
                } catch (NumberFormatException e) {
                    intent.putExtra("score", 0);
                }
                intent.putExtra("pass", pass);
                intent.putExtra("isErrorRecord", isErrorRecord);
            }
        } else {
            intent.putExtra("showSubmit", isWrong);
            intent.putExtra("isKaoShi", true);
            intent.putExtra("kaoshi_data", paper);
            intent.putExtra("isWrong", isWrong == 1);
            intent.putExtra("paperName", paperName);
            intent.putExtra("paperId", paperId);
            intent.putExtra("paperTypeName", paperTypeName);
        }

        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.login_activity_open, 0);
    }

    /**
     * Appends the separator after every item, then cuts the last one off: [3, 1] with "," gives
     * "3,1", and an empty list gives "".
     */
    public static String joinIntegers(List<Integer> list, String separator) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(String.valueOf(list.get(i)));
            sb.append(separator);
        }
        //delete last separator
        return sb.substring(0, sb.length() - separator.length());
    }

    /**
     * The file is read and parsed on a worker thread. The Handler built here on the main thread
     * posts the result back, so showExams and showLoading run on the UI thread.
     */
    private void loadPaperFromFile() {
        try {
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // 更新界面
                    if (paper != null) {
                        showExams(paper);
                    }
                    showLoading();
                }
            };
            new Thread() {
                @Override
                public void run() {
                    String path = LocalDataDao.getLocalPath(context, paperId) + "/paper.txt";
                    String json = FileUtils.readText(path);
                    Gson gson = new Gson();
                    // paper is replaced before the post, so the main-thread runnable sees the
                    // parsed paper; a null parse result skips showExams and only the loading call
                    // runs.
                    paper = gson.fromJson(json, ZYTiKuKaoShi.class);
                    handler.post(runnable);
                }
            }.start();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Flushes pending answers into the local rows, builds the answer JSON for the paper from them
     * and sends it with the start time stored by showExams, the end time and the current page.
     */
    private void submitPaper() {
        if (pagerAdapter.getMultiAnswers().size() > 0) {
            saveMultiAnswers(pagerAdapter.getMultiAnswers());
        } else if (pagerAdapter.getTypedAnswers().size() > 0) {
            saveMapAnswers(pagerAdapter.getTypedAnswers());
        }
        saveCurrentAnswer();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
        Long endTime = System.currentTimeMillis();
        String end = sdf.format(new Date(endTime));
        JSONArray answerArray = LocalDataDao.buildAnswerJson(context, paperId);
        // paperTypeId 0 means subjectId fills both slots.
        if (paperTypeId == 0) {
            new TiKuKaoShiPresenter(AppPrefs.getStartTime(), end, paperId, answerArray, examId, subjectId, subjectId, this)
                    .loadKaoShi("", "1", "" + currentIndex, "" + recordId);
        } else {
            new TiKuKaoShiPresenter(AppPrefs.getStartTime(), end, paperId, answerArray, examId, paperTypeId, subjectId, this)
                    .loadKaoShi("", "1", "" + currentIndex, "" + recordId);
        }
    }

    private void nextQuestion() {
        // Without loaded questions, allNum serves as the page count.
        if (this.paper == null || this.paper.getQuestions() == null || this.paper.getQuestions().size() <= 0) {
            if (currentIndex < allNum - 1) {
                currentIndex = currentIndex + 1;
                kaoshiViewPage.setCurrentItem(currentIndex);
                if (typeTiKu == 1 && isWrong == 0) {
                    AppPrefs.setModeIndex(currentIndex);
                }
            } else {
                submitDialog("题目已做完，确认交卷吗？");
            }
            return;
        }
        if (this.paper != null && this.paper.getQuestions() != null && paper.getQuestions().size() - 1 > currentIndex) {
            currentIndex = currentIndex + 1;
            kaoshiViewPage.setCurrentItem(currentIndex);
            // Contest mode keeps the new index as its resume position.
            if (typeTiKu == 1 && isWrong == 0) {
                AppPrefs.setModeIndex(currentIndex);
            }
        } else {
            submitDialog("题目已做完，确认交卷吗？");
        }
    }

    /**
     * Styles the popup for the current theme, with the selected font size in the highlight color;
     * outside contest mode the collect icon follows the stored favorite id.
     */
    private void applyShareStyle(LinearLayout popLayout, TiKuSwitch tks, LinearLayout textSizeLayout, ImageView shareIcon, TextView shareText, TextView jiexiText, Switch dayAnalysisSwitch, Switch nightAnalysisSwitch, TextView size1Text, TextView size2Text, TextView size3Text) {
        if (ThemeStyler.isDayTheme(context)) {
            tks.setDay(true);
            dayAnalysisSwitch.setVisibility(View.VISIBLE);
            nightAnalysisSwitch.setVisibility(View.GONE);
            popLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_10_stroke_white));
            try {
                if (typeTiKu != 1) {
                    ChooseTikuEntity record = LocalDataDao.getAnswerRecord(context, getCurrentSbjId());
                    if (record.shoucangId > 0) {
                        collectIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_collected));
                    } else {
                        collectIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_collect));
                    }
                }
            } catch (Exception e) {

            }
            collectText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            shareIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_share));
            shareText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            textSizeLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            jiexiText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            size1Text.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            size2Text.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            size3Text.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            if (1 == ThemeStyler.getFontSizeMode(context)) {
                size1Text.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (2 == ThemeStyler.getFontSizeMode(context)) {
                size2Text.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            } else if (3 == ThemeStyler.getFontSizeMode(context)) {
                size3Text.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            }
        } else {
            tks.setDay(false);
            dayAnalysisSwitch.setVisibility(View.GONE);
            nightAnalysisSwitch.setVisibility(View.VISIBLE);
            popLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_10_bg_1f1f1f));
            try {
                if (typeTiKu != 1) {
                    ChooseTikuEntity record = LocalDataDao.getAnswerRecord(context, getCurrentSbjId());
                    if (record.shoucangId > 0) {
                        collectIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_collected));
                    } else {
                        collectIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_collect));
                    }
                }
            } catch (Exception e) {

            }
            collectText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            shareIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_share_n));
            shareText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            textSizeLayout.setBackgroundColor(Color.parseColor("#292929"));
            jiexiText.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_night));
            size1Text.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            size2Text.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            size3Text.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            if (1 == ThemeStyler.getFontSizeMode(context)) {
                size1Text.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (2 == ThemeStyler.getFontSizeMode(context)) {
                size2Text.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            } else if (3 == ThemeStyler.getFontSizeMode(context)) {
                size3Text.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            }
        }
    }

    /**
     * The first view gets the highlight color and the other two the normal color of the current
     * theme.
     */
    private void setTextColors(TextView selectView, TextView viewOne, TextView viewTwo) {
        if (ThemeStyler.isDayTheme(context)) {
            selectView.setTextColor(context.getResources().getColor(R.color.ti_ku_title_color_day));
            viewOne.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
            viewTwo.setTextColor(context.getResources().getColor(R.color.ti_ku_answer_my_title_color_day));
        } else {
            selectView.setTextColor(context.getResources().getColor(R.color.color_font_grey));
            viewOne.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
            viewTwo.setTextColor(context.getResources().getColor(R.color.ti_ku_content_color_night));
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // True while the selected page is the last one.
        boolean lastPage;
        boolean dragging;

        @Override
        public void onPageScrolled(int position, final float positionOffset, int positionOffsetPixels) {
            try {
                // Keeps currentQuestionId on the current page's question, or its first
                // sub-question for a group; failures while no paper is loaded are swallowed.
                if (CommonUtils.isNotEmpty(paper.getQuestions().get(pageIndex).getSbjSubContentList())) {
                    //当前试题包含子试题
                    currentQuestionId = paper.getQuestions().get(pageIndex).getSbjSubContentList().get(0).getSbjId();
                } else {
                    //当前试题不包含子试题
                    currentQuestionId = paper.getQuestions().get(pageIndex).getSbjId();
                }
            } catch (Exception e) {

            }
            if (position == 0) {
                // At position 0, lastPage is true only for a one-page paper.
                lastPage = position == pagerAdapter.getCount() - 1;
            }
            // A drag on the last page that settles with no offset, that is a swipe past the end,
            // opens the answer sheet once per resume.
            if (isWrong == 0 && canShowDialog && lastPage && dragging && positionOffsetPixels == 0) {
                canShowDialog = false;
                openAnswerSheet();
            }
        }

        @Override
        public void onPageSelected(int position) {
            subIndex = 0;
            lastPage = position == pagerAdapter.getCount() - 1;
            pageIndex = position;
            pagerAdapter.setCurrentPosition(pageIndex, true);
            if (dataHelper != null) {
                dataHelper.pause();
                dataHelper.stop(position);
            }
            if (paper.getQuestions().get(position).getSbjSubContentList().size() > 0) {
                // A group page shows the first-time guide until its button clears the flag.
                if (AppPrefs.isFirstTiku()) {
                    showFirstEnterGuide();
                }
            }
            if (paper.getQuestions().get(position).getSbjType() == 2 || paper.getQuestions().get(position).getSbjType() == 4) {
                showMultipleChoiceGuide();
            } else if (paper.getQuestions().get(position).getSbjType() == 1 || paper.getQuestions().get(position).getSbjType() == 3) {//单选、判断显示蒙层
                showRadioGuide();
            }
            pagerAdapter.resetSubPageIndex();
            // Only one of the two caches is flushed per change, choice answers first.
            if (pagerAdapter.getMultiAnswers().size() > 0) {
                saveMultiAnswers(pagerAdapter.getMultiAnswers());
                pagerAdapter.clearCache();
            } else if (pagerAdapter.getTypedAnswers().size() > 0) {
                saveMapAnswers(pagerAdapter.getTypedAnswers());
                pagerAdapter.clearCache();
            }
            saveCurrentAnswer();
            // This local shadows the field: it is the stored running position of the new page's
            // question, not the page index.
            int currentIndex = LocalDataDao.getCurrentIndex(context, paper.getQuestions().get(position).getSbjId());
            if (examId == AppConstants.EXAM_ID_FAN_UNIT) {
                kaoshiCountText.setText(currentIndex + "番");
            } else {
                kaoshiCountText.setText(String.valueOf(currentIndex));
            }
            LogUtils.logDebug(TAG, "父viewpager" + currentIndex);
            String allQuestionCount = "/" + String.valueOf(allNum);
            // Moving backward onto a group with more than one sub-question sends its sub-pager the
            // sub-question count, and the counter shows the last sub-question's number: a group at
            // position 5 with 3 sub-questions shows 7.
            if (ZYTiKuKaoShiAvtivity.this.currentIndex > position) {
                if (paper.getQuestions().get(position).getSbjSubContentList() != null && paper.getQuestions().get(position).getSbjSubContentList().size() > 1) {
                    pagerAdapter.goToSubPage(position, paper.getQuestions().get(position).getSbjSubContentList().size());
                    if (examId == AppConstants.EXAM_ID_FAN_UNIT) {
                        kaoshiCountText.setText(paper.getQuestions().get(position).getSbjSubContentList().size() + currentIndex - 1 + "番");
                    } else {
                        kaoshiCountText.setText(String.valueOf(paper.getQuestions().get(position).getSbjSubContentList().size() + currentIndex - 1));
                    }
                    pagerAdapter.setCountLabels(position, String.valueOf(currentIndex + paper.getQuestions().get(position).getSbjSubContentList().size() - 1), allQuestionCount);
                } else {
                    pagerAdapter.setCountLabels(position, String.valueOf(currentIndex), allQuestionCount);
                    LogUtils.logDebug("ZYTiKuKaoShiAvtivity", "滑动时候" + String.valueOf(currentIndex));
                }
            } else {
                pagerAdapter.setCountLabels(position, String.valueOf(currentIndex), allQuestionCount);
                LogUtils.logDebug("ZYTiKuKaoShiAvtivity", "滑动时候" + String.valueOf(currentIndex));
            }
            // The field is updated only after the backward check above, which needs the previous
            // page.
            ZYTiKuKaoShiAvtivity.this.currentIndex = position;
            delete_tv.setVisibility(View.GONE);
            // The delete button shows only for deletable exams and questions whose isActive is
            // "1", and the shown question becomes the delete target.
            if (examId == AppConstants.EXAM_ID_DELETABLE && TextUtils.equals("1", paper.getQuestions().get(position).getIsActive())) {
                delete_tv.setVisibility(View.VISIBLE);
                currentSbjId = paper.getQuestions().get(position).getSbjId();
            }
            updateQuestionHeader(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // true only while the finger is dragging; the last-page check in onPageScrolled
            // requires it.
            dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
        }
    };

    /**
     * The title shows the question's type name; group pages hide the bottom counter bar, and types
     * 1 and 3 hide the slide tip.
     */
    private void updateQuestionHeader(int index) {
        if (paper != null && paper.getQuestions() != null && paper.getQuestions().size() > index) {
            ZYTiKuKaoShi.ZYTiKuKaoShiBean question = paper.getQuestions().get(index);
            paperNameText.setText(question.getSbjTypeName());

            if (question.getSbjSubContentList().size() > 0) {
                kaoshiLayout.setVisibility(View.GONE);
            } else if (question.getSbjType() == 1 || question.getSbjType() == 3) {
                kaoshiLayout.setVisibility(View.VISIBLE);
                tvSlideTips.setVisibility(View.GONE);
            } else {
                kaoshiLayout.setVisibility(View.VISIBLE);
                tvSlideTips.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showQuestionDialog() {
        // A previous dialog is dismissed first, so repeated ticks never stack dialogs.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new AlertDialogBuilder(context).build();
        confirmDialog
                .setTitle("对试题还有疑问？\n点击按钮，快向老师提问吧")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                })
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show(true);
    }

    /**
     * The dialog cannot be cancelled; only its button clears the first-time flag, so it returns on
     * later group pages until that button is tapped.
     */
    private void showFirstEnterGuide() {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View guideDialog = getLayoutInflater().inflate(R.layout.first_enter_tiku_layout, null);
        ImageView guideImageView = guideDialog.findViewById(R.id.tiku_first_but);
        dialog.setContentView(guideDialog);
        dialog.setCancelable(false);
        dialog.show();
        guideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppPrefs.setFirstTiku(false);
            }
        });
    }

    private void showLockDialogForTimer() {
        new LockDialogHelper(context).showLockDialog(new LockDialogHelper.OnUnlockListener() {
            @Override
            public void onUnlock() {
                // Restarts the countdown or count-up from the time spent before the lock.
                if (timeLeft > 0) {
                    try {
                        kaoshiTImeText.startCountdownAt(kaoshiTImeText.getSpendTimes());
                    } catch (Exception e) {
                    }
                } else {
                    kaoshiTImeText.startCountUpFrom(kaoshiTImeText.getSpendTimes());
                }
            }
        });
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Grouped practice uses 1 to share and 2 to toggle the theme; otherwise 1 toggles the
        // favorite and 2 shares. 3 requests the exam list for the current question and 4 toggles
        // the theme.
        switch (position) {
            case 1:
                if (isTypeGroup) {
                    shareQuestion();
                } else {
                    ShouCanPresenter favoritePresenter = new ShouCanPresenter(this);
                    int shoucangId = LocalDataDao.getAnswerRecord(context, getCurrentSbjId()).shoucangId;
                    if (shoucangId > 0) {
                        favoritePresenter.requestFavorite(shoucangId);
                    } else {
                        favoritePresenter.requestFavorites(getCurrentSbjId(), paperId, 1);
                    }
                }
                break;
            case 2:
                if (isTypeGroup) {
                    if (ThemeStyler.getConfigMode(context) == 1) {
                        ThemeHelper.setNightTheme(this, R.style.NightTheme);
                    } else {
                        ThemeHelper.setDayTheme(this, R.style.DayTheme);
                    }
                } else {
                    shareQuestion();
                }
                break;
            case 3:
                new ExamPresenter(this).requestExamList(paperId, getCurrentSbjId());
                break;
            case 4:
                if (ThemeStyler.getConfigMode(context) == 1) {
                    ThemeHelper.setNightTheme(this, R.style.NightTheme);
                } else {
                    ThemeHelper.setDayTheme(this, R.style.DayTheme);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            // The answer sheet returns the chosen question id; its stored row gives the one-based
            // position. A sub-question also needs its parent's row: currentTimu 3 under a parent
            // at 2 selects page 1, sub-page 2.
            if (requestCode == 1) {
                int sbjid = data.getIntExtra("datika_sbjId", -1);
                ChooseTikuEntity record = LocalDataDao.getAnswerRecord(context, sbjid);
                if (record.isxiaoti == 0) {
                    currentIndex = Integer.valueOf(record.currentTimu) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                } else {
                    int subPosition = Integer.valueOf(record.currentTimu) - 1;
                    currentIndex = Integer.valueOf(LocalDataDao.getAnswerRecord(context, record.parentId).currentTimu) - 1;
                    kaoshiViewPage.setCurrentItem(currentIndex);
                    pagerAdapter.goToSubPage(currentIndex, subPosition);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_PICK_IMAGE || requestCode == REQUEST_TAKE_PHOTO)) {
            String imagePath = null;
            if (requestCode == REQUEST_PICK_IMAGE && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    String[] columns = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(uri, columns, null, null, null);

                    // A document URI's path holds a "type:id" pair; the part after the colon is
                    // looked up as an image id in external media.
                    if (Build.VERSION.SDK_INT > 18 && requestCode == REQUEST_PICK_IMAGE) {
                        imagePath = uri.getPath();
                        if (!TextUtils.isEmpty(imagePath) && imagePath.contains(":")) {
                            String sdCardID = imagePath.split(":")[1];
                            if (cursor != null) {
                                cursor.close();
                            }
                            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media._ID + "=?", new String[]{sdCardID}, null);
                        }
                    }
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            imagePath = cursor.getString(cursor.getColumnIndex(columns[0]));
                        }
                        cursor.close();
                    }
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO && !TextUtils.isEmpty(photoFileName)) {
                // The captured file is resampled, and the returned string is used as the image
                // path.
                imagePath = ImageCacheUtils.decodeSampledBitmap(CommonUtils.getImageDir() + File.separator + photoFileName);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                // xiaoTiFlag and xiaoTiAdapter from the last MSG_XIAOTI_ADAPTER route the image to
                // the right page; an empty path adds nothing.
                pagerAdapter.addImageAnswer(currentIndex, imagePath, xiaoTiFlag, xiaoTiAdapter);
            }
        } else {
            // Other results are handed to the share SDK.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // An open context menu is closed first; otherwise back leads into the exit flow.
        if (contextMenuFragment != null && contextMenuFragment.isAdded()) {
            contextMenuFragment.dismiss();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The sub-page index is read before the refresh, so the same sub-question is restored
        // after the page views are rebuilt.
        pagerAdapter.clearPageViews();
        int subIndex = pagerAdapter.getSubPageIndex();

        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.refreshCountLabels(currentIndex);
        pagerAdapter.goToSubPage(currentIndex, subIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter, the media controller and the row-writing thread before
        // unregistering from EventBus.
        if (pagerAdapter != null) pagerAdapter.release();
        ExecutorUtils.shutdown(executor);
        if (dataHelper != null) dataHelper.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and opens the exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cached answers are flushed on every pause, so leaving for the answer sheet, camera or
        // another app keeps them; only one of the two maps is saved per call.
        if (pagerAdapter.getMultiAnswers().size() > 0) {
            saveMultiAnswers(pagerAdapter.getMultiAnswers());
            pagerAdapter.clearCache();
        } else if (pagerAdapter.getTypedAnswers().size() > 0) {
            saveMapAnswers(pagerAdapter.getTypedAnswers());
            pagerAdapter.clearCache();
        }

        saveCurrentAnswer();
        MobclickAgent.onPause(this);
        if (dataHelper != null) {
            dataHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        canShowDialog = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Writes data0, the image answer list, only when a row exists for the id; unknown ids are
     * ignored.
     */
    public void saveAnswerString(int sbjId, String answer) {
        ChooseTikuEntity model = new ChooseTikuEntity();
        model.serverId = sbjId;
        model.data0 = answer;
        if (LocalDataDao.hasLesson(context, sbjId)) {
            model.updateData0(context);
        }
    }

    //保存非选择题的答案
    public void saveMapAnswers(Map<Integer, String> singleAnswers) {
        // Only the last entry in iteration order is written, and a null answer is stored as empty;
        // an empty map or an id without a row writes nothing.
        int sbjId = 0;
        Map.Entry<Integer, String> lastEntry = null;
        for (Map.Entry<Integer, String> entry : singleAnswers.entrySet()) {
            lastEntry = entry;
        }
        if (lastEntry == null) return;
        sbjId = lastEntry.getKey();
        ChooseTikuEntity model = new ChooseTikuEntity();
        model.serverId = sbjId;
        if (lastEntry.getValue() == null) model.userAnswer = "";
        else
            model.userAnswer = lastEntry.getValue();
        if (LocalDataDao.hasLesson(context, model.serverId)) {
            model.updateUserAnswer(context);
        }
    }

    //保存选择题的答案
    public void saveMultiAnswers(Map<String, List<Integer>> choiceAnswers) {
        // Only the last entry is stored: its key parsed as the id, its options sorted in place and
        // joined, so [3, 1, 2] gives "1,2,3"; an empty list is stored as "-1". A key that is not a
        // number throws.
        Map.Entry<String, List<Integer>> lastEntry = null;
        for (Map.Entry<String, List<Integer>> entry : choiceAnswers.entrySet()) {
            lastEntry = entry;
        }
        if (lastEntry == null) return;
        int sbjId = Integer.parseInt(lastEntry.getKey());
        List<Integer> answers = choiceAnswers.get(lastEntry.getKey());
        Collections.sort(answers, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
        String answer = joinIntegers(answers, ",");
        ChooseTikuEntity model = new ChooseTikuEntity();
        model.serverId = sbjId;
        model.userAnswer = answer;
        if (TextUtils.isEmpty(answer)) {
            model.userAnswer = "-1";
        }
        if (LocalDataDao.hasLesson(context, model.serverId)) {
            model.updateUserAnswer(context);
        }
    }

    /**
     * Builds the row for a top-level question: index is its one-based page and sortIndex its
     * running position. With isSave "1" and a server answer, types up to 4 store option ids and
     * image URLs and other types the answer text; otherwise "-1" or "" means unanswered. An
     * existing row is updated instead of inserted.
     */
    public void saveSingleQuestion(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int index, int sortIndex) {
        ChooseTikuEntity model = new ChooseTikuEntity();
        model.serverId = bean.getSbjId();
        // Integer.parseInt throws if the stored subject id is not numeric.
        model.subjectId = Integer.parseInt(AppPrefs.getSubjectId());
        model.paperId = paperId;
        model.subjectType = bean.getSbjType();
        model.shoucangId = bean.getShouCangId();
        model.shichang = (int) timeLeft;
        model.currentTimu = index;
        model.currentIndex = sortIndex;
        model.subjectName = bean.getSbjTypeName();
        model.subjectTypeName = bean.getSbjTypeName();
        if (bean.getSbjType() <= 4) {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(bean.getUserAnswer())) {
                model.userAnswer = convertAnswerToIds(bean.getUserAnswer());
                model.data0 = joinImageUrls(bean.getUserAnswerImageList());
            } else {
                model.userAnswer = "-1";
            }
        } else {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(bean.getUserAnswer())) {
                model.userAnswer = bean.getUserAnswer();
            } else {
                model.userAnswer = "";
            }
        }
        model.timuAnswer = bean.getAnswer();
        model.score = bean.getScore();
        model.isxiaoti = 0;
        model.user = AppPrefs.getGroupId();
        if (!LocalDataDao.hasLesson(context, bean.getSbjId())) {
            model.insert(context);
        } else {
            model.updateBase(context);
        }
    }

    /**
     * Same as saveSingleQuestion for a sub-question: index is its one-based place in the group,
     * parentId links it to the group's row and isxiaoti is 1.
     */
    public void saveSubQuestion(ZYTiKuKaoShi.ZYTiKuKaoShiBean bean, int index, int sortIndex, int parentId) {
        ChooseTikuEntity model = new ChooseTikuEntity();
        model.parentId = parentId;
        model.serverId = bean.getSbjId();
        model.subjectId = Integer.parseInt(AppPrefs.getSubjectId());
        model.paperId = paperId;
        model.subjectType = bean.getSbjType();
        model.shichang = (int) timeLeft;
        model.currentTimu = index;
        model.currentIndex = sortIndex;
        model.subjectName = AppPrefs.getSubjectName();
        if (bean.getSbjType() <= 4) {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(bean.getUserAnswer())) {
                model.userAnswer = convertAnswerToIds(bean.getUserAnswer());
                model.data0 = joinImageUrls(bean.getUserAnswerImageList());
            } else {
                model.userAnswer = "-1";
            }
        } else {
            if (TextUtils.equals(isSave, "1") && !TextUtils.isEmpty(bean.getUserAnswer())) {
                model.userAnswer = bean.getUserAnswer();
            } else {
                model.userAnswer = "";
            }
        }
        model.timuAnswer = bean.getAnswer();
        model.score = bean.getScore();
        model.isxiaoti = 1;
        model.user = AppPrefs.getGroupId();
        if (!LocalDataDao.hasLesson(context, bean.getSbjId())) {
            model.insert(context);
        } else {
            model.updateBase(context);
        }
    }

    /**
     * Shows a loaded paper: filters it in wrong-question mode, installs the list, queues the row
     * writes, computes allNum, sets counters and the delete button, waits for the writes, then
     * selects the resume page or the report's target.
     */
    @Override
    public void showExams(ZYTiKuKaoShi paper) {
        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> list1;
        this.paper = paper;
        // The start time is kept for submitPaper.
        AppPrefs.setStartTime(new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss").format(new Date(System.currentTimeMillis())));
        if (isWrong == 1) {
            list1 = new ArrayList<>();
            // typeReport 1 judges from the paper itself: types up to 4 are wrong when the answer
            // string differs from the user's, other types when a user score and an answer are
            // present and the score is not "0".
            if (typeReport == 1) {
                for (int i = 0; i < paper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean question = paper.getQuestions().get(i);
                    if (question.getSbjSubContentList().size() == 0) {
                        if (question.getSbjType() <= 4) {
                            if (!question.getAnswer().equals(question.getUserAnswer())) {
                                list1.add(paper.getQuestions().get(i));
                            }
                        } else {
                            String userScore = question.getUserScore();
                            if (!TextUtils.isEmpty(userScore) && !TextUtils.isEmpty(question.getAnswer()) && !userScore.equals("0")) {
                                list1.add(paper.getQuestions().get(i));
                            }
                        }
                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subBeens = new ArrayList<>();
                        for (int j = 0; j < question.getSbjSubContentList().size(); j++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean subQuestion = question.getSbjSubContentList().get(j);
                            if (subQuestion.getSbjType() <= 4) {
                                if (!subQuestion.getAnswer().equals(subQuestion.getUserAnswer())) {
                                    subBeens.add(subQuestion);
                                }
                            } else {
                                String userScore = subQuestion.getUserScore();
                                if (!TextUtils.isEmpty(userScore) && !TextUtils.isEmpty(subQuestion.getAnswer()) && !userScore.equals("0")) {
                                    subBeens.add(subQuestion);
                                }
                            }
                        }
                        if (subBeens.size() > 0) {
                            question.setSbjSubContentList(subBeens);
                            list1.add(question);
                        }
                    }
                }
            } else {
                ArrayList<Integer> wrongSbjIds;
                wrongSbjIds = LocalDataDao.getWrongAnswerIds(context, paperId);
                for (int i = 0; i < paper.getQuestions().size(); i++) {
                    ZYTiKuKaoShi.ZYTiKuKaoShiBean question = paper.getQuestions().get(i);
                    if (question.getSbjSubContentList().size() == 0) {
                        if (wrongSbjIds.contains(question.getSbjId())) {
                            list1.add(question);
                        }
                    } else {
                        List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> subBeens = new ArrayList<>();
                        for (int j = 0; j < question.getSbjSubContentList().size(); j++) {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean subQuestion = question.getSbjSubContentList().get(j);
                            if (wrongSbjIds.contains(subQuestion.getSbjId())) {
                                subBeens.add(subQuestion);
                            }
                        }
                        if (subBeens.size() > 0) {
                            question.setSbjSubContentList(subBeens);
                            list1.add(question);
                        }
                    }
                }
            }
        } else {
            list1 = paper.getQuestions();
        }
        // The filtered list replaces the paper's questions, so later index lookups all refer to
        // the shown list.
        this.questionList = list1;
        pagerAdapter.setSubmitted(isWrong != 0);
        paper.setQuestions(list1);
        pagerAdapter.replaceQuestions(list1);
        showLoading();
        // Nothing to show, such as no wrong questions, closes the screen.
        if (list1.isEmpty()) {
            finish();
            return;
        }

        allNum = list1.size();
        for (int i = 0; i < list1.size(); i++) {
            final ZYTiKuKaoShi.ZYTiKuKaoShiBean bean = list1.get(i);
            final int sbjIndex = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    loadCounter++;
                    saveSingleQuestion(bean, sbjIndex + 1, loadCounter);
                }
            });
            // Each group adds its sub-question count minus one to allNum, giving the count
            // described on the field.
            if (bean.getSbjSubContentList().size() > 0) {
                allNum = allNum - 1;
                allNum = allNum + bean.getSbjSubContentList().size();
                final List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> sublist = bean.getSbjSubContentList();
                for (int k = 0; k < sublist.size(); k++) {
                    final int subPosition = k;
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            ZYTiKuKaoShi.ZYTiKuKaoShiBean subBean = sublist.get(subPosition);
                            if (subPosition != 0) {
                                loadCounter++;
                            }
                            saveSubQuestion(subBean, subPosition + 1, loadCounter, bean.getSbjId());
                        }
                    });
                }
            }
        }

        String count = "/"  + String.valueOf(allNum);
        // Fan-unit exams add 番 to both counters; the counter starts at 1.
        if (examId == AppConstants.EXAM_ID_FAN_UNIT) {
            kaoshiNumText.setText(count+"番");
            kaoshiCountText.setText( "1" + "番");
        } else {
            kaoshiNumText.setText(count);
            kaoshiCountText.setText("1");
        }
        delete_tv.setVisibility(View.GONE);
        if (examId == AppConstants.EXAM_ID_DELETABLE && TextUtils.equals("1",paper.getQuestions().get(0).getIsActive())){
            delete_tv.setVisibility(View.VISIBLE);
            currentSbjId = paper.getQuestions().get(0).getSbjId();
        }
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletePresenter == null) {
                    deletePresenter = new ExamPaperStatePresenter(ZYTiKuKaoShiAvtivity.this);
                }
                // The button deletes currentSbjId, the shown deletable question.
                deletePresenter.savePaperState("" + paperId, "" + recordId, "" + currentSbjId);
            }
        });

        updateQuestionHeader(currentIndex);

        // The counter of the page moved to, and a jump from the report, read the rows queued
        // above: they are stored first.
        try {
            // An empty task on the single thread finishes only after every earlier task, so get()
            // blocks until the queued rows are stored; any failure is ignored.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
        } catch (Exception e) {
        }
        kaoshiViewPage.setCurrentItem(currentIndex);

        // The report's target question is found through its stored row, and for a sub-question
        // through its parent's row, as in onActivityResult.
        if (isReport == 1 && reportSbjId > 0) {
            ChooseTikuEntity record = LocalDataDao.getAnswerRecord(context, reportSbjId);
            if (record.isxiaoti == 0) {
                currentIndex = Integer.valueOf(record.currentTimu) - 1;
                kaoshiViewPage.setCurrentItem(currentIndex);
            } else {
                int subPosition = Integer.valueOf(record.currentTimu) - 1;
                currentIndex = Integer.valueOf(LocalDataDao.getAnswerRecord(context, record.parentId).currentTimu) - 1;
                kaoshiViewPage.setCurrentItem(currentIndex);
                pagerAdapter.goToSubPage(currentIndex, subPosition);
            }
        }
        // The first page's labels get "1", the total and its isActive flag.
        pagerAdapter.setCountLabelsWithDelete(0, "1", count, paper.getQuestions().get(0).getIsActive());

        LocalDataDao.setPaperDoing(context, 1, paperId);
        // Starts the one-time guide chain.
        showNumGuide();
    }

    /**
     * Merges the upload reply into the stored answer: remote entries are kept, device paths
     * dropped and the returned URLs appended, so "u1,/storage/emulated/0/a.jpg" with returned [u2]
     * becomes "u1,u2". An empty reply changes nothing.
     */
    @Override
    public void showExamImages(ZYTiKuKaoShiImgBeen zyTiKuKaoShiImgBeen) {
        if (zyTiKuKaoShiImgBeen == null || zyTiKuKaoShiImgBeen.getResultData() == null || zyTiKuKaoShiImgBeen.getResultData().size() <= 0)
            return;
        if (uploadTypeId <= 0) {
            // A plain question needs a positive id; a child question is identified by the type id.
            if (uploadSbjId <= 0) return;
        }
        String s;
        if (uploadTypeId <= 0) {
            s = LocalDataDao.getQuestionData0(this, uploadSbjId);
        } else {
            s = LocalDataDao.getChildData0(this, uploadTypeId, uploadSbjId);
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> strs = StringUtils.split(s, ",");
        for (int i = 0; i < strs.size(); i++) {
            if (!TextUtils.isEmpty(strs.get(i)) && !strs.get(i).contains("/storage/emulated/")) {
                stringBuilder.append(strs.get(i));
                stringBuilder.append(",");
            }
        }
        for (int i = 0; i < zyTiKuKaoShiImgBeen.getResultData().size(); i++) {
            if ((i < (zyTiKuKaoShiImgBeen.getResultData().size() - 1)) && !TextUtils.isEmpty(zyTiKuKaoShiImgBeen.getResultData().get(i).getUrl())) {
                stringBuilder.append(zyTiKuKaoShiImgBeen.getResultData().get(i).getUrl());
                stringBuilder.append(",");
            } else if (!TextUtils.isEmpty(zyTiKuKaoShiImgBeen.getResultData().get(i).getUrl())) {
                stringBuilder.append(zyTiKuKaoShiImgBeen.getResultData().get(i).getUrl());
            }
        }
        if (uploadTypeId <= 0) {
            saveAnswerString(uploadSbjId, stringBuilder.toString());
        } else {
            // Child answers are saved through the adapter, keyed by both upload ids.
            pagerAdapter.saveAnswerToDb(uploadSbjId, uploadTypeId, stringBuilder.toString());
        }
        uploadTypeId = 0;
        uploadSbjId = 0;
    }

    /**
     * Each event requests the exam list for its question id, creating the presenter on first use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadErrorTitle(UploadErrorEvent errorEvent){
        if (examPresenterField == null) examPresenterField = new ExamPresenter(this);
        examPresenterField.requestExamList(paperId, errorEvent.sbjD);
    }

}
