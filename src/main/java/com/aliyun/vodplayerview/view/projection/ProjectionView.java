/*
 * Drives casting video to a nearby device: it inflates its own layout, lists discovered devices,
 * connects to the one the user picks, and then offers remote play/pause, seeking, clarity
 * switching and next-video. initAllCast must run first; browse, connect, disConnect and play only
 * toast when the AllCast instance is missing. AllCast reports progress back through
 * mUIUpdateListener, whose state codes pick which panel the show* methods reveal. Each show*
 * method calls hideAll first. Playback state is shared between the click handlers and the
 * callbacks through isPause, mClarityType and mCurrentPosition, and play() reads all three to
 * decide between resuming and loading a URL.
 */
package com.aliyun.vodplayerview.view.projection;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.utils.DebugUtil;
import com.aliyun.vodplayerview.view.nicedialog.ViewHolder;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welvivio.kaoyan.adapter.ForScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 投屏的View
 */
public class ProjectionView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ForScreenView";
    private static final int REQUEST_MUST_PERMISSION = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * Request code sent with the location permission request in browse; the hosting Activity
     * receives it in its permission result callback.
     */
    private static final int REQUEST_LOCATOIN_PERMISSION = 3;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 4;
    /**
     * When true, the next search-success callback refreshes the device list once. Refresh clicks
     * and initDefault set it back to true.
     */
    private boolean mIsFirstBrowse = true;
    private ViewHolder mHolder;
    private Context mContext;
    private ArrayList<LelinkServiceInfo> mData;
    ForScreenAdapter mAdapter;
    private TextView tvTitle;
    private TextView tvTopChange;
    private RelativeLayout rlError;
    private LinearLayout llLoading;
    private TextView tvEquipmentName;
    private LinearLayout llThree;
    private RecyclerView rvList;
    private LinearLayout llConnect;
    private TextView tvClarity;
    public TextView tvCloseForScreen;
    private TextView tvEquipmentState;
    private TextView tvConnectChange;
    private RelativeLayout rlBottomBox;
    private TextView tvCurrentTime;
    private SeekBar seekVideo;
    private TextView tvTotalTime;
    public ImageView ivClose;
    public ImageView ivPlayOrPause;
    private LinearLayout llClarity;
    private TextView tvNormal;
    private TextView tvHigh;
    private TextView tvSuper;
    private OnProjectionClickListener mOnProjectionClickListener;
    /**
     * Index into mData of the last device picked. disConnect bounds-checks it because mData can be
     * cleared or refilled after the pick.
     */
    private int mPosition;
    private View mContentView;
    /**
     * Created lazily by raAnimator; it only drives the fade of the status text.
     */
    ValueAnimator mRValue;
    /**
     * Follows the remote player's pause, play and completion callbacks. It decides whether the
     * play/pause button resumes or pauses, and whether play() resumes or loads a URL.
     */
    private boolean isPause = false;
    /**
     * Last progress reported by the receiver. play() seeks here after loading a URL, so a clarity
     * switch continues where the old stream was.
     */
    private int mCurrentPosition;
    /**
     * Set by browse and cleared by initDefault; setNextPlayUrl starts casting right away only
     * while it is true.
     */
    public boolean mIsForScreen = false;
    private boolean mIsLocal;
    private String mSupperUrl;
    private String mHighUrl;
    private String mUrl;
    public AllCast mAllCast;
    private AliyunVodPlayerView mVideoPlayView;
    /**
     * Counts search-success callbacks. When it reaches mErrorCount while a connection is still
     * pending, the connect error view is shown. It is reset to 0 by showConnectView and each time
     * it hits the limit.
     */
    private int mCount;
    private int mErrorCount = 6;
    private int mTotalPosition;
    /**
     * True only while the "connecting" panel is up; every other show* method clears it.
     */
    private boolean mIsConnect = false;
    /**
     * 0 plays mUrl, 1 plays mHighUrl, and any other value plays mSupperUrl.
     */
    private int mClarityType = 0;

    public ProjectionView(Context context) {
        this(context, null);
    }

    public ProjectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so initView runs exactly once per instance.
     */
    public ProjectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as children of this view.
        mContentView = View.inflate(mContext, R.layout.view_for_projection, this);
        mHolder = ViewHolder.create(mContentView);
        mData = new ArrayList<>();
        mAdapter = new ForScreenAdapter(mContext, mData, R.layout.item_for_screen);
        tvTitle = mHolder.getView(R.id.tv_title);
        tvTopChange = mHolder.getView(R.id.tv_top_change);
        rlError = mHolder.getView(R.id.rl_error);
        llLoading = mHolder.getView(R.id.ll_loading);
        tvEquipmentName = mHolder.getView(R.id.tv_equipment_name);
        llThree = mHolder.getView(R.id.ll_three);
        rvList = mHolder.getView(R.id.rv_list);
        llConnect = mHolder.getView(R.id.ll_connect);
        tvClarity = mHolder.getView(R.id.tv_clarity);
        tvCloseForScreen = mHolder.getView(R.id.tv_close_for_screen);
        tvEquipmentState = mHolder.getView(R.id.tv_equipment_state);
        tvConnectChange = mHolder.getView(R.id.tv_connect_change);
        rlBottomBox = mHolder.getView(R.id.rl_bottom_box);
        seekVideo = mHolder.getView(R.id.seek_video);
        ivClose = mHolder.getView(R.id.iv_close);
        ivPlayOrPause = mHolder.getView(R.id.iv_play_or_pause);
        llClarity = mHolder.getView(R.id.ll_clarity);
        tvNormal = mHolder.getView(R.id.tv_normal);
        tvHigh = mHolder.getView(R.id.tv_high);
        tvSuper = mHolder.getView(R.id.tv_super);
        tvCurrentTime = mHolder.getView(R.id.tv_current_time);
        tvTotalTime = mHolder.getView(R.id.tv_total_time);
        seekVideo.setOnSeekBarChangeListener(mProgressChangeListener);
        mHolder.setOnClickListener(R.id.tv_clarity, this);
        mHolder.setOnClickListener(R.id.tv_connect_change, this);
        mHolder.setOnClickListener(R.id.iv_play_or_pause, this);
        mHolder.setOnClickListener(R.id.iv_next_video, this);
        tvNormal.setOnClickListener(this);
        tvHigh.setOnClickListener(this);
        tvSuper.setOnClickListener(this);
        tvTopChange.setOnClickListener(this);
        rlError.setOnClickListener(this);
        llLoading.setOnClickListener(this);
        llThree.setOnClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(mAdapter);
        // A tap on a list row disconnects the earlier device and starts connecting to the tapped
        // one.
        mAdapter.setOnItemClickListener((adapter, position) -> selectDevice(adapter, position));
        ImageView iv_loading = (ImageView) mHolder.getView(R.id.iv_loading);
        Glide.with(mContext).asGif().load(R.drawable.gif_for_screen_loading).into(iv_loading);
        // The view starts gone; callers must call show() to display it.
        hide();
        initListener();
    }

    private void selectDevice(Object adapter, int position) {
        // disConnect runs before mPosition is set, so it looks up the previously picked device by
        // this index. Passing false keeps that call silent when there is nothing to disconnect.
        disConnect(false);
        mPosition = position;
        LelinkServiceInfo lelinkServiceInfo = mData.get(position);
        // The connecting state (mIsConnect true, mCount 0) is set before connect, so search
        // callbacks that arrive during the attempt count toward the timeout.
        showConnectView(lelinkServiceInfo.getName());
        connect(lelinkServiceInfo);
    }

    /**
     * Uses the animated fraction rather than the animated value, which is always 0 because the
     * animator runs from 0 to 0. Each two-second cycle fades the status text from transparent to
     * opaque.
     */
    private void updateStateAlpha(ValueAnimator value) {
        float animatedFraction = value.getAnimatedFraction();
        tvEquipmentState.setAlpha(animatedFraction);
    }

    /**
     * Forwards the close and back buttons to the optional listener; nothing happens while no
     * listener is set.
     */
    private void initListener() {
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnProjectionClickListener != null) {
                    mOnProjectionClickListener.onCloseClick();
                }
            }
        });
        tvCloseForScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnProjectionClickListener != null) {
                    mOnProjectionClickListener.onbackClick();
                }
            }
        });
    }

    /**
     * Creates a new AllCast each time and registers mUIUpdateListener, so state callbacks from
     * that instance reach this view.
     */
    public void initAllCast() {
        mAllCast = new AllCast(mContext);
        mAllCast.setUIUpdateListener(mUIUpdateListener);
        mAllCast.initLelinkService(mContext);
    }

    public void browse() {
        mIsForScreen = true;
        showRefreshView();
        // The system dialog appears only when both location permissions are denied. The request is
        // asynchronous, so discovery below starts without waiting for the answer. Reaching the
        // request requires the view's context to be an Activity.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions((Activity) mContext, new
                    String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATOIN_PERMISSION);
        }
        // Without an AllCast only a toast appears, and the loading panel from showRefreshView
        // stays on screen.
        if (mAllCast != null) {
            mAllCast.browse(0);
        } else {
            Toast.makeText(mContext, "权限不够", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps AllCast state codes onto panels and playback flags.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {
        @Override
        public void onUpdateText(final String info) {
        }


        @Override
        public void onUpdateState(int stateCode, Object obj) {
            switch (stateCode) {
                // A successful connection shows the connected panel and immediately casts the
                // current URL. In this case obj carries the toast text.
                case AllCast.STATE_CONNECT_SUCCESS:
                    DebugUtil.e(TAG, "连接成功");
                    showSuccessView();
                    play();
                    Toast.makeText(mContext, (String) obj, Toast.LENGTH_SHORT).show();
                    break;
                case AllCast.STATE_DISCONNECT:
                    DebugUtil.e(TAG, "连接断开");
                    Toast.makeText(mContext, "连接已断开", Toast.LENGTH_SHORT).show();
                    // Reloads the device list from AllCast, which also switches back to the list
                    // panel.
                    updateConnectAdapter(1);
                    break;
                case AllCast.STATE_CONNECT_FAILURE:
                    DebugUtil.e(TAG, "连接失败");
                    // Clears the list first; showConnectErrorView then hides the list panel that
                    // updateConnectAdapter just showed.
                    updateConnectAdapter(0);
                    showConnectErrorView();
                    break;
                case AllCast.STATE_SEARCH_SUCCESS:
                    DebugUtil.e(TAG, "搜索成功");
                    // Worked example: after showConnectView resets mCount to 0, the sixth search
                    // success with mIsConnect still true switches to the error view. The counter
                    // wraps to 0 at the limit even when no connection is pending.
                    mCount++;
                    DebugUtil.e(TAG, "搜索的次数" + mCount);
                    if (mCount >= mErrorCount) {
                        mCount = 0;
                        if (mIsConnect) {
                            showConnectErrorView();
                        }
                    }
                    if (mIsFirstBrowse) {
                        mIsFirstBrowse = false;
                        updateConnectAdapter(1);
                    }
                    break;
                case AllCast.STATE_SEARCH_ERROR:
                    DebugUtil.e(TAG, "搜索失败");
                    showRefreshErrorView();
                    break;
                case AllCast.STATE_PLAY:
                    DebugUtil.e(TAG, "播放开始");
                    isPause = false;
                    break;
                case AllCast.STATE_POSITION_UPDATE:
                    // 播放进度：[总时长, 当前进度]
                    long[] longs = (long[]) obj;
                    long totalTime = longs[0];
                    long currentTime = longs[1];
                    // Both values are narrowed to int. setProgress makes the seek listener refresh
                    // the current-time text, so only the total time is set here.
                    seekVideo.setMax((int) totalTime);
                    seekVideo.setProgress((int) currentTime);
                    mCurrentPosition = (int) currentTime;
                    mTotalPosition = (int) totalTime;
                    tvTotalTime.setText(generateTime(mTotalPosition));
                    break;
                case AllCast.STATE_COMPLETION:
                    DebugUtil.e(TAG, "播放结束");
                    isPause = false;
                    break;
                case AllCast.STATE_PAUSE:
                    DebugUtil.e(TAG, "播放暂停");
                    isPause = true;
                    break;
                case AllCast.STATE_AUTH_ERROR:
                    Toast.makeText(mContext, "Auth错误", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * onProgressChanged runs for both drags and programmatic updates, so the current-time label
     * follows both. The receiver is asked to seek only once, when the drag ends, using the final
     * progress.
     */
    private SeekBar.OnSeekBarChangeListener mProgressChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tvCurrentTime.setText(generateTime(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int time = seekBar.getProgress();
            mAllCast.seekTo(time);
        }
    };

    private void connect(LelinkServiceInfo mServiceInfo) {
        if (mAllCast != null) {
            mAllCast.connect(mServiceInfo);
        } else {
            Toast.makeText(mContext, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the device at mPosition. If the list was cleared, for example by a connection
     * failure, there is nothing to disconnect, and isToast decides whether the user is told.
     */
    public void disConnect(boolean isToast) {
        LelinkServiceInfo mServiceInfo = mPosition >= 0 && mPosition < mData.size() ? mData.get(mPosition) : null;
        if (mAllCast != null && mServiceInfo != null) {
            mAllCast.disConnect(mServiceInfo);
        } else {
            if (isToast) {
                Toast.makeText(mContext, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Treats the value as seconds. For example, 3725 gives 01:02:05 and 125 gives 02:05; the hours
     * field appears only when it is nonzero.
     */
    private String generateTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Highlight colour for the chosen clarity in showClarityView; getUnSelectColor gives the other
     * options' colour.
     */
    private int getSelectColor() {
        return Color.parseColor("#FF9464");
    }

    private int getUnSelectColor() {
        return Color.parseColor("#FFFFFF");
    }

    /**
     * Passing false starts the fade loop: 21 runs of two seconds, about 42 seconds at most.
     * Passing true calls end(), which jumps to the final fraction, so the status text is left
     * fully opaque. Duration, interpolator and repeat count are set again on every call.
     */
    private void raAnimator(boolean isBoolean) {
        if (mRValue == null) {
            mRValue = ValueAnimator.ofInt(0, 0);
            mRValue.addUpdateListener(this::updateStateAlpha);
        }
        mRValue.setDuration(2000);
        mRValue.setInterpolator(new DecelerateInterpolator());
        mRValue.setRepeatCount(20);
        if (isBoolean) {
            mRValue.end();
        } else {
            mRValue.start();
        }
    }

    /**
     * Only stores the standard-clarity URL. Unlike setNextPlayUrl, it does not start casting.
     */
    public void setPlayUrl(String url) {
        mUrl = url;
    }

    /**
     * 恢复默认
     */
    public void initDefault() {
        // Returns the casting flags, clarity and position to their pre-browse values, stops
        // discovery and hides the view. It does not disconnect the device.
        mIsFirstBrowse = true;
        mIsForScreen = false;
        hide();
        ivPlayOrPause.setImageResource(R.drawable.class_player_bottom);
        mIsConnect = false;
        if (mAllCast != null) {
            mAllCast.stopBrowse();
        }
        mClarityType = 0;
        mCurrentPosition = 0;
    }

    @Override
    public void onClick(View v) {
        // Setting mIsFirstBrowse lets the first search result of the new browse repopulate the
        // list.
        if (v.getId() == R.id.tv_connect_change || v.getId() == R.id.rl_error || v.getId() == R.id.tv_top_change) {
            showRefreshView();
            mIsFirstBrowse = true;
            browse();
        } else if (v.getId() == R.id.iv_play_or_pause) {
            // The icon is swapped right away rather than on the pause or play callback, while
            // isPause itself changes only when the callback arrives.
            if (isPause) {
                mAllCast.resume();
                ivPlayOrPause.setImageResource(R.drawable.class_player_bottom);
            } else {
                mAllCast.pause();
                ivPlayOrPause.setImageResource(R.drawable.class_puse_bottom);
            }
        } else if (v.getId() == R.id.iv_next_video) {
            // Relies on setVideoPlayView having been called.
            mVideoPlayView.playNextVideo();
        } else if (v.getId() == R.id.tv_clarity) {
            showClarityView();
        } else if (v.getId() == R.id.tv_normal) {
            // Picking a different clarity (for example 0 to 1) clears isPause, so play() loads
            // mHighUrl and seeks to mCurrentPosition instead of resuming. Picking the current
            // clarity only returns to the connected panel.
            int lastClarity = mClarityType;
            mClarityType = 0;
            if (lastClarity != mClarityType) {
                showSuccessView();
                isPause = false;
                play();
            } else {
                showSuccessView();
            }
        } else if (v.getId() == R.id.tv_high) {
            int lastClarity = mClarityType;
            mClarityType = 1;
            if (lastClarity != mClarityType) {
                showSuccessView();
                isPause = false;
                play();
            } else {
                showSuccessView();
            }
        } else if (v.getId() == R.id.tv_super) {
            int lastClarity = mClarityType;
            mClarityType = 2;
            if (lastClarity != mClarityType) {
                showSuccessView();
                isPause = false;
                play();
            } else {
                showSuccessView();
            }
        }
    }

    /**
     * Clearing mIsFirstBrowse before stopping means a late search result will not refresh the
     * list.
     */
    private void stopBrowse() {
        if (mAllCast != null) {
            mIsFirstBrowse = false;
            mAllCast.stopBrowse();
        }
    }

    /**
     * Always switches to the list panel first. For doType 1, the AllCast device list is copied
     * into mData in place, because the adapter was built on this same list object. Any other value
     * empties the list. If AllCast is missing, the old rows stay.
     */
    private void updateConnectAdapter(int doType) {
        showRefreshSuccessView();
        if (doType == 1) {
            if (mAllCast != null) {
                List<LelinkServiceInfo> allInfo = mAllCast.getInfos();
                mData.clear();
                mData.addAll(allInfo);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnProjectionClickListener(OnProjectionClickListener listener) {
        this.mOnProjectionClickListener = listener;
    }

    private void gone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void visible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every panel method starts here, so only the views it shows again remain visible;
     * tvEquipmentName and tvEquipmentState sit inside llConnect.
     */
    private void hideAll() {
        gone(tvTitle);
        gone(tvTopChange);
        gone(rlError);
        gone(llLoading);
        gone(llConnect);
        gone(llThree);
        gone(rvList);
        gone(rlBottomBox);
        gone(tvConnectChange);
        gone(tvClarity);
        gone(tvCloseForScreen);
        gone(llClarity);
    }

    //刷新时显示
    private void showRefreshView() {
        mIsConnect = false;
        hideAll();
        visible(llLoading);
    }

    /**
     * Panel for a finished search: the device list, its title and the refresh button.
     */
    private void showRefreshSuccessView() {
        mIsConnect = false;
        hideAll();
        visible(rvList);
        visible(tvTitle);
        visible(tvTopChange);
    }

    //搜索失败时显示
    private void showRefreshErrorView() {
        mIsConnect = false;
        hideAll();
        visible(rlError);
    }

    /**
     * Starts the status fade and opens the connect timeout window counted by mCount in the search
     * callback.
     */
    private void showConnectView(String name) {
        raAnimator(false);
        mIsConnect = true;
        mCount = 0;
        hideAll();
        visible(llConnect);
        tvEquipmentName.setText(name);
        tvEquipmentState.setText("连接中...");
        tvEquipmentState.setTextColor(Color.parseColor("#0FD557"));
    }

    /**
     * Ends the fade so the status text is opaque. The clarity label follows mClarityType, and any
     * value other than 0 or 1 reads as the top clarity.
     */
    private void showSuccessView() {
        raAnimator(true);
        mIsConnect = false;
        hideAll();
        tvEquipmentState.setText("连接成功");
        tvEquipmentState.setTextColor(Color.parseColor("#0FD557"));
        visible(llConnect);
        visible(llThree);
        visible(tvConnectChange);
        visible(tvCloseForScreen);
        visible(rlBottomBox);
        visible(tvClarity);
        switch (mClarityType) {
            case 0:
                tvClarity.setText("标清");
                break;
            case 1:
                tvClarity.setText("高清");
                break;
            default:
                tvClarity.setText("超清");
                break;
        }
    }

    /**
     * The failure panel keeps the device name and the refresh button but no playback controls.
     */
    private void showConnectErrorView() {
        raAnimator(true);
        mIsConnect = false;
        hideAll();
        tvEquipmentState.setText("连接失败");
        tvEquipmentState.setTextColor(Color.parseColor("#D61E0F"));
        visible(llThree);
        visible(llConnect);
        visible(tvConnectChange);
        gone(tvClarity);
        gone(tvCloseForScreen);
    }

    /**
     * Shows only the clarity picker and marks the current choice with the highlight colour.
     */
    private void showClarityView() {
        hideAll();
        visible(llClarity);
        switch (mClarityType) {
            case 0:
                tvNormal.setTextColor(getSelectColor());
                tvHigh.setTextColor(getUnSelectColor());
                tvSuper.setTextColor(getUnSelectColor());
                break;
            case 1:
                tvNormal.setTextColor(getUnSelectColor());
                tvHigh.setTextColor(getSelectColor());
                tvSuper.setTextColor(getUnSelectColor());
                break;
            default:
                tvNormal.setTextColor(getUnSelectColor());
                tvHigh.setTextColor(getUnSelectColor());
                tvSuper.setTextColor(getSelectColor());
                break;
        }
    }

    /**
     * Needs both an AllCast instance and at least one connected device. Otherwise it toasts and
     * returns without changing state.
     */
    private void play() {
        if (mAllCast == null) {
            Toast.makeText(mContext, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
            return;
        }
        List<LelinkServiceInfo> connectInfo = mAllCast.getConnectInfos();
        if (connectInfo == null || connectInfo.isEmpty()) {
            Toast.makeText(mContext, "请先连接设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // A paused session is resumed where it stopped. Otherwise the URL for the current clarity
        // is loaded and then sought to mCurrentPosition; after a switch at 300, the new stream
        // continues from 300.
        if (isPause) {
            isPause = false;
            mAllCast.resume();
        } else {
            // 102: 视频类型
            if (mClarityType == 0) {
                mAllCast.playNetMedia(mUrl, 102);
            } else if (mClarityType == 1) {
                mAllCast.playNetMedia(mHighUrl, 102);
            } else {
                mAllCast.playNetMedia(mSupperUrl, 102);
            }
            mAllCast.seekTo(mCurrentPosition);
            // Logs mUrl even when the high or super URL was the one played.
            DebugUtil.e(TAG, "投屏播放的时候的ur:" + mUrl);
        }
    }

    /**
     * Callbacks for the close icon and the stop-casting text.
     */
    public interface OnProjectionClickListener {
        void onCloseClick();

        void onbackClick();

        void onHide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Needed by the next-video button, which calls playNextVideo on this player.
     */
    public void setVideoPlayView(AliyunVodPlayerView playerView) {
        this.mVideoPlayView = playerView;
    }

    public void setIsLocal(boolean isLocal) {
        this.mIsLocal = isLocal;
    }

    /**
     * URLs played when mClarityType is 1 or 2.
     */
    public void setPlayTypeUrl(String playHigh, String playSuper) {
        this.mHighUrl = playHigh;
        this.mSupperUrl = playSuper;
    }

    /**
     * Resets the position so the new video starts from 0. It plays at once only during a casting
     * session, clearing isPause so play() loads rather than resumes. With clarity 1 or 2, play()
     * loads whatever setPlayTypeUrl last stored instead of this URL.
     */
    public void setNextPlayUrl(String playUrl) {
        this.mUrl = playUrl;
        mCurrentPosition = 0;
        if (mIsForScreen) {
            isPause = false;
            play();
        }
    }
}
