/*
 * Shows a dialog-style screen in one of two modes, chosen by the lesson id extra: a single lesson
 * video when it is non-zero, otherwise a read-only pager of exam questions. Each mode sends one
 * presenter request, and the reply comes back through showCourseSingle (video) or showExam
 * (questions), which fill in the views prepared in init. In question mode a drag handle resizes
 * the top strip, and tapping that strip or the close icon finishes the screen. onDestroy stops the
 * player and releases the adapter, which exists only in question mode.
 */
package com.welvivio.kaoyan.activity.question;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.BaseActivity;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.adapter.ZYKaoShiViewPageAdapter;
import com.welvivio.kaoyan.been.CourseSingleBean;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseSingleContract;
import com.welvivio.kaoyan.presenter.CoursePresenter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

/**
 * 题目查看
 */
public class ZYQuestionLookActivity extends BaseActivity implements CourseSingleContract.CourseSingleView {

    @BindView(R.id.rlParentTop)
    RelativeLayout rlParentTop;
    @BindView(R.id.rlTop)
    View rlTop;
    @BindView(R.id.vpTiKu)
    ViewPager vpTiKu;
    @BindView(R.id.llMove)
    RelativeLayout llMove;
    @BindView(R.id.tvPaperTypeName)
    TextView tvPaperTypeName;
    @BindView(R.id.ivLookClose)
    ImageView ivLookClose;
    @BindView(R.id.view_kaoshi_time_line)
    View Line;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.view_jixi_player)
    AliyunVodPlayerView videoItemView;
    @BindView(R.id.tvVideoTitle)
    TextView tvVideoTitle;
    @BindView(R.id.tvCourseTitle)
    TextView tvCourseTitle;
    @BindView(R.id.llVideo)
    RelativeLayout llVideo;
    @BindView(R.id.ivAudioClose)
    ImageView ivAudioClose;

    private ZYKaoShiViewPageAdapter adapter;
    private CoursePresenter presenter;

    /**
     * Static, so its value is shared across every instance of this screen and any other code that
     * sets it. It is read only once, when question mode builds the adapter, so it must be set
     * before this screen starts.
     */
    public static int selectedPosition = -100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zyquestion_look;
    }

    @Override
    public void init() {
        new ViewLayoutHelper(this).setStatusBarColor(R.color.transparent);

        // A dialog-themed window normally dims whatever is behind it; setting the dim amount to
        // zero leaves the underlying screen undimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0;//遮罩背景透明度不变
        getWindow().setAttributes(lp);
        // Dragging llMove changes the height of rlTop, not of llMove itself. In video mode rlTop
        // is hidden, so the drag has no visible effect there.
        bindDragToResize(llMove, rlTop);

        presenter = new CoursePresenter(this);

        // Both extras default to 0 when absent, so a missing lesson id selects question mode.
        int sbjId = getIntent().getIntExtra(IntentLauncher.sbjIdKey, 0);
        int lessonId = getIntent().getIntExtra(IntentLauncher.lessonIdKey, 0);

        if (lessonId != 0) {
            llVideo.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            rlTop.setVisibility(View.GONE);
            presenter.requestCourseSingle(lessonId);
            ivAudioClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            llMove.setVisibility(View.VISIBLE);
            llVideo.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            rlTop.setVisibility(View.VISIBLE);
            // The reply arrives in showExam.
            presenter.requestExam(sbjId);
            // The adapter starts with no questions, and showExam fills it in later. The flags are
            // set here, before any data exists, and replaceQuestions does not reset them, so they
            // stay in force for the questions that arrive.
            adapter = new ZYKaoShiViewPageAdapter(activity, null, 0, null, selectedPosition, "", 0, 0);
            adapter.setSubmitted(true);
            vpTiKu.setAdapter(adapter);
            adapter.setShowAnswer(true);
        }

        // This listener is attached in both modes, though rlTop is visible only in question mode
        // until the video leaves full screen.
        rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivLookClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 控制高度  可由上向下滑动
     */
    private void bindDragToResize(View view, final View resizeView) {
        // downY belongs to this one listener instance, so it keeps the last touch Y between events
        // of the same gesture.
        view.setOnTouchListener(new View.OnTouchListener() {
            int downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtils.logDebug("ZYQuestionLookActivity", "getAction()" + event.getAction());
                switch (event.getAction()) {
                    // On DOWN the offset works out to zero, yet the code still falls through to
                    // the clamp. A height already outside the allowed range therefore snaps into
                    // range on the first touch.
                    case MotionEvent.ACTION_DOWN:
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // UP, CANCEL and any other action are consumed without a resize, which also
                    // stops them from reaching llMove's children.
                    default:
                        return true;
                }
                int y = (int) event.getRawY();
                // downY is reset after every MOVE, so the offset is the change since the last
                // event and not since DOWN. Each step adds its change to the current height.
                int offSetY = y - downY;
                int height = resizeView.getHeight();
                ViewGroup.LayoutParams layoutParams = resizeView.getLayoutParams();
                layoutParams.height = (height + offSetY);

                // Clamp between one sixth and four fifths of the screen height. For example, on a
                // 1920 px screen the range is 320 to 1536. A 400 px strip dragged up 100 px would
                // become 300 and is raised to 320.
                if (layoutParams.height <= getScreenHeight(activity) / 6) {
                    layoutParams.height = getScreenHeight(activity) / 6;
                } else if (layoutParams.height >= getScreenHeight(activity) * 4 / 5) {
                    layoutParams.height = getScreenHeight(activity) * 4 / 5;
                }

                LogUtils.logDebug("ZYQuestionLookActivity", " layoutParams.height" + layoutParams.height);
                //将长度信息设置回去
                resizeView.setLayoutParams(layoutParams);
                downY = (int) event.getRawY();
                return true;
            }
        });
    }

    @Override
    protected void preCreate() {
        super.preCreate();

        // Android applies setTheme only to views inflated after the call, so this depends on
        // preCreate running before the layout is set.
        setTheme(R.style.DialogActivityTheme2);
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        // A null context yields 0, which would make both clamp bounds in the drag handler zero.
        if (context == null) {
            return 0;
        }
        try {
            // If the context is not an AppCompatActivity, the cast throws, and the catch falls
            // back to the window manager's default display height.
            Activity activity = (AppCompatActivity) context;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels;

        } catch (Exception e) {
            return ((WindowManager) context.getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }
    }

    @Override
    public void showCourseSingle(CourseSingleBean courseSingle) {
        // Only the first result entry is used. With an empty list, nothing on the screen is
        // changed.
        if (CommonUtils.isNotEmpty(courseSingle.getResultData())) {
            CourseSingleBean.ResultDataBean data = courseSingle.getResultData().get(0);
            // The title is the subject name joined to the class type when both are present, or the
            // class type alone. If the class type is empty, the title keeps its layout text.
            if (CommonUtils.isNotEmpty(data.getESubjectIdName()) && CommonUtils.isNotEmpty(data.getClassTypeName())) {
                tvVideoTitle.setText(data.getESubjectIdName() + data.getClassTypeName());
            } else if (CommonUtils.isNotEmpty(data.getClassTypeName())) {
                tvVideoTitle.setText(data.getClassTypeName());
            }

            if (CommonUtils.isNotEmpty(data.getLessonName())) {
                tvCourseTitle.setText(data.getLessonName());
            }

            videoItemView.setKeepScreenOn(true);//是否保持常亮
            //允许播放,开发者可以通过该字段,限制用户流量进行播放
            videoItemView.setIsAllow(true);
            // 本地播放
            PlayParameter.PLAY_PARAM_URL = data.getTsTopUrl();
            // PlayParameter fields are static, so these assignments also affect any other player
            // code that reads them later.
            PlayParameter.PLAY_PARAM_TYPE = "localSource";
            String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
            videoItemView.setPlayingCache(false, savePath, 60 * 60, 300);
            videoItemView.setTheme(AliyunVodPlayerView.Theme.Orange);
            videoItemView.setAutoPlay(true);
            videoItemView.setCoverResource(R.drawable.video_bg_gif, true);
            //缩放模式
            videoItemView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            //是否允许4G网络播放
            if (!AppPrefs.getPlayWifi() || ZYApplication.getInstance().isFirstLaunch()) {
                videoItemView.setAllow4GPlay(true);
            } else {
                videoItemView.setAllow4GPlay(false);
            }

            //设置播放在列表页面时的模式（将其他非必要控件隐藏）
            videoItemView.setIsSimpleModel(true);

            //设置视频源
            String lowUrl = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteType() + "/"
                    + data.getTsTopUrl() + "/low.m3u8";
            String highUrl = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteType() + "/"
                    + data.getHighPath();
            String midUrl = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteType() + "/"
                    + data.getMidPath();
            videoItemView.setPlayTypeUrl(highUrl, midUrl, "", "");
            // The low-quality address is the one actually loaded. High and mid are only registered
            // as alternatives just above, and the position is then reset to the start.
            videoItemView.setUrlOrLocalSource(lowUrl, "");
            videoItemView.seekTo(0);
            videoItemView.setCurrentPosition(0);

            videoItemView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
                @Override
                public void orientationChange(boolean isFullScreen, AliyunScreenMode currentMode) {
                    ViewGroup.LayoutParams vp = videoItemView.getLayoutParams();
                    // The Small mode restores the windowed layout: it leaves full screen, shows
                    // the strip and course title, and sets the player height to 211 dp. Every
                    // other mode counts as full screen and hides those views.
                    if (AliyunScreenMode.Small.equals(currentMode)) {
                        setFullScreen(false);
                        rlTop.setVisibility(View.VISIBLE);
                        tvCourseTitle.setVisibility(View.VISIBLE);
                        vp.height = CommonUtils.dpToPx(activity, 211);
                    } else { //全屏显示时，需要沉浸式
                        setFullScreen(true);
                        tvCourseTitle.setVisibility(View.GONE);
                        rlTop.setVisibility(View.GONE);
                        vp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                }
            });

            videoItemView.setOnBackListener(new AliyunVodPlayerView.OnBackChangeListener() {
                @Override
                public void onClick() {
                    // The player's back control always returns to the same windowed layout as the
                    // Small branch, whatever the current mode.
                    setFullScreen(false);
                    ViewGroup.LayoutParams vp = videoItemView.getLayoutParams();
                    rlTop.setVisibility(View.VISIBLE);
                    tvCourseTitle.setVisibility(View.VISIBLE);
                    vp.height = CommonUtils.dpToPx(activity, 211);
                }
            });
        }
    }

    /**
     * 设置全屏
     */
    private void setFullScreen(boolean fullScreen) {
        // FLAG_FULLSCREEN is toggled through the window attributes and FLAG_LAYOUT_NO_LIMITS
        // through add/clear flags. The two flags are always set or cleared together.
        if (fullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    @Override
    public void showExam(ZYTiKuKaoShi tiKuKaoShi) {
        // The pager is updated before the header, so the questions show even if the header logic
        // hides its views.
        adapter.replaceQuestions(tiKuKaoShi.getQuestions());

        if (CommonUtils.isNotEmpty(tiKuKaoShi.getQuestions())) {
            // The header depends only on the first question. If it has sub-content, the type name
            // and divider line are hidden; otherwise the name shows the first question's type. An
            // empty list hides only the name and leaves the line visible.
            if (CommonUtils.isNotEmpty(tiKuKaoShi.getQuestions().get(0).getSbjSubContentList())) {
                tvPaperTypeName.setVisibility(View.GONE);
                Line.setVisibility(View.GONE);
            } else {
                tvPaperTypeName.setText(tiKuKaoShi.getQuestions().get(0).getSbjTypeName());
            }
        } else {
            tvPaperTypeName.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before it is destroyed, and both happen before super.onDestroy,
        // while the view field is still set.
        if (null != videoItemView) {
            videoItemView.onStop();
            videoItemView.onDestroy();
        }
        if (null != adapter) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The exit animation is applied only for the back key. The close controls call finish
            // without it.
            overridePendingTransition(0, R.anim.push_bottom_out);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
