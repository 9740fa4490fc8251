package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edge.pcdn.PcdnManager;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvivio.kaoyan.adapter.CommentStarAdapter;
import com.welvivio.kaoyan.adapter.VideoCommentStarAdapter;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.adapter.ZYTabVpCacheAdapter;
import com.welvivio.kaoyan.been.ZYCoursePlayDomainBeen;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenBean;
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
import com.welvivio.kaoyan.customview.ActionSheetDialog;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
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
import com.welvivio.kaoyan.photoview.PhotoView;
import com.welvivio.kaoyan.photoview.PhotoViewAttacher;
import com.welvivio.kaoyan.presenter.CoursePlayDomainPresenter;
import com.welvivio.kaoyan.presenter.VideoStudyPresenterImpl;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.DeviceInfoUtils;
import com.welvivio.kaoyan.utils.FileLogger;
import com.welvivio.kaoyan.utils.ImageCacheUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYm3u8PlayerDetailsActivity extends ZYBaseVideoPlayerActivity implements VideoPlayContract.View,
        ZYCourseDetailFragment.FragmentInteraction, VideoPlayView.ErrorListener, CoursePlayContract.CoursePlayView {
    private String playUrl = "";
    private String highUrl = "";
    private String midUrl = "";
    TimerTask pauseCheckTask;
    @BindView(com.welvivio.kaoyan.R.id.flQuestion)
    FrameLayout flQuestion;
    @BindView(com.welvivio.kaoyan.R.id.ivQuestionAskClose)
    ImageView ivQuestionAskClose;
    @BindView(com.welvivio.kaoyan.R.id.ivQuestionClose)
    ImageView ivQuestionClose;
    @BindView(com.welvivio.kaoyan.R.id.lin_doc)
    LinearLayout linDoc;
    @BindView(com.welvivio.kaoyan.R.id.llQuestion)
    View llQuestion;
    @BindView(com.welvivio.kaoyan.R.id.llQuestionAsk)
    View llQuestionAsk;
    @BindView(com.welvivio.kaoyan.R.id.llRemind)
    LinearLayout llRemind;
    @BindView(com.welvivio.kaoyan.R.id.m3u8_media_indicator)
    TabLayout m3u8_media_indicator;
    @BindView(com.welvivio.kaoyan.R.id.m3u8_media_viewpage)
    ViewPager mViewpage;
    @BindView(com.welvivio.kaoyan.R.id.player_layout)
    LinearLayout playerLayout;
    @BindView(com.welvivio.kaoyan.R.id.slQuestionAsk)
    SlidingTabLayout slQuestionAsk;
    @BindView(com.welvivio.kaoyan.R.id.slQuestionBase)
    SlidingTabLayout slQuestionBase;
    @BindView(com.welvivio.kaoyan.R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(com.welvivio.kaoyan.R.id.vpQuestionAsk)
    ViewPager vpQuestionAsk;
    @BindView(com.welvivio.kaoyan.R.id.vpQuestionBase)
    ViewPager vpQuestionBase;
    RxPermissions permissionHelper;
    private Dialog evaluateDialog;
    private CoursePlayDomainPresenter coursePresenter;
    private int currentLessonIndex;
    private View evaluateView;
    /**
     * 1 routes picked or captured images to the teacher grid, 2 to the video grid.
     */
    private int imageTargetGroup = 1;
    private boolean deleteMode = false;
    private Context appContext;
    private List<ZYMyCourse.ResultDataBean.LessonListBean> lessonList;
    private ArrayList<String> lessonTitles;
    private List<Fragment> fragments = new ArrayList<>();
    float touchStartY;
    /**
     * False after onDestroy and true again on each onResume. While it is false, lesson switches
     * skip saving progress.
     */
    private boolean shouldSavePosition = true;
    private List<ZYVideoPlayLineBean.ZYVideoPlayLineItem> videoLines;
    private boolean resumedFromPermission = false;
    /**
     * Last tab other than the question tab, restored after that tab opens the question panel.
     */
    private int lastTabPosition = 0;
    private boolean startupPending = false;
    private int remindTicks = 0;
    private RelativeLayout containerLayout;
    private int selectedPosition = 0;
    private int evaluateType;
    /**
     * onActivityResult dispatches picked and captured images on these two codes.
     */
    private static final int REQUEST_CAMERA_CAPTURE = 222;
    private static final int REQUEST_PICK_IMAGE = 444;
    private static final float MIN_SCROLL_OFFSET = -2.0f;
    private static final float MAX_SCROLL_OFFSET = 2.0f;
    private static final float MIN_TILT = -1.5f;
    private static final float MAX_TILT = 1.5f;
    private static final int ITEM_SPACING_SMALL = 80;
    private static final int ITEM_SPACING_LARGE = 94;
    private static final float MAX_SCALE = 1.8f;
    private static final int HEADER_HEIGHT = 80;
    public static final String PHOTO_FILE_NAME = "shizipingjia.jpg";

    /**
     * Records the current position as startIndex and reports it to learnRecordPresenter. Runs
     * every 30 s through handler message 1, and again on pause, on destroy and before switching
     * lessons. Does nothing while offline, so startIndex keeps its last value. Exceptions are
     * swallowed so a timer tick cannot crash the screen.
     */
    private void savePlayProgress(boolean fromBackground) {
        try {
            if (!CommonUtils.isNetworkAvailable(this)) {
                return;
            }
            String isLocal = "1";

            // Skip saving a position when the video has (almost) finished
            if (videoItemView.getDuration() - videoItemView.getCurrentPosition() < 1000) {
                startIndex = 0;
            } else {
                startIndex = videoItemView.getCurrentPosition();
            }

            // Determine local mode
            if (courseMode == 1) {
                isLocal = "0";
            }

            if (lessonList != null && lessonList.size() > currentLessonIndex) {
                ZYMyCourse.ResultDataBean.LessonListBean lesson = lessonList.get(currentLessonIndex);
                lesson.setPlayPosition(startIndex);
                // Side effect: lessonId and courseName are overwritten with the current lesson's
                // values, so later uploads and question tabs use them.
                lessonId = lesson.getLessonId();
                courseName = lesson.getLessonName();

                // Save to local database if fromBackground is true
                if (videoItemView.getDuration() > 0 && fromBackground) {
                    LocalDataDao.setLessonPlayTime(this, lessonId, String.valueOf(videoItemView.getDuration()), startIndex);
                }
            }

            if (learnRecordPresenter != null) {
                learnRecordPresenter.setStudyInfoWithLesson(startIndex, isLocal, videoItemView.getDuration(), lessonId);
                // Each save also asks for the list of play lines, which arrives in
                // showVideoPlayLine and replaces videoLines.
                learnRecordPresenter.requestVideoPlayLine("");
            }
        } catch (Exception e) {
        }
    }

    private String pendingUrl;
    private String pendingDescription;
    private int videoViewHeight;
    private Button submitButton;
    private int orientationMode;
    private ListView classTeachersListView;
    private GridView teacherImageGrid;
    private EditText classTeachersEditText;
    private ListView classVideoListView;
    private GridView videoImageGrid;
    private EditText classVideoEditText;
    private ImageView evaluateCloseView;
    private List<Map<String, Object>> teacherImageItems;
    private List<Map<String, Object>> videoImageItems;
    private List<Map<String, String>> teacherImagePaths;
    private List<Map<String, String>> videoImagePaths;
    private int overallRating;
    private int keyPointRating;
    private int easyUnderstandRating;
    private int accuracyRating;
    private int editSmoothnessRating;
    private int lectureClarityRating;
    private int mediaQualityRating;
    private String classEvaluateText;
    private String videoEvaluateText;
    private VideoStudyPresenterImpl learnRecordPresenter;
    private List<String> teacherImageNames;
    private List<String> videoImageNames;
    private Bitmap selectedBitmap;
    private ZYDownloadService.DownloadBinder downloadBinder;

    /**
     * Runs on the main thread. videoItemView also receives this handler through setHandler, so
     * these codes may be posted from the player as well as from this class.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    savePlayProgress(false);
                    return;
                case VideoPlayView.MSG_SELECT_LESSON:
                    // In download mode there are no course tabs, so the lesson index comes from
                    // the player itself.
                    if (progressSeconds == 1) {
                        if (videoItemView != null) {
                            onLessonSelected(null, videoItemView.getNowPosition());
                            return;
                        }
                        return;
                    } else if (fragments == null || fragments.size() <= 0) {
                        return;
                    } else {
                        // In streaming mode setupCourseTabs always adds ZYCourseDetailFragment
                        // first, which this cast relies on.
                        ZYCourseDetailFragment detailFragment = (ZYCourseDetailFragment) fragments.get(0);
                        if (lessonList != null) {
                            detailFragment.selectLesson(msg.arg1, lessonList);
                            return;
                        }
                        return;
                    }
                case VideoPlayView.MSG_EVALUATE:
                    // arg1 selects how showEvaluateDialog sizes itself. 1 measures the video view
                    // at that moment, and 2 uses the height cached by message 8.
                    orientationMode = msg.arg1;
                    showEvaluateDialog();
                    return;
                case VideoPlayView.MSG_SMALL_HEIGHT:
                    if (msg.arg1 == 1) {
                        videoViewHeight = videoItemView.getHeight();
                        return;
                    }
                    return;
                case VideoPlayView.MSG_SWITCH_LINE:
                    // Message 9 with arg1 == 1 picks the first line. Otherwise the second line is
                    // used when there are at least two. With no line to switch to, the current
                    // lesson is reloaded after saving progress.
                    if (msg.arg1 == 1 && videoLines != null && videoLines.size() > 0) {
                        switchVideoLine(videoLines.get(0));
                        return;
                    } else if (videoLines != null && videoLines.size() > 1) {
                        switchVideoLine(videoLines.get(1));
                        return;
                    } else if (videoLines != null && videoLines.size() > 2) {
                        switchVideoLine(videoLines.get(2));
                        return;
                    } else if (lessonList != null && lessonList.size() > currentLessonIndex && lessonList.get(currentLessonIndex) != null) {
                        if (shouldSavePosition) {
                            savePlayProgress(false);
                        }
                        playLesson(lessonList.get(currentLessonIndex));
                        return;
                    } else {
                        return;
                    }
                case VideoPlayView.MSG_COMPLETE:
                    if (courseCompleteListener != null) {
                        courseCompleteListener.onComplete();
                        return;
                    }
                    return;
                case VideoPlayView.MSG_DOWNLOAD:
                    if (lessonList != null && lessonList.size() > 0) {
                        ZYMyCourse.ResultDataBean.LessonListBean lessonBean = lessonList.get(msg.arg1);
                        onDownloadRequested(lessonBean.getLessonId(), lessonBean.getCloseDown(), lessonBean.getIsAllow());
                        return;
                    }
                    return;
                case VideoPlayView.MSG_TOAST:
                    String toastMsg = (String) msg.obj;
                    // This exact literal is the one downloadLesson posts. It shows the llRemind
                    // banner and starts the 103 countdown instead of a toast.
                    if ("已添加至缓存列表".equals(toastMsg)) {
                        llRemind.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(103);
                        return;
                    } else if (toast != null) {
                        toast.setText(toastMsg);
                        toast.show();
                        return;
                    } else {
                        toast = Toast.makeText(appContext, toastMsg, Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                // Ticks once per second. After 5 ticks (about 5 s) the banner hides. On mobile
                // data with the wifi-only download setting off, a data-usage notice follows
                // through message 102. removeMessages drops any extra tick chain started by a
                // repeated 102.
                case 103:
                    remindTicks++;
                    if (remindTicks >= 5) {
                        remindTicks = 0;
                        llRemind.setVisibility(View.GONE);
                        removeMessages(103);
                        if (CommonUtils.isMobileNetworkConnected(appContext) && !AppPrefs.getDownloadWifi()) {
                            Message msg2 = new Message();
                            msg2.what = VideoPlayView.MSG_TOAST;
                            msg2.obj = "正在使用流量下载";
                            handler.sendMessage(msg2);
                            return;
                        }
                        return;
                    } else {
                        sendMessageDelayed(obtainMessage(103), 1000L);
                        return;
                    }
                default:
                    return;
            }
        }
    };
    private Toast toast;
    /**
     * TimerTask runs on the timer's own thread. It only posts message 1, so savePlayProgress runs
     * on the main thread. It is scheduled in init with a 5 s delay and a 30 s period.
     */
    Timer playTimer = new Timer();
    TimerTask playTimerTask = new TimerTask() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    };
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // downloadBinder stays null until this runs, and onDownloadRequested checks it before
            // starting a download.
            downloadBinder = (ZYDownloadService.DownloadBinder) service;
        }
    };

    /**
     * The picker opens at once on the else path. Otherwise it opens only after ZYSafeCommonDialog
     * is confirmed and the callback receives true. The result returns with REQUEST_PICK_IMAGE.
     */
    @SuppressLint("CheckResult")
    private void pickImageFromGallery() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        if (!permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                @SuppressLint("CheckResult")
                public void onConfirm() {
                    permissionHelper.request("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
                                        galleryIntent.setType("image/*");
                                        startActivityForResult(galleryIntent, REQUEST_PICK_IMAGE);
                                        return;
                                    }
                                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                @Override
                public void onCancel() {
                }
            }).show(this, ZYSafeCommonDialog.TYPE_STORAGE);
        } else {
            Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Camera capture needs both permissions because the photo is written to the download
     * directory.
     */
    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        if (!permissionHelper.isGranted("android.permission.CAMERA")
                ||
                !permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                @SuppressLint("CheckResult")
                public void onConfirm() {
                    permissionHelper.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        captureImage();
                                    } else {
                                        Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }

                @Override
                public void onCancel() {
                }
            }).show(this, ZYSafeCommonDialog.TYPE_CAMERA);
        } else {
            captureImage();
        }
    }

    /**
     * Both choices end in onActivityResult, which adds the image to the group set in
     * imageTargetGroup before this sheet opened.
     */
    private void showPhotoSourceDialog() {
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.SheetItemListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onClick(int which) {
                        checkCameraPermission();
                    }
                })
                .addSheetItem("从手机相册中选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.SheetItemListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onClick(int which) {
                        pickImageFromGallery();
                    }
                })
                .show();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns the Base64 text. With Base64.DEFAULT
     * the output contains line breaks. Returns null if compression or encoding throws, including
     * when bitmap is null. Callers store that null as is.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        String imageBase64;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            // Closing a ByteArrayOutputStream has no effect, so toByteArray() still returns the
            // written JPEG bytes after close().
            baos.close();
            imageBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e2) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageBase64;
    }

    /**
     * A single tap anywhere on the photo closes the full-screen dialog.
     */
    private void showFullscreenImage(Bitmap bitmap) {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(this);
        photoView.setLayoutParams(new ActionBar.LayoutParams(-1, -1));
        photoView.setImageBitmap(bitmap);
        dialog.setContentView(photoView);
        dialog.show();
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Rebuilt with a new adapter for every QUESTION_ASK event, holding a single follow-up tab for
     * the given question.
     */
    private void setupQuestionAskPager(int index) {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        arrayList.add(ZYAskQuestionFragment.newInstance(index, true));
        String[] tabTitles = {"追问"};
        ZYTabVpCacheAdapter adapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), arrayList, Arrays.asList(tabTitles));
        vpQuestionAsk.setAdapter(adapter);
        slQuestionAsk.setViewPager(vpQuestionAsk, 0);
        ivQuestionAskClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchQuestionPanel(0);
            }
        });
    }

    /**
     * Creates the lists before anything reads them. Download mode (progressSeconds == 1) builds
     * the URL at once. Otherwise the play domain is fetched first and showPlayDomain calls
     * loadPlayUrl.
     */
    private void initPlayerData() {
        lessonList = new ArrayList<>();
        lessonTitles = new ArrayList<>();
        videoLines = new ArrayList<>();
        learnRecordPresenter = new VideoStudyPresenterImpl(videoItemView.getDuration(), startIndex, lessonId, this);
        learnRecordPresenter.cancelRequests();
        videoItemView.updateTopViewHeight();
        videoItemView.setOnPlayerToFatherRequestMore(new VideoPlayView.LoadMoreListener() {
            @Override
            public void requestLoadMore(int flag) {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMorePage(flag);
                }
            }
        });
        videoItemView.setOnPlayerToFatherRequestRefresh(new VideoPlayView.RefreshListener() {
            @Override
            public void requestRefresh(int flag) {
                if (refreshListener != null) {
                    refreshListener.onRefreshPage(flag);
                }
            }
        });
        initIntentExtras();
        if (progressSeconds == 1) {
            videoItemView.castImage.setVisibility(View.GONE);
            loadPlayUrl();
            return;
        }
        coursePresenter = new CoursePlayDomainPresenter(this);
        coursePresenter.requestPlayDomain(String.valueOf(bookmarkIndex));
    }

    /**
     * All player settings must be applied before playVideo. setCurrentPosition makes playback
     * resume from startIndex. The two trailing quality slots are always empty here.
     */
    private void configurePlayer() {
        videoItemView.setIsLocal(courseMode == 1);
        videoItemView.setmIsDownload(progressSeconds == 1);
        videoItemView.setIsShiTing(isLastLesson);
        videoItemView.setHandler(handler);
        videoItemView.setQualityUrls(highUrl, midUrl, "", "");
        videoItemView.setScaleType("16:9");
        videoItemView.setShowCenterControl(true);
        videoItemView.setCurrentPosition(startIndex);
        videoItemView.setNetController(false);
        videoItemView.setErrorListener(this);
        videoItemView.playVideo(playUrl, playMode);
    }

    /**
     * Tab order matters: QuestionAskEvent position 0 selects tab 2 (ask) and position 1 selects
     * tab 0. This is rebuilt every time the question tab is chosen. Any page change hides the
     * flQuestion detail overlay.
     */
    private void setupQuestionBasePager() {
        ArrayList<Fragment> arrayList = new ArrayList<>();
        arrayList.add(ZYMyQuestionFragment.newInstance(lessonId, false, true));
        arrayList.add(ZYMyQuestionFragment.newInstance(lessonId, true, true));
        arrayList.add(ZYAskQuestionFragment.newInstance(bookmarkIndex, totalCount, lessonType, lessonId, isAutoPlay, courseName, true, duration));
        String[] tabTitles = {getResources().getString(com.welvivio.kaoyan.R.string.tab_dayi_my_question), getResources().getString(com.welvivio.kaoyan.R.string.tab_dayi_other_question), getResources().getString(com.welvivio.kaoyan.R.string.tab_dayi_ask_question)};
        ZYTabVpCacheAdapter adapter = new ZYTabVpCacheAdapter(getSupportFragmentManager(), arrayList,
                Arrays.asList(tabTitles));
        vpQuestionBase.setAdapter(adapter);
        slQuestionBase.setViewPager(vpQuestionBase, 0);
        slQuestionBase.setIsResetLoad(true);
        ivQuestionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchQuestionPanel(1);
            }
        });
        vpQuestionBase.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                flQuestion.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds "<protocol>://<host>/<subjectName>/low.m3u8" from the domain stored for bookmarkIndex.
     * In local mode subjectName is played as is, and the cast view is given a network URL built from
     * videoId instead.
     */
    private void loadPlayUrl() {
        if (courseMode != 1) {
            playUrl = AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + subjectName + "/low.m3u8";
            if (!(videoItemView == null || videoItemView.forScreenView == null)) {
                videoItemView.forScreenView.setPlayUrl(playUrl);
            }
        } else {
            playUrl = subjectName;
            if (!(videoItemView == null || videoItemView.forScreenView == null)) {
                videoItemView.forScreenView.setPlayUrl(AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + videoId + "/low.m3u8");
            }
        }
        // An empty chapterName or teacherName gives an empty URL, which applyPcdnAddresses skips
        // and the player receives as an empty quality slot.
        highUrl = TextUtils.isEmpty(chapterName) ? "" : AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + chapterName;
        midUrl = TextUtils.isEmpty(teacherName) ? "" : AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + teacherName;
        LocalDataDao.setLessonClicked(this, 1, lessonId);
        // The PCDN rewrite must come after all three URLs are built and before configurePlayer
        // hands them to the player.
        applyPcdnAddresses();
        configurePlayer();
    }

    /**
     * In streaming mode, fragments[0] must stay the ZYCourseDetailFragment, because handler
     * message 6 casts it. The third tab exists only when isLastLesson is false.
     */
    private void setupCourseTabs() {
        if (progressSeconds != 1) {
            Bundle options = new Bundle();
            options.putBoolean(IntentLauncher.isShiTingKey, isLastLesson);
            options.putBoolean(IntentLauncher.isLocalKey, courseMode == 1);
            options.putInt(IntentLauncher.classShowTypeKey, classShowType);
            options.putBoolean(IntentLauncher.isDownKey, progressSeconds == 1);
            ZYCourseDetailFragment firstFragment = ZYCourseDetailFragment.newInstance(options);
            ZYCourseToTiKuFragment secondFragment = new ZYCourseToTiKuFragment();
            QuestionAnsterFragment thirdFragment = new QuestionAnsterFragment();
            fragments.add(firstFragment);
            fragments.add(secondFragment);
            String[] tabTitles = {getResources().getString(com.welvivio.kaoyan.R.string.class_detail), getResources().getString(com.welvivio.kaoyan.R.string.tiku_goto)};
            if (!isLastLesson) {
                fragments.add(thirdFragment);
                tabTitles = new String[]{getResources().getString(com.welvivio.kaoyan.R.string.class_detail), getResources().getString(com.welvivio.kaoyan.R.string.tiku_goto), getResources().getString(com.welvivio.kaoyan.R.string.tiku_qa)};
            }
            ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, tabTitles);
            // A limit of 2 keeps all three pages alive while swiping.
            mViewpage.setOffscreenPageLimit(2);
            mViewpage.setAdapter(adapter);
            m3u8_media_indicator.setupWithViewPager(mViewpage);
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = m3u8_media_indicator.getTabAt(i);
                tab.setCustomView(com.welvivio.kaoyan.R.layout.item_player_tablayout_new);
                ((TextView) tab.getCustomView().findViewById(com.welvivio.kaoyan.R.id.tab_text)).setText(tabTitles[i]);
            }
            firstFragment.setLessonsListener(new ZYCourseDetailFragment.OnLessonsChangedListener() {
                @Override
                public void onLessonsChanged(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int currentIndex, boolean fromSwipeRefresh) {
                    if (ZYBaseVideoPlayerActivity.lessonsListener != null) {
                        ZYBaseVideoPlayerActivity.lessonsListener.onLessonsChanged(lessons, currentIndex, fromSwipeRefresh);
                    }
                }
            });
            if (AppPrefs.isFirstCourseDetails() && courseMode != 1 && !isLastLesson) {
                showFirstEnterTip();
            }
            mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // Tab 2 never stays selected. Choosing it opens the question panel, pauses
                    // playback, rebuilds the question pager and jumps back to the last other tab.
                    if (arg0 != 2) {
                        lastTabPosition = arg0;
                        return;
                    }
                    switchQuestionPanel(0);
                    if (videoItemView != null) {
                        videoItemView.pausePlayback();
                    }
                    setupQuestionBasePager();
                    ToastUtils.show(appContext, com.welvivio.kaoyan.R.string.question_video_pause);
                    mViewpage.setCurrentItem(lastTabPosition);
                }
            });
        } else {
            ArrayList<String> titles = new ArrayList<>();
            // In download mode the lesson list and start index come from the launching intent. A
            // missing list leaves the playlist unset.
            int targetIndex = getIntent().getIntExtra(IntentLauncher.listIndexKey, 0);
            currentLessonIndex = targetIndex;
            lessonList = (List) getIntent().getSerializableExtra(IntentLauncher.lessonListKey);
            if (lessonList != null) {
                for (int i2 = 0; i2 < lessonList.size(); i2++) {
                    titles.add(lessonList.get(i2).getLessonName());
                }
                videoItemView.setXuanJiSelectIndex(targetIndex);
                videoItemView.setPlaylist(titles, targetIndex);
                if (lessonsListener != null) {
                    lessonsListener.onLessonsChanged(lessonList, targetIndex, false);
                }
                if (videoItemView != null) {
                    videoItemView.setIsFirst(true);
                }
            }
        }
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentLauncher.openDownloadManager(appContext);
            }
        });
    }

    /**
     * Called at the end of init. Once permission is granted, the cast screen is hidden.
     */
    @SuppressLint("CheckResult")
    private void requestPhoneStatePermission() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        if (!permissionHelper.isGranted("android.permission.READ_PHONE_STATE")
                ||
                !permissionHelper.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            new ZYSafeCommonDialog(new ZYSafeCommonDialog.PermissionCallback() {
                @Override
                @SuppressLint("CheckResult")
                public void onConfirm() {
                    permissionHelper.request("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        if (videoItemView != null) {
                                            videoItemView.hideCastScreen();
                                            return;
                                        }
                                    }
                                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请开启对应权限", Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                @Override
                public void onCancel() {
                }
            }).show(this, ZYSafeCommonDialog.TYPE_PHONE_STATE);
            return;
        }
        VideoPlayView videoPlayView = videoItemView;
        if (videoPlayView != null) {
            videoPlayView.hideCastScreen();
        }
    }

    /**
     * Both buttons clear the first-run flag, so the tip shows once. Outside taps do not dismiss
     * it.
     */
    private void showFirstEnterTip() {
        NiceDialog.init().setLayoutId(com.welvivio.kaoyan.R.layout.course_dialog_first_enter_details).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, BaseNiceDialog bui) {
                holder.setOnClickListener(com.welvivio.kaoyan.R.id.iv_first_course_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bui.dismiss();
                        AppPrefs.setFirstCourseDetails(false);
                        startActivity(new Intent(ZYm3u8PlayerDetailsActivity.this, ZYSettingActivity.class));
                    }
                });
                holder.setOnClickListener(com.welvivio.kaoyan.R.id.iv_first_course_know, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bui.dismiss();
                        AppPrefs.setFirstCourseDetails(false);
                    }
                });
            }
        }).setOutCancel(false).setDimAmount(0.0f).setWidth(-2).setHeight(-2).show(getSupportFragmentManager());
    }

    /**
     * Asks for confirmation only on mobile data when the wifi-only download preference is set.
     * Both paths start the task and post the cache-list literal, which shows the llRemind banner.
     */
    private void downloadLesson(int lessonId) {
        if (CommonUtils.isMobileNetworkConnected(appContext) && AppPrefs.getDownloadWifi()) {
            AlertDialogBuilder alertDialog = new AlertDialogBuilder(appContext).build();
            alertDialog.setTitle("消耗流量提示")
                    .setMessage("当前为非WIFI环境，继续下载将消耗流量")
                    .setNegativeButton("暂不下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    })
                    .setNegativeButtonTextColor("#333333")
                    .setPositiveButton("继续下载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ZYApplication.getInstance().setAdShown(true);
                            alertDialog.dismiss();
                            downloadBinder.startTask(lessonId);
                            Message msg = new Message();
                            msg.what = VideoPlayView.MSG_TOAST;
                            msg.obj = "已添加至缓存列表";
                            handler.sendMessage(msg);
                        }
                    }).show(true);
            return;
        }
        downloadBinder.startTask(lessonId);
        Message msg = new Message();
        msg.what = VideoPlayView.MSG_TOAST;
        msg.obj = "已添加至缓存列表";
        handler.sendMessage(msg);
    }

    /**
     * The photo is written to PHOTO_FILE_NAME in the download directory, and onActivityResult
     * reads it back from there. "return-data" false keeps the image out of the result intent.
     */
    private void captureImage() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("return-data", false);
        File file = new File(CommonUtils.getDownloadDir(), "shizipingjia.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra("output", FileProvider.getUriForFile(this, "com.welvivio.kaoyan.fileProvider", file));
        } else {
            intent.putExtra("output", Uri.fromFile(file));
        }
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CAMERA_CAPTURE);
    }

    /**
     * Replays the current subjectName from another host. courseMode is forced to 0, so even a lesson
     * that was playing from a local file now streams.
     */
    private void switchVideoLine(ZYVideoPlayLineBean.ZYVideoPlayLineItem item) {
        String lineUrl = item.getHttpProtocol() + "://" + item.getSiteBoFangValue() + "/" + subjectName + "/low.m3u8";
        highUrl = TextUtils.isEmpty(chapterName) ? "" : item.getHttpProtocol() + "://" + item.getSiteBoFangValue() + "/" + chapterName;
        midUrl = TextUtils.isEmpty(teacherName) ? "" : item.getHttpProtocol() + "://" + item.getSiteBoFangValue() + "/" + teacherName;
        courseMode = 0;
        videoItemView.setQualityUrls(highUrl, midUrl, "", "");
        videoItemView.setIsLocal(courseMode == 1);
        videoItemView.setNetController(true);
        videoItemView.playVideo(lineUrl, playMode);
    }

    /**
     * Runs only when the PCDN preference is "1" and the source is not a local file. If one rewrite
     * throws, the URLs already rewritten keep their PCDN form, the rest stay direct, and the error
     * is logged.
     */
    private void applyPcdnAddresses() {
        if (AppPrefs.getSiteBoFangPcdn().equals("1") && courseMode != 1) {
            try {
                if (!TextUtils.isEmpty(highUrl)) {
                    highUrl = PcdnManager.PCDNAddress("vod", highUrl);
                }
                if (!TextUtils.isEmpty(midUrl)) {
                    midUrl = PcdnManager.PCDNAddress("vod", midUrl);
                }
                if (!TextUtils.isEmpty(playUrl)) {
                    playUrl = PcdnManager.PCDNAddress("vod", playUrl);
                }
            } catch (Exception e) {
                FileLogger.error("PcdnManagerError", e.toString());
            }
        }
    }

    /**
     * Lessons with an empty TsTopUrl are ignored. A lesson plays from its local file only when the
     * database record has a localPath and downloadStatus 4, the state onDownloadRequested reports
     * as fully cached. Otherwise it streams and courseMode is reset to 0.
     */
    private void playLesson(ZYMyCourse.ResultDataBean.LessonListBean lessonBean) {
        if (lessonBean.getTsTopUrl().length() > 0) {
            ChooseClassData lesson = LocalDataDao.getLesson(this, lessonBean.getLessonId());
            String lessonUrl;
            if (lesson == null || TextUtils.isEmpty(lesson.localPath) || lesson.downloadStatus != 4) {
                // An empty HighPath or MidPath clears chapterName or teacherName, which leaves
                // loadPlayUrl and switchVideoLine without that variant for this lesson.
                subjectName = lessonBean.getTsTopUrl();
                teacherName = TextUtils.isEmpty(lessonBean.getMidPath()) ? "" : lessonBean.getMidPath();
                chapterName = TextUtils.isEmpty(lessonBean.getHighPath()) ? "" : lessonBean.getHighPath();
                lessonUrl = AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + lessonBean.getTsTopUrl() + "/low.m3u8";
                highUrl = TextUtils.isEmpty(lessonBean.getHighPath()) ? "" : AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + lessonBean.getHighPath();
                midUrl = TextUtils.isEmpty(lessonBean.getMidPath()) ? "" : AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + lessonBean.getMidPath();
                courseMode = 0;
            } else {
                lessonUrl = lesson.localPath;
                courseMode = 1;
            }
            // Resumes from the position savePlayProgress stored on the lesson bean, 0 if it
            // finished.
            int startPosition = lessonBean.getPlayPosition();
            // The cast view always gets the network URL, even when a local file plays on the
            // device.
            videoItemView.forScreenView.setNextPlayUrl(AppPrefs.getSiteBoFangProtocol(bookmarkIndex) + "://" + AppPrefs.getSiteType(bookmarkIndex) + "/" + lessonBean.getTsTopUrl() + "/low.m3u8");
            videoItemView.setQualityUrls(highUrl, midUrl, "", "");
            videoItemView.setIsLocal(courseMode == 1);
            videoItemView.setmIsDownload(progressSeconds == 1);
            videoItemView.setCurrentPosition(startPosition);
            videoItemView.setNetController(true);
            // While casting is active, only the settings above are updated, and local playback is
            // not started.
            if (!videoItemView.forScreenView.isActive) {
                videoItemView.playVideo(lessonUrl, playMode);
            }
        }
    }

    /**
     * Selection indices passed to the player are 1-based: the first line is 1. If several lines
     * match the current host, the last match wins.
     */
    @Override
    public void showVideoPlayLine(ZYVideoPlayLineBean bean) {
        videoLines = bean.getData();
        if (videoLines != null && videoLines.size() > 0 && videoItemView != null) {
            videoItemView.setVideoLine(videoLines.size());
            for (int i = 0; i < videoLines.size(); i++) {
                if (TextUtils.equals(videoLines.get(i).getSiteBoFangValue(), AppPrefs.getCurrentSiteType())) {
                    videoItemView.setVideoLineSelect(i + 1);
                }
            }
        }
    }

    /**
     * Two modes. With a non-null list, it only stores the list and index and refreshes the
     * player's playlist, and nothing starts playing. With a null list, it switches playback to
     * index in the stored list.
     */
    @Override
    public void onLessonSelected(List<ZYMyCourse.ResultDataBean.LessonListBean> lessons, int index) {
        if (videoItemView != null) {
            videoItemView.setIsFirst(true);
        }
        if (lessons != null) {
            currentLessonIndex = index;
            lessonList = lessons;
            lessonTitles.clear();
            for (ZYMyCourse.ResultDataBean.LessonListBean lesson : lessons) {
                lessonTitles.add(lesson.getLessonName());
            }
            if (videoItemView != null) {
                videoItemView.setPlaylist(lessonTitles, index);
            }
        } else if (lessonList != null && (lessonList.size() == 1 || currentLessonIndex != index)) {
            if (lessonList.size() > index && lessonList.get(index) != null) {
                // Progress must be saved before currentLessonIndex changes, because
                // savePlayProgress writes into lessonList.get(currentLessonIndex).
                if (shouldSavePosition) {
                    savePlayProgress(true);
                }
                currentLessonIndex = index;
                LocalDataDao.setLessonClicked(this, 1, lessonList.get(index).getLessonId());
                playLesson(lessonList.get(index));
            }
            if (videoItemView != null) {
                videoItemView.setXuanJiSelectIndex(index);
            }
        }
    }

    /**
     * downloadClosed is 1 when the global close-download preference is "1" or the lesson's
     * closeDown is 1. The default text applies when isAllow is 0 or no auth key is stored.
     * Available space of 0 MB counts as full.
     */
    @Override
    public void onDownloadRequested(int lessonId, int closeDown, int isAllow) {
        ChooseClassData lesson = LocalDataDao.getLesson(appContext, lessonId);
        int downloadClosed = !AppPrefs.getCloseDown().equals("1") && closeDown != 1 ? 0 : 1;
        boolean empty = TextUtils.isEmpty(lesson.stopUrl);
        String toastText = "请先购买课程";
        if (!empty && lesson.stopUrl.length() > 1 && !TextUtils.isEmpty(lesson.duration)) {
            if (lesson.isDown == 5) {
                if (lesson.downloadStatus == 4) {
                    toastText = "该视频已缓存完成";
                } else {
                    toastText = "该视频已在缓存列表";
                }
            } else if (downloadClosed == 0) {
                if (isAllow != 0 && !TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                    if ((!AppPrefs.isExternalStorage() ? CommonUtils.getExternalAvailableMb() : CommonUtils.getStorageAvailableMb()) == 0L) {
                        toastText = "内存不足";
                    } else if (downloadBinder != null) {
                        downloadLesson(lessonId);
                        toastText = "已添加至缓存列表";
                    } else {
                        toastText = "";
                    }
                }
            } else {
                toastText = "该课件暂不支持下载";
            }
        } else {
            toastText = "该课件暂不支持下载";
        }
        // The cache-list literal is not re-posted here because downloadLesson posts it itself.
        if (!toastText.equals("已添加至缓存列表")) {
            Message msg = new Message();
            msg.what = VideoPlayView.MSG_TOAST;
            msg.obj = toastText;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress timer is stopped before logging out so no further saves are attempted.
     */
    @Override
    public void showError(String msg) {
        playTimer.cancel();
        AppPrefs.logout(this, msg, 1);
    }

    /**
     * On success the evaluation dialog opened by showEvaluateDialog is dismissed.
     */
    @Override
    public void showVideoEvaluate(ZYVideoEvaluateBean bean) {
        if (bean.getResult().equals("true")) {
            showToast(bean.getErrMsg());
            evaluateDialog.dismiss();
            return;
        }
        Toast.makeText(this, bean.getErrMsg(), Toast.LENGTH_LONG).show();
    }

    /**
     * QUESTION_CANCEL_DETAIL hides the detail overlay. QUESTION_ASK shows panel 2 with a follow-up
     * pager. QUESTION_ASK_END goes back to the question list and shows the detail. Any other type
     * shows the detail overlay over the current panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQid(QuestionCourseEvent questionCourseEvent) {
        try {
            if (questionCourseEvent.type == QuestionCourseEvent.QUESTION_CANCEL_DETAIL) {
                flQuestion.setVisibility(View.GONE);
                return;
            }
            if (questionCourseEvent.type == QuestionCourseEvent.QUESTION_ASK) {
                switchQuestionPanel(2);
                setupQuestionAskPager(questionCourseEvent.qid);
            } else if (questionCourseEvent.type == QuestionCourseEvent.QUESTION_ASK_END) {
                switchQuestionPanel(0);
                getSupportFragmentManager().beginTransaction().replace(com.welvivio.kaoyan.R.id.flQuestion, QuestionDetailFragment.newInstanceWithCourseMode(questionCourseEvent.isOther, questionCourseEvent.qid, true)).commit();
            } else {
                flQuestion.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().replace(com.welvivio.kaoyan.R.id.flQuestion, QuestionDetailFragment.newInstanceWithCourseMode(questionCourseEvent.isOther, questionCourseEvent.qid, true)).commit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Exactly one area is visible afterwards. Mode 1 shows linDoc, mode 2 the follow-up panel, and
     * any other value the question list.
     */
    public void switchQuestionPanel(int mode) {
        if (mode == 1) {
            linDoc.setVisibility(View.VISIBLE);
            llQuestion.setVisibility(View.GONE);
            llQuestionAsk.setVisibility(View.GONE);
        } else if (mode == 2) {
            linDoc.setVisibility(View.GONE);
            llQuestion.setVisibility(View.GONE);
            llQuestionAsk.setVisibility(View.VISIBLE);
        } else {
            linDoc.setVisibility(View.GONE);
            llQuestion.setVisibility(View.VISIBLE);
            llQuestionAsk.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return com.welvivio.kaoyan.R.layout.activity_m3u8_video_layout;
    }

    /**
     * ButterKnife.bind must run before initPlayerData and setupCourseTabs, which use the bound
     * views. appContext is set first because their listeners and the handler's toasts read it.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // 1024 is FLAG_FULLSCREEN and 128 is FLAG_KEEP_SCREEN_ON, so playback is full screen and
        // the display stays on.
        getWindow().addFlags(1024);
        getWindow().setFlags(128, 128);
        ZYApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        appContext = this;
        ButterKnife.bind(this);
        initPlayerData();
        setupCourseTabs();
        playTimer.schedule(playTimerTask, 5000L, 30000L);
        if (playMode == 0) {
            if (pauseCheckTask != null) {
                pauseCheckTask.cancel();
                pauseCheckTask = null;
            }
            // Pauses playback once the position passes ten minutes in this play mode
            pauseCheckTask = new TimerTask() {
                @Override
                public void run() {
                    if (playMode == 0 && videoItemView.getCurrentPosition() >= 600000) {
                        videoItemView.pausePlayback();
                    }
                }
            };
            // Checked once per second on the timer's thread.
            playTimer.schedule(pauseCheckTask, 1000L, 1000L);
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            AppPrefs.setPlayTime(false);
        }
        bindDownloadService();
        requestPhoneStatePermission();
    }

    /**
     * Bound through the application context, and onDestroy unbinds through the same context.
     * unbindService has to use the context that bound the service.
     */
    private void bindDownloadService() {
        Intent downloadIntent = new Intent(appContext, ZYDownloadService.class);
        appContext.getApplicationContext().bindService(downloadIntent, downloadConnection, BIND_AUTO_CREATE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQid(QuestionAskEvent questionAskEvent) {
        int position = questionAskEvent.position;
        if (position == 0) {
            vpQuestionBase.setCurrentItem(2, false);
        } else if (position == 1) {
            vpQuestionBase.setCurrentItem(0, false);
        }
    }

    /**
     * In streaming mode the player can consume the back press, and in that case the activity
     * stays.
     */
    @Override
    public void onBackPressed() {
        if (courseMode == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onBackPressed();
        } else if (videoItemView != null && videoItemView.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A null bean keeps the domains already stored for bookmarkIndex and still starts loading.
     * Nothing happens if the activity is finishing or the player view is gone.
     */
    @Override
    public void showPlayDomain(ZYCoursePlayDomainBeen bean) {
        if (!isFinishing() && videoItemView != null) {
            if (bean != null) {
                AppPrefs.setSiteBoFangProtocol(bean.getUrlProtocol(), bookmarkIndex);
                AppPrefs.setSiteType(bean.getUrlHost(), bookmarkIndex);
                AppPrefs.setSiteDownProtocol(bean.getDownProtocol(), bookmarkIndex);
                AppPrefs.setSiteDownType(bean.getDownHost(), bookmarkIndex);
            }
            loadPlayUrl();
        }
    }

    /**
     * resultCode 4 finishes the activity and skips the share SDK. Any other result is forwarded to
     * UMShareAPI first, so share callbacks still arrive, and the image handling below runs on top
     * of that. -1 is Activity.RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4) {
            finish();
        } else UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == -1) {
            if (requestCode == REQUEST_PICK_IMAGE && data != null) {
                Uri uri = data.getData();
                selectedBitmap = null;
                if (uri != null) {
                    String path = null;
                    ContentResolver contentResolver = getContentResolver();
                    String[] imagePathColumns = new String[]{"_data"};
                    Cursor cursor = contentResolver.query(uri, imagePathColumns, null, null, null);
                    // On API 19 and above a picked URI may be a document URI whose path ends in
                    // "type:id". For example, the path "/document/image:42" gives docId "42",
                    // which is then looked up by _id in MediaStore to get the file path from the
                    // "_data" column.
                    if (Build.VERSION.SDK_INT > 18) {
                        path = uri.getPath();
                        if (!TextUtils.isEmpty(path) && path.contains(":")) {
                            String docId = path.split(":")[1];
                            if (cursor != null) {
                                cursor.close();
                            }
                            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imagePathColumns, "_id=?", new String[]{docId}, null);
                        }
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndex(imagePathColumns[0]));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (!TextUtils.isEmpty(path)) {
                        selectedBitmap = ImageCacheUtils.downscaleBitmap(BitmapFactory.decodeFile(path));
                    }
                }
                // Each picked image goes into two lists. The items list holds the Bitmap the grid
                // shows, and the paths list holds its Base64 text for upload. Items index 0 is the
                // add button, so item i matches path i - 1.
                if (selectedBitmap != null) {
                    Map<String, Object> imageData = new HashMap<>();
                    imageData.put("ImageData", selectedBitmap);
                    if (imageTargetGroup == 1) {
                        teacherImageItems.add(imageData);
                    } else {
                        videoImageItems.add(imageData);
                    }
                    Map<String, String> encodedData = new HashMap<>();
                    Map<String, String> encodedVideoData = new HashMap<>();
                    if (imageTargetGroup == 1) {
                        encodedData.put("ImageData", encodeBitmapToBase64(selectedBitmap));
                        teacherImagePaths.add(encodedData);
                    } else {
                        encodedVideoData.put("ImageData", encodeBitmapToBase64(selectedBitmap));
                        videoImagePaths.add(encodedVideoData);
                    }
                    if (imageTargetGroup == 1) {
                        teacherImageGrid.invalidateViews();
                    } else {
                        videoImageGrid.invalidateViews();
                    }
                }
                return;
            } else if (requestCode == REQUEST_CAMERA_CAPTURE) {
                selectedBitmap = BitmapFactory.decodeFile(ImageCacheUtils.cacheImageToExternalFolder(CommonUtils.getDownloadDir() + "/" + PHOTO_FILE_NAME));
                if (selectedBitmap != null) {
                    Map<String, Object> cameraData = new HashMap<>();
                    cameraData.put("ImageData", selectedBitmap);
                    if (imageTargetGroup == 1) {
                        teacherImageItems.add(cameraData);
                    } else {
                        videoImageItems.add(cameraData);
                    }
                    Map<String, String> imageStorage = new HashMap<>();
                    Map<String, String> videoStorage = new HashMap<>();
                    if (imageTargetGroup == 1) {
                        imageStorage.put("ImageData", encodeBitmapToBase64(selectedBitmap));
                        teacherImagePaths.add(imageStorage);
                    } else {
                        videoStorage.put("ImageData", encodeBitmapToBase64(selectedBitmap));
                        videoImagePaths.add(videoStorage);
                    }
                    if (imageTargetGroup == 1) {
                        teacherImageGrid.invalidateViews();
                    } else {
                        videoImageGrid.invalidateViews();
                    }
                }
            }
        }
    }

    /**
     * Reports the failing URL and description together with the device brand and info for the
     * current lesson.
     */
    @Override
    public void onError(int what, String desc) {
        if (learnRecordPresenter != null) {
            learnRecordPresenter.uploadCurrDuration("" + lessonId, Build.BRAND, DeviceInfoUtils.getDeviceInfo(this), videoItemView.getUrl(), desc);
        }
    }

    /**
     * onPause saves only when getIsYinPin() is false, so the save for the other case happens here.
     * It has to run before the handler is cleared and shouldSavePosition turns false.
     */
    @Override
    protected void onDestroy() {
        if (videoItemView != null && videoItemView.getIsYinPin() && shouldSavePosition && !TextUtils.isEmpty(AppPrefs.getGroupId())) {
            savePlayProgress(true);
        }
        if (handler != null) {
            // Drops queued messages so none reaches savePlayProgress or views after the player is
            // released below.
            handler.removeCallbacksAndMessages(null);
        }
        shouldSavePosition = false;
        if (playTimer != null) {
            playTimer.cancel();
            playTimer.purge();
            playTimer = null;
        }
        if (playTimerTask != null) {
            playTimerTask.cancel();
            playTimerTask = null;
        }
        AppPrefs.setPlayOnline("0");
        videoItemView.release();
        getApplicationContext().unbindService(downloadConnection);
        ZYApplication.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * When getIsYinPin() is true, playback continues in the background and nothing is saved here.
     * A position of 0 is ignored so the earlier startIndex is kept.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView != null && !videoItemView.getIsYinPin()) {
            // Cleared so the next onResume seeks and resumes, unless a permission result sets it
            // again before then.
            resumedFromPermission = false;
            if (videoItemView.getCurrentPosition() > 0) {
                startIndex = videoItemView.getCurrentPosition();
            }
            videoItemView.pausePlayback();
            if (shouldSavePosition && !TextUtils.isEmpty(AppPrefs.getGroupId())) {
                savePlayProgress(true);
            }
            MobclickAgent.onPause(this);
        }
    }

    /**
     * Only request code 1 is handled here. Any result other than 0 (PERMISSION_GRANTED) counts as
     * a denial. The flag stops the onResume that follows the system dialog from seeking and
     * restarting playback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean anyDenied = false;
        if (requestCode == 1) {
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    anyDenied = true;
                }
            }
            if (anyDenied) {
                Toast.makeText(this, "您拒绝了权限", Toast.LENGTH_SHORT).show();
            } else {
                VideoPlayView videoPlayView = videoItemView;
                if (videoPlayView != null) {
                    videoPlayView.hideCastScreen();
                }
            }
            resumedFromPermission = true;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than 1 (portrait) turns the translucent status bar off before the
        // configuration is applied.
        if (newConfig.orientation != 1) {
            videoItemView.setTransLucentStatus(false);
        }
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Seeks back to the position saved in onPause and resumes, unless casting is active or the
     * resume only follows a permission dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoItemView != null && !videoItemView.getIsYinPin() && !resumedFromPermission) {
            videoItemView.seekTo(startIndex, true);
            if (!videoItemView.forScreenView.isActive) {
                videoItemView.resumePlayback();
            }
            resumedFromPermission = false;
        }
        // Re-enables saving, which onDestroy switches off.
        shouldSavePosition = true;
        MobclickAgent.onResume(this);
    }

    /**
     * Builds a new dialog on every call and resets all seven ratings and both texts.
     */
    public void showEvaluateDialog() {
        evaluateDialog = new Dialog(this, com.welvivio.kaoyan.R.style.NoVagueDialogStyle);
        evaluateView = LayoutInflater.from(this).inflate(com.welvivio.kaoyan.R.layout.dialog_class_evaluate_layout, null, true);
        overallRating = 0;
        keyPointRating = 0;
        easyUnderstandRating = 0;
        accuracyRating = 0;
        editSmoothnessRating = 0;
        lectureClarityRating = 0;
        mediaQualityRating = 0;
        classEvaluateText = "";
        videoEvaluateText = "";
        evaluateCloseView = (ImageView) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_evaluate_close);
        classTeachersListView = (ListView) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_teachers_list);
        RelativeLayout rlClassTeachers = (RelativeLayout) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_teachers_rela);
        RelativeLayout rlClassVideo = (RelativeLayout) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_video_rela);
        List<ZYMyBanZhuRenBean> teacherEvaluationList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ZYMyBanZhuRenBean bean = new ZYMyBanZhuRenBean();
            if (i == 0) {
                bean.setName("学习整体满意度:");
                bean.setType(0);
            }
            if (i == 1) {
                bean.setType(1);
            }
            if (i == 2) {
                bean.setName("重难点讲解清晰:");
                bean.setType(2);
            }
            if (i == 3) {
                bean.setName("生动易于理解:");
                bean.setType(3);
            }
            if (i == 4) {
                bean.setName("内容详实准确:");
                bean.setType(4);
            }
            teacherEvaluationList.add(bean);
        }
        final CommentStarAdapter teacherAdapter = new CommentStarAdapter(this, teacherEvaluationList);
        classTeachersListView.setAdapter(teacherAdapter);
        teacherAdapter.setListener(new CommentStarAdapter.OnStarSelectListener() {
            @Override
            public void onStarSelected(int position, int type) {
                if (type == 1) {
                    overallRating = position;
                }
                if (type == 2) {
                    keyPointRating = position;
                }
                if (type == 3) {
                    easyUnderstandRating = position;
                }
                if (type == 4) {
                    accuracyRating = position;
                }
                if (overallRating == 1 || keyPointRating == 1 || easyUnderstandRating == 1 || accuracyRating == 1) {
                    rlClassTeachers.setVisibility(View.VISIBLE);
                    teacherImageGrid.setVisibility(View.VISIBLE);
                    return;
                }
                rlClassTeachers.setVisibility(View.GONE);
                teacherImageGrid.setVisibility(View.GONE);
            }
        });
        classTeachersEditText = (EditText) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_teachers_edtext);
        classTeachersEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // Trimmed text longer than 200 characters is cut to its first 200 and the cursor
                // moved to the end. The setText call fires this watcher again, but the text is no
                // longer over the limit.
                if (s.toString().trim().length() > 200) {
                    classTeachersEditText.setText(s.toString().substring(0, 200));
                    classTeachersEditText.setSelection(200);
                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请输入200字以内!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        teacherImageGrid = (GridView) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_teachers_question_gridview);
        classVideoListView = (ListView) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_video_list);
        List<ZYMyBanZhuRenBean> videoEvaluationList = new ArrayList<>();
        for (int i2 = 0; i2 < 3; i2++) {
            ZYMyBanZhuRenBean bean2 = new ZYMyBanZhuRenBean();
            if (i2 == 0) {
                bean2.setName("剪辑衔接流畅:");
                bean2.setType(1);
            }
            if (i2 == 1) {
                bean2.setName("讲义清晰明了:");
                bean2.setType(2);
            }
            if (i2 == 2) {
                bean2.setName("音量画质清晰度适合:");
                bean2.setType(3);
            }
            videoEvaluationList.add(bean2);
        }
        final VideoCommentStarAdapter videoAdapter = new VideoCommentStarAdapter(this, videoEvaluationList);
        classVideoListView.setAdapter(videoAdapter);
        videoAdapter.setListener(new VideoCommentStarAdapter.OnStarClickListener() {
            @Override
            public void onStarSelected(int position, int type) {
                if (type == 1) {
                    editSmoothnessRating = position;
                }
                if (type == 2) {
                    lectureClarityRating = position;
                }
                if (type == 3) {
                    mediaQualityRating = position;
                }
                // Any video rating of 1 reveals the video text box and image grid.
                if (editSmoothnessRating == 1 || lectureClarityRating == 1 || mediaQualityRating == 1) {
                    rlClassVideo.setVisibility(View.VISIBLE);
                    videoImageGrid.setVisibility(View.VISIBLE);
                    return;
                }
                rlClassVideo.setVisibility(View.GONE);
                videoImageGrid.setVisibility(View.GONE);
            }
        });
        classVideoEditText = (EditText) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_video_edtext);
        classVideoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                if (s.toString().trim().length() > 200) {
                    classVideoEditText.setText(s.toString().substring(0, 200));
                    classVideoEditText.setSelection(200);
                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请输入200字以内!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        videoImageGrid = (GridView) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_video_question_gridview);
        submitButton = (Button) evaluateView.findViewById(com.welvivio.kaoyan.R.id.class_submit);
        evaluateCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateDialog.dismiss();
            }
        });
        teacherImageItems = new ArrayList<>();
        videoImageItems = new ArrayList<>();
        teacherImagePaths = new ArrayList<>();
        videoImagePaths = new ArrayList<>();
        teacherImageNames = new ArrayList<>();
        videoImageNames = new ArrayList<>();
        final Map<String, Object> map1 = new HashMap<>();
        map1.put("ImageData", com.welvivio.kaoyan.R.drawable.tianjia_anniu);
        // One map instance serves as the add-button cell at index 0 of both grids. The ViewBinder
        // only handles Bitmap values, so this drawable id falls through to SimpleAdapter's default
        // image binding.
        teacherImageItems.add(map1);
        videoImageItems.add(map1);
        SimpleAdapter teacherImageAdapter = new SimpleAdapter(this, teacherImageItems, com.welvivio.kaoyan.R.layout.item_fragment_myquestion_phoneview, new String[]{"ImageData"}, new int[]{com.welvivio.kaoyan.R.id.question_imageView});
        teacherImageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (!(view instanceof ImageView) || !(data instanceof Bitmap)) {
                    return false;
                }
                ((ImageView) view).setImageBitmap((Bitmap) data);
                return true;
            }
        });
        teacherImageGrid.setAdapter(teacherImageAdapter);
        teacherImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(final AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                arg0.getChildAt(arg2).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete handler removes paths[arg2 - 1] and items[arg2]. The paths
                        // list has no add-button entry, so it is shifted by one against the items
                        // list.
                        arg0.getChildAt(teacherImageItems.size() - 1).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.GONE);
                        teacherImagePaths.remove(arg2 - 1);
                        teacherImageItems.remove(arg2);
                        teacherImageGrid.invalidateViews();
                    }
                });
                for (int i = 0; i < arg0.getCount(); i++) {
                    if (i != 0) {
                        arg0.getChildAt(i).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.VISIBLE);
                    } else {
                        arg0.getChildAt(i).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.GONE);
                    }
                }
                if (deleteMode && teacherImagePaths.size() != 0) {
                    for (int i2 = 0; i2 < arg0.getCount(); i2++) {
                        if (i2 != 0) {
                            arg0.getChildAt(i2).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.GONE);
                        }
                    }
                    deleteMode = false;
                    return;
                }
                imageTargetGroup = 1;
                if (arg2 == 0) {
                    // Items always start with the add button, so a size of 4 means three photos
                    // are already attached.
                    if (teacherImageItems.size() == 4) {
                        Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "照片不能超过3张", Toast.LENGTH_LONG).show();
                    } else {
                        showPhotoSourceDialog();
                    }
                } else {
                    showFullscreenImage((Bitmap) ((Map) teacherImageItems.get(arg2)).get("ImageData"));
                }
            }
        });
        SimpleAdapter videoImageAdapter = new SimpleAdapter(this, videoImageItems, com.welvivio.kaoyan.R.layout.item_fragment_myquestion_phoneview, new String[]{"ImageData"}, new int[]{com.welvivio.kaoyan.R.id.question_imageView});
        videoImageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (!(view instanceof ImageView) || !(data instanceof Bitmap)) {
                    return false;
                }
                ((ImageView) view).setImageBitmap((Bitmap) data);
                return true;
            }
        });
        videoImageGrid.setAdapter(videoImageAdapter);
        videoImageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(final AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                arg0.getChildAt(arg2).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same one-off offset as the teacher grid: videoImagePaths has no
                        // add-button entry.
                        arg0.getChildAt(videoImageItems.size() - 1).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.GONE);
                        videoImagePaths.remove(arg2 - 1);
                        videoImageItems.remove(arg2);
                        videoImageGrid.invalidateViews();
                    }
                });
                for (int i = 0; i < arg0.getCount(); i++) {
                    if (i != 0) {
                        arg0.getChildAt(i).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.VISIBLE);
                    } else {
                        arg0.getChildAt(i).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.GONE);
                    }
                }
                if (deleteMode && videoImagePaths.size() != 0) {
                    for (int i2 = 0; i2 < arg0.getCount(); i2++) {
                        if (i2 != 0) {
                            arg0.getChildAt(i2).findViewById(com.welvivio.kaoyan.R.id.clear_image_but).setVisibility(View.GONE);
                        }
                    }
                    deleteMode = false;
                    return;
                }
                imageTargetGroup = 2;
                if (arg2 == 0) {
                    // Size 4 means the add button plus three photos, the cap shown to the user.
                    if (videoImageItems.size() == 4) {
                        Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "照片不能超过3张", Toast.LENGTH_LONG).show();
                    } else {
                        showPhotoSourceDialog();
                    }
                } else {
                    showFullscreenImage((Bitmap) ((Map) videoImageItems.get(arg2)).get("ImageData"));
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one rating is required. With a text area visible, one of the two texts
                // needs 5 or more characters. The teacher evaluation is sent first, and
                // showShiZiEvaluate sends the video evaluation after it succeeds.
                if (overallRating == 0 && keyPointRating == 0 && easyUnderstandRating == 0
                        && accuracyRating == 0 && editSmoothnessRating == 0 && lectureClarityRating == 0 && mediaQualityRating == 0) {
                    Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请进行评价!", Toast.LENGTH_LONG).show();
                } else if (rlClassTeachers.getVisibility() != View.VISIBLE && rlClassVideo.getVisibility() != View.VISIBLE) {
                    if (overallRating != 1 && keyPointRating != 1 && easyUnderstandRating != 1 && accuracyRating != 1
                            && editSmoothnessRating != 1 && lectureClarityRating != 1 && mediaQualityRating != 1) {
                        for (int i = 1; i <= teacherImagePaths.size(); i++) {
                            // Names are "ImageList_1", "ImageList_2", and so on, one per encoded
                            // image in the same order as teacherImagePaths.
                            teacherImageNames.add("ImageList_" + i);
                        }
                        learnRecordPresenter.requestShiZiEvaluate(teacherImageNames, teacherImagePaths, lessonId, lessonType, overallRating, keyPointRating, easyUnderstandRating, accuracyRating, classEvaluateText);
                    }
                } else {
                    classEvaluateText = classTeachersEditText.getText().toString();
                    videoEvaluateText = classVideoEditText.getText().toString();
                    if (classTeachersEditText.getText().toString().length() < 5 && classVideoEditText.getText().toString().length() < 5) {
                        Toast.makeText(ZYm3u8PlayerDetailsActivity.this, "请输入5个字以上!", Toast.LENGTH_LONG).show();
                        return;
                    }
                    for (int i2 = 1; i2 <= teacherImagePaths.size(); i2++) {
                        teacherImageNames.add("ImageList_" + i2);
                    }
                    learnRecordPresenter.requestShiZiEvaluate(teacherImageNames, teacherImagePaths, lessonId, lessonType, overallRating, keyPointRating, easyUnderstandRating, accuracyRating, classEvaluateText);
                }
            }
        });
        evaluateDialog.setContentView(evaluateView);
        evaluateDialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindowManager();
        Display d = manager.getDefaultDisplay();
        manager.getDefaultDisplay().getMetrics(dm);
        // The dialog takes the full width and the screen height minus the player's height, so it
        // sits under the video. Gravity 80 is Gravity.BOTTOM.
        WindowManager.LayoutParams p = evaluateDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        if (orientationMode == 1) {
            p.height = dm.heightPixels - videoItemView.getHeight();
        } else if (orientationMode == 2) {
            p.height = dm.heightPixels - videoViewHeight;
        }
        p.gravity = 80;
        evaluateDialog.getWindow().setAttributes(p);
    }

    /**
     * Second step of the evaluation. It runs only after the teacher evaluation succeeds, with
     * names matched one to one to videoImagePaths.
     */
    @Override
    public void showShiZiEvaluate(ZYShiZiEvaluateBean bean) {
        if (bean.getResult().equals("true")) {
            for (int i = 1; i <= videoImagePaths.size(); i++) {
                videoImageNames.add("ImageList_" + i);
            }
            learnRecordPresenter.requestVideoEvaluate(videoImageNames, videoImagePaths, lessonId, lessonType, editSmoothnessRating, lectureClarityRating, mediaQualityRating, videoEvaluateText);
        } else {
            Toast.makeText(this, bean.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showCurrDuration(ZYUploadCurrDuration bean) {
    }
}
