package com.welvivio.kaoyan.activity;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.view.moreplaymodel.CustomMorePlayModelView;
import com.aliyun.vodplayerview.view.moreshare.CustomMoreShareView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.edge.pcdn.PcdnManager;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.PlayerCourseListAdapter;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.adapter.ZYTabVpCacheAdapter;
import com.welvivio.kaoyan.been.ZYCoursePlayDomainBeen;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.been.ZYShiZiEvaluateBean;
import com.welvivio.kaoyan.been.ZYUploadCurrDuration;
import com.welvivio.kaoyan.been.ZYVideoEvaluateBean;
import com.welvivio.kaoyan.been.ZYVideoPlayLineBean;
import com.welvivio.kaoyan.been.event.QuestionAskEvent;
import com.welvivio.kaoyan.been.event.QuestionCourseEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CoursePlayContract;
import com.welvivio.kaoyan.contract.VideoPlayContract;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.ZYCourseEvaluateDialog;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.customview.ZYSafeCommonDialog;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.fragment.QuestionAnsterFragment;
import com.welvivio.kaoyan.fragment.ZYCourseDetailFragment;
import com.welvivio.kaoyan.fragment.ZYCourseToTiKuFragment;
import com.welvivio.kaoyan.fragment.question.QuestionDetailFragment;
import com.welvivio.kaoyan.fragment.question.ZYAskQuestionFragment;
import com.welvivio.kaoyan.fragment.question.ZYMyQuestionFragment;
import com.welvivio.kaoyan.presenter.CoursePlayDomainPresenter;
import com.welvivio.kaoyan.presenter.VideoStudyPresenterImpl;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DensityUtils;
import com.welvivio.kaoyan.utils.DeviceInfoUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.ShareHelper;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VisibilityAnimations;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放界面
 */

public class ZYCourseVideoPlayerActivity extends ZYBaseVideoPlayerActivity implements VideoPlayContract.View, ZYCourseDetailFragment.FragmentInteraction, ZYCourseEvaluateDialog.EvaluateListener, CoursePlayContract.CoursePlayView, OnRefreshLoadMoreListener {
    @BindView(R.id.course_video_palyer_view)
    AliyunVodPlayerView videoPlayerView;
    @BindView(R.id.m3u8_media_indicator)
    TabLayout m3u8_media_indicator;
    @BindView(R.id.m3u8_media_viewpage)
    ViewPager mViewpage;
    private List<Fragment> pageFragments = new ArrayList<>();
    @BindView(R.id.ll_video_course)
    LinearLayout linVideoCourse;
    @BindView(R.id.rlv_video_course_list)
    ZYMyRecyclerView rlvVideoCourseList;
    @BindView(R.id.srl_video_course)
    SmartRefreshLayout srlVideoCourse;
    @BindView(R.id.view_video_course_left)
    View viewVideoCourseLeft;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    /**
     * Width of the lesson drawer in dp. The same value sets the drawer's width and its slide
     * distance, so changing it moves both together.
     */
    private final int CourseListDistance = 260;
    private PlayerCourseListAdapter courseListAdapter;
    private boolean courseListStatus;
    private int playerHeight;
    /**
     * Index of the lesson whose progress savePlaybackProgress writes. Only onLessonSelected and
     * the play-line lesson switch change it, while selectedLessonIndex also follows list clicks
     * and playNextLesson before that playback switch happens.
     */
    private int lessonIndex2;
    private ArrayList<String> lessonNames;
    private List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList;
    private VideoStudyPresenterImpl playLogger;
    private int selectedLessonIndex;
    private ZYCourseEvaluateDialog evaluateDialog;
    private String playUrl;
    private String primaryUrl = "";
    private String secondaryUrl = "";
    private Context context;
    private RxPermissions rxPermission;
    private List<ZYVideoPlayLineBean.ZYVideoPlayLineItem> videoLineItems;
    private boolean skipOnResume;
    private ZYDownloadService.DownloadBinder downloadBinder;
    @BindView(R.id.flQuestion)
    FrameLayout flQuestion;
    @BindView(R.id.ivQuestionClose)
    ImageView ivQuestionClose;
    @BindView(R.id.ivQuestionAskClose)
    ImageView ivQuestionAskClose;
    @BindView(R.id.lin_doc)
    LinearLayout linDoc;
    @BindView(R.id.vpQuestionBase)
    ViewPager vpQuestionBase;
    @BindView(R.id.slQuestionBase)
    SlidingTabLayout slQuestionBase;
    @BindView(R.id.vpQuestionAsk)
    ViewPager vpQuestionAsk;
    @BindView(R.id.slQuestionAsk)
    SlidingTabLayout slQuestionAsk;
    @BindView(R.id.llQuestion)
    View llQuestion;
    @BindView(R.id.llQuestionAsk)
    View llQuestionAsk;
    /**
     * When true, the next onResume does not resume the player. onRequestPermissionsResult sets it
     * and onPause clears it.
     */
    private boolean pausedByUser = false;
    private Runnable hideRemindTask;
    private int lastDetailPage = 0;
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (ZYDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Binds through the application context. onDestroy must unbind through the same context.
     * downloadBinder stays null until the connection callback arrives.
     */
    private void sendServerId() {
        Intent intent = new Intent(context, ZYDownloadService.class);
        context.getApplicationContext().bindService(intent, downloadConnection, BIND_AUTO_CREATE);
    }

    /**
     * Does nothing when the drawer is already closed, so a repeated call does not replay the 500
     * ms fade and slide.
     */
    private void collapseDrawerMenu() {
        if (!this.courseListStatus) {
            return;
        }

        this.courseListStatus = false;
        VisibilityAnimations.fadeGroup(linVideoCourse, VisibilityAnimations.AnimationState.STATE_HIDDEN, 500);
        ObjectAnimator.ofFloat(srlVideoCourse, "translationX", DensityUtils.dp2px(context, CourseListDistance)).setDuration(500).start();
    }

    private void showAskQuestion(int qid) {
        ArrayList<Fragment> askFragmentList = new ArrayList<>();
        askFragmentList.add(ZYAskQuestionFragment.newInstance(qid, true));
        String[] askTitles = {"追问"};

        ZYTabVpCacheAdapter askAdapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), askFragmentList, Arrays.asList(askTitles));
        vpQuestionAsk.setAdapter(askAdapter);
        slQuestionAsk.setViewPager(vpQuestionAsk, 0);
        ivQuestionAskClose.setOnClickListener(v -> switchQuestionPanel(0));
    }

    //初始化View
    private void initCourseView() {
        lessonNames = new ArrayList<>();
        videoLineItems = new ArrayList<>();
        videoPlayerView.UpdateLiuHaiScreen();
        //接受课程数据
        initIntentExtras();
        // The drawer is exactly CourseListDistance wide, so a slide of that distance moves it
        // fully in or out of view.
        srlVideoCourse.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(context, CourseListDistance), LinearLayout.LayoutParams.MATCH_PARENT));
        srlVideoCourse.setPrimaryColorsId(R.color.transparent, R.color.color_orange);
        setupRefreshLayout();
        lessonList = new ArrayList<>();
        courseListAdapter = new PlayerCourseListAdapter(R.layout.player_course_item, 1, lessonList);
        rlvVideoCourseList.setLayoutManager(new LinearLayoutManager(context));
        rlvVideoCourseList.setAdapter(courseListAdapter);
        courseListAdapter.setOnItemClickListener(position -> {
            collapseDrawerMenu();
            if (selectedLessonIndex != position) {
                selectedLessonIndex = position;
                notifyDetailFragment();
            }
        });
        // When progressSeconds is 1 or this is a free trial, the URL is built at once from the
        // stored domain. Otherwise the player is only set up after the domain reply reaches
        // showCoursePlayDomain, which then calls loadPlayUrl.
        if (progressSeconds == 1 || isFreeTrial) {
            loadPlayUrl();
        } else {
            new CoursePlayDomainPresenter(this).requestPlayDomain(String.valueOf(bookmarkIndex));
        }
    }

    private void setupPlayer() {
        videoPlayerView.setIsLocal(courseMode == 1);
        videoPlayerView.setIsAllow(playMode == 1);
        // setmIsForceFullScreen is called again further down with isFreeTrial, and that call runs
        // last.
        videoPlayerView.setmIsForceFullScreen(progressSeconds == 1);
        // 设置试听
        videoPlayerView.setIsAudition(isLastLesson);
        videoPlayerView.setKeepScreenOn(true);

        //初始化播放地址
        PlayParameter.PLAY_PARAM_URL = playUrl;
        PlayParameter.PLAY_PARAM_TYPE = "localSource";
        String cachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
        // Caching is off. The limits passed are 3600 s of duration and 300 MB of size.
        videoPlayerView.setPlayingCache(false, cachePath, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
        videoPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        videoPlayerView.setAutoPlay(true);
        videoPlayerView.setCoverResource(R.drawable.video_bg_gif, true);
        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // 设置播放方式
        videoPlayerView.setAllow4GPlay(!AppPrefs.getPlayWifi() || ZYApplication.getInstance().isFirstLaunch());
        videoPlayerView.setPlayTypeUrl(primaryUrl, secondaryUrl, "", "");
        videoPlayerView.setUrlOrLocalSource(playUrl, courseName);
        // Both the seek target and the stored position start from startIndex, so playback resumes
        // where the last save left it.
        videoPlayerView.seekTo(startIndex);
        videoPlayerView.setCurrentPosition(startIndex);
        videoPlayerView.setDefaultPlayModel(AppPrefs.getPlayMode());
        videoPlayerView.setIsSimpleModel(isFreeTrial);
        videoPlayerView.setmIsForceFullScreen(isFreeTrial);
        updateVolumeForLesson(lessonId);
        // 屏幕发生变化
        videoPlayerView.setOrientationChangeListener((orientation, aliyunScreenMode) -> {
            //全屏模式
            if (AliyunScreenMode.Small != aliyunScreenMode) {
                // Remembers the player height while it is not in Small mode. The Evaluate branch
                // subtracts it when it sizes the dialog.
                playerHeight = videoPlayerView.getHeight();
                if (evaluateDialog != null && evaluateDialog.isDialogShowing()) {
                    evaluateDialog.dismissDialog();
                }
            }
        });
        // 屏幕亮度变化
        videoPlayerView.setOnScreenBrightness(screenBrightness -> {
            // Window brightness is clamped to 0.01–1.0. For example, 1.3 becomes 1.0 and 0.0
            // becomes 0.01.
            WindowManager.LayoutParams lpa = getWindow().getAttributes();
            lpa.screenBrightness = screenBrightness;
            if (screenBrightness > 1.0f) {
                lpa.screenBrightness = 1.0f;
            } else if (screenBrightness < 0.01f) {
                lpa.screenBrightness = 0.01f;
            }
            getWindow().setAttributes(lpa);
        });
        videoPlayerView.setmOnPlayerViewClickListener((screenMode, viewType) -> {
            if (viewType == AliyunVodPlayerView.PlayViewType.Download) {//下载
                if (lessonList != null && lessonList.size() > 0) {
                    // Download and volume changes act on the lesson at selectedLessonIndex.
                    ZYMyCourse.ResultDataBean.LessonListBean lessoning = this.lessonList.get(selectedLessonIndex);
                    onDownloadRequested(lessoning.getLessonId(), lessoning.getCloseDown(), lessoning.getIsAllow());
                }
            } else if (viewType == AliyunVodPlayerView.PlayViewType.PlayNextVideo) {//下一课
                playNextLesson();
            } else if (viewType == AliyunVodPlayerView.PlayViewType.Evaluate) {//评价
                if (evaluateDialog == null) {
                    evaluateDialog = new ZYCourseEvaluateDialog(this, this);
                }
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                if (videoPlayerView.getScreenMode() == AliyunScreenMode.Small) {
                    // In small mode the dialog takes the screen height left below the player. For
                    // example, 2340 − 600 gives 1740 px.
                    evaluateDialog.showDialog(dm.heightPixels - videoPlayerView.getHeight());
                } else {//全屏转半屏
                    // Full screen is left before the dialog opens. The metrics were read before
                    // this call.
                    onBackPressed();
                    // The subtraction belongs only to the else branch. With 1080×2340 the height
                    // is 2340. With 2340×1080 and playerHeight 1080 it is 2340 − 1080 = 1260.
                    evaluateDialog.showDialog(dm.heightPixels > dm.widthPixels ? dm.heightPixels : dm.widthPixels - playerHeight);
                }
            } else if (viewType == AliyunVodPlayerView.PlayViewType.IsContinue4GPlay) {//wifi 非wifi 是否播放
                // The flag is set before the 4G permission is recomputed, so the recomputation
                // always allows mobile data.
                ZYApplication.getInstance().setFirstLaunch(true);
                videoPlayerView.setAllow4GPlay(!AppPrefs.getPlayWifi() || ZYApplication.getInstance().isFirstLaunch());
            } else if (viewType == AliyunVodPlayerView.PlayViewType.IsVoiceStronger) {
                if (lessonList != null && lessonList.size() > 0) {
                    ZYMyCourse.ResultDataBean.LessonListBean lessoning = this.lessonList.get(selectedLessonIndex);
                    // The volume level is stored per lesson as "2" for double boost, "1" for boost
                    // and "0" for normal. Double boost is checked first. updateVolumeForLesson
                    // reads the value back.
                    LocalDataDao.setLessonData4(ZYCourseVideoPlayerActivity.this, lessoning.getLessonId(), videoPlayerView.getIsDoubleVoiceStronger() ? "2" : videoPlayerView.getIsVoiceStronger() ? "1" : "0");
                }
            }
        });
        // token过期回调
        videoPlayerView.setOnTimeExpiredErrorListener(() -> {
        });
        // 分享点击回调
        videoPlayerView.setOnPlayerShareListener(shareValue -> {
            ShareHelper shareHelper = new ShareHelper(this);
            SHARE_MEDIA shareMedia = null;
            if (shareValue == CustomMoreShareView.ShareValue.QQ) {
                shareMedia = SHARE_MEDIA.QQ;
            } else if (shareValue == CustomMoreShareView.ShareValue.QQZone) {
                shareMedia = SHARE_MEDIA.QZONE;
            } else if (shareValue == CustomMoreShareView.ShareValue.Wechat) {
                shareMedia = SHARE_MEDIA.WEIXIN;
            } else if (shareValue == CustomMoreShareView.ShareValue.WechatCircle) {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            }
            // Share values without a mapping do nothing.
            if (shareMedia == null) {
                return;
            }
            shareHelper.share(shareMedia);
        });
        // 模式选择设置
        videoPlayerView.setOnPlayerModelListener((mMode, isCompletion) -> {
            // When isCompletion is false, the user changed the mode and it is only stored: 0 for
            // list, 1 for single, 2 for any other mode. When it is true, playback ended: list
            // moves to the next lesson, single replays, and any other mode stops.
            if (!isCompletion) {
                if (mMode == CustomMorePlayModelView.PlayModelValue.List) {
                    AppPrefs.setPlayMode(0);
                } else if (mMode == CustomMorePlayModelView.PlayModelValue.Single) {
                    AppPrefs.setPlayMode(1);
                } else {
                    AppPrefs.setPlayMode(2);
                }
            } else {
                if (mMode == CustomMorePlayModelView.PlayModelValue.List) {
                    playNextLesson();
                } else if (mMode == CustomMorePlayModelView.PlayModelValue.Single) {
                    videoPlayerView.rePlay();
                }
            }
        });
        // 播放完成
        videoPlayerView.setOnCompletionListener(() -> {

            if (courseCompleteListener != null) {
                courseCompleteListener.onComplete();
            }
        });
        // 视频播放出错回调
        videoPlayerView.setOnErrorListener(errorInfo -> {
            if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                ToastUtils.showText(ZYCourseVideoPlayerActivity.this, "加载超时，请检查网络");
            }
            // Errors are uploaded only when the network is up. playLogger is still null until init
            // has finished setupTabs.
            if (playLogger != null && CommonUtils.isNetworkAvailable(ZYCourseVideoPlayerActivity.this)) {
                playLogger.uploadCurrDuration(lessonId + "", Build.BRAND, DeviceInfoUtils.getDeviceInfo(ZYCourseVideoPlayerActivity.this), videoPlayerView.getUrl(), errorInfo.getMsg());
            }
        });
        videoPlayerView.setOnPlayerSelectListener(new AliyunVodPlayerView.OnPlayerSelectListener() {
            @Override
            public void PlayerSelect() {
                showCourseList(selectedLessonIndex);
            }

            @Override
            public void hidePlayerSelectView() {
                collapseDrawerMenu();
            }
        });
        // Values 1–3 pick one of the first three play lines. If a value is larger than the number
        // of lines, or is any other number, it is read as an index into lessonList.
        videoPlayerView.setOnPlayLineListener(intPlayLine -> {
            if (videoLineItems == null) {
                return;
            }
            if (intPlayLine == 1 && videoLineItems.size() > 0) {
                switchPlayLine(videoLineItems.get(0));
            } else if (intPlayLine == 2 && videoLineItems.size() > 1) {
                switchPlayLine(videoLineItems.get(1));
            } else if (intPlayLine == 3 && videoLineItems.size() > 2) {
                switchPlayLine(videoLineItems.get(2));
            } else if (lessonList != null && lessonList.size() > intPlayLine && lessonList.get(intPlayLine) != null) {
                // Saves the current lesson's progress before its source is replaced.
                savePlaybackProgress(false);
                lessonIndex2 = intPlayLine;
                playLesson(lessonList.get(intPlayLine));
            }
        });
        videoPlayerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                if (isReconnect) {
                    videoPlayerView.reTry();
                }
            }

            @Override
            public void onNetUnConnected() {

            }

            @Override
            public void onWifiTo4G() {

            }

            @Override
            public void on4GToWifi() {

            }
        });
        videoPlayerView.setOnPlayTimerListener(new AliyunVodPlayerView.OnPlayTimerListener() {
            @Override
            public void playTimer() {
                // Each timer tick saves progress. That also requests the play line list again.
                savePlaybackProgress(false);
            }
        });
    }

    /**
     * Builds a new adapter and new fragments on every call, so each visit to the Q&A tab starts
     * from fresh pages.
     */
    private void setupQuestionTabs() {
        slQuestionBase.invalidate();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYMyQuestionFragment.newInstance(lessonId, false, true));
        fragments.add(ZYMyQuestionFragment.newInstance(lessonId, true, true));
        fragments.add(ZYAskQuestionFragment.newInstance(bookmarkIndex, totalCount, lessonType, lessonId, isAutoPlay, courseName, true, duration));
        String[] questionTitles = {
                getResources().getString(R.string.tab_dayi_my_question),
                getResources().getString(R.string.tab_dayi_other_question),
                getResources().getString(R.string.tab_dayi_ask_question)
        };
        ZYTabVpCacheAdapter adapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), fragments, Arrays.asList(questionTitles));
        vpQuestionBase.setAdapter(adapter);
        slQuestionBase.setViewPager(vpQuestionBase, 0);
        slQuestionBase.setIsResetLoad(true);
        // Closing the question panel shows panel 1, the document view.
        ivQuestionClose.setOnClickListener(v -> switchQuestionPanel(1));
        vpQuestionBase.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Changing question tabs hides any open question detail overlay.
                flQuestion.setVisibility(View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Sets playUrl, primaryUrl and secondaryUrl, then hands them to setupPlayer. The PCDN rewrite
     * in between must come after the URLs are built and before the player reads them.
     */
    private void loadPlayUrl() {
        if (isFreeTrial) {
            // In a free trial, subjectName already holds the whole play URL.
            playUrl = this.subjectName;
            this.videoPlayerView.mProjectionView.setPlayUrl(playUrl);
        } else if (courseMode != 1) {
            // Online URL shape: <protocol>://<host>/<subjectName>/low.m3u8. Protocol and host are
            // stored per bookmarkIndex.
            playUrl = AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + this.subjectName + "/low.m3u8";
            this.videoPlayerView.mProjectionView.setPlayUrl(playUrl);
        } else {
            // In local mode, subjectName is the file to play. The projection view gets a network
            // URL built from videoId instead.
            playUrl = this.subjectName;
            this.videoPlayerView.mProjectionView.setPlayUrl(AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + this.videoId + "/low.m3u8");
        }

        // primaryUrl is built from chapterName and secondaryUrl from teacherName. Each is left
        // empty when its source name is empty, and the same rule is used in playLesson and
        // switchPlayLine.
        this.primaryUrl = TextUtils.isEmpty(this.chapterName) ? "" : AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + this.chapterName;

        this.secondaryUrl = TextUtils.isEmpty(this.teacherName) ? "" : AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + this.teacherName;

        //记录播放的课程
        LocalDataDao.setLessonClicked(this, 1, this.lessonId);

        applyPcdnAddress();

        setupPlayer();
    }

    //设置Tab
    private void setupTabs() {
        // Makes the first onResume after setup skip the player's onResume, because autoplay
        // already starts playback. onResume clears the flag.
        skipOnResume = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean(IntentLauncher.isShiTingKey, isLastLesson);
        bundle.putBoolean(IntentLauncher.isLocalKey, courseMode == 1);
        bundle.putInt(IntentLauncher.classShowTypeKey, classShowType);
        bundle.putBoolean(IntentLauncher.isDownKey, progressSeconds == 1);
        Fragment detailFragment = ZYCourseDetailFragment.newInstance(bundle);
        Fragment toTikuFragment = new ZYCourseToTiKuFragment();
        Fragment questionDialogFragment = new QuestionAnsterFragment();
        pageFragments.add(detailFragment);
        pageFragments.add(toTikuFragment);
        setupQuestionTabs();
        // Titles must match pageFragments one for one. The tab loop below indexes titles by the
        // adapter count.
        String titles[] = {getResources().getString(R.string.class_detail), getResources().getString(R.string.tiku_goto)};
        // The Q&A page exists only when isLastLesson is false.
        if (!isLastLesson) {
            pageFragments.add(questionDialogFragment);
            titles = new String[]{getResources().getString(R.string.class_detail), getResources().getString(R.string.tiku_goto), getResources().getString(R.string.tiku_qa)};
        }

        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), pageFragments, titles);
        // A limit of 2 keeps all three pages alive.
        mViewpage.setOffscreenPageLimit(2);
        mViewpage.setAdapter(adapter);
        m3u8_media_indicator.setupWithViewPager(mViewpage);
        //设置自定义Tab
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = m3u8_media_indicator.getTabAt(i);
            tab.setCustomView(R.layout.item_player_tablayout_new);
            TextView mTv = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            mTv.setText(titles[i]);
        }

        ((ZYCourseDetailFragment) detailFragment).setLessonsListener((lessons, selectedRow, isAudio) -> {
            if (srlVideoCourse.isRefreshing()) {
                srlVideoCourse.finishRefresh(0);
            }
            if (srlVideoCourse.isLoading()) {
                srlVideoCourse.finishLoadMore(0);
                if (isAudio) {
                    srlVideoCourse.setNoMoreData(true);
                }
            }
            lessonList = lessons;
            courseListAdapter.setNewData(lessons);
            courseListAdapter.setSelectedPosition(selectedRow);
        });
        // A one-time guide shown only for online, non-trial lessons. Either button clears the
        // preference.
        if (AppPrefs.isFirstCourseDetails() && courseMode != 1 && !isLastLesson) {
            showFirstEnterDialog();
        }
        viewVideoCourseLeft.setOnClickListener(view -> {
            collapseDrawerMenu();
        });
        llRemind.setOnClickListener(view -> IntentLauncher.openDownloadManager(context));
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 2 never stays selected. It opens the question panel, rebuilds its tabs,
                // pauses the video and jumps back to the last page 0 or 1.
                if (i == 2) {
                    switchQuestionPanel(0);
                    setupQuestionTabs();
                    if (videoPlayerView != null) {
                        videoPlayerView.pause();
                    }
                    mViewpage.setCurrentItem(lastDetailPage);
                    ToastUtils.showRes(context, R.string.question_video_pause);
                } else {
                    lastDetailPage = i;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @SuppressLint("CheckResult")
    private void initCastWithPermission() {
        // 支持投屏的相关权限
        if (rxPermission == null) {
            rxPermission = new RxPermissions(ZYCourseVideoPlayerActivity.this);
        }
        // An explanation dialog comes before the system request. RxPermissions then emits a single
        // result, which is true only when both permissions are granted.
        if (!rxPermission.isGranted(Manifest.permission.READ_PHONE_STATE) || !rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                public void onConfirm() {
                    rxPermission.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted && videoPlayerView != null) {
                                // 用户已经同意该权限
                                videoPlayerView.initAllCast();
                            } else {
                                Toast.makeText(ZYCourseVideoPlayerActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            }).show(ZYCourseVideoPlayerActivity.this, ZYSafeCommonDialog.TYPE_CAST_PERMISSION);
        } else {
            // 有相应权限的情况下
            if (videoPlayerView != null) {
                videoPlayerView.initAllCast();
            }
        }
    }

    /**
     * Index 0 of pageFragments is always the detail fragment, because setupTabs adds it first.
     */
    private void notifyDetailFragment() {
        if (pageFragments != null && pageFragments.size() > 0) {
            ZYCourseDetailFragment fragment1 = (ZYCourseDetailFragment) pageFragments.get(0);
            if (lessonList != null) {
                fragment1.selectLesson(selectedLessonIndex, lessonList);
            }
        }
    }

    private void setupRefreshLayout() {
        // With progressSeconds 1 the drawer cannot refresh or load more, and no listener is set.
        if (progressSeconds == 1) {
            srlVideoCourse.setEnableRefresh(false);
            srlVideoCourse.setEnableLoadMore(false);
            srlVideoCourse.setDisableContentWhenRefresh(true);//刷新的时候禁止列表的操作
            srlVideoCourse.setDisableContentWhenLoading(true);//加载的时候禁止列表的操作
            srlVideoCourse.setEnableLoadMoreWhenContentNotFull(false);
        } else {
            srlVideoCourse.setDisableContentWhenRefresh(false);;
            srlVideoCourse.setDisableContentWhenLoading(false);
            srlVideoCourse.setEnableLoadMoreWhenContentNotFull(false);
            srlVideoCourse.setOnRefreshLoadMoreListener(this);
        }
    }

    /**
     * The drawer list is the lesson list of ZYCourseDetailFragment: pulling it asks that fragment
     * to reload or to load the next page, and its lessons come back through the lessons listener.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (refreshListener != null) {
            refreshListener.onRefreshPage(1);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMorePage(1);
        }
    }

    /**
     * 第一次查看课程详情显示的一次性dialog
     */
    private void showFirstEnterDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.course_dialog_first_enter_details)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_first_course_setting, v -> {
                            dialog.dismiss();
                            AppPrefs.setFirstCourseDetails(false);
                            startActivity(new Intent(ZYCourseVideoPlayerActivity.this, ZYSettingActivity.class));
                        });
                        holder.setOnClickListener(R.id.iv_first_course_know, v -> {
                            dialog.dismiss();
                            AppPrefs.setFirstCourseDetails(false);
                        });
                    }
                })
                .setOutCancel(false)
                .setDimAmount(0)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    /**
     * Wraps to 0 after the last name. For example, with 5 names, index 4 becomes 5 and then 0.
     * With no names, size − 1 is −1, so the index always becomes 0.
     */
    public void playNextLesson() {
        selectedLessonIndex++;
        if (lessonNames != null && selectedLessonIndex > lessonNames.size() - 1) {
            selectedLessonIndex = 0;
        }
        notifyDetailFragment();
    }

    /**
     * Lessons with an empty tsTopUrl are ignored.
     */
    private void playLesson(ZYMyCourse.ResultDataBean.LessonListBean course) {
        if (course.getTsTopUrl().length() > 0) {
            ChooseClassData lessonInfo = LocalDataDao.getLesson(this, course.getLessonId());
            String lessonUrl;
            // A downloaded copy is used only when it has a local path and downloadState is 4. That
            // switches to local mode.
            if (lessonInfo != null && !TextUtils.isEmpty(lessonInfo.localPath) && lessonInfo.downloadStatus == 4) {
                lessonUrl = lessonInfo.localPath;
                this.courseMode = 1;
            } else {
                // An empty highPath clears chapterName, an empty midPath teacherName. subjectName and
                // lessonUrl below are still built from tsTopUrl.
                this.subjectName = course.getTsTopUrl();
                this.teacherName = TextUtils.isEmpty(course.getMidPath()) ? "" : course.getMidPath();
                this.chapterName = TextUtils.isEmpty(course.getHighPath()) ? "" : course.getHighPath();

                lessonUrl = AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + course.getTsTopUrl() + "/low.m3u8";
                this.primaryUrl = TextUtils.isEmpty(course.getHighPath()) ? "" : AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + course.getHighPath();
                this.secondaryUrl = TextUtils.isEmpty(course.getMidPath()) ? "" : AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + course.getMidPath();
                this.courseMode = 0;
            }
            int playPosition = course.getPlayPosition();
            // The projection view always gets the online URL, even when the local copy plays.
            videoPlayerView.mProjectionView.setNextPlayUrl(AppPrefs.getSiteBoFangProtocol(this.bookmarkIndex) + "://" + AppPrefs.getSiteType(this.bookmarkIndex) + "/" + course.getTsTopUrl() + "/low.m3u8");
            videoPlayerView.setPlayTypeUrl(primaryUrl, secondaryUrl, "", "");

            videoPlayerView.setIsLocal(courseMode == 1);
            videoPlayerView.setIsAllow(playMode == 1);
            // 非投屏时切换播放源
            if (!videoPlayerView.mProjectionView.mIsForScreen) {
                videoPlayerView.setUrlOrLocalSource(lessonUrl, course.getLessonName());
                videoPlayerView.setCoverResource(R.drawable.video_bg_gif, true);
                videoPlayerView.setCurrentPosition(playPosition);
                videoPlayerView.seekTo(playPosition);
                updateVolumeForLesson(course.getLessonId());
            }
            selectVideoLine();
        }
    }

    /**
     * Anything other than "2" or "1", including a missing value, gives normal volume.
     */
    private void updateVolumeForLesson(int lessonId) {
        String voice = LocalDataDao.getLessonData4(context, lessonId);
        if (TextUtils.equals(voice, "2")) {
            videoPlayerView.updateVolume(true, true);
        } else if (TextUtils.equals(voice, "1")) {
            videoPlayerView.updateVolume(true, false);
        } else {
            videoPlayerView.updateVolume(false, false);
        }
    }

    private void switchPlayLine(ZYVideoPlayLineBean.ZYVideoPlayLineItem videoPlayLineItem) {
        // In local mode there is no host to change, so the current source is only retried.
        if (courseMode == 1) {
            videoPlayerView.reTry();
        } else {
            String playUrl = videoPlayLineItem.getHttpProtocol() + "://" + videoPlayLineItem.getSiteBoFangValue() + "/" + this.subjectName + "/low.m3u8";
            this.primaryUrl = TextUtils.isEmpty(this.chapterName) ? "" : videoPlayLineItem.getHttpProtocol() + "://" + videoPlayLineItem.getSiteBoFangValue() + "/" + this.chapterName;
            this.secondaryUrl = TextUtils.isEmpty(this.teacherName) ? "" : videoPlayLineItem.getHttpProtocol() + "://" + videoPlayLineItem.getSiteBoFangValue() + "/" + this.teacherName;
            this.courseMode = 0;
            videoPlayerView.setPlayTypeUrl(primaryUrl, secondaryUrl, "", "");
            videoPlayerView.setIsLocal(courseMode == 1);
            // The position is read before the source is replaced, so the new line resumes at the
            // same point.
            int currentPosition = videoPlayerView.getCurrentPosition();
            videoPlayerView.setUrlOrLocalSource(playUrl, courseName);
            videoPlayerView.setCoverResource(R.drawable.video_bg_gif, true);
            videoPlayerView.setCurrentPosition(currentPosition);
            videoPlayerView.seekTo(currentPosition);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQid(QuestionCourseEvent event) {
        try {
            if (event.type == QuestionCourseEvent.QUESTION_CANCEL_DETAIL) {
                flQuestion.setVisibility(View.GONE);
            } else {
                if (event.type == QuestionCourseEvent.QUESTION_ASK) {
                    switchQuestionPanel(2);
                    showAskQuestion(event.qid);
                } else if (event.type == QuestionCourseEvent.QUESTION_ASK_END) {
                    switchQuestionPanel(0);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flQuestion, QuestionDetailFragment.newInstanceWithCourseMode(event.isOther, event.qid, true)).commit();
                } else {
                    flQuestion.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flQuestion, QuestionDetailFragment.newInstanceWithCourseMode(event.isOther, event.qid, true)).commit();
                }
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//点击问答分享图标
    public void getQid(QuestionAskEvent event) {
        // Position 0 opens the ask tab (index 2) and position 1 opens "my questions" (index 0).
        if (event.position == 0) {
            vpQuestionBase.setCurrentItem(2, false);
        } else if (event.position == 1) {
            vpQuestionBase.setCurrentItem(0, false);
        }
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // context must be set before initCourseView, which uses it for dp conversion and the
        // layout manager.
        context = this;
        initCourseView();
        setupTabs();
        // playLogger is created only after the player and tabs exist, so earlier callbacks see it
        // as null.
        playLogger = new VideoStudyPresenterImpl(videoPlayerView.getDuration(), startIndex, lessonId, this);
        playLogger.cancelRequests();
        lessonNames = new ArrayList<>();
        sendServerId();
        initCastWithPermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_player_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 closes the player whatever the request code was. Request 4 is a picked
        // image and request 3 is a camera photo, both for the evaluation dialog. Only results
        // other than OK reach UMShareAPI.
        if (resultCode == 4) {
            finish();
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 4 && data != null) {
                    Uri imageUri = data.getData();
                    if (imageUri != null && evaluateDialog != null) {
                        evaluateDialog.handlePickedImage(imageUri);
                    }
                } else if (requestCode == 3) {
                    if (evaluateDialog != null) {
                        evaluateDialog.loadCapturedPhoto();
                    }
                }
            } else {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen. The activity closes
        // only when the player does not.
        if (videoPlayerView != null && videoPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Returning to portrait closes the lesson drawer.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            collapseDrawerMenu();
        }
        super.onConfigurationChanged(newConfig);
        if (videoPlayerView != null) {
            videoPlayerView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        // Progress is saved on destroy only during audio playback and only when a user id is
        // stored.
        if (videoPlayerView != null && videoPlayerView.getIsAudioPlay()) {
            if (!TextUtils.isEmpty(AppPrefs.getUserId())) {
                savePlaybackProgress(true);
            }
        }
        AppPrefs.setPlayOnline("0");
        videoPlayerView.onDestroy();
        // Cleared after onDestroy. Later callbacks check for null before they touch it.
        videoPlayerView = null;
        this.getApplicationContext().unbindService(downloadConnection);
        ZYApplication.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped during audio playback, which carries on in the background.
        if (videoPlayerView != null && !videoPlayerView.getIsAudioPlay()) {
            this.pausedByUser = false;
            // A position of 0 does not overwrite the saved start.
            if (this.videoPlayerView.getCurrentPosition() > 0) {
                this.startIndex = this.videoPlayerView.getCurrentPosition();
            }
            this.videoPlayerView.onPause();
            if (!TextUtils.isEmpty(AppPrefs.getUserId())) {
                // Saves only when a user id is stored and the player state is not 0.
                if (videoPlayerView != null && videoPlayerView.getPlayerState() != 0) {
                    savePlaybackProgress(true);
                }
            }
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // The flag turns true when any result is a denial. The toast shows in that case, and
            // casting starts only when every permission was granted.
            boolean isAllGranted = false;
            for (int grantResult : grantResults) {
                //判断是否拒绝
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = true;
                }
            }
            if (isAllGranted) {
                Toast.makeText(this, "您拒绝了权限", Toast.LENGTH_SHORT).show();
            } else {
                if (videoPlayerView != null) {
                    videoPlayerView.initAllCast();
                }
            }
            // Stops the following onResume from resuming the player.
            pausedByUser = true;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayerView != null && !videoPlayerView.getIsAudioPlay()) {
            // Resumes only when not casting and not straight after setupTabs.
            if (!pausedByUser) {
                if (!videoPlayerView.mProjectionView.mIsForScreen && !skipOnResume) {
                    videoPlayerView.setAutoPlay(true);
                    videoPlayerView.onResume();
                }
                pausedByUser = false;
            }
        }
        skipOnResume = false;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayerView != null && !videoPlayerView.getIsAudioPlay()) {
            // onResume sets autoplay back to true.
            videoPlayerView.setAutoPlay(false);
            videoPlayerView.onStop();
        }
        // Cancels the pending hide task and hides the banner at once, so the hide task cannot fire
        // after the stop.
        if (llRemind != null && hideRemindTask != null) {
            if (llRemind.getVisibility() == View.VISIBLE) {
                llRemind.setVisibility(View.GONE);
            }
            llRemind.removeCallbacks(hideRemindTask);
        }
    }

    @Override
    public void submitTeacherEvaluation(List<String> pics, List<Map<String, String>> imgbases, int xf, int wd, int nd, int sf, String pj) {
        playLogger.requestShiZiEvaluate(pics, imgbases, lessonId, lessonType, xf, wd, nd, sf, pj);
    }

    /**
     * 1 shows the document view, 2 shows the follow-up panel, and any other value shows the
     * question tabs.
     */
    public void switchQuestionPanel(int pos) {
        if (pos == 1) {
            linDoc.setVisibility(View.VISIBLE);
            llQuestion.setVisibility(View.GONE);
            llQuestionAsk.setVisibility(View.GONE);
        } else if (pos == 2) {
            linDoc.setVisibility(View.GONE);
            llQuestion.setVisibility(View.GONE);
            llQuestionAsk.setVisibility(View.VISIBLE);
        } else {
            linDoc.setVisibility(View.GONE);
            llQuestion.setVisibility(View.VISIBLE);
            llQuestionAsk.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the line whose host matches the stored host. The player's line numbers start at 1.
     */
    private void selectVideoLine() {
        if (videoLineItems == null) {
            return;
        }
        for (int i = 0; i < videoLineItems.size(); i++) {
            if (TextUtils.equals(videoLineItems.get(i).getSiteBoFangValue(), AppPrefs.getSiteType(this.bookmarkIndex))) {
                videoPlayerView.setVideoLineSelect(i + 1);
            }
        }
    }

    /**
     * @param isDestroy 是否退出界面
     */
    private void savePlaybackProgress(boolean isDestroy) {
        // Nothing is saved without a network, including the local play time.
        if (!CommonUtils.isNetworkAvailable(this)) {
            return;
        }
        // Less than 1000 from the end counts as finished and resets the start to 0. For example,
        // 600000 − 599500 = 500 gives 0.
        if ((this.videoPlayerView.getDuration() - this.videoPlayerView.getCurrentPosition()) < 1000) {
            this.startIndex = 0;
        } else {
            this.startIndex = videoPlayerView.getCurrentPosition();
        }
        // Study type is "0" for local playback and "1" for online.
        final String studyType = courseMode == 1 ? "0" : "1";
        if (lessonList != null && lessonList.size() > lessonIndex2) {
            ZYMyCourse.ResultDataBean.LessonListBean lesson = lessonList.get(lessonIndex2);
            lesson.setPlayPosition(startIndex);
            this.lessonId = lesson.getLessonId();
            this.courseName = lesson.getLessonName();

            // The local play time is written only on exit and only when the duration is known.
            if (videoPlayerView.getDuration() > 0) {
                if (isDestroy) {
                    LocalDataDao.setLessonPlayTime(this, lessonId, String.valueOf(videoPlayerView.getDuration()), startIndex);
                }
            }
        }
        if (playLogger != null && CommonUtils.isNetworkAvailable(this)) {
            playLogger.setStudyInfoWithLesson(startIndex, studyType, videoPlayerView.getDuration(), lessonId);
            playLogger.requestVideoPlayLine("");
        }
    }

    @Override
    public void showVideoPlayLine(ZYVideoPlayLineBean data) {
        // Replaces the line list that switchPlayLine and selectVideoLine index. The player is told
        // the count only when the list is not empty.
        this.videoLineItems = data.getData();
        if (videoLineItems != null && videoLineItems.size() > 0 && videoPlayerView != null) {
            videoPlayerView.setVideoLine(videoLineItems.size());
            selectVideoLine();
        }
    }

    @Override
    public void showShiZiEvaluate(ZYShiZiEvaluateBean data) {
        if (data.getResult().equals("true")) {
            evaluateDialog.videoImageToTCP();
        } else {
            Toast.makeText(this, data.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void submitVideoEvaluation(List<String> pic, List<Map<String, String>> imgbases, int zs, int yp, int yz, String s) {
        playLogger.requestVideoEvaluate(pic, imgbases, lessonId, lessonType, zs, yp, yz, s);
    }

    @Override
    public void showVideoEvaluate(ZYVideoEvaluateBean data) {
        if (data.getResult().equals("true")) {
            showToast(data.getErrMsg());
            evaluateDialog.dismissDialog();
        } else {
            Toast.makeText(this, data.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showCurrDuration(ZYUploadCurrDuration data) {

    }

    @Override
    public void showPlayDomain(ZYCoursePlayDomainBeen been) {
        // Ignores a reply that arrives while the activity is closing.
        if (isFinishing()) {
            return;
        }
        // With no reply data the stored domains stay as they were, but playback still starts.
        if (been != null) {
            AppPrefs.setSiteBoFangProtocol(been.getUrlProtocol(), bookmarkIndex);
            AppPrefs.setSiteType(been.getUrlHost(), bookmarkIndex);
            AppPrefs.setDownProtocol(been.getDownProtocol(), bookmarkIndex);
            AppPrefs.setDownHost(been.getDownHost(), bookmarkIndex);
        }
        loadPlayUrl();
        selectVideoLine();
    }

    /**
     * 更新某一课程item信息
     */
    @Override
    public void onLessonSelected(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int index) {
        // A non-null list only records the list and index and refreshes lessonNames. Playback does
        // not change.
        if (lessons != null) {//点击 item
            this.lessonIndex2 = index;
            this.selectedLessonIndex = index;
            this.lessonList = lessons;
            lessonNames.clear();
            for (ZYMyCourse.ResultDataBean.LessonListBean lesson : lessons) {
                lessonNames.add(lesson.getLessonName());
            }
        } else {
            // A null list with a new index saves the current lesson's progress before lessonIndex2
            // moves, then plays that lesson.
            if (lessonList != null && lessonIndex2 != index) {
                if (lessonList.size() > index && lessonList.get(index) != null) {
                    savePlaybackProgress(true);
                    this.lessonIndex2 = index;
                    LocalDataDao.setLessonClicked(this, 1, lessonList.get(index).getLessonId());
                    playLesson(lessonList.get(index));
                }
                // Updated even when the index is out of range and nothing was played.
                selectedLessonIndex = index;
            }
        }
    }

    @Override
    public void onDownloadRequested(int lessonId, int closeDown, int isAllow) {
        ChooseClassData lessonInfo = LocalDataDao.getLesson(context, lessonId);
        String reason = "请先购买课程";
        boolean filterState = false;
        // Downloads are blocked by the global switch or by the lesson's own closeDown value.
        if (AppPrefs.getCloseDown().equals("1")) {
            filterState = true;
        } else {
            if (closeDown == 1) {
                filterState = true;
            }
        }
        // Checks run in order: no source, already queued (isDown 5), blocked, not allowed or no
        // group id, no free space, service not bound. The not-allowed case keeps the default
        // reason.
        if (lessonInfo == null || TextUtils.isEmpty(lessonInfo.stopUrl) || lessonInfo.stopUrl.length() <= 1 || TextUtils.isEmpty(lessonInfo.duration)) {
            reason = "该课件暂不支持下载";
        } else {
            if (lessonInfo.isDown == 5) {
                if (lessonInfo.downloadStatus == 4) {
                    reason = "该视频已缓存完成";
                } else {
                    reason = "该视频已在缓存列表";
                }
            } else {
                if (filterState) {
                    reason = "该课件暂不支持下载";
                } else {
                    if (isAllow == 0 || TextUtils.isEmpty(AppPrefs.getGroupId())) {
                        //不能播放或者groupId为空  不能下载
                    } else {
                        long freeSpace = !AppPrefs.isExternalStorage() ? CommonUtils.getExternalAvailableMb() : CommonUtils.getStorageAvailableMb();
                        if (freeSpace == 0) {
                            reason = "内存不足";
                        } else if (downloadBinder != null) {  //下载服务绑定成功后才不为null
                            downloadWithDataWarning(lessonId);
                            reason = "已添加至缓存列表";
                        } else {
                            // An empty reason still produces a toast, with no text.
                            reason = "";
                        }
                    }
                }
            }
        }
        // Every outcome except a successful add shows its reason.
        if (!TextUtils.equals(reason, "已添加至缓存列表")) {
            String finalReason = reason;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showText(ZYCourseVideoPlayerActivity.this, finalReason);
                }
            });
        }
    }

    private void showCourseList(int lessonIndex) {
        if (courseListStatus) {
            return;
        }
        courseListStatus = true;
        courseListAdapter.setSelectedPosition(lessonIndex);
        LinearLayoutManager layoutManager = (LinearLayoutManager) rlvVideoCourseList.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(lessonIndex, 1);
        VisibilityAnimations.fadeGroup(linVideoCourse, VisibilityAnimations.AnimationState.STATE_SHOW, 500);
        ObjectAnimator.ofFloat(srlVideoCourse, "translationX", -DensityUtils.dp2px(context, CourseListDistance)).setDuration(500).start();
    }

    /**
     * A single hide task is reused so onStop can cancel it. The banner hides 4000 ms after each
     * call.
     */
    private void showRemindThenHide() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llRemind.setVisibility(View.VISIBLE);
                if (hideRemindTask == null) {
                    hideRemindTask = new Runnable() {
                        @Override
                        public void run() {
                            llRemind.setVisibility(View.GONE);
                            if (CommonUtils.isMobileNetworkConnected(context) && !AppPrefs.isMobileDownloadRemind()) {
                                ToastUtils.showText(ZYCourseVideoPlayerActivity.this, "正在使用流量下载");
                            }
                        }
                    };
                }
                llRemind.removeCallbacks(hideRemindTask);
                llRemind.postDelayed(hideRemindTask, 4000);
            }
        });
    }

    private void downloadWithDataWarning(int lessonId) {
        // Starts at once unless on mobile data with the reminder enabled. In that case the user
        // confirms first.
        if (!CommonUtils.isMobileNetworkConnected(context) || !AppPrefs.isMobileDownloadRemind()) {
            downloadBinder.startTask(lessonId);
            showRemindThenHide();
        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context).build();
            alertDialogBuilder.setTitle("消耗流量提示").setMessage("当前为非WIFI环境，继续下载将消耗流量").setNegativeButton("暂不下载", v -> alertDialogBuilder.dismiss()).setNegativeButtonTextColor("#333333").setPositiveButton("继续下载", v -> {
                ZYApplication.getInstance().setAdShown(true);
                alertDialogBuilder.dismiss();
                downloadBinder.startTask(lessonId);
                showRemindThenHide();
            }).show(true);
        }
    }

    private void applyPcdnAddress() {
        // Rewrites only online URLs and only when the PCDN preference is "1".
        if (AppPrefs.getSiteBoFangPcdn().equals("1") && this.courseMode != 1) {
            // The URLs are rewritten one at a time in order. If one rewrite fails, the earlier
            // ones stay rewritten and the rest stay as they were.
            try {
                String pcdnHttpUrl = null;
                if (!TextUtils.isEmpty(this.primaryUrl)) {
                    pcdnHttpUrl = PcdnManager.PCDNAddress("vod", this.primaryUrl);
                    this.primaryUrl = pcdnHttpUrl;
                }
                if (!TextUtils.isEmpty(this.secondaryUrl)) {
                    pcdnHttpUrl = PcdnManager.PCDNAddress("vod", this.secondaryUrl);
                    this.secondaryUrl = pcdnHttpUrl;
                }
                if (!TextUtils.isEmpty(this.playUrl)) {
                    pcdnHttpUrl = PcdnManager.PCDNAddress("vod", this.playUrl);
                    this.playUrl = pcdnHttpUrl;
                }

            } catch (Exception e) {
                LogUtils.error("PcdnManagerError", e.toString());
            }
        }
    }
}
