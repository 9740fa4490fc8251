/*
 * Builds one ViewPager page per exam question and keeps each inflated page in viewCache, keyed by
 * position, so later calls can reach a page's views by its index. These calls include audio
 * progress, count labels, image updates and sub-page rebuilds. bindItemView picks one of three
 * layouts: a group with sub-questions gets a nested pager run by ZYKaoShiXiaoTiViewPageAdapter,
 * types 4 and below get an option list, and the rest get a free-text answer with a self-score and
 * an image grid. Answers are written to the local store through ChooseTikuEntity and LocalDataDao.
 * User actions reach the host as numbered Handler messages, and setHandler must be called before
 * pages bind, because listeners use the handler without a null check. Pending choice answers sit
 * in maps the host injects, and they are saved when a sub-page changes or when the host calls
 * saveAnswers.
 */
package com.welvivio.kaoyan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.aliyun.vodplayerview.constants.PlayParameter;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.been.event.UploadErrorEvent;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYMyImageView;
import com.welvivio.kaoyan.customview.ZYScrollEditText;
import com.welvivio.kaoyan.customview.ZYScrollLinearLayoutManager;
import com.welvivio.kaoyan.photoview.PhotoView;
import com.welvivio.kaoyan.photoview.PhotoViewAttacher;
import com.welvivio.kaoyan.provider.ChooseTikuEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.theme.ThemeStyler;
import com.welvivio.kaoyan.utils.ButtonInputBinder;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.StringUtils;
import com.welvivio.kaoyan.utils.VideoPlayerController;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PlaybackListener so the audio controller given to the full constructor can push
 * progress, duration and play state to the cached page whose index it reports.
 */
public class ZYKaoShiViewPageAdapter extends PagerAdapter implements VideoPlayerController.PlaybackListener {

    private Context context;
    /**
     * Both constructors turn a null argument into an empty list. replaceQuestions and
     * updateQuestions later swap in whatever list they receive.
     */
    private List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions;
    private String TAG = "ZYKaoShiViewPageAdapter";
    /**
     * The value 1 makes choice pages echo the server's stored user answer whatever answerMode
     * holds.
     */
    private int quizType;
    /**
     * The host handler that receives numbered message codes. It is unset until setHandler, and
     * click and page listeners call it directly.
     */
    Handler handler;

    private Dialog videoDialog;
    private AliyunVodPlayerView videoPlayer;
    private VideoPlayerController audioPlayer;
    //记录对应的View
    private Map<Integer, View> viewCache = new HashMap<>();
    //记录每页的左右两部分要显示的进度
    private Map<Integer, String> qianTi = new HashMap<>();
    private Map<Integer, String> houTi = new HashMap<>();
    /**
     * Positions already inflated. instantiateItem checks this list before reusing viewCache, and
     * clearPageViews empties both together, so they stay in step.
     */
    private List<Integer> viewIndexList = new ArrayList<>();

    /**
     * Passed to every ZYChooseAdapter and returned live by getMultiAnswers. clearCache empties it.
     */
    private Map<String, List<Integer>> multiAnswer = new HashMap<>();
    /**
     * Usually replaced by the host through setSingleAnswers. saveSingleAnswer stores its last
     * entry and then clears this map in place.
     */
    private Map<Integer, String> singleAnswer = new HashMap<>();

    private int paperId = 0;
    /**
     * bindItemView overwrites this with each bound question's EDirId when that value parses as an
     * integer. It is then compared with AppConstants values to choose number display, count
     * suffixes and overlays.
     */
    private int eDirId = 0;
    private boolean showAnswer = false;//显示答案
    /**
     * When set, choice pages show the read-only parsing list, and pages read the server's stored
     * answer and score instead of the local record.
     */
    private boolean isReviewMode = false;
    /**
     * Makes images and audio resolve to the paper's local folder by file name instead of a network
     * URL.
     */
    private boolean isOffline = false;
    private String subjectId;
    private String columnId;
    /**
     * Only stored by setBusy and read back by isBusy.
     */
    private boolean isBusy = false;

    /**
     * Set only by setCurrentPosition. Many methods index questions and viewCache with it, so the
     * host must keep it equal to the visible page.
     */
    private int currentPosition;

    /**
     * Set by setPrimaryItem to the view the ViewPager currently treats as primary.
     */
    private View currentView;


    /**
     * Pivot size, multiplied by scale and halved, that sets the rotation centre of the shake. For
     * example, with scale 2 the pivot is (80, 94).
     */
    private static final int PIVOT_WIDTH = 80;
    private static final int PIVOT_HEIGHT = 94;
    /**
     * Five tilt angles that startShakeAnimation uses in turn, alternating in sign.
     */
    private static final float ROTATE_ANGLE_1 = 1.8f;
    private static final float ROTATE_ANGLE_2 = -2.0f;
    private static final float ROTATE_ANGLE_3 = 2.0f;
    private static final float ROTATE_ANGLE_4 = -1.5f;
    private static final float ROTATE_ANGLE_5 = 1.5f;
    /**
     * Incremented on each shake start. Taken modulo 5, it picks the next angle.
     */
    private int rotateIndex = 0;
    float scale;
    private static final int DEFAULT_SIZE = 80;

    private boolean isSubmitted; // 是否提交过答案
    /**
     * Host-supplied through setUploadPaths. saveUploadPaths joins it with commas, and it is
     * cleared on a sub-page change or after a single answer is saved.
     */
    private List<String> uploadPaths = new ArrayList<>();
    /**
     * Loop flag for startShakeAnimation. A subjective page bind sets it true when answers are
     * hidden and false when they are shown.
     */
    private boolean animating = false;

    private final LayoutInflater inflater;
    /**
     * Sub-question adapter of the group page bound or rebuilt most recently. The ViewPager also
     * binds neighbouring pages, so it can belong to a page beside the visible one.
     */
    private ZYKaoShiXiaoTiViewPageAdapter subAdapter;
    private int pageIndex;
    /**
     * The value "1" makes pages fill in the server's stored user answer and score.
     */
    private String answerMode;
    private int examStatus;
    /**
     * Index of the shown sub-page within a group. The page listener, nextSubPage and goToSubPage
     * set it, and resetSubPageIndex sets it back to 0.
     */
    private int subIndex;
    /**
     * Id of the sub-question at subIndex. It is refreshed while the nested pager scrolls and when
     * a sub-page is selected.
     */
    private int pageSbjId;

    /**
     * Holds at most one entry, because AnswerTextWatcher clears it before putting the latest text.
     * Only the question edited last is kept.
     */
    private Map<Integer, String> typedAnswers = new HashMap<>();

    /**
     * Full constructor for exam pages. When an audio controller is given, it registers this
     * adapter as that controller's playback listener, so progress callbacks reach cached pages.
     */
    public ZYKaoShiViewPageAdapter(Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions, int paperId, VideoPlayerController audioPlayerController, int eDirId, String answerMode, int exam_status, int quizType) {
        if (questions != null) {
            this.questions = questions;
        } else {
            this.questions = new ArrayList<>();
        }
        this.context = context;
        this.paperId = paperId;
        this.examStatus = exam_status;
        this.quizType = quizType;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.audioPlayer = audioPlayerController;
        if (audioPlayerController != null) {
            audioPlayerController.setPlaybackListener(this);
        }
        this.eDirId = eDirId;
        this.answerMode = answerMode;
    }

    /**
     * Lighter constructor. It leaves the audio controller, eDirId, answerMode, examStatus and
     * quizType at their defaults and registers no playback listener.
     */
    public ZYKaoShiViewPageAdapter(Context context, List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> questions, int paperId) {
        if (questions != null) {
            this.questions = questions;
        } else {
            this.questions = new ArrayList<>();
        }
        this.context = context;
        this.paperId = paperId;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Follows the size of whatever list questions holds at call time.
     */
    @Override
    public int getCount() {
        if (questions == null) {
            return 0;
        } else {
            return questions.size();
        }
    }

    /**
     * Pages are the inflated root views themselves, so identity is enough to match a page to its
     * object.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * isDrawVisible is ignored; only the position is kept.
     */
    public void setCurrentPosition(int position, boolean isDrawVisible) {
        this.currentPosition = position;
    }

    /**
     * Tags the primary view with its position, so a caller of getCurrentView can tell which page
     * it has.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;

        if (currentView != null) {
            currentView.setTag(position);
        }
    }

    /**
     * Only detaches the view. It stays in viewCache, so instantiateItem can reattach the same view
     * later and audio callbacks can still update it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Works with notifyDataSetChanged, which sets pendingRefresh to the page count. Each later
     * call spends one unit and answers POSITION_NONE, which makes the ViewPager rebuild that page;
     * once the count reaches 0 the default answer returns.
     */
    @Override
    public int getItemPosition(Object object) {//拦截刷新，如果需要刷新，返回POSITION_NONE
        if (pendingRefresh > 0) {
            pendingRefresh--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    /**
     * Reuses the cached root view for a position seen before and inflates one otherwise. Either
     * way the view is rebound, so data or flag changes appear on reuse.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LogUtils.logDebug(TAG, "instantiateItem=" + position);
        View rootView = null;
        if (viewCache.size() > 0 && viewIndexList.contains(position)) {
            rootView = viewCache.get(position);
        } else {
            // Inflated with a null parent; addView on the container supplies the layout params.
            rootView = inflater.inflate(R.layout.activity_kaoshi_item, null);
            viewIndexList.add(position);
            viewCache.put(position, rootView);
        }

        bindItemView(rootView, position);
        container.addView(rootView, null);

        return rootView;
    }

    /**
     * This also updates eDirId, subjectId and columnId from this question. The
     * ViewPager instantiates neighbouring pages too, so these fields hold the values of the most
     * recently bound page, not always the visible one.
     */
    private View bindItemView(View view, final int position) {
        // A fresh holder for each bind. The views it collects are used only in this bind and in
        // the listeners it creates.
        ItemViews itemViews = new ItemViews();
        ZYTiKuKaoShi.ZYTiKuKaoShiBean question = questions.get(position);
        // An EDirId that is not numeric keeps the previous eDirId, so the value from an earlier
        // page stays in effect.
        if (!TextUtils.isEmpty(question.getEDirId())) {
            try {
                eDirId = Integer.valueOf(question.getEDirId());
            } catch (NumberFormatException e) {

            }
        }
        subjectId = question.getESubjectID();
        columnId = question.getFourColumnID();

        // Local answer record for this question. The choice and subjective setups read its
        // userAnswer, userScore and data0.
        final ChooseTikuEntity chooseTikuEntity = LocalDataDao.getAnswerRecord(context, question.getSbjId());

        int type = question.getSbjType();

        // The order of the checks decides the layout. Any question with sub-questions becomes a
        // group page whatever its type; otherwise type 4 and below is a choice page and every
        // other type is subjective.
        if (question.getSbjSubContentList() != null && question.getSbjSubContentList().size() > 0) {
            itemViews.subLayout = (LinearLayout) view.findViewById(R.id.kaoshi_xiaoti_layout);
            itemViews.subLayout.setVisibility(View.VISIBLE);
            setupSubQuestion(view, position, itemViews, question);
            ThemeStyler.setContentBackground(context, itemViews.subLayout);
        } else if (type <= 4) {
            itemViews.choiceLayout = (RelativeLayout) view.findViewById(R.id.kaoshi_xuanze_layout);
            itemViews.choiceLayout.setVisibility(View.VISIBLE);
            ThemeStyler.setContentBackground(context, itemViews.choiceLayout);
            setupChoiceQuestion(view, position, itemViews, question, chooseTikuEntity);
        } else {
            itemViews.subjectiveLayout = (RelativeLayout) view.findViewById(R.id.kaoshi_zhuguan_layout);
            itemViews.subjectiveLayout.setVisibility(View.VISIBLE);
            ThemeStyler.setContentBackground(context, itemViews.subjectiveLayout);
            setupSubjectiveQuestion(view, position, itemViews, question, chooseTikuEntity);
        }

        return view;
    }

    /**
     * Plain holder for one bind's views. Fields stay null unless the branch taken fills them.
     */
    private class ItemViews {
        TextView tipText;
        TextView typeText;
        TextView hintText;

        TextView scoreText;
        TextView extraText;

        TextView parsingText;

        RelativeLayout choiceLayout, subjectiveLayout, referenceLayout;
        LinearLayout subLayout, answerLayout, estimateLayout, videoLayout;
        LinearLayout audioLayout;

        ImageView playButton, pauseButton;
        DefaultTimeBar progressTimeBar;
        TextView startTimeText, endTimeText, titleText;
        SeekBar progressBar;

        RecyclerView contentList, subContentList, optionList, explainList, answerList, imageGrid;


        ImageView browseImage, addImageButton;
        ImageView hintImage;
        ZYScrollEditText answerEdit;
        EditText scoreEdit;
        Button uploadButton;

        Button choiceAnswerButton, subjectiveAnswerButton;
    }

    //设置大题
    private void setupSubQuestion(View rootView, final int position, final ItemViews holder, final ZYTiKuKaoShi.ZYTiKuKaoShiBean question) {
        holder.subContentList = (RecyclerView) rootView.findViewById(R.id.kaoshi_xiaoti_content_list);

        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(true);
        holder.subContentList.setLayoutManager(linearLayoutManager);
        holder.subContentList.setItemAnimator(new DefaultItemAnimator());


        if (question.getSbjContentList() != null) {
            // Only type 6 groups get the audio bar, and only when the group has a content list.
            if (question.getSbjType() == 6) {
                setupAudioItem(rootView, position, holder, question);
            }
            setupContentList(question, holder.subContentList);
        }

        ThemeStyler.setAskQuestionBackground(context, rootView.findViewById(R.id.rl_dynamic));

        // The nested pager for the sub-questions. Every bind builds a new
        // ZYKaoShiXiaoTiViewPageAdapter and stores it in subAdapter, replacing the earlier one.
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.kaoshi_item_viewpage);
        subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, viewPager, question.getSbjSubContentList(), question.getSbjId(), question.getSbjType(), question.getScore(), paperId, eDirId, subjectId, columnId, answerMode, examStatus, quizType);
        // The flags cross over under different names: showAnswer becomes practice mode,
        // isReviewMode becomes answer-shown, and isSubmitted becomes review mode.
        subAdapter.setHandler(handler);
        subAdapter.setPracticeMode(showAnswer);
        subAdapter.setAnswerShown(isReviewMode);
        subAdapter.setReviewMode(isSubmitted);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(subAdapter);
        viewPager.setVisibility(View.VISIBLE);
        holder.typeText = (TextView) rootView.findViewById(R.id.kaoshi_xiaoti_type);
        holder.typeText.setText(question.getSbjTypeName());

        // Drag-to-resize of the stem area is wired only in portrait. Landscape only styles the
        // handle.
        int Orientation = context.getResources().getConfiguration().orientation;

        addPageListener(viewPager, holder.typeText, question);
        ThemeStyler.setTitleTextColor(context, holder.typeText);

        // Any exception in this theming and drag block is swallowed, so a layout without these
        // views still binds.
        try {
            if (Orientation == Configuration.ORIENTATION_PORTRAIT) {
                ImageView ivMoveTips = rootView.findViewById(R.id.ivMoveTips);
                ThemeStyler.setMoveTipsIcon(context, ivMoveTips);
                setupResizeDrag(rootView.findViewById(R.id.rlMove), rootView.findViewById(R.id.top_tigan_scrollview));
                ThemeStyler.setMoveBackground(context, rootView.findViewById(R.id.rlMove));
            } else {
                ThemeStyler.setMoveBackground(context, rootView.findViewById(R.id.rlMove));
            }
            ImageView barView = rootView.findViewById(R.id.kaoshi_bar_view);
            ThemeStyler.setDividerBackground(context, barView);
        } catch (Exception e) {

        }
    }


    /**
     * Builds one full-screen dialog with an Aliyun player the first time and reuses both on later
     * calls. Each call swaps in new URLs, seeks to zero and shows the dialog.
     */
    private void playVideoExplain(String videoId, String link, String imgUrl) {
        String mVideoId = videoId;
        String mVideoType = "localSource";


        boolean isAllow = true;
        if (videoDialog == null || videoPlayer == null) {
            videoDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            View videoView = inflater.inflate(R.layout.shipinjiexi_dialog, null);
            videoPlayer = videoView.findViewById(R.id.view_jixi_player);
            //保持屏幕常亮
            videoPlayer.setKeepScreenOn(true);
            videoPlayer.setIsAllow(isAllow);
            //设置参数
            PlayParameter.PLAY_PARAM_URL = mVideoId;
            PlayParameter.PLAY_PARAM_TYPE = mVideoType;

            String networkCache = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
            videoPlayer.setPlayingCache(false, networkCache, 60 * 60, 300);


            videoPlayer.setTheme(AliyunVodPlayerView.Theme.Orange);

            videoPlayer.setAutoPlay(true);
            videoPlayer.setCoverResource(R.drawable.video_bg_gif, true);
            videoPlayer.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

            // Playback over mobile data is allowed when the Wi-Fi-only preference is off, or on
            // the application's first launch.
            videoPlayer.setAllow4GPlay((!AppPrefs.getPlayWifi()) || ZYApplication.getInstance().isFirstLaunch());
            videoPlayer.setIsSimpleModel(true);
            videoPlayer.setOnPlayerBackListener(new AliyunVodPlayerView.OnPlayerBackListener() {
                @Override
                public void onBack() {
                    if (videoDialog != null) {
                        if (videoDialog.isShowing()) {
                            videoDialog.dismiss();
                        }
                    }
                }
            });
            videoDialog.setContentView(videoView);
        }
        String videoUrlLow = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteType() + "/" + videoId + "/low.m3u8";
        // The only caller passes the lesson's high path as link and its middle path as imgUrl.
        // They become the high and middle choices of the player.
        String videoUrlHigh = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteType() + "/" + link;
        String videoUrlMiddle = AppPrefs.getSiteBoFangProtocol() + "://" + AppPrefs.getSiteType() + "/" + imgUrl;
        videoPlayer.setPlayTypeUrl(videoUrlHigh, videoUrlMiddle, "", "");
        videoPlayer.setUrlOrLocalSource(videoUrlLow, "");

        //从头开始播放
        videoPlayer.seekTo(0);
        videoPlayer.setCurrentPosition(0);

        // The dismiss and key listeners are set again on each call. Dismissing pauses playback
        // rather than stopping it, and release is what stops and destroys the player.
        videoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (videoPlayer != null) {
                    videoPlayer.pause();
                }
            }
        });
        videoDialog.show();
        //监听系统按钮
        videoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // On back key down the player handles the key first, and only when it declines are
                // the dialog dismissed and playback paused.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (videoPlayer != null) {
                        if (videoPlayer.onBackPressed()) {
                        } else {
                            videoDialog.dismiss();
                            videoPlayer.pause();
                        }
                    } else {
                        videoDialog.dismiss();
                    }
                }
                // The back key is consumed here; other keys are left unconsumed.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    //加载图片，点击查看大图
    private void loadImage(String filePath, ImageView imageView) {
        RequestBuilder requestBuilder;
        File file = null;
        String path = filePath;
        if (isOffline) {
            // Offline, the path is mapped to the paper's local folder by its last segment, so
            // a/b/c.png becomes the local folder plus /c.png.
            String[] names = filePath.split("/");
            String localFile = LocalDataDao.getLocalPath(context, paperId) + "/" + (names.length > 0 ? names[names.length - 1] : filePath);
            path = localFile;
            file = new File(localFile);

            requestBuilder = Glide.with(context).load(file).placeholder(R.drawable.bit_map).error(R.drawable.bit_map);
        } else {
            // Online, a path not starting with http gets the base URL in front. Both the
            // placeholder and the error image are bit_map.
            String url = filePath.startsWith("http") ? filePath : AppPrefs.getBaseUrl() + filePath;
            requestBuilder = Glide.with(context).load(url).placeholder(R.drawable.bit_map).error(R.drawable.bit_map);
        }

        requestBuilder.into(imageView);

        ThemeStyler.applyImageTint(context, imageView);

        // Final copies for the click listener. Online, file stays null and the preview builds the
        // URL again from the raw path.
        String pathFinal = path;
        File effectFinal = file;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPreview(pathFinal, effectFinal);
            }
        });
    }

    private void showPhotoPreview(String filePath, File file) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        RequestBuilder requestBuilder;
        // The same rule as loadImage: the local File offline, the base URL prepended online. A new
        // dialog is made per tap, and a single tap on the photo closes it.
        if (isOffline) {
            requestBuilder = Glide.with(context).load(file).error(R.drawable.bit_map);
        } else {
            String url = filePath.startsWith("http") ? filePath : AppPrefs.getBaseUrl() + filePath;
            requestBuilder = Glide.with(context).load(url).error(R.drawable.bit_map);
        }
        requestBuilder.into(photoView);
        ThemeStyler.applyImageTint(context, photoView);


        dialog.setContentView(photoView);
        dialog.show();

        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {//单击相片
                dialog.dismiss();
            }
        });
    }

    /**
     * Last position reported by the photo banner's onPageScrolled; it is only written.
     */
    int scrollPage = 0;

    private void showPhotoBanner(List<String> imageList, int preIndex, final PhotoGridAdapter adapter) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View photoView = LayoutInflater.from(context).inflate(R.layout.common_photo_dialog, null);
        final Banner banner = (Banner) photoView.findViewById(R.id.bannerPhotoDialog);

        // Banner image loading is handed to BannerImageHolder, which also receives this adapter,
        // the dialog, the list, the banner and the grid adapter.
        BannerImageHolder holder = new BannerImageHolder(this, dialog, imageList, banner, adapter);
        banner.setImageLoader(holder);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPage = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Auto-play is stopped before the images are set, so the viewer stays on the chosen image.
        banner.stopAutoPlay().setImages(imageList).refreshViews();
        banner.start();
        // Selects item preIndex + 1, so the image tapped at list index 0 is opened as banner item
        // 1.
        banner.setCurrentItem(preIndex + 1);

        dialog.setContentView(photoView);
        dialog.show();
    }

    //设置主观题参考答案
    private void setupZhuguanAnswer(View rootView, ItemViews holder, ZYTiKuKaoShi.ZYTiKuKaoShiBean question, ChooseTikuEntity chooseTikuEntity) {
        // Fills the reference-answer panel when it is opened or when answers show at bind. It
        // reads holder.answerEdit and holder.scoreEdit, so setupSubjectiveQuestion must find them
        // first.
        holder.answerLayout = (LinearLayout) rootView.findViewById(R.id.zhuguan_answer_layout);
        holder.answerLayout.setVisibility(View.VISIBLE);

        holder.answerList = (RecyclerView) rootView.findViewById(R.id.kaoshi_zhuguan_answer_list);

        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        holder.answerList.setLayoutManager(linearLayoutManager);
        holder.answerList.setItemAnimator(new DefaultItemAnimator());
        holder.answerList.setNestedScrollingEnabled(false);


        new ZYScrollLinearLayoutManager(context).setScrollEnabled(false);


        // Starts from the unanswered placeholder. Review mode takes the server answer and fills
        // the score box; otherwise a non-empty local answer is used.
        String userAnswer = "未作答";
        if (isReviewMode) {
            holder.scoreEdit.setText(TextUtils.isEmpty(question.getUserScore()) ? "" : question.getUserScore());
            if (!TextUtils.isEmpty(question.getUserAnswer())) userAnswer = question.getUserAnswer();

        } else {
            if (!TextUtils.isEmpty(chooseTikuEntity.userAnswer)) userAnswer = chooseTikuEntity.userAnswer;
        }

        // For eDirId AppConstants.VERSION_1844 with a subjectId matching neither VERSION_1893 nor
        // VERSION_1892, the answer goes through convertLetterToNumber. Only a whole single letter
        // changes, so "C" shows 3 while "AB" stays AB.
        if ((eDirId == AppConstants.VERSION_1844 && !TextUtils.equals(subjectId, AppConstants.VERSION_1893)
                && !TextUtils.equals(subjectId, AppConstants.VERSION_1892) ? true : false)) {
            //答案字母转换为数字
            holder.answerEdit.setText(convertLetterToNumber(userAnswer));
        } else {
            // In the other case text is only written into an empty box, so text already typed is
            // kept.
            if (TextUtils.isEmpty(holder.answerEdit.getText().toString()) && !TextUtils.isEmpty(userAnswer)) {
                holder.answerEdit.setText(userAnswer);
            }
        }

        // Opening the panel makes the answer box read-only by turning focus off.
        holder.answerEdit.setFocusable(false);
        holder.answerEdit.setFocusableInTouchMode(false);

        // The answer list takes precedence. The explanation list is shown only when there is no
        // answer list but getExplain is non-null.
        if (question.getAnswerList() != null) {
            //显示答案
            setupExplainList(question, holder.answerList, true);
        } else if (question.getExplain() != null) {
            setupExplainList(question, holder.answerList, false);
        }
    }

    //设置解析、答案支持识图和多排列表
    private void setupExplainList(ZYTiKuKaoShi.ZYTiKuKaoShiBean question, RecyclerView recyclerView, boolean ifAnswer) {
        List<ZYTiKuKaoShi.ZYExplainBean> lanjutupianList = null;
        if (ifAnswer) {
            lanjutupianList = question.getAnswerList();
        } else {
            lanjutupianList = question.getExplainList();
        }
        CommonAdapter<ZYTiKuKaoShi.ZYExplainBean> mAdapter = new CommonAdapter<ZYTiKuKaoShi.ZYExplainBean>(context, R.layout.activity_kaoshi_content_item, lanjutupianList) {

            @Override
            protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYExplainBean zhibinBean, int position) {
                // Rows with QType "1" are text and rows with QType "2" are images loaded through
                // loadImage. A row of any other type leaves both views as the layout has them.
                if (zhibinBean.getQType().equals("1")) {
                    TextView textView = holder.getView(R.id.content_text);
                    textView.setVisibility(View.VISIBLE);
                    // The same VERSION_1844 rule applies to explanation text: converted text is
                    // set as plain text, and the other path renders HTML.
                    if ((eDirId == AppConstants.VERSION_1844 && !TextUtils.equals(subjectId, AppConstants.VERSION_1893)
                            && !TextUtils.equals(subjectId, AppConstants.VERSION_1892) ? true : false)) {
                        //解析字母转换数字
                        textView.setText(convertLetterToNumber(zhibinBean.getQContent()));
                    } else {
                        textView.setText(Html.fromHtml(zhibinBean.getQContent()));
                    }
                } else if (zhibinBean.getQType().equals("2")) {

                    ZYMyImageView imageView = holder.getView(R.id.content_img);
                    imageView.setVisibility(View.VISIBLE);
                    if ((zhibinBean.getQContent()) != null) {
                        String filePath = (zhibinBean.getQContent());
                        loadImage(filePath, imageView);
                    }
                }
            }
        };
        LoadMoreWrapper<ZYTiKuKaoShi.ZYExplainBean> adapter = new LoadMoreWrapper<ZYTiKuKaoShi.ZYExplainBean>(mAdapter);

        recyclerView.setAdapter(adapter);
    }

    //多排列表
    private void setupContentList(ZYTiKuKaoShi.ZYTiKuKaoShiBean question, RecyclerView recyclerView) {
        List<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> liebiaoBeanList = question.getSbjContentList();
        CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> mAdapter = new CommonAdapter<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean>(context, R.layout.activity_kaoshi_content_item, liebiaoBeanList) {
            @Override
            protected void convert(ViewHolder holder, ZYTiKuKaoShi.ZYTiKuKaoShiImageBean zhibinBean, int position) {
                TextView textView = holder.getView(R.id.content_text);
                ZYMyImageView imageView = holder.getView(R.id.content_img);
                // Each row shows the view it uses and hides the other, so a recycled row never
                // shows text and image together.
                if (zhibinBean.getQType().equals("1")) {
                    textView.setVisibility(View.VISIBLE);
                    ThemeStyler.setContentTextColor(context, textView);
                    imageView.setVisibility(View.GONE);
                    textView.setText(Html.fromHtml(zhibinBean.getQContent()));

                } else if (zhibinBean.getQType().equals("2")) {

                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    if ((zhibinBean.getQContent()) != null) {
                        String filePath = (zhibinBean.getQContent());
                        loadImage(filePath, imageView);
                    }
                }
                // Reset to gone first so recycled rows lose the overlay. It shows only for eDirId
                // AppConstants.CODE_1019 when the question's isActive is "1".
                TextView tv_delete_bg = holder.getView(R.id.delete_bg);
                tv_delete_bg.setVisibility(View.GONE);
                if (eDirId == AppConstants.CODE_1019 && TextUtils.equals("1", question.getIsActive())) {
                    tv_delete_bg.setVisibility(View.VISIBLE);
                }


            }
        };
        LoadMoreWrapper<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean> adapter = new LoadMoreWrapper<ZYTiKuKaoShi.ZYTiKuKaoShiImageBean>(mAdapter);
        recyclerView.setAdapter(adapter);
    }


    //自评分
    private void submitSubjective(int sbjId, String score) {
        ChooseTikuEntity chooseTikuEntity = new ChooseTikuEntity();
        chooseTikuEntity.serverId = sbjId;
        chooseTikuEntity.userScore = score;
        // Only the score is written, and only to a record that already exists. The toast appears
        // whether or not a record existed.
        if (LocalDataDao.hasLesson(context, sbjId)) {
            chooseTikuEntity.updateUserScore(context);
        }
        Toast.makeText(context, "已提交", Toast.LENGTH_SHORT).show();
    }


    //作答图片列表
    class PhotoGridAdapter extends CommonAdapter<String> {
        /**
         * Thumbnail grid of answer images. Paths under emulated storage or starting with http load
         * as they are; others get the base URL. Tapping a thumbnail opens the banner viewer at
         * that index.
         */
        public PhotoGridAdapter(Context context, int mLayoutId, List<String> mDatas) {
            super(context, mLayoutId, mDatas);
        }

        ChooseTikuEntity entity;

        @Override
        protected void convert(ViewHolder holder, final String filePath, final int position) {
            String url;
            if (filePath.contains("/storage/emulated/") || filePath.startsWith("http")) {
                url = filePath;
            } else {
                url = AppPrefs.getBaseUrl() + filePath;
            }

            GlideImageLoader.loadPlain(mContext, url, (ImageView) holder.getView(R.id.question_imageView));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check skips the tap when the list has shrunk since the row was
                    // bound.
                    if (mDatas != null && mDatas.size() > position) {
                        showPhotoBanner(mDatas, position, PhotoGridAdapter.this);
                    }
                }
            });
        }
    }

    //下拉缩放
    private void setupResizeDrag(View iconView, final View dragView) {
        final ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
        dragView.measure(0, 0);
        // The stem area starts at a third of the screen height. A vertical drag on the handle
        // resizes it between a sixth and four fifths; on a 1800-pixel screen that is a start of
        // 600 with limits 300 and 1440.
        layoutParams.height = getScreenHeight(context) / 3;
        dragView.setLayoutParams(layoutParams);

        iconView.setOnTouchListener(new View.OnTouchListener() {
            int downX = 0;
            int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Adds the raw change since the previous event to the view's current
                        // height, then moves lastY. Each move therefore adds only its own step.
                        int offsetY = (int) event.getRawY() - lastY;
                        ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
                        int height = dragView.getHeight();
                        layoutParams.height = height + offsetY;
                        if (layoutParams.height <= getScreenHeight(context) / 6) {
                            layoutParams.height = getScreenHeight(context) / 6;
                        } else if (layoutParams.height >= getScreenHeight(context) * 4 / 5) {
                            layoutParams.height = getScreenHeight(context) * 4 / 5;
                        }
                        dragView.setLayoutParams(layoutParams);
                        lastY = (int) event.getRawY();
                    }
                    break;
                }
                // Returns true for every event, so the handle keeps receiving the whole gesture.
                return true;
            }
        });
    }

    /**
     * A null context gives 0. Otherwise the context is cast to AppCompatActivity to read display
     * metrics, and any failure, such as a context that is not an activity, falls back to the
     * Display height from the window service.
     */
    public int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int screenHeight;
        try {
            Activity activity = (AppCompatActivity) (context);
            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            screenHeight = outMetrics.heightPixels;
        } catch (Exception e) {
            screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }
        return screenHeight;
    }

    //加载页面监听
    private void addPageListener(ViewPager viewPager, final TextView typeText, final ZYTiKuKaoShi.ZYTiKuKaoShiBean question) {
        // The listener is kept as a tag on the nested pager, so rebinding a cached page removes
        // the old listener first. Without this, listeners would pile up, and one page change would
        // save answers and send messages several times.
        Object oldListener = viewPager.getTag(R.id.kaoshi_item_viewpage);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An out-of-range subIndex or a missing list is swallowed here, leaving pageSbjId
                // unchanged.
                try {
                    pageSbjId = question.getSbjSubContentList().get(subIndex).getSbjId();
                } catch (Exception e) {
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Sends code 4 with the sub-question id in arg1 and its index in arg2, after
                // updating pageSbjId and subIndex. Pending choice answers win over single answers
                // when both maps hold entries, and both are saved under the group's id.
                Message msg = handler.obtainMessage();
                msg.what = 4;
                msg.arg1 = question.getSbjSubContentList().get(position).getSbjId();
                msg.arg2 = position;
                pageSbjId = question.getSbjSubContentList().get(position).getSbjId();
                subIndex = position;
                handler.sendMessage(msg);

                if (typeText != null) {
                    typeText.setText(question.getSbjTypeName());
                }

                //切换题目时保存上一道题的答案
                if (choiceAnswer.size() > 0) {
                    saveMultiAnswer(choiceAnswer, question.getSbjId());
                    subAdapter.clearAnswers();
                } else if (singleAnswer.size() > 0) {
                    saveSingleAnswer(singleAnswer, question.getSbjId());
                    subAdapter.clearAnswers();
                }

                //清除上传记录
                if (uploadPaths != null) {
                    uploadPaths.clear();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.setTag(R.id.kaoshi_item_viewpage, pageListener);
        viewPager.addOnPageChangeListener(pageListener);
    }


    //设置选项解析列表
    public void setupChoiceParsing(ZYTiKuKaoShi.ZYTiKuKaoShiBean question, RecyclerView recyclerView) {
        // Read-only option list for review mode. It is given showAnswer, the question and the
        // current eDirId and subjectId.
        List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> mList = question.getSbjList();

        ZYChooseParsingAdapter mAdapter = new ZYChooseParsingAdapter(context, R.layout.activity_kaoshi_option_item, mList, showAnswer, question, eDirId, subjectId);
        LoadMoreWrapper adapter = new LoadMoreWrapper(mAdapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Image paths of the subjective page bound most recently, or of the last addImageAnswer call.
     * While it is null, getImagePaths returns a new empty list.
     */
    List<String> imagePaths;

    public List<String> getImagePaths() {
        if (imagePaths == null) {
            return new ArrayList<>();
        }
        return imagePaths;
    }

    /**
     * Pending choice selections keyed by sub-question id as a string. The host usually replaces it
     * through setChoiceAnswers, and saveMultiAnswer clears it in place.
     */
    private Map<String, List<Integer>> choiceAnswer = new HashMap<>();

    //设置选项列表
    public void setupChoiceOptions(ZYTiKuKaoShi.ZYTiKuKaoShiBean question, List<String> indexAnswer, RecyclerView recyclerView) {
        // With no option list nothing is set on the recycler, which keeps any adapter it had
        // before.
        List<ZYTiKuKaoShi.ZYTiKuKaoShiChoiceBean> mList = question.getSbjList();
        if (mList == null) return;


        // This local list hides the field of the same name. The field is passed separately below
        // as this.multiAnswer.
        List<Integer> multiAnswer = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // Each index string is parsed into the list and turned into a letter through
        // ThemeStyler.optionLetter. Entries that are not numbers are skipped for both, so
        // ["0","x","2"] gives [0, 2] and two letters.
        if (indexAnswer != null) {
            for (int i = 0; i < indexAnswer.size(); i++) {
                try {
                    multiAnswer.add(Integer.valueOf(indexAnswer.get(i)));
                    builder.append(ThemeStyler.optionLetter(indexAnswer.get(i)));
                } catch (NumberFormatException e) {

                }
            }
        }


        ZYChooseAdapter mAdapter = new ZYChooseAdapter(context, R.layout.activity_kaoshi_option_item, mList, showAnswer, indexAnswer, multiAnswer, builder, question, eDirId, subjectId, handler, this.multiAnswer, recyclerView, false,
                0, null, 0, quizType);
        LoadMoreWrapper adapter = new LoadMoreWrapper(mAdapter);
        recyclerView.setAdapter(adapter);
    }


    //选择题设置
    private void setupChoiceQuestion(View rootView, final int position, final ItemViews holder, final ZYTiKuKaoShi.ZYTiKuKaoShiBean question, final ChooseTikuEntity chooseTikuEntity) {
        // Builds a choice page. Its steps depend on one another: the option list first, then the
        // visibility of the ask button and the parsing link, then the answer block, whose check
        // reads the parsing link's visibility.
        holder.contentList = (RecyclerView) rootView.findViewById(R.id.kaoshi_xuanze_content_list);
        ZYScrollLinearLayoutManager linearLayoutManager = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        holder.contentList.setLayoutManager(linearLayoutManager);
        holder.contentList.setItemAnimator(new DefaultItemAnimator());


        if (question.getSbjContentList() != null) {
            setupContentList(question, holder.contentList);
        }

        holder.optionList = (RecyclerView) rootView.findViewById(R.id.kaoshi_xuanze_option_list);
        ZYScrollLinearLayoutManager linearLayoutManager1 = new ZYScrollLinearLayoutManager(context);
        linearLayoutManager.setScrollEnabled(false);
        holder.optionList.setLayoutManager(linearLayoutManager1);
        holder.optionList.setItemAnimator(new DefaultItemAnimator());

        // Outside review mode, answer mode "1" with a stored server answer, or quiz type 1, uses
        // the server answer. Each character goes through AppConstants.indexOfChoice, so "AC" gives
        // two index strings.
        if (!isReviewMode) {
            if ((TextUtils.equals(answerMode, "1") && !TextUtils.isEmpty(question.getUserAnswer())) ||
                    quizType == 1) {
                // Empty pieces from split("") are dropped below, which also covers the leading
                // empty string some Java versions produce.
                String[] indexAnswer = (question.getUserAnswer() == null ? "" : question.getUserAnswer()).split("");//转换成数组
                List<String> multiAnswer = Arrays.asList(indexAnswer);
                List<String> indexList = new ArrayList<>();
                for (String str : multiAnswer) {
                    if (!TextUtils.isEmpty(str)) {
                        indexList.add(AppConstants.indexOfChoice(str));
                    }
                }
                //回显答案
                setupChoiceOptions(question, indexList, holder.optionList);

            } else {
                List<String> indexList;
                // Otherwise the local record holds comma-separated indexes. Null or "-1" means no
                // selection, and "0,2" gives ["0","2"].
                if (chooseTikuEntity.userAnswer == null || chooseTikuEntity.userAnswer.equals("-1")) {
                    indexList = new ArrayList<>();
                } else {
                    indexList = Arrays.asList(chooseTikuEntity.userAnswer.split(","));
                }
                setupChoiceOptions(question, indexList, holder.optionList);
            }

        } else {
            setupChoiceParsing(question, holder.optionList);
        }

        holder.parsingText = (TextView) rootView.findViewById(R.id.tv_exam_view_parsing);
        holder.choiceAnswerButton = (Button) rootView.findViewById(R.id.btnXuanZeDaYi);
        ThemeStyler.setChoiceSelectedTextStyle(context, holder.choiceAnswerButton);
        ThemeStyler.setChoiceSelectedTextStyle(context, holder.parsingText);

        // The ask-question button shows in practice before submission, or whenever the parsing
        // preference is on. The submitted check below hides it in every case.
        if ((showAnswer && !isSubmitted) || AppPrefs.isViewParsingOn()) {
            holder.choiceAnswerButton.setVisibility(View.VISIBLE);
        } else {
            holder.choiceAnswerButton.setVisibility(View.GONE);
        }

        holder.choiceAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openQuestionManager(context, question.getSbjId(), question.getEDirId(), question.getESubjectID(), question.getFourColumnID());
            }
        });

        //查看解析
        if (AppPrefs.isViewParsingOn() && (question.getSbjType() == 2 || question.getSbjType() == 4)) {
            // The view-parsing link exists only for types 2 and 4 with the preference on. Tapping
            // it marks the question at currentPosition and sends code 13.
            holder.parsingText.setVisibility(View.VISIBLE);
            holder.parsingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (questions.size() > currentPosition) {
                        questions.get(currentPosition).setMuliteChoiceVisible(true);
                    }

                    Message msg = handler.obtainMessage();
                    msg.what = 13;
                    handler.sendMessage(msg);
                }
            });
        } else {
            holder.parsingText.setVisibility(View.GONE);
        }

        // Submission overrides the visibility chosen above for both controls.
        if (isSubmitted) {
            holder.choiceAnswerButton.setVisibility(View.GONE);
            holder.parsingText.setVisibility(View.GONE);
        }

        //判断是否显示答案模块
        if (showAnswer || isChoiceAnswerVisible(question, chooseTikuEntity, holder.parsingText)) {
            // Opens in practice mode or when isChoiceAnswerVisible allows it. That check reads
            // parsingText, so the parsing visibility above must already be set.
            holder.answerLayout = (LinearLayout) rootView.findViewById(R.id.xuanze_answer_layout);
            holder.answerLayout.setVisibility(View.VISIBLE);

            new ZYScrollLinearLayoutManager(context).setScrollEnabled(false);

            holder.explainList = (RecyclerView) rootView.findViewById(R.id.kaoshi_xuanze_jiexi_list);

            TextView tvAnswerTitle = (TextView) rootView.findViewById(R.id.tvAnswerTitle);
            TextView tvAnswerContent = (TextView) rootView.findViewById(R.id.tvAnswerContent);

            TextView tvMyAnswerTitle = (TextView) rootView.findViewById(R.id.tvMyAnswerTitle);
            TextView tvMyAnswerContent = (TextView) rootView.findViewById(R.id.tvMyAnswerContent);

            TextView tvJiexi = (TextView) rootView.findViewById(R.id.tvJieXiTitle);
            LinearLayout llMySelectTable = (LinearLayout) rootView.findViewById(R.id.llMySelectTable);

            ImageView ivFenGe = rootView.findViewById(R.id.line);
            //反馈
            LinearLayout llFeedback = rootView.findViewById(R.id.llFeedBack);
            ImageView ivFeedback = rootView.findViewById(R.id.ivFeedback);
            TextView tvFeedBack = rootView.findViewById(R.id.tvFeedback);


            if (isSubmitted) {
                holder.choiceAnswerButton.setVisibility(View.GONE);
            } else {
                holder.choiceAnswerButton.setVisibility(View.VISIBLE);
            }


            ThemeStyler.setAnswerTitleColor(context, tvAnswerTitle);
            ThemeStyler.setAnswerTitleColor(context, tvAnswerContent);

            ThemeStyler.setMyAnswerTitleColor(context, tvMyAnswerTitle);
            ThemeStyler.setMyAnswerTitleColor(context, tvMyAnswerContent);

            ThemeStyler.setTitleTextColor(context, tvJiexi);
            ThemeStyler.setContentBackground(context, llMySelectTable);

            ThemeStyler.setDividerBackground(context, ivFenGe);

            ThemeStyler.setSubtitleTextColor(context, tvFeedBack);
            ThemeStyler.setFeedbackIcon(context, ivFeedback);

            // Feedback posts an UploadErrorEvent carrying this question's id on the default
            // EventBus.
            llFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new UploadErrorEvent(question.getSbjId()));
                }
            });

            ZYScrollLinearLayoutManager linearLayoutManager3 = new ZYScrollLinearLayoutManager(context);
            linearLayoutManager.setScrollEnabled(false);
            holder.explainList.setLayoutManager(linearLayoutManager3);
            holder.explainList.setItemAnimator(new DefaultItemAnimator());
            holder.explainList.setNestedScrollingEnabled(false);

            // In review the server answer is used. Otherwise, for choice types, local indexes
            // become letters, so "0,2" shows AC, and other types show the local text as it is.
            String myAnswer = "未作答";
            if (isReviewMode) {//回顾试题
                if (!TextUtils.isEmpty(question.getUserAnswer())) {
                    myAnswer = question.getUserAnswer();
                }
            } else {
                if (question.getSbjType() <= 4) {//选择题的答案数字转换成字母
                    if (!TextUtils.isEmpty(chooseTikuEntity.userAnswer) && !chooseTikuEntity.userAnswer.equals("-1"))
                        myAnswer = convertAnswerToLetters(chooseTikuEntity.userAnswer);
                } else {
                    if (!TextUtils.isEmpty(chooseTikuEntity.userAnswer)) {
                        myAnswer = chooseTikuEntity.userAnswer;
                    }
                }
                // A finished exam (examStatus 1) or a submitted paper prefers the server answer
                // whenever one exists, over the local value.
                if ((examStatus == 1 || isSubmitted) && !TextUtils.isEmpty(question.getUserAnswer())) {
                    myAnswer = question.getUserAnswer();
                }
            }

            tvMyAnswerContent.setText(myAnswer);

            // Only the first answer-list entry is shown as the correct answer. A null or empty
            // list shows the none placeholder.
            if (CommonUtils.isNotEmpty(question.getAnswerList())) {
                tvAnswerContent.setText(question.getAnswerList().get(0).getQContent());
            } else {
                tvAnswerContent.setText("无");
            }

            if (question.getExplainList() != null) {
                //显示识图解析
                setupExplainList(question, holder.explainList, false);
            }

            holder.videoLayout = rootView.findViewById(R.id.llVideoParsing);

            // The video row hides when the lesson has no top URL or when eDirId is 1008.
            if ((TextUtils.isEmpty(question.getLessonData().getTsTopUrl())) || eDirId == 1008) {
                holder.videoLayout.setVisibility(View.GONE);
            } else {
                TextView tvJiexishipin = rootView.findViewById(R.id.xuanze_video_jiexi);
                RelativeLayout rlPlay = rootView.findViewById(R.id.rlPlay);
                ImageView ivPlay = rootView.findViewById(R.id.ivPlay);

                ThemeStyler.setTitleTextColor(context, tvJiexishipin);
                ThemeStyler.setVideoThumbnail(context, rlPlay, ivPlay);
            }

            //查看解析视频
            rootView.findViewById(R.id.rlPlay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click listener is attached even when the row is hidden. It checks the
                    // URL again and passes the mid and high paths in the order playVideoExplain
                    // expects.
                    ZYTiKuKaoShi.LessonBean lesson = question.getLessonData();
                    if (!TextUtils.isEmpty(lesson.getTsTopUrl())) {
                        String videoId = lesson.getTsTopUrl();
                        String midPath = lesson.getMidPath();
                        String highPath = lesson.getHighPath();
                        playVideoExplain(videoId, highPath, midPath);
                    }
                }
            });

        } else {
            // Without the answer block, the ask button is hidden too.
            holder.answerLayout = (LinearLayout) rootView.findViewById(R.id.xuanze_answer_layout);
            holder.answerLayout.setVisibility(View.GONE);
            holder.choiceAnswerButton.setVisibility(View.GONE);
        }


    }

    //设置主观题
    private void setupSubjectiveQuestion(View rootView, final int position, final ItemViews holder, final ZYTiKuKaoShi.ZYTiKuKaoShiBean question, ChooseTikuEntity chooseTikuEntity) {

        // Builds a subjective page: answer box, self-score box, submit button, image grid and a
        // reference panel that can be toggled. Which controls are enabled depends on showAnswer
        // and the parsing preference.
        holder.contentList = (RecyclerView) rootView.findViewById(R.id.kaoshi_zhuguan_content_list);
        ZYScrollLinearLayoutManager linearLayoutManage = new ZYScrollLinearLayoutManager(context);
        holder.contentList.setLayoutManager(linearLayoutManage);
        holder.contentList.setItemAnimator(new DefaultItemAnimator());
        holder.contentList.setNestedScrollingEnabled(false);

        holder.subjectiveAnswerButton = (Button) rootView.findViewById(R.id.btnZhuGuanDaYi);

        holder.answerEdit = (ZYScrollEditText) rootView.findViewById(R.id.kaoshi_answer_edittext);
        // A cached view keeps its previous watcher as a tag. Removing it before the text is
        // refilled stops the old watcher from firing on setText and from adding a second entry.
        Object oldWatcher = holder.answerEdit.getTag(R.id.kaoshi_answer_edittext);
        if (oldWatcher instanceof TextWatcher) {
            holder.answerEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.scoreEdit = (EditText) rootView.findViewById(R.id.kaoshi_answer_xiaoti_scor_edittext);

        holder.estimateLayout = rootView.findViewById(R.id.llEstimate);
        holder.uploadButton = rootView.findViewById(R.id.zipin_button);
        holder.scoreText = (TextView) rootView.findViewById(R.id.kaoshi_zipin_scor_text);
        holder.addImageButton = (ImageView) rootView.findViewById(R.id.ivAddImg);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvScoreTitle);
        TextView tvTitleMy = (TextView) rootView.findViewById(R.id.tvScoreTitleMy);
        TextView tvRefer = (TextView) rootView.findViewById(R.id.cankao_text);

        ImageView ivFenGe = rootView.findViewById(R.id.lineSubjective);
        //反馈
        LinearLayout llFeedback = rootView.findViewById(R.id.llFeedBackSubjective);
        ImageView ivFeedback = rootView.findViewById(R.id.ivFeedbackSubjective);
        TextView tvFeedBack = rootView.findViewById(R.id.tvFeedbackSubjective);
        ThemeStyler.setChoiceSelectedTextStyle(context, holder.subjectiveAnswerButton);
        ThemeStyler.setDividerBackground(context, ivFenGe);

        ThemeStyler.setSubtitleTextColor(context, tvFeedBack);
        ThemeStyler.setFeedbackIcon(context, ivFeedback);
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UploadErrorEvent(question.getSbjId()));
            }
        });

        ThemeStyler.setAskStyle(context, holder.answerEdit);
        ThemeStyler.setContentBackground(context, holder.estimateLayout);

        ThemeStyler.setAskStyle(context, holder.scoreEdit);
        ThemeStyler.setChoiceSelectedTextStyle(context, holder.uploadButton);
        ThemeStyler.setCommitBackground(context, holder.uploadButton);

        ThemeStyler.setSubtitleTextColor(context, tvTitle);
        ThemeStyler.setSubtitleTextColor(context, tvTitleMy);
        ThemeStyler.applyTextSize(context, holder.scoreText);
        ThemeStyler.applyTextSize(context, holder.scoreEdit);
        ThemeStyler.setTitleTextColor(context, tvRefer);
        ThemeStyler.setAddImageBackground(context, holder.addImageButton);

        //跳转到问答区
        holder.subjectiveAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentLauncher.openQuestionManager(context, question.getSbjId(), question.getEDirId(), question.getESubjectID(), question.getFourColumnID());
            }
        });

        // Answer mode "1" shows the server answer and score. Otherwise only non-empty local values
        // are written into the boxes.
        if (TextUtils.equals(answerMode, "1")) {
            holder.scoreEdit.setText(question.getUserScore());
            holder.answerEdit.setText(question.getUserAnswer());
        } else {
            if (!TextUtils.isEmpty(chooseTikuEntity.userAnswer)) {
                holder.answerEdit.setText(chooseTikuEntity.userAnswer);
            }
            if (!TextUtils.isEmpty(chooseTikuEntity.userScore)) {
                holder.scoreEdit.setText(chooseTikuEntity.userScore);
            }
        }

        // imagePaths becomes this record's data0 split on commas, and the image flow reads it
        // later.
        imagePaths = new ArrayList<>();
        imagePaths = StringUtils.splitToList(chooseTikuEntity.data0, ",");

        if (question.getSbjContentList() != null) {
            setupContentList(question, holder.contentList);
        }

        // The full marks for the question, which the self-score must not exceed.
        String score = question.getScore();

        holder.scoreText.setText(score);

        if (!showAnswer) {
            // The watcher, the tag and the submit handler are wired only while answers are hidden.
            AnswerTextWatcher answerWatcher = new AnswerTextWatcher(question.getSbjId(), holder.answerEdit);
            holder.answerEdit.addTextChangedListener(answerWatcher);
            holder.answerEdit.setTag(R.id.kaoshi_answer_edittext, answerWatcher);

            holder.uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting needs an answer, a numeric score and a score no higher than the
                    // question's score. For example, with score "10", input 12 is rejected and 8
                    // is saved.
                    if (!TextUtils.isEmpty(holder.answerEdit.getText().toString())) {
                        if (!TextUtils.isEmpty(holder.scoreEdit.getText().toString())) {
                            Float inputScore;
                            try {
                                inputScore = Float.valueOf(holder.scoreEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(context, "请输入自评分", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (inputScore <= Float.valueOf(question.getScore())) {
                                submitSubjective(question.getSbjId(), holder.scoreEdit.getText().toString());
                                //提交的逻辑
                                ChooseTikuEntity entity = LocalDataDao.getAnswerRecord(context, questions.get(position).getSbjId());
                                // The record is read again after the score update. Code 11 carries
                                // its data0 (the image paths) in obj, the question id in arg1 and
                                // 0 in arg2.
                                Message msg = handler.obtainMessage();
                                msg.what = 11;
                                msg.obj = entity.data0;
                                msg.arg1 = questions.get(position).getSbjId();
                                msg.arg2 = 0;
                                handler.sendMessage(msg);

                            } else {
                                Toast.makeText(context, "最高自评分不能高于" + question.getScore(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "请输入自评分", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请作答", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        holder.answerLayout = (LinearLayout) rootView.findViewById(R.id.zhuguan_answer_layout);
        holder.browseImage = (ImageView) rootView.findViewById(R.id.brows_answer_img);
        holder.referenceLayout = (RelativeLayout) rootView.findViewById(R.id.cankao_answer_layout);
        // Toggles the reference panel. Each opening rebuilds it through setupZhuguanAnswer, so it
        // reflects the current answer.
        holder.referenceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.answerLayout.getVisibility() == View.GONE) {
                    holder.answerLayout.setVisibility(View.VISIBLE);
                    ThemeStyler.setAnswerDownIcon(context, holder.browseImage);
                    setupZhuguanAnswer(rootView, holder, question, chooseTikuEntity);
                } else {
                    ThemeStyler.setAnswerUpIcon(context, holder.browseImage);
                    holder.answerLayout.setVisibility(View.GONE);
                }

            }
        });


        //点击添加图片
        holder.addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts the stored images fresh from the record. Three or more sends code 8, and
                // fewer or none sends code 7; data0 "a,b" counts 2, so code 7 is sent.
                ChooseTikuEntity entity = LocalDataDao.getAnswerRecord(context, questions.get(position).getSbjId());
                String mImageUrl = entity.data0;
                if (mImageUrl != null) {
                    List<String> imagePaths = StringUtils.splitToList(mImageUrl, ",");
                    if (imagePaths.size() >= 3) {
                        Message msg = handler.obtainMessage();
                        msg.what = 8;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 7;
                        handler.sendMessage(msg);
                    }
                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 7;
                    handler.sendMessage(msg);
                }
            }
        });

        holder.imageGrid = (RecyclerView) rootView.findViewById(R.id.zhuguan_gridview);
        // The grid starts as one horizontal row. addImageAnswer later switches it to three
        // columns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.imageGrid.setLayoutManager(linearLayoutManager);


        // With answers visible: the panel opens, the add and submit controls hide, the score box
        // is locked and feedback shows. The ask button appears only before submission.
        if (showAnswer || AppPrefs.isViewParsingOn()) {
            animating = false;
            //显示答案布局
            ThemeStyler.setAnswerDownIcon(context, holder.browseImage);
            holder.answerLayout.setVisibility(View.VISIBLE);
            setupZhuguanAnswer(rootView, holder, question, chooseTikuEntity);

            holder.addImageButton.setVisibility(View.GONE);
            holder.uploadButton.setVisibility(View.GONE);
            holder.scoreEdit.setEnabled(false);

            llFeedback.setVisibility(View.VISIBLE);
            ivFenGe.setVisibility(View.VISIBLE);

            if (!isSubmitted)
                holder.subjectiveAnswerButton.setVisibility(View.VISIBLE);

        } else {
            // With answers hidden, animating is set and the editing controls show.
            animating = true;
            ThemeStyler.setAnswerUpIcon(context, holder.browseImage);
            holder.answerLayout.setVisibility(View.GONE);

            llFeedback.setVisibility(View.GONE);
            ivFenGe.setVisibility(View.GONE);


            holder.addImageButton.setVisibility(View.VISIBLE);
            holder.uploadButton.setVisibility(View.VISIBLE);
            //判断如果已经作答，则提交按钮高亮

            if (holder.answerEdit == null || holder.scoreEdit == null) {

            } else {
                // The submit button is dimmed to 0.6 unless both the answer and the score have
                // text.
                String answer = holder.answerEdit.getText().toString();
                String scoreInput = holder.scoreEdit.getText().toString();
                //答案和自评分都不为空时高亮
                if (answer.isEmpty() || scoreInput.isEmpty()) {
                    holder.uploadButton.setAlpha(0.6f);
                } else {
                    holder.uploadButton.setAlpha(1.0f);
                }
            }
            //根据文本框是否输入，来确定提交按钮是否可以点击
            ButtonInputBinder.bindButtonToInputs(holder.answerEdit, holder.scoreEdit, holder.uploadButton);

            holder.scoreEdit.setEnabled(true);

            holder.subjectiveAnswerButton.setVisibility(View.GONE);
        }

        // Grid source: in review or answer mode "1" it is the server's image list with blank URLs
        // dropped; in practice with no local answer, nothing; otherwise the local data0 split on
        // commas.
        if (isReviewMode || TextUtils.equals(answerMode, "1")) {
            if (question.getUserAnswerImageList() != null && question.getUserAnswerImageList().size() > 0) {
                List<String> list = new ArrayList<>();
                if (question.getUserAnswerImageList() != null) {
                    for (int i = 0; i < question.getUserAnswerImageList().size(); i++) {
                        if (!TextUtils.isEmpty(question.getUserAnswerImageList().get(i).getImageUrl())) {
                            list.add(question.getUserAnswerImageList().get(i).getImageUrl());
                        }
                    }

                }
                PhotoGridAdapter adapter = new PhotoGridAdapter(context, R.layout.item_kaoshi_phoneview, list);
                holder.imageGrid.setAdapter(adapter);
            }
        }
        //添加图像
        else if (showAnswer && TextUtils.isEmpty(chooseTikuEntity.userAnswer)) {
        } else {
            PhotoGridAdapter adapter = new PhotoGridAdapter(context, R.layout.item_kaoshi_phoneview, StringUtils.splitToList(chooseTikuEntity.data0, ","));
            holder.imageGrid.setAdapter(adapter);
        }
    }

    /**
     * Returns false whenever the parsing preference is off. Types 1 and 3 then show once any
     * answer exists, server or local, with a local "-1" counting as none. Other types need the
     * parsing link visible and the question's multi-choice flag, which the link's click sets.
     */
    private boolean isChoiceAnswerVisible(ZYTiKuKaoShi.ZYTiKuKaoShiBean question, ChooseTikuEntity chooseTikuEntity, TextView parsingText) {
        boolean isViewParsing = AppPrefs.isViewParsingOn();
        if (!isViewParsing) {
            return false;
        }
        if (!(question.getSbjType() == 1 || question.getSbjType() == 3)) {
            return parsingText.getVisibility() == View.VISIBLE && question.isMuliteChoiceVisible();
        } else {
            return (!TextUtils.isEmpty(question.getUserAnswer())
                    || (!TextUtils.isEmpty(chooseTikuEntity.userAnswer) && !TextUtils.equals(chooseTikuEntity.userAnswer, "-1")));
        }
    }


    /**
     * Copies the text of one answer box into typedAnswers after every change, keyed by its
     * question id.
     */
    private class AnswerTextWatcher implements TextWatcher {
        private int sbjId;
        private EditText editText;

        private AnswerTextWatcher(int sbjId, EditText editText) {
            this.sbjId = sbjId;
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Clearing first keeps only this question's latest text.
            typedAnswers.clear();
            typedAnswers.put(sbjId, editText.getText().toString());
        }
    }

    /**
     * Returns the live map, so later edits change what the caller holds.
     */
    public Map<Integer, String> getTypedAnswers() {
        return typedAnswers;
    }


    /**
     * Shares the host's map. saveMultiAnswer clears it in place, so the host sees the clear too.
     */
    public void setChoiceAnswers(Map<String, List<Integer>> choiceAnswers) {
        this.choiceAnswer = choiceAnswers;
    }

    public void setUploadPaths(List<String> uploadPaths) {
        this.uploadPaths = uploadPaths;
    }

    public void setSingleAnswers(Map<Integer, String> singleAnswers) {
        this.singleAnswer = singleAnswers;
    }

    /**
     * Loops to the last entry; a HashMap gives no order, so with several entries which one is
     * stored is not fixed.
     */
    private void saveSingleAnswer(Map<Integer, String> singleAnswer, int parentId) {
        Map.Entry<Integer, String> keyMap = null;
        for (Map.Entry<Integer, String> e : singleAnswer.entrySet()) {
            keyMap = e;
        }
        // An empty map saves nothing and leaves uploadPaths untouched.
        if (keyMap == null) return;

        int kaoshiId = keyMap.getKey();
        ChooseTikuEntity chooseTikuEntity = new ChooseTikuEntity();
        chooseTikuEntity.serverId = kaoshiId;
        chooseTikuEntity.parentId = parentId;//保存大题ID
        // A null answer is stored as an empty string, so the record never holds null here.
        if (keyMap.getValue() == null) {
            chooseTikuEntity.userAnswer = "";
        } else {
            chooseTikuEntity.userAnswer = keyMap.getValue();
        }

        // Only existing records are updated; an unknown id writes nothing.
        if (LocalDataDao.hasLesson(context, chooseTikuEntity.serverId)) {
            chooseTikuEntity.updateUserAnswer(context);
        }

        // Both callers pass the field itself, so clearing the field also clears the map that was
        // passed in.
        this.singleAnswer.clear();
        if (uploadPaths != null) {
            uploadPaths.clear();
        }
    }

    /**
     * The key must be a numeric string or parseInt throws. As in saveSingleAnswer, only the last
     * entry found is stored.
     */
    private void saveMultiAnswer(Map<String, List<Integer>> multiAnswer, int parentId) {
        Map.Entry<String, List<Integer>> keyMap = null;

        for (Map.Entry<String, List<Integer>> e : multiAnswer.entrySet()) {
            keyMap = e;
        }

        if (keyMap == null) return;

        //声明将要保存的kaoShiId
        int kaoshiId = Integer.parseInt(keyMap.getKey());
        List<Integer> currentList = multiAnswer.get(keyMap.getKey());

        //选项排序
        Collections.sort(currentList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });

        // Indexes are sorted ascending in place, then joined, so [2, 0] becomes "0,2".
        String result = joinIntegers(currentList, ",");

        ChooseTikuEntity chooseTikuEntity = new ChooseTikuEntity();
        chooseTikuEntity.serverId = kaoshiId;
        chooseTikuEntity.parentId = parentId;//保存大题ID
        chooseTikuEntity.userAnswer = result;
        // An empty selection is stored as "-1", the marker that readers elsewhere treat as
        // unanswered.
        if (TextUtils.isEmpty(result)) {
            chooseTikuEntity.userAnswer = "-1";
        }

        // Only existing records are updated, and choiceAnswer is then cleared whether or not a
        // record existed.
        if (LocalDataDao.hasLesson(context, chooseTikuEntity.serverId)) {
            chooseTikuEntity.updateUserAnswer(context);
        }

        choiceAnswer.clear();
    }

    /**
     * Appends every item followed by the separator and cuts off the last separator. [1, 3] with
     * "," gives "1,3", and an empty list gives "".
     */
    public static String joinIntegers(List<Integer> list, String separator) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            buffer.append(String.valueOf(list.get(i)));
            buffer.append(separator);
        }
        return buffer.substring(0, buffer.length() - separator.length());
    }

    /**
     * Same scheme for strings. A null element is written as the text "null", which
     * convertAnswerToLetters checks for.
     */
    private static String joinStrings(List<String> list, String separator) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            buffer.append(String.valueOf(list.get(i)));
            buffer.append(separator);
        }
        return buffer.substring(0, buffer.length() - separator.length());
    }

    //图片转Base64
    private static String bitmapToBase64(Bitmap bitmap) {
        // Encodes as JPEG at quality 100, then Base64 with default flags. Any exception returns
        // null.
        ByteArrayOutputStream stream = null;
        String result;
        try {
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // toByteArray still works after close, because closing a ByteArrayOutputStream has no
            // effect.
            result = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    //更新图片
    public void addImageAnswer(int position, String urlPath, boolean isPractice, ZYKaoShiXiaoTiViewPageAdapter subAdapter) {
        // In practice groups the photo is handed to the sub adapter at subIndex. Otherwise the
        // stored list is read again, the path appended, code 9 sent and the page's grid rebuilt.
        if (isPractice && subAdapter != null) {
            subAdapter.addPhoto(subIndex, urlPath);
        } else {

            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }

            int sbjId = questions.get(position).getSbjId();
            //每次都去数据库查询最新列表
            ChooseTikuEntity entity = LocalDataDao.getAnswerRecord(context, sbjId);
            // Reading the database each time keeps images added through other paths. Stored "a,b"
            // plus a new c sends [a, b, c].
            if (entity != null && !TextUtils.isEmpty(entity.data0)) {
                imagePaths = StringUtils.splitToList(entity.data0, ",");
            } else {
                imagePaths.clear();
            }

            //放入路径
            imagePaths.add(urlPath);

            // Code 9 carries the live imagePaths list in obj and the question id in arg1.
            Message msg = handler.obtainMessage();
            msg.what = 9;
            msg.obj = imagePaths;
            msg.arg1 = sbjId;
            handler.sendMessage(msg);


            // Needs the page at position to be in viewCache. The grid gets a copy, so later
            // changes to imagePaths do not alter it.
            RecyclerView imageList = (RecyclerView) viewCache.get(position).findViewById(R.id.zhuguan_gridview);
            List<String> list = new ArrayList<>(imagePaths);
            imageList.setLayoutManager(new GridLayoutManager(context, 3));
            PhotoGridAdapter adapter = new PhotoGridAdapter(context, R.layout.item_kaoshi_phoneview, list);
            imageList.setAdapter(adapter);
        }
    }

    /**
     * position is stored as parentId, and data0 is written only when a record already exists.
     */
    public void saveAnswerToDb(int position, int sbjId, String data0) {
        ChooseTikuEntity chooseTikuEntity = new ChooseTikuEntity();
        chooseTikuEntity.serverId = sbjId;
        chooseTikuEntity.parentId = position;
        chooseTikuEntity.data0 = data0;

        if (LocalDataDao.hasLesson(context, chooseTikuEntity.serverId)) {
            chooseTikuEntity.updateData0(context);
        }
    }

    //保存上传的图片路径，sbjId为-1时取当前小题
    public void saveUploadPaths(int parentId, int sbjId, int position) {
        if (sbjId == -1) {
            // A sbjId of -1 resolves through getSubSbjId, which yields 0 when the group or the
            // sub-question is missing.
            saveAnswerToDb(parentId, getSubSbjId(position), StringUtils.joinToString(uploadPaths, ","));
        } else {
            saveAnswerToDb(parentId, sbjId, StringUtils.joinToString(uploadPaths, ","));
        }
    }

    private int getSubSbjId(int position) {
        // Returns 0 unless every step holds: a list, a question at position, a sub list, and an
        // entry at subIndex.
        return questions != null && questions.size() > position && questions.get(position) != null
                && questions.get(position).getSbjSubContentList() != null
                && questions.get(position).getSbjSubContentList().size() > subIndex
                ? questions.get(position).getSbjSubContentList().get(subIndex).getSbjId() : 0;
    }

    //退出当前页要保存的答案
    public void saveAnswers(int position) {
        // The value passed becomes the parent id of the saved record. As in the page listener,
        // choice answers take precedence over single answers.
        if (choiceAnswer.size() > 0) {
            saveMultiAnswer(choiceAnswer, position);
            subAdapter.clearAnswers();
        } else if (singleAnswer.size() > 0) {
            saveSingleAnswer(singleAnswer, position);
            subAdapter.clearAnswers();
        }
    }

    /**
     * Saves under the group id at currentPosition and, unlike saveAnswers, leaves the sub
     * adapter's answers alone.
     */
    public void saveCurrentChoiceAnswer() {
        if (choiceAnswer.size() > 0) {
            saveMultiAnswer(choiceAnswer, questions.get(currentPosition).getSbjId());
        }
    }

    /**
     * Leaves choiceAnswer, singleAnswer and uploadPaths untouched.
     */
    public void clearCache() {
        multiAnswer.clear();
        typedAnswers.clear();
        if (imagePaths != null) {
            imagePaths.clear();
        }
    }

    /**
     * Maps a whole string from A to J onto 1 to 10. Anything else, such as lower case or several
     * letters, is returned unchanged, and a null str throws in the switch.
     */
    public String convertLetterToNumber(String str) {
        switch (str) {
            case "A":
                str = "1";
                break;
            case "B":
                str = "2";
                break;
            case "C":
                str = "3";
                break;
            case "D":
                str = "4";
                break;
            case "E":
                str = "5";
                break;
            case "F":
                str = "6";
                break;
            case "G":
                str = "7";
                break;
            case "H":
                str = "8";
                break;
            case "I":
                str = "9";
                break;
            case "J":
                str = "10";
                break;
        }

        return str;
    }

    /**
     * Maps comma-separated indexes 0 to 9 to letters and joins them with no separator, so "1,3"
     * gives BD.
     */
    private String convertAnswerToLetters(String answer) {

        Map<String, String> letterMap = new LinkedHashMap<>();
        letterMap.put("0", "A");
        letterMap.put("1", "B");
        letterMap.put("2", "C");
        letterMap.put("3", "D");
        letterMap.put("4", "E");
        letterMap.put("5", "F");
        letterMap.put("6", "G");
        letterMap.put("7", "H");
        letterMap.put("8", "I");
        letterMap.put("9", "J");

        List<String> result = new ArrayList<>();
        List<String> numberList = Arrays.asList(answer.split(","));
        for (int i = 0; i < numberList.size(); i++) {
            result.add(letterMap.get(numberList.get(i)));
        }
        String res = joinStrings(result, "");
        // A lone unknown index maps to null, which joinStrings writes as "null", so that case
        // returns "" instead.
        if (!res.equals("null")) {
            return res;
        } else {
            return "";
        }
    }

    //设置音频播放控件
    private void setupAudioItem(View rootView, final int position, final ItemViews itemViews, final ZYTiKuKaoShi.ZYTiKuKaoShiBean question) {
        // Ties a group page's audio bar to the shared audio controller, keyed by page position.
        // Seek, play and pause all go through that one controller.
        itemViews.audioLayout = rootView.findViewById(R.id.kaoshi_xiaoti_item_audio);
        itemViews.pauseButton = rootView.findViewById(R.id.pause);
        itemViews.playButton = rootView.findViewById(R.id.play);
        itemViews.startTimeText = rootView.findViewById(R.id.tv_start_time);
        itemViews.endTimeText = rootView.findViewById(R.id.tv_end_time);
        itemViews.pauseButton.setVisibility(View.INVISIBLE);
        itemViews.playButton.setVisibility(View.VISIBLE);
        itemViews.progressTimeBar = rootView.findViewById(R.id.exo_progress);
        itemViews.titleText = rootView.findViewById(R.id.exo_title);

        itemViews.progressTimeBar.setPosition(0);
        itemViews.progressBar = rootView.findViewById(R.id.progressbar);
        itemViews.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {  // 只有用户拖动才处理(系统改变不触发)
                    // A user drag on the page that owns playback replays it and seeks. A drag on
                    // any other page stops the controller.
                    if (audioPlayer.getIndex() == position) {
                        audioPlayer.replay(position);
                        audioPlayer.seekTo(seekBar.getProgress());
                    } else {
                        audioPlayer.stop(0);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        if (!TextUtils.isEmpty(question.getWmaFileName()))
            itemViews.titleText.setText(question.getWmaFileName());

        itemViews.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayer.pause();
            }
        });

        itemViews.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the progress views of the page that played last before this page takes
                // over.
                resetPlayerViews(audioPlayer.getIndex());

                // Offline, the local file is used when it exists under the paper folder, and the
                // network path otherwise. Relative paths get the base URL.
                if (isOffline) {
                    String url = question.getWmaFilePath();
                    String[] names = url.split("/");
                    String localPath = LocalDataDao.getLocalPath(context, paperId) + "/" + (names.length > 0 ? names[names.length - 1] : question.getWmaFilePath());
                    File audioFile = new File(localPath);
                    if (audioFile.exists()) {
                        audioPlayer.setVideoUrl(audioFile.getAbsolutePath());
                    } else
                        audioPlayer.setVideoUrl(question.getWmaFilePath().startsWith("http") ? question.getWmaFilePath() : AppPrefs.getBaseUrl() + question.getWmaFilePath());
                } else {
                    audioPlayer.setVideoUrl(question.getWmaFilePath().startsWith("http") ? question.getWmaFilePath() : AppPrefs.getBaseUrl() + question.getWmaFilePath());
                }
                // Playback always starts through replay with this page's position, so later
                // progress callbacks target this page.
                audioPlayer.replay(position);
            }
        });

        itemViews.audioLayout.setVisibility(View.VISIBLE);
    }

    private void resetPlayerViews(int index) {
        // index is the controller's last page, and that page must be in viewCache. Its time bar
        // and start text go back to zero.
        if (viewCache.get(index).findViewById(R.id.exo_progress) != null) {

            DefaultTimeBar progress = ((DefaultTimeBar) viewCache.get(index).findViewById(R.id.exo_progress));
            progress.setPosition(0);
            progress.setBufferedPosition(0);
        }

        if (viewCache.get(index).findViewById(R.id.tv_start_time) != null) {
            ((TextView) viewCache.get(index).findViewById(R.id.tv_start_time)).setText("00:00/");
        }
    }

    //抖动动画，animating为true时循环
    private void startShakeAnimation(final View view) {
        // Cycles through the five angles, so calls 0 to 5 use angles 1, 2, 3, 4, 5 and then 1
        // again.
        int index = rotateIndex++ % 5;
        float degrees;
        if (index == 0) {
            degrees = ROTATE_ANGLE_1;
        } else if (index == 1) {
            degrees = ROTATE_ANGLE_2;
        } else if (index == 2) {
            degrees = ROTATE_ANGLE_3;
        } else if (index == 3) {
            degrees = ROTATE_ANGLE_4;
        } else {
            degrees = ROTATE_ANGLE_5;
        }
        // Two 80 ms rotations swing from degrees to minus degrees and back around the scaled
        // pivot.
        final RotateAnimation rotateOut = new RotateAnimation(degrees, -degrees, scale * PIVOT_WIDTH / 2.0f, scale * PIVOT_HEIGHT / 2.0f);
        final RotateAnimation rotateBack = new RotateAnimation(-degrees, degrees, PIVOT_WIDTH * scale / 2.0f, scale * PIVOT_HEIGHT / 2.0f);
        rotateOut.setDuration(80);
        rotateBack.setDuration(80);
        rotateOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each swing's end starts the other while animating is true. Setting animating to
                // false stops the loop after the current swing.
                if (animating) {
                    rotateOut.reset();
                    view.startAnimation(rotateBack);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rotateBack.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animating) {
                    rotateBack.reset();
                    view.startAnimation(rotateOut);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(rotateOut);
    }

    /**
     * Empties the current list before swapping in the new one, then forces every live page to
     * rebuild through notifyDataSetChanged.
     */
    public void replaceQuestions(List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> replaceQ) {
        this.questions.clear();
        this.questions = replaceQ;
        this.notifyDataSetChanged();
    }

    public void nextSubPage(ViewPager viewPager, int count) {
        if (!AppPrefs.isViewParsingOn()) {
            // Without the parsing preference it steps to the next sub-page, or sends code 1 on the
            // last. With count 3, subIndex 1 moves to 2, and subIndex 2 sends code 1.
            if (subIndex < count - 1) {
                viewPager.setCurrentItem(++subIndex);
            } else {
                //通知切换到下一题
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } else {
            //保存之前的多选答案
            if (choiceAnswer.size() > 0) {
                saveMultiAnswer(choiceAnswer, questions.get(currentPosition).getSbjId());
            }
            // With the preference on, pending choices are saved and the sub adapter is rebuilt at
            // the same index, so the saved answer is drawn again.
            int index = viewPager.getCurrentItem();
            subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, viewPager, questions.get(currentPosition).getSbjSubContentList(), questions.get(currentPosition).getSbjId(), questions.get(currentPosition).getSbjType(), questions.get(currentPosition).getScore(), paperId, eDirId, subjectId, columnId, answerMode, examStatus, quizType);
            subAdapter.setHandler(handler);
            subAdapter.setPracticeMode(showAnswer);
            subAdapter.setAnswerShown(isReviewMode);
            subAdapter.setReviewMode(isSubmitted);
            viewPager.setAdapter(subAdapter);
            //设置保存的页面位置
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Sets subIndex back to 0.
     */
    public void resetSubPageIndex() {
        subIndex = 0;
    }


    /**
     * Number of getItemPosition calls still due to answer POSITION_NONE.
     */
    private int pendingRefresh = 0;

    @Override
    public void notifyDataSetChanged() {
        // Set before the super call, so the pager's refresh pass already sees the count.
        pendingRefresh = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Positions whose labels have been recorded. Only the first values given for a position are
     * kept in qianTi and houTi.
     */
    private List<Integer> indexList = new ArrayList<>();

    /**
     * Writes the two counters on a cached page and does nothing for a page that is not cached.
     */
    public void setCountLabels(int pos, String total, String count) {

        if (viewCache.get(pos) != null) {
            View rootView = viewCache.get(pos);
            final TextView text1 = rootView.findViewById(R.id.kaoshi_xiaoti_count);
            final TextView text2 = rootView.findViewById(R.id.kaoshi_xiaoti_num);

            if (text2 == null || text1 == null) return;

            // Raw texts are recorded before any suffix, so refreshCountLabels can add it again
            // without doubling it.
            if (!indexList.contains(pos)) {
                indexList.add(pos);
                qianTi.put(pos, total);
                houTi.put(pos, count);
            }

            // For eDirId AppConstants.VERSION_1844 a suffix is added for display only. Total 3 and
            // count 5 are recorded as 3 and 5 and shown with the suffix.
            if (eDirId == AppConstants.VERSION_1844) {
                count = count + "番";
                total = total + "番";
            }

            text2.setText(count);
            text1.setText(total);
        }


    }

    /**
     * Same as setCountLabels, plus a delete label that starts hidden.
     */
    public void setCountLabelsWithDelete(int pos, String question, String result, String isActive) {

        if (viewCache.get(pos) != null) {
            View rootView = viewCache.get(pos);
            final TextView text1 = rootView.findViewById(R.id.kaoshi_xiaoti_count);
            final TextView text2 = rootView.findViewById(R.id.kaoshi_xiaoti_num);
            final TextView deleteTV = rootView.findViewById(R.id.delete_tv);

            if (text2 == null || text1 == null) return;

            if (!indexList.contains(pos)) {
                indexList.add(pos);
                qianTi.put(pos, question);
                houTi.put(pos, result);
            }

            if (eDirId == AppConstants.VERSION_1844) {
                result = result + "番";
                question = question + "番";
            }
            text2.setText(result);
            text1.setText(question);
            deleteTV.setVisibility(View.GONE);
            // Only for CODE_1019 does the label get a tap handler that sends code 12. It shows
            // only when isActive is "1".
            if (eDirId == AppConstants.CODE_1019) {
                if (TextUtils.equals("1", isActive)) deleteTV.setVisibility(View.VISIBLE);
                deleteTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Message msg = handler.obtainMessage();
                        msg.what = 12;
                        handler.sendMessage(msg);
                    }
                });
            }
        }

    }

    //恢复已记录的题号显示
    public void refreshCountLabels(int pos) {
        // Restores the recorded texts after a rebind and applies the VERSION_1844 suffix again. A
        // position with nothing recorded is left as it is.
        if (viewCache.get(pos) != null) {
            View rootView = viewCache.get(pos);
            final TextView text1 = rootView.findViewById(R.id.kaoshi_xiaoti_count);
            final TextView text2 = rootView.findViewById(R.id.kaoshi_xiaoti_num);

            if (text2 == null || text1 == null) return;

            if (qianTi.get(pos) != null) {
                if (eDirId == AppConstants.VERSION_1844)
                    text1.setText(qianTi.get(pos) + "番");
                else
                    text1.setText(qianTi.get(pos));
            }
            if (houTi.get(pos) != null) {
                if (eDirId == AppConstants.VERSION_1844)
                    text2.setText(houTi.get(pos) + "番");
                else
                    text2.setText(houTi.get(pos));
            }
        }
    }

    /**
     * The parameter hides the field of the same name, so subIndex itself is not changed here.
     */
    public void refreshSubPager(int subIndex) {
        // Needs the page at currentPosition to be cached. The visible group's sub adapter is
        // rebuilt with the current flags.
        ViewPager viewPager = viewCache.get(currentPosition).findViewById(R.id.kaoshi_item_viewpage);
        subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, viewPager, questions.get(currentPosition).getSbjSubContentList(), questions.get(currentPosition).getSbjId(), questions.get(currentPosition).getSbjType(), questions.get(currentPosition).getScore(), paperId, eDirId, subjectId, columnId, answerMode, examStatus, quizType);
        subAdapter.setHandler(handler);
        subAdapter.setPracticeMode(showAnswer);
        subAdapter.setAnswerShown(isReviewMode);
        subAdapter.setReviewMode(isSubmitted);
        viewPager.setAdapter(subAdapter);
        viewPager.setCurrentItem(subIndex);
    }

    /**
     * Must be called before pages bind, because group pages hand this handler to their sub adapter
     * when built.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Moves both the time bar and the seek bar of the reported page. Progress is cast to int for
     * the seek bar, and pages not in viewCache are ignored.
     */
    @Override
    public void setProgress(int index, long progress) {
        if (viewCache.get(index) != null) {
            ((DefaultTimeBar) viewCache.get(index).findViewById(R.id.exo_progress)).setPosition(progress);
            ((SeekBar) viewCache.get(index).findViewById(R.id.progressbar)).setProgress((int) progress);
        }
    }

    @Override
    public void setBufferedPosition(int index, long bufferedPosition) {
        if (viewCache.get(index) != null) {
            ((DefaultTimeBar) viewCache.get(index).findViewById(R.id.exo_progress)).setBufferedPosition(bufferedPosition);
        }
    }

    /**
     * Fills the end-time label of the reported cached page.
     */
    @Override
    public void setDurationText(int index, String value) {
        if (viewCache.get(index) != null) {
            ((TextView) viewCache.get(index).findViewById(R.id.tv_end_time)).setText(value);
        }
    }

    /**
     * Appends "/" so the label keeps the "00:00/" form that resetPlayerViews sets.
     */
    @Override
    public void setPositionText(int index, String value) {
        if (viewCache.get(index) != null) {
            ((TextView) viewCache.get(index).findViewById(R.id.tv_start_time)).setText(value + "/");
        }
    }

    /**
     * Sets the same duration as the maximum of both bars, so the progress values match on each.
     */
    @Override
    public void setDurationMs(int index, long value) {
        if (viewCache.get(index) != null) {

            DefaultTimeBar duration = ((DefaultTimeBar) viewCache.get(index).findViewById(R.id.exo_progress));

            duration.setDuration((value));
            ((SeekBar) viewCache.get(index).findViewById(R.id.progressbar)).setMax((int) value);
        }
    }

    /**
     * Swaps the play and pause icons. INVISIBLE keeps their space, so the layout does not shift.
     */
    @Override
    public void setPlayingState(int index, boolean isPlaying) {
        if (viewCache.get(index) != null) {
            ImageView play = ((ImageView) viewCache.get(index).findViewById(R.id.play));
            ImageView pause = ((ImageView) viewCache.get(index).findViewById(R.id.pause));
            if (isPlaying) {
                if (play != null) {
                    play.setVisibility(View.INVISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.VISIBLE);
                }

            } else {
                if (play != null) {
                    play.setVisibility(View.VISIBLE);
                }
                if (pause != null) {
                    pause.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public int getPageSbjId() {
        return pageSbjId;
    }

    public int getSubPageIndex() {
        return subIndex;
    }

    /**
     * subIndex is assigned after setCurrentItem, so it ends as the page shown, even if a page
     * listener set it during the move. An index past the last page (a group's size) gives the last.
     */
    public void goToSubPage(int position, int index) {
        if (viewCache.get(position) != null) {
            View rootView = viewCache.get(position);
            ViewPager viewPager = rootView.findViewById(R.id.kaoshi_item_viewpage);
            if (viewPager != null) {
                // The pager clamps the index, so reading it back keeps subIndex valid.
                viewPager.setCurrentItem(index);
                subIndex = viewPager.getCurrentItem();
            }
        }
    }

    /**
     * Only stored and read back; nothing here checks it.
     */
    public void setBusy(boolean busy) {
        isBusy = busy;
    }

    public boolean isBusy() {
        return isBusy;
    }

    /**
     * Returns the live map that the choice adapters fill.
     */
    public Map<String, List<Integer>> getMultiAnswers() {
        return multiAnswer;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    /**
     * Takes effect on the next bind; pages already built keep their state.
     */
    public void setReviewMode(boolean reviewMode) {
        isReviewMode = reviewMode;
    }

    /**
     * Takes effect on the next bind and on the sub adapters built after the call.
     */
    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }

    /**
     * Later positions are inflated fresh, and audio callbacks can no longer reach the old pages.
     * Labels recorded in qianTi, houTi and indexList remain.
     */
    public void clearPageViews() {
        viewCache.clear();
        viewIndexList.clear();
    }

    /**
     * Stops and destroys the explanation video player and has the last sub adapter release its
     * video. The audio controller is not touched here.
     */
    public void release() {
        if (videoPlayer != null) {
            videoPlayer.onStop();
            videoPlayer.onDestroy();
        }

        if (subAdapter != null) {
            subAdapter.releaseVideo();
        }
    }

    /**
     * Swaps the list without notifying the pager. Only the visible group's sub adapter is rebuilt,
     * at index; the page at currentPosition must be cached.
     */
    public void updateQuestions(List<ZYTiKuKaoShi.ZYTiKuKaoShiBean> kaoShiBeanList,int index) {
        this.questions = kaoShiBeanList;
        ViewPager viewPager = viewCache.get(currentPosition).findViewById(R.id.kaoshi_item_viewpage);
        subAdapter = new ZYKaoShiXiaoTiViewPageAdapter(context, viewPager, questions.get(currentPosition).getSbjSubContentList(), questions.get(currentPosition).getSbjId(), questions.get(currentPosition).getSbjType(), questions.get(currentPosition).getScore(), paperId, eDirId, subjectId, columnId, answerMode, examStatus, quizType);
        subAdapter.setHandler(handler);
        subAdapter.setPracticeMode(showAnswer);
        subAdapter.setAnswerShown(isReviewMode);
        subAdapter.setReviewMode(isSubmitted);
        viewPager.setAdapter(subAdapter);
        viewPager.setCurrentItem(index);
    }


}
