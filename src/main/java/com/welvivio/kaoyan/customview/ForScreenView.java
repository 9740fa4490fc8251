/*
 * Runs a screen-casting panel that sits over a video player. It searches for cast receivers
 * through a ScreenCastManager, lists them, and connects to the one the user taps. It then drives
 * playback, pause, seeking and clarity switching on that receiver. Status codes from the manager
 * arrive in one ScreenStateListener, which moves the panel between its loading, device-list,
 * connecting, connected and failure screens; each screen first hides every child view and then
 * shows its own set. initScreenManager must run before searching, connecting or seeking, and
 * fields such as clarityIndex, currentProgress, isPaused and isConnecting carry state between the
 * click handlers, the listener and startPlay.
 */
package com.welvivio.kaoyan.customview;

import android.animation.ValueAnimator;
import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ForScreenAdapter;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.screencast.ScreenCastManager;
import com.welvivio.kaoyan.screencast.ScreenStateListener;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;

import java.util.ArrayList;
import java.util.List;

public class ForScreenView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "ForScreenView";
    private static final int MAX_CONNECT_RETRY = 3;

    private Context context;
    private View rootView;
    private DialogViewHolder viewHolder;

    // 投屏核心管理器
    public ScreenCastManager screenManager;
    /**
     * Backing list of the adapter. refreshDevices clears and refills this same instance and then
     * notifies the adapter, so the reference must not be replaced.
     */
    private ArrayList<LelinkServiceInfo> deviceList;
    ForScreenAdapter adapter;

    // 控件
    private TextView titleView;
    private TextView topChangeView;
    private RelativeLayout errorLayout;
    private LinearLayout loadingLayout;
    private TextView equipmentNameView;
    private LinearLayout controlLayout;
    private RecyclerView deviceListView;
    private LinearLayout connectLayout;
    private TextView clarityView;
    public TextView closeScreenView;
    private TextView equipmentStateView;
    private TextView connectChangeView;

    //    播放控制
    private LinearLayout clarityLayout;
    public ImageView playPauseView;
    private RelativeLayout bottomBox;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private TextView superClarityView;
    private TextView highClarityView;
    private TextView normalClarityView;

    public ImageView closeView;
    private VideoPlayView videoPlayView;

    //    一些临时变量和状态标识
    private boolean firstSearch = true;
    private boolean isPaused = false;
    private String playUrl;
    private String highUrl;
    private String superUrl;
    /**
     * Set true by startSearch and false by reset. setNextPlayUrl only restarts playback on the
     * receiver while it is true.
     */
    public boolean isActive = false;
    private boolean isLocal;

    /**
     * Selects the stream in startPlay: 0 plays playUrl, 1 plays highUrl, and any other value plays
     * superUrl. showConnected and showClarityMenu read it to label and highlight the current
     * choice.
     */
    private int clarityIndex = 0;
    /**
     * Last position reported by the receiver in state 25. startPlay seeks to it, so a clarity
     * switch carries on from where the old stream was; setNextPlayUrl and reset set it back to 0.
     */
    private int currentProgress;
    private int totalDuration;


    /**
     * True only from showConnecting until the next screen change. The search counter reports a
     * connect failure only while it is set.
     */
    private boolean isConnecting = false;
    /**
     * Holds the adapter position of the last tapped device, which connectSelected reads back from
     * deviceList.
     */
    private int unusedClarity = 0;
    /**
     * Number of search-success callbacks allowed while connecting. With 6, the sixth callback
     * after showConnecting shows the failure screen.
     */
    private int maxSearchCount = 6;
    private int searchCount;

    public ForScreenView(Context context) {
        this(context, null);
    }

    public ForScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    // ================= 初始化 =================

    private void initViews() {
        // Passing this as the root attaches the inflated layout as children of this
        // RelativeLayout, so the view holder finds every child below.
        rootView = View.inflate(context, R.layout.view_for_screen, this);
        viewHolder = DialogViewHolder.of(rootView);
        deviceList = new ArrayList<>();
        adapter = new ForScreenAdapter(context, deviceList, R.layout.item_for_screen);

        titleView = (TextView) viewHolder.getView(R.id.tvTitle);
        topChangeView = (TextView) viewHolder.getView(R.id.tvTopChange);
        errorLayout = (RelativeLayout) viewHolder.getView(R.id.rlError);
        loadingLayout = (LinearLayout) viewHolder.getView(R.id.llLoading);
        equipmentNameView = (TextView) viewHolder.getView(R.id.tvEquipmentName);
        controlLayout = (LinearLayout) viewHolder.getView(R.id.llThree);
        deviceListView = (RecyclerView) viewHolder.getView(R.id.rvList);
        connectLayout = (LinearLayout) viewHolder.getView(R.id.llConnect);
        clarityView = (TextView) viewHolder.getView(R.id.tvClarity);
        closeScreenView = (TextView) viewHolder.getView(R.id.tvCloseForScreen);
        equipmentStateView = (TextView) viewHolder.getView(R.id.tvEquipmentState);
        connectChangeView = (TextView) viewHolder.getView(R.id.tvConnectChange);
        bottomBox = (RelativeLayout) viewHolder.getView(R.id.rlBottomBox);
        seekBar = (SeekBar) viewHolder.getView(R.id.seekVideo);
        closeView = (ImageView) viewHolder.getView(R.id.ivClose);
        playPauseView = (ImageView) viewHolder.getView(R.id.ivPlayOrPause);
        clarityLayout = (LinearLayout) viewHolder.getView(R.id.llClarity);
        normalClarityView = (TextView) viewHolder.getView(R.id.tvNormal);
        highClarityView = (TextView) viewHolder.getView(R.id.tvHigh);
        superClarityView = (TextView) viewHolder.getView(R.id.tvSuper);
        currentTimeView = (TextView) viewHolder.getView(R.id.tvCurrentTime);
        totalTimeView = (TextView) viewHolder.getView(R.id.tvTotalTime);

        seekBar.setOnSeekBarChangeListener(seekListener);
        viewHolder.setOnClickListener(R.id.tvClarity, this);
        viewHolder.setOnClickListener(R.id.tvConnectChange, this);
        viewHolder.setOnClickListener(R.id.ivPlayOrPause, this);
        viewHolder.setOnClickListener(R.id.ivNextVideo, this);
        normalClarityView.setOnClickListener(this);
        highClarityView.setOnClickListener(this);
        superClarityView.setOnClickListener(this);
        topChangeView.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
        loadingLayout.setOnClickListener(this);
        controlLayout.setOnClickListener(this);

        deviceListView.setLayoutManager(new LinearLayoutManager(context));
        deviceListView.setAdapter(adapter);
        // Item taps pass the adapter position, which onDeviceSelected uses as an index into
        // deviceList.
        adapter.setOnItemClickListener((data, pos) -> onDeviceSelected(data, pos));

        Glide.with(context).asGif().load(R.drawable.gif_for_screen_loading).into((ImageView) viewHolder.getView(R.id.ivLoading));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNextVideo:
                // videoPlayView is set only through setVideoPlayView, which must be called before
                // this button is used.
                videoPlayView.playNextVideo();
                break;
            case R.id.ivPlayOrPause:
                // 播放/暂停切换
                if (isPaused) {
                    screenManager.resume();
                    playPauseView.setImageResource(R.drawable.class_player_bottom);
                } else {
                    screenManager.pause();
                    playPauseView.setImageResource(R.drawable.class_puse_bottom);
                }
                break;
            case R.id.rlError:
            case R.id.tvTopChange:
            case R.id.tvConnectChange:
                // Resetting firstSearch lets the next search-success callback refill the device
                // list.
                showLoading();
                firstSearch = true;
                startSearch();
                break;
            case R.id.tvClarity:
                showClarityMenu();
                break;
            case R.id.tvSuper:
                // Choosing the clarity already in use only closes the menu. A different one stores
                // the new index and calls startPlay, which loads the matching URL and seeks back
                // to currentProgress; for example, at index 0, tapping tvSuper sets 2 and plays
                // superUrl.
                int oldc_super = clarityIndex;
                clarityIndex = 2;
                if (oldc_super == clarityIndex)
                    showConnected();
                else {
                    showConnected();
                    startPlay();
                }
                break;
            case R.id.tvHigh:
                int oldc_high = clarityIndex;
                clarityIndex = 1;
                if (oldc_high == clarityIndex)
                    showConnected();
                else {
                    showConnected();
                    startPlay();
                }
                break;
            case R.id.tvNormal:
                int oldc_nor = clarityIndex;
                clarityIndex = 0;
                if (oldc_nor == clarityIndex)
                    showConnected();
                else {
                    showConnected();
                    startPlay();
                }
                break;
        }
    }


    // ================= 设备选择 =================

    private void onDeviceSelected(Object data, int pos) {
        // Stored so connectSelected can find the same device again by position.
        unusedClarity = pos;
        showConnecting(deviceList.get(pos).getName());
        // The tapped device is first disconnected, with false suppressing the toast, and only then
        // connected.
        connectSelected(false);
        connectDevice(deviceList.get(pos));
    }

    /*
     *   隐藏所有控件
     * */
    private void hideAllViews() {
        hideView(titleView);
        hideView(topChangeView);
        hideView(errorLayout);
        hideView(loadingLayout);
        hideView(connectLayout);
        hideView(controlLayout);
        hideView(deviceListView);
        hideView(bottomBox);
        hideView(connectChangeView);
        hideView(clarityView);
        hideView(closeScreenView);
        hideView(clarityLayout);
    }

    // ================= 工具方法 =================

    private void hideView(View view) {
        if (view != null) view.setVisibility(GONE);
    }

    private void showView(View view) {
        if (view != null) view.setVisibility(VISIBLE);
    }

    private int getSelectColor() {
        return Color.parseColor("#FF9464");
    }

    private int getUnSelectColor() {
        return Color.parseColor("#FFFFFF");
    }

    // ================= 投屏核心管理器 =================

    public void initScreenManager() {
        // A fresh manager is built on each call. The listener is attached before initSdk so
        // callbacks raised during setup are received.
        screenManager = new ScreenCastManager(context);
        // 监听投屏状态
        ScreenStateListener stateListener = new ScreenStateListener() {
            @Override
            public void onUpdateState(int what, Object object) {
                switch (what) {
                    // 连接/断开连接/错误
                    case 10:
                        // 连接成功
                        LogUtils.logDebug(TAG, "连接成功");
                        // Connected: the control screen appears and playback starts at the current
                        // clarity and progress. The payload is cast to String for the toast.
                        showConnected();
                        startPlay();
//                        如果投屏成功就进行投屏
                        Toast.makeText(context, ((String) object), Toast.LENGTH_SHORT).show();
                        break;
                    case 11:
                        // 连接断开
                        LogUtils.logDebug(TAG, "连接断开");
                        Toast.makeText(context, "连接已断开", Toast.LENGTH_SHORT).show();
                        // Disconnected: the list is refilled from the manager's latest browse
                        // results.
                        refreshDevices(1);
                        break;
                    case 12:
                        // 连接失败
                        LogUtils.logDebug(TAG, "连接失败");
                        // The list is cleared first because refreshDevices switches to the list
                        // screen; showConnectFailed must come after it to replace that screen.
                        refreshDevices(0);
                        showConnectFailed();
                        break;
                    // 播放状态
                    case 20:
                        LogUtils.logDebug(TAG, "播放开始");
                        isPaused = false;
                        break;
                    case 21:
                        LogUtils.logDebug(TAG, "播放暂停");
                        isPaused = true;
                        break;
                    case 23:
                        LogUtils.logDebug(TAG, "播放结束");
                        isPaused = false;
                        break;

                    // 进度更新
                    case 25:
                        // The payload is a long pair of total and current position. For example,
                        // {3725, 125} gives a bar maximum of 3725, a progress of 125 and a total
                        // label of "01:02:05"; the current label follows through
                        // onProgressChanged.
                        long[] pos = (long[]) object;
                        seekBar.setMax((int) pos[0]);
                        seekBar.setProgress((int) pos[1]);
                        currentProgress = (int) pos[1];
                        totalDuration = (int) pos[0];
                        totalTimeView.setText(formatTime(totalDuration));
                        break;

                    // 搜索
                    case 1:
                        LogUtils.logDebug(TAG, "搜索成功");
                        // Each search success counts as one tick of the connect timeout, and the
                        // count resets every time it reaches maxSearchCount.
                        searchCount++;
                        LogUtils.logDebug(TAG, "搜索的次数" + searchCount);
                        if (searchCount >= maxSearchCount) {
                            searchCount = 0;
                            if (isConnecting)
                                showConnectFailed();
                        }
                        // Only the first result after a requested search refreshes the list, so
                        // later browse callbacks do not pull the user away from another screen.
                        if (firstSearch) {
                            firstSearch = false;
                            refreshDevices(1);
                        }
                        break;
                    case 3: // 搜索失败
                        LogUtils.logDebug(TAG, "搜索失败");
                        showSearchError();
                        break;
                    case 2: // Auth授权失败
                        Toast.makeText(context, "Auth错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onUpdateText(String text) {

            }
        };
        screenManager.setStateListener(stateListener);
        screenManager.initSdk(context);
    }

    /**
     * 请求搜索
     */
    public void startSearch() {
        // The loading screen shows even without a manager, and then only the toast follows.
        isActive = true;
        showLoading();
        if (screenManager != null) {
            screenManager.browse(0);
        } else {
            Toast.makeText(context, "权限不够", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 刷新投屏设备列表
     */
    private void refreshDevices(int flag) {
        // Always switches to the list screen. A flag of 1 reloads the devices from the manager,
        // and any other value empties the list.
        showDeviceList();
        if (flag == 1) {
            if (screenManager != null) {
                List<LelinkServiceInfo> list = screenManager.getBrowseDevices();
                deviceList.clear();
                deviceList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            deviceList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 连接选中设备
     */
    public void connectSelected(boolean flag) {
        // unusedClarity must be a valid index into deviceList, or get throws before the null
        // checks run.
        LelinkServiceInfo entity = deviceList.get(unusedClarity);
        if (screenManager != null && entity != null) {
            screenManager.disconnect(entity);
        } else if (flag) {
            Toast.makeText(context, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
        }
    }

    private void connectDevice(LelinkServiceInfo entity) {
        if (screenManager != null) {
            screenManager.connect(entity);
        } else {
            Toast.makeText(context, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
        }
    }

    // 停止投屏
    private void stopScreenCast() {
        if (screenManager != null) {
            // Clearing firstSearch keeps a later search callback from refilling the list.
            firstSearch = false;
            screenManager.stopPlay();
        }
    }

    // ================= 播放控制 =================

    /*
     *   开始播放
     * */
    private void startPlay() {
        if (screenManager == null) {
            Toast.makeText(context, "未初始化或未选择设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // Playback needs at least one connected device; otherwise only a toast is shown.
        List<LelinkServiceInfo> connectedDevices = screenManager.getConnectedDevices();
        if (connectedDevices == null || connectedDevices.isEmpty()) {
            Toast.makeText(context, "请先连接设备", Toast.LENGTH_SHORT).show();
            return;
        }
        // While paused, the current stream is resumed first; the URL for the clarity is still
        // loaded below, so a clarity change or next video while paused plays the new one.
        if (isPaused) {
            isPaused = false;
            screenManager.resume();
        }
//        这里要跟据清晰度播放不同的视频
        switch (clarityIndex){
            case 0:
                screenManager.startPlayMedia(playUrl, 102);
                break;
            case 1:
                screenManager.startPlayMedia(highUrl, 102);
                break;
            default:
                screenManager.startPlayMedia(superUrl, 102);
                break;
        }
        // Seeking right after loading restores the last reported position, which is 0 after reset
        // or setNextPlayUrl.
        screenManager.seekTo(currentProgress);
        LogUtils.logDebug(TAG, "投屏播放的时候的ur:" + playUrl);
    }


    private ValueAnimator fadeAnimator;

    // 视屏播放等状态渐变动画
    private void controlFadeAnimation(boolean flag) {
        if (fadeAnimator == null) {
            // The int values are never read. Only the animated fraction drives the fade.
            fadeAnimator = ValueAnimator.ofInt(0, 0);
        }
        fadeAnimator.setDuration(2000);
        // Each update sets the state text's alpha from the fraction, so the text fades in from
        // transparent on every cycle.
        fadeAnimator.addUpdateListener(animator -> onFadeUpdate(animator));
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        /*
         *   重复的次数
         * */
        fadeAnimator.setRepeatCount(20);
        // true ends the pulse and jumps it to its final frame, and false starts it. The connecting
        // screen starts it, and the connected and failed screens end it.
        if (flag) {
            fadeAnimator.end();
        } else {
            fadeAnimator.start();
        }
    }

    /*
     *   设置渐变的动画
     * */
    private void onFadeUpdate(ValueAnimator animator) {
        float progress = animator.getAnimatedFraction();
        equipmentStateView.setAlpha(progress);
    }


    // ================= UI 状态切换 =================

    /*
     *   展示正在加载的状态
     * */
    private void showLoading() {
        isConnecting = false;
        hideAllViews();
        showView(loadingLayout);
    }

    /*
     *   展示连接的设备列表
     * */
    private void showDeviceList() {
        isConnecting = false;
        hideAllViews();
        showView(deviceListView);
        showView(titleView);
        showView(topChangeView);
    }

    /*
     *   展示投屏的状态
     * */
    private void showConnected() {
        // Ending the pulse first keeps the "connected" text from continuing to fade.
        controlFadeAnimation(true);
        isConnecting = false;
        hideAllViews();
        equipmentStateView.setText("连接成功");
        equipmentStateView.setTextColor(Color.parseColor("#0FD557"));
        showView(connectLayout);
        showView(controlLayout);
        showView(connectChangeView);
        showView(closeScreenView);
        showView(bottomBox);
        showView(clarityView);
        switch (clarityIndex) {
            case 0:
                clarityView.setText("标清");
                break;
            case 1:
                clarityView.setText("高清");
                break;
            default:
                clarityView.setText("超清");
                break;
        }
    }

    /*
     *   展示连接中的状态
     * */
    private void showConnecting(String title) {
        // searchCount restarts here, so the timeout in state 1 counts only callbacks that arrive
        // after this connect attempt began.
        controlFadeAnimation(false);
        isConnecting = true;
        searchCount = 0;
        hideAllViews();
        showView(connectLayout);
        equipmentNameView.setText(title);
        equipmentStateView.setText("连接中...");
        equipmentStateView.setTextColor(Color.parseColor("#0FD557"));
    }

    /*
     *   展示出错的状态
     * */
    private void showSearchError() {
        isConnecting = false;
        hideAllViews();
        showView(errorLayout);
    }

    /*
     *   连接失败之后展示
     * */
    private void showConnectFailed() {
        // Failure keeps connectLayout and the change-device button visible so the user can search
        // again from this screen.
        controlFadeAnimation(true);
        isConnecting = false;
        hideAllViews();
        equipmentStateView.setText("连接失败");
        equipmentStateView.setTextColor(Color.parseColor("#D61E0F"));
        showView(controlLayout);
        showView(connectLayout);
        showView(connectChangeView);
        hideView(clarityView);
        hideView(closeScreenView);
    }

    /*
     *   展示切换清晰度的状态
     * */
    private void showClarityMenu() {
        // The menu replaces all other views. Picking an option in onClick returns to the connected
        // screen through showConnected.
        hideAllViews();
        showView(clarityLayout);
        switch (clarityIndex) {
            case 0:
                normalClarityView.setTextColor(getSelectColor());
                highClarityView.setTextColor(getUnSelectColor());
                superClarityView.setTextColor(getUnSelectColor());
                break;
            case 1:
                normalClarityView.setTextColor(getUnSelectColor());
                highClarityView.setTextColor(getSelectColor());
                superClarityView.setTextColor(getUnSelectColor());
                break;
            default:
                normalClarityView.setTextColor(getUnSelectColor());
                highClarityView.setTextColor(getUnSelectColor());
                superClarityView.setTextColor(getSelectColor());
                break;
        }
    }

    // ================= SeekBar 监听 =================
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This also fires for setProgress calls made in state 25, so the current-time label
            // follows the receiver and not just drags.
            currentTimeView.setText(formatTime(progress));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // The receiver seeks only when the drag ends. screenManager is not null-checked here,
            // so initScreenManager must have run first.
            screenManager.seekTo(progress);
        }
    };

    /*
     *   格式化时间
     * */
    private String formatTime(int seconds) {
        // The value is treated as seconds. For example, 3725 gives hour 1, min 2, sec 5 and
        // "01:02:05", while 125 gives "02:05" because the hour part is dropped when it is 0.
        int sec = seconds % 60;
        int min = (seconds / 60) % 60;
        int hour = seconds / 3600;
        return hour > 0 ? String.format("%02d:%02d:%02d", hour, min, sec)
                : String.format("%02d:%02d", min, sec);
    }

    /**
     * Returns the panel to its idle state and hides it. Playback is stopped through the manager,
     * but no disconnect call is made.
     */
    public void reset() {
        firstSearch = true;    // 按功能恢复初始值
        isActive = false;  // 投屏未激活
        setVisibility(GONE); // 隐藏投屏视图
        playPauseView.setImageResource(R.drawable.class_player_bottom); // 恢复播放按钮图标
        isConnecting = false;
        if (screenManager != null) {
            screenManager.stopPlay();  // 通知投屏管理器停止投屏
        }
        clarityIndex = 0;
        currentProgress = 0;
    }

    // ================= 外部方法 =================

    /*
     *   设置是否是本地的视频
     * */
    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    /*
     *   设置播放的地址
     * */
    public void setPlayUrl(String url) {
        this.playUrl = url;
    }

    /**
     * high feeds clarity index 1 and nonHigh feeds index 2 (superUrl); setPlayUrl provides index
     * 0.
     */
    public void setAlternateUrls(String high,String nonHigh){
        this.highUrl = high;
        this.superUrl = nonHigh;
    }

    /*
     *   设置下一个地址
     * */
    public void setNextPlayUrl(String nextPlayUrl) {
        // Only playUrl is replaced and progress restarts at 0. startPlay still picks its URL by
        // clarityIndex, so at index 1 or 2 it plays highUrl or superUrl as last set.
        this.playUrl = nextPlayUrl;
        currentProgress = 0;
        if (isActive)
            startPlay();
    }

    /*
     *   设置视频播放的控制器
     * */
    public void setVideoPlayView(VideoPlayView videoPlayView) {
        this.videoPlayView = videoPlayView;
    }
}
