/*
 * Compound view for recording up to five voice clips and playing them back from a list. A tap on
 * the record button pauses playback and asks the RecordListener to start. The recording itself
 * begins when onRecordEvent gets event type 6, which starts the recorder under a timestamped .aac
 * name and runs a 60 second countdown. A second tap, or the countdown ending, runs
 * finishRecording, which appends the clip with its elapsed seconds and releases the recorder.
 * recordBeens, frameAnimations, pendingRecords and audioPlayer are shared with AudioRecordAdapter
 * and its row listeners, and the player callbacks start or stop each row's animation by position.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.EvenBusBeen;
import com.welvivio.kaoyan.been.ZYAskQuestionRecordBeen;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;
import com.welvivio.kaoyan.utils.VideoPlayerController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZYAudioRecordView extends ConstraintLayout implements View.OnClickListener, VideoPlayerController.PlaybackListener {

    Context context;

    private ImageView playButton;

    private RecyclerView recyclerView;

    private ImageView sendButton;

    private ProgressBar progressBar;

    private TextView timeText;

    private ImageView playingIcon;

    /**
     * Touch-down position in the list, compared on release to tell a tap from a drag.
     */
    float downX;

    float downY;

    ArrayList<ZYAskQuestionRecordBeen> recordBeens;

    CommonAdapter<ZYAskQuestionRecordBeen> adapter;

    /**
     * Row frame animations keyed by adapter position. They are filled in
     * AudioRecordAdapter.convert and started or reset by setPlayingState and onClick.
     */
    Map<Integer, AnimationDrawable> frameAnimations;

    VideoPlayerController audioPlayer;

    private String recordFileName;

    /**
     * Elapsed seconds of the current recording, written by each countdown tick and stored in the
     * clip entry.
     */
    private int recordSeconds;

    // 未完成的语音文件个数
    int pendingRecords = 0;

    /**
     * True from a successful recorder start until finishRecording; a tap while it is true stops
     * the recording.
     */
    Boolean recording = false;

    /**
     * 录制语音监听
     */
    private RecordListener recordListener;

    private CountDownTimer countDownTimer;

    public ZYAudioRecordView(Context context) {
        super(context);
    }

    public ZYAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        // In the layout editor the views are inflated, but no player is created.
        if (isInEditMode()) return;
        if (audioPlayer == null) {
            audioPlayer = new VideoPlayerController(context);
            audioPlayer.setPlaybackListener(this);
        }
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.include_ask_question_audio, this);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recy_ask_question_audio);
        sendButton = findViewById(R.id.iv_send);
        sendButton.setOnClickListener(this);
        progressBar = findViewById(R.id.ask_question_progress_layout);
        timeText = findViewById(R.id.tv_start_time);
        playingIcon = findViewById(R.id.iv_p);
        initRecordList();
        recyclerView.setOnTouchListener((view, event) -> onListTouch(view, event));
    }

    /**
     * 初始化录音list
     */
    private void initRecordList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recordBeens = new ArrayList<>();
        frameAnimations = new HashMap<>();
        adapter = new AudioRecordAdapter(this, context, recordBeens, R.layout.item_recy_ask_question_audio);
        recyclerView.setAdapter(adapter);
    }

    /**
     * recyclerview 触摸监听
     */
    private boolean onListTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A release within 5 px of the touch-down on both axes counts as a tap, and
                // rebinding all rows then hides any delete icon that was showing.
                if (view.getId() != 0 && Math.abs(downX - event.getX()) <= 5 && Math.abs(downY - event.getY()) <= 5) {
                    if (CommonUtils.isNotEmpty(recordBeens)) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Returning false leaves the event to the RecyclerView, so scrolling and row clicks still
        // work.
        return  false;
    }


    /**
     * 开始计时
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Elapsed seconds come from the time left: with 52,300 ms left, 60 - 52 = 8, shown
                // as 00:08; with 15,000 ms left it is 45, shown as 00:45.
                recordSeconds =  (int) (60 - l / 1000);
                progressBar.setProgress(recordSeconds);
                timeText.setText("00:" + ((recordSeconds < 10) ? "0" + recordSeconds  : recordSeconds));
            }

            @Override
            public void onFinish() {
                // When the full minute runs out, the clip is saved just as if the button had been
                // tapped.
                finishRecording();
                ToastUtils.showToast(context, "停止录音了");
            }
        }.start();
    }

    @Override
    public void setPlayingState(int index, boolean isPlaying) {
        // index is the row position given to the player's resume, and stopping resets the
        // animation to its first frame.
        if (isPlaying) {
            if (frameAnimations.containsKey(index)) {
                frameAnimations.get(index).start();
            }
        } else {
            if (frameAnimations.containsKey(index)) {
                frameAnimations.get(index).selectDrawable(0);
                frameAnimations.get(index).stop();
            }
        }
    }

    public ArrayList<ZYAskQuestionRecordBeen> getRecordBeens() {
        // Returns the live list rather than a copy; the empty fallback only applies to a view
        // whose list was never set up.
        return  recordBeens == null ? new ArrayList<>() : recordBeens;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_play) {
            // The limit is checked before anything else, so with five clips saved a tap only shows
            // the toast.
            if (recordBeens.size() >= 5) {
                ToastUtils.showToast(context, "最多发送5条语音哟");
                return;
            }
            if (recording) {
                recording = false;
                finishRecording();
            } else {
                if (pendingRecords == 0) {
                    // Playback is paused and its row animation reset before the listener is asked
                    // to start recording.
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        if (frameAnimations.containsKey(audioPlayer.getIndex())) {
                            frameAnimations.get(audioPlayer.getIndex()).selectDrawable(0);
                            frameAnimations.get(audioPlayer.getIndex()).stop();
                        }
                    }
                    if (recordListener != null) {
                        // Passes the five-clip limit; the recording itself starts later in
                        // onRecordEvent.
                        recordListener.onRecordStart(5);
                    }
                } else {
                    // pendingRecords can be positive while recording is false. This saves the
                    // entry and stops.
                    finishRecording();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    ToastUtils.showToast(context, "停止录音了");
                }
            }

        }
    }

    /**
     * Handles only event type 6. The counter is raised before startRecording; if that throws, the
     * counter is lowered again, the recorder released and a toast shown.
     */
    public void onRecordEvent(EvenBusBeen evenBusBeen) {
        if (evenBusBeen.getEvenBusType() == 6) {
            try {
                pendingRecords++;
                // The millisecond timestamp keeps successive names apart. The entry stores this
                // name, and the row listeners look for it under the download dir's
                // askQuestionAudio folder.
                recordFileName = "askaudio_" + System.currentTimeMillis() + ".aac";
                AudioRecorder.getInstance(context).startRecording(recordFileName);
                // The flag and the record icon change only after startRecording returns without
                // throwing.
                recording = true;
                playButton.setImageResource(R.drawable.question_ic_record);
                startCountDown();
            } catch (Exception e) {
                --pendingRecords;
                AudioRecorder.getInstance(context).releaseRecorder();
                ToastUtils.showToast(context, "录音启动失败");
            }
        }
    }

    /**
     * 录音完成一条
     */
    private void finishRecording() {
        // Cancelling first stops a later onFinish from saving the same recording twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ZYAskQuestionRecordBeen askQuestionRecordBeen = new ZYAskQuestionRecordBeen();
        // The entry keeps the last ticked second count and the current file name.
        askQuestionRecordBeen.setRecordTime(recordSeconds);
        askQuestionRecordBeen.setRecordFilePath(recordFileName);
        recordBeens.add(askQuestionRecordBeen);
        adapter.notifyDataSetChanged();

        recording = false;
        progressBar.setProgress(0);
        timeText.setText("00:00");
        --pendingRecords;
        AudioRecorder.getInstance(context).releaseRecorder();
        playButton.setImageResource(R.drawable.question_ic_record_normal);
        if (recordListener != null) {
            recordListener.onRecordFinish();
        }
    }

    /**
     * The remaining playback callbacks do nothing, so rows react only through setPlayingState.
     */
    @Override
    public void setDurationText(int index, String error) {

    }

    @Override
    public void setPositionText(int index, String info) {

    }

    @Override
    public void setProgress(int index, long position) {

    }

    @Override
    public void setBufferedPosition(int index, long bufferPosition) {

    }

    @Override
    public void setDurationMs(int index, long duration) {

    }

    /**
     * Pauses playback and releases the recorder and timer. With a recording pending, it lowers the
     * counter and switches to the send button. Otherwise it restores the idle record button, with
     * time and progress at zero.
     */
    public void resetRecordView() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        if (pendingRecords > 0) {
            --pendingRecords;
            playButton.setVisibility(INVISIBLE);
            playingIcon.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(VISIBLE);
            playingIcon.setVisibility(GONE);
            sendButton.setVisibility(GONE);
            timeText.setText("00:00");
            progressBar.setProgress(0);
        }
        AudioRecorder.getInstance(context).releaseRecorder();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Empties the list only; the audio files stay on disk, unlike with release().
     */
    public void clearRecords() {
        if (adapter != null) {
            if (recordBeens != null) {
                recordBeens.clear();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tears down the view: it frees the player, cancels the timer, deletes the local file of every
     * listed clip and stops the recorder. The entries themselves stay in the list.
     */
    public void release() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (recordBeens != null && recordBeens.size() > 0) {
            for (ZYAskQuestionRecordBeen recordBeen : recordBeens) {
                File delFile = new File(CommonUtils.getDownloadDir() + File.separator + "askQuestionAudio" + File.separator + recordBeen.getRecordFilePath());
                if (delFile.exists()) {
                    delFile.delete();
                }
            }
        }
        AudioRecorder.getInstance(context).stopRecording();
    }

    /**
     * 录制语音监听
     */
    public interface RecordListener {

        /**
         * 开始录制
         */
        void onRecordStart(int maxRecords);

        /**
         * 录制完成
         */
        void onRecordFinish();

    }

    /**
     * The listener is called with the clip limit when recording may start, and again after each
     * clip is saved.
     */
    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }
}
