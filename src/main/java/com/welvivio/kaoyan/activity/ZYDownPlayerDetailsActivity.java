/*
 * Plays downloaded lesson videos offline, next to a list of the other downloaded lessons for the
 * same subject and class type. onCreate reads the extras, starts the player and then builds the
 * list; this order matters because the player needs videoPath and currPosition, and the list needs
 * lessonId. The handler is the shared hub. The timer posts code 1 to save progress, MSG_PLAY_INDEX
 * plays the lesson whose index is in arg1, and the download receiver posts MSG_DOWNLOADED to
 * rebuild the list. The favorite state is kept in collectId and copied into the current lesson's
 * extraData0 and the local database.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.question.ZYQuestionManagerActivity;
import com.welvivio.kaoyan.adapter.ZYDownPlayerAdapter;
import com.welvivio.kaoyan.been.ZYShiZiEvaluateBean;
import com.welvivio.kaoyan.been.ZYShouCan;
import com.welvivio.kaoyan.been.ZYUploadCurrDuration;
import com.welvivio.kaoyan.been.ZYVideoEvaluateBean;
import com.welvivio.kaoyan.been.ZYVideoPlayLineBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.FavoriteContract;
import com.welvivio.kaoyan.contract.VideoPlayContract;
import com.welvivio.kaoyan.presenter.ShouCanPresenter;
import com.welvivio.kaoyan.presenter.VideoStudyPresenterImpl;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZYDownPlayerDetailsActivity extends AppCompatActivity implements VideoPlayContract.View, FavoriteContract.FavoriteView {
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;

    @BindView(R.id.kecheng_collec_img)
    ImageView collecImg;

    @BindView(R.id.course_name)
    TextView lessonText;//课程名称

    @BindView(R.id.class_type_text)
    TextView classTypeView;//课程班型名称

    @BindView(R.id.avtivity_downplayer_list)
    RecyclerView mList;//课节列表

    @BindView(R.id.down_bottom_layout)
    LinearLayout dyLayout;

    private ZYDownPlayerAdapter adapter;

    private int classType;//班型
    private int subjectId;//科目id
    private ArrayList<String> playPaths;
    private int currentIndex;//当前播放第几集
    private int lessonId;//播放课程id
    private int currPosition;//当前播放时间
    private String videoPath = "";//视频路径

    private VideoStudyPresenterImpl reporter;
    private List<ChooseClassData> lessons;
    private ShouCanPresenter collectPresenter;
    private int collectId;//是不是收藏状态

    //播放器有关
    private boolean canRecord = true;
    private DownloadReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_video_layout);
        Window window = getWindow();
        //隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ZYApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        readIntentExtras();
        initPlayer();
        initList();
        if (CommonUtils.isNetworkAvailable(this)) {
            // Periodic saving (first after 5 s, then every 30 s) is only set up when the network
            // is reachable at creation; onPause still saves in any case.
            timer.schedule(timerTask, 5000, 30000);
        }

        if (!CommonUtils.isNetworkAvailable(this)) {
            AppPrefs.setPlayTime(false);
        }
    }

    /**
     * collectId > 0 means the lesson is a favorite. The value is also written into the current
     * lesson's extraData0, so switching back to that lesson restores its icon. The size check
     * keeps an empty list (size 0, index 0) from failing.
     */
    public void updateCollectState(String message, int collectId) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

        this.collectId = collectId;
        if (collectId > 0) {
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang_success));
        } else {
            collecImg.setImageDrawable(getResources().getDrawable(R.drawable.player_shoucang));
        }

        if (lessons.size() > currentIndex)
            lessons.get(currentIndex).extraData0 = String.valueOf(this.collectId);
    }

    public void initList() {

        subjectId = getIntent().getIntExtra("SubjectId", 0);
        classType = getIntent().getIntExtra("ClassTyp", 0);
        playPaths = new ArrayList<>();
        lessons = new ArrayList<>();
        // Reloading before updateCollectState lets collectId come from the starting lesson's
        // extraData0 when that lesson is in the list.
        reloadLessons();
        updateCollectState("", collectId);

        adapter = new ZYDownPlayerAdapter(ZYDownPlayerDetailsActivity.this,
                R.layout.fragment_course_detail_item, lessons);
        // Marks the starting lesson as selected in the list.
        adapter.setSelectedId(lessonId);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(ZYDownPlayerDetailsActivity.this));

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked position is passed straight on as an index into lessons.
                playLesson(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void showToast(String message) {
        if (TextUtils.isEmpty(message))
            return;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVideoPlayLine(ZYVideoPlayLineBean mDate) {
    }

    @Override
    public void showCurrDuration(ZYUploadCurrDuration mCurrDuration) {

    }

    @Override
    public void showError(String message) {
        // Cancelling the timer stops further periodic saves before the logout.
        timer.cancel();
        AppPrefs.logout(this, message, 1);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showVideoEvaluate(ZYVideoEvaluateBean mVideoEvaluateBean) {
    }

    @Override
    public void showShiZiEvaluate(ZYShiZiEvaluateBean mShiZiEvaluateBean) {
    }

    /**
     * Turns the downloaded broadcast into MSG_DOWNLOADED, so the list reload is handled in the
     * same handler switch as the other events.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.welvivio.service.downloaded".equals(action)) {
                Message msg2 = new Message();
                msg2.what = MSG_DOWNLOADED;
                handler.sendMessage(msg2);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait shows the bottom layout. Landscape hides it and turns off the translucent
        // status, and then the player gets the new configuration too.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            dyLayout.setVisibility(View.VISIBLE);
        } else {
            videoItemView.setTransLucentStatus(false);
            dyLayout.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null)
            videoItemView.onConfigurationChanged(newConfig);
    }

    private void readIntentExtras() {
        // Sizes the player to 16:9 before initPlayer starts playback.
        new ViewLayoutHelper(this).setLayout16x9(videoItemView);
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("strVideoPath");
        currPosition = intent.getIntExtra("currPosition", 0);
        lessonId = intent.getIntExtra("lessonId", 0);
        String lessonName = intent.getStringExtra("lessonName");
        String subjectName = intent.getStringExtra("SubjectName");
        String classTypeName = intent.getStringExtra("ClassTypeName");

        lessonText.setText(lessonName);
        String classT = "";
        // Example: subject "Math" and class type "Basic" give "Math/Basic"; if one is empty the
        // other is shown alone, and if both are empty the text is empty.
        if (!TextUtils.isEmpty(classTypeName) && !TextUtils.isEmpty(subjectName)) {
            classT = subjectName + "/" + classTypeName;
        } else if (!TextUtils.isEmpty(classTypeName)) {
            classT = classTypeName;
        } else if (!TextUtils.isEmpty(subjectName)) {
            classT = subjectName;
        }
        classTypeView.setText(classT);

        collectPresenter = new ShouCanPresenter(this);
        // Marks the opened lesson as clicked in local data.
        LocalDataDao.setLessonClicked(this, 1, lessonId);

    }

    private void initPlayer() {
        videoItemView.setIsLocal(true);
        videoItemView.setmIsDownload(true);

        videoItemView.setHandler(handler);//设置Handler
        videoItemView.setScaleType("16:9");
        videoItemView.setPlayerSize(0, videoItemView.getMeasuredHeight());
        videoItemView.setShowCenterControl(true);

        // The start position is set before playVideo, so playback resumes where the intent says.
        videoItemView.setCurrentPosition(currPosition);
        videoItemView.playVideo(videoPath, 1);
        // The reporter is built with the duration read right after playVideo, together with the
        // start position and lesson id.
        reporter = new VideoStudyPresenterImpl(videoItemView.getDuration(), currPosition, lessonId, this);
    }

    @OnClick({R.id.down_dy_layout, R.id.kecheng_collect_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.down_dy_layout: {
                Intent intent = new Intent(ZYDownPlayerDetailsActivity.this, ZYQuestionManagerActivity.class);
                intent.putExtra("CourseName", lessonText.getText());
                startActivity(intent);
                break;
            }
            case R.id.kecheng_collect_layout: {
                //收藏
                if (collectId > 0) {
                    if (collectPresenter != null) {
                        collectPresenter.requestFavorite(collectId);
                    }

                } else {
                    int categoryId = LocalDataDao.getLesson(this, lessonId).classId;
                    collectPresenter.requestFavorites(lessonId, categoryId, 2);
                }
                break;
            }
            default:
                break;

        }
    }

    //播放课程
    private void playLesson(int lessonIndex) {
        // Rejects -1 and anything from size up; for 5 lessons, only 0 to 4 pass.
        if (lessonIndex < 0 || lessonIndex > lessons.size() - 1) {
            Toast.makeText(this, "已经到底啦！", Toast.LENGTH_SHORT).show();
            return;
        }
        ChooseClassData lesson = lessons.get(lessonIndex);
        // 只播放已下载完成的课节
        if (lesson.downloadStatus == 4) {
            // startLesson reads the lesson before the index and id fields are moved to it.
            startLesson(lesson);
            currentIndex = lessonIndex;
            lessonId = lesson.serverId;
            adapter.setSelectedId(lessonId);
            mList.scrollToPosition(currentIndex);
            // The playlist is reset with the new index, so the player's position in the list
            // follows the selection.
            videoItemView.setPlaylist(playPaths, currentIndex);
            String extraData0 = lesson.extraData0;
            // An empty extraData0 counts as not a favorite.
            updateCollectState("", Integer.valueOf(TextUtils.isEmpty(extraData0) ? "0" : extraData0));
        }
    }

    //注册下载回调
    private void registerDownloadReceiver() {
        // Registered in onResume and unregistered in onPause, so download broadcasts are only
        // handled while the screen is in the foreground.
        receiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welvivio.service.downloaded");
        registerReceiver(receiver, filter);
    }

    /**
     * Rebuilds lessons and playPaths together, so entry i of playPaths is the lessonName of
     * lessons[i]. currentIndex and collectId only change when lessonId is found; otherwise they
     * keep their old values.
     */
    private void reloadLessons() {
        playPaths.clear();
        lessons.clear();
        lessons.addAll(LocalDataDao.getDownloadedLessons(this,
                subjectId, classType));
        for (int i = 0; i < lessons.size(); i++) {
            playPaths.add(lessons.get(i).lessonName);
            if (lessonId == lessons.get(i).serverId) {
                currentIndex = i;
                collectId = Integer.valueOf(TextUtils.isEmpty(lessons.get(i).extraData0) ? "0" : lessons.get(i).extraData0);
            }
        }
        videoItemView.setPlaylist(playPaths, currentIndex);
    }

    private void startLesson(ChooseClassData lessonData) {
        // When stopUrl is empty nothing is played here, but playLesson still moves the selection
        // to this lesson.
        boolean canPlay = lessonData.stopUrl.length() > 0;
        if (canPlay) {
            // The file path is read from the stored lesson record by serverId, not from the list
            // entry.
            videoPath = LocalDataDao.getLesson(this, lessonData.serverId).localPath;

            lessonId = lessonData.serverId;
            currPosition = lessonData.playTime;
            videoItemView.setCurrentPosition(currPosition);
            videoItemView.playVideo(videoPath, 1);
            // A new reporter is made for each lesson, starting from that lesson's saved playTime.
            reporter = new VideoStudyPresenterImpl(videoItemView.getDuration(), currPosition, lessonId, this);
            lessonText.setText(lessonData.lessonName);
        }
    }

    private void unregisterDownloadReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void saveProgress() {
        // A reading of 0 keeps the last known position, so a stopped player does not erase
        // progress.
        if (videoItemView.getCurrentPosition() > 0) {
            currPosition = videoItemView.getCurrentPosition();
        }
        // The local save always runs; the remote report below runs only when the network is
        // reachable.
        LocalDataDao.setLessonPlayTime(this, lessonId, String.valueOf(videoItemView.getDuration()),
                currPosition);

        if (!CommonUtils.isNetworkAvailable(ZYDownPlayerDetailsActivity.this)) {
            return;
        }
        reporter.setStudyInfo(currPosition, "0", videoItemView.getDuration());
        reporter.requestVideoPlayLine("");
    }

    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread and only posts code 1, so saveProgress itself runs through
     * the handler.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * MSG_PLAY_INDEX carries the target lesson index in arg1; MSG_DOWNLOADED comes from the
     * download receiver.
     */
    public static final int MSG_PLAY_INDEX = 0x6;
    public static final int MSG_DOWNLOADED = 0x65;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    saveProgress();
                    break;
                case MSG_PLAY_INDEX:
                    // With an empty list the request is ignored, so no out-of-range message is
                    // shown.
                    if (lessons.size() > 0) {
                        playLesson(msg.arg1);
                    }
                    break;
                case MSG_DOWNLOADED:
                    reloadLessons();
                    // A full refresh is used because the adapter shares the lessons list that
                    // reloadLessons just cleared and refilled.
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void showFavorite(ZYShouCan tDate) {
        updateCollectState(tDate.getShouCanDate().getMessage(), tDate.getShouCanDate().getShouCangId());
        // Stores the new collectId for the current lesson, so a reload of the list keeps the
        // favorite state.
        LocalDataDao.setLessonData0(this, collectId, lessonId);
    }

    @Override
    public void showFavorites(ZYShouCan tDate) {
        // Forces the state to not-favorite and shows the response's error text, if any.
        updateCollectState(tDate.geterrMsg(), 0);
        LocalDataDao.setLessonData0(this, collectId, lessonId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share API.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterDownloadReceiver();

        // Only when getIsYinPin is false: the position is captured before pausing and saved if
        // canRecord allows it.
        if (videoItemView != null && !videoItemView.getIsYinPin()) {
            if (videoItemView.getCurrentPosition() > 0) {
                currPosition = videoItemView.getCurrentPosition();
            }
            videoItemView.pausePlayback();

            if (canRecord) {
                saveProgress();
            }
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerDownloadReceiver();

        if (videoItemView != null && !videoItemView.getIsYinPin()) {
            // Seeks to the position captured on pause before resuming.
            videoItemView.seekTo(currPosition, true);
            videoItemView.resumePlayback();
        }

        canRecord = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // The getIsYinPin-true case is saved here, because onPause skips it.
        if (videoItemView != null && videoItemView.getIsYinPin() && canRecord) {
            saveProgress();
        }
        canRecord = false;

        timer.cancel();
        // The timer is cancelled first, so no new save messages arrive after the queued ones are
        // removed.
        handler.removeMessages(1);

        videoItemView.pauseIfPlaying();
        AppPrefs.setPlayOnline("0");
        // Playback is paused before the player is released.
        videoItemView.release();

        ZYApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (videoItemView != null) {
            // If the player consumes the back press, the activity stays open.
            if (videoItemView.handleBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }
}
