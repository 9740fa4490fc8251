/*
 * Hosts a tabbed course list and lets the user pick lessons for offline download. Tabs come from a
 * serialized class list in the launching intent, one fragment per entry. A registered
 * DownloadActionListener is told about select mode, select-all and download taps, and chosen
 * lessons come back through the ListCallback methods. Each lesson is checked on a single worker
 * thread against local lesson data, login state and free storage, then handed to the bound
 * download service at the quality picked in the dialog. Results return to the main thread as
 * handler messages, which show a toast or a timed reminder bar.
 */
package com.welvivio.kaoyan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYTabVpAdapter;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.download.ListCallback;
import com.welvivio.kaoyan.fragment.ZYCourseTwoLanMuTypeFragment;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZYCourseAvtivity extends BaseActivity implements ListCallback {
    @BindView(R.id.class_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_vp)
    ViewPager courseVp;
    @BindView(R.id.download_select_down_layout)
    LinearLayout selectDownLayout;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;
    @BindView(R.id.course_down_img)
    ImageView selectAllImg;
    private Context context;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    @BindView(R.id.course_down_view)
    TextView mTvDownSelect;// 选择模式
    @BindView(R.id.download_view)
    TextView mTvDown;//下载点击
    @BindView(R.id.rel_down_select_quality)
    RelativeLayout relDownQuality;
    @BindView(R.id.download_canel)
    TextView tvDownCancel;//取消点击
    @BindView(R.id.download_select_quality)
    TextView tvDownQuality;
    /**
     * Quality for new downloads, one of the three QUALITY_ constants. The dialog writes it on the
     * main thread and queueDownload reads it on the worker thread.
     */
    private int quality = QUALITY_NORMAL;
    /**
     * Stays null until onServiceConnected runs; while null, queueDownload posts an empty message
     * instead of starting a download.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;
    /**
     * A single thread, so the lessons of one batch are checked and queued one at a time in list
     * order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    public final static int QUALITY_NORMAL = 1;
    public final static int QUALITY_HIGH = 2;
    public final static int QUALITY_SUPER = 3;
    private DownloadedReceiver downloadReceiver;
    /**
     * Action code sent to the listener when select mode is cancelled. The other action codes reuse
     * the quality values: 1 on entering select mode, 2 after select-all is toggled, 3 when
     * download is tapped.
     */
    public final static int ACTION_CANCEL_DOWNLOAD = 4;
    private boolean inSelectMode = false;
    private boolean allSelected = false;

    public static final int MAX_REMIND_TICKS = 3;
    /**
     * Ticks counted since the reminder bar was shown; reset to 0 when the bar hides.
     */
    private int remindCount = 0;

    public static final int MSG_DOWNLOADED = 101;
    public static final int MSG_TOAST = 102;
    public static final int MSG_REMIND_TICK = 103;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TOAST:
                    String message = (String) msg.obj;
                    // The "added to cache list" result shows the reminder bar instead of a toast.
                    // Ticking starts only if the bar is hidden, so several such results in one
                    // batch do not start parallel tick chains.
                    if ("已添加至缓存列表".equals(message)) {
                        if (llRemind != null && llRemind.getVisibility() != View.VISIBLE) {
                            llRemind.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(MSG_REMIND_TICK);
                        }
                    } else {
                        // One Toast is reused, so a burst of results replaces the text rather than
                        // stacking toasts.
                        if (toast != null) {
                            toast.setText(message);
                        } else {
                            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                    break;
                case MSG_REMIND_TICK:
                    // The first tick arrives at once and each later one after 1000 ms, so the
                    // count reaches 5, and the bar hides, about four seconds after it appeared.
                    remindCount++;
                    if (remindCount >= 5) {
                        remindCount = 0;
                        if (llRemind != null) {
                            llRemind.setVisibility(View.GONE);
                            // After hiding the bar, warn that mobile data is in use when the
                            // device is on mobile data and the wifi-only download preference is
                            // off.
                            if (CommonUtils.isMobileNetworkConnected(context) && !AppPrefs.getDownloadWifi()) {
                                Message message1 = new Message();
                                message1.what = MSG_TOAST;
                                message1.obj = "正在使用流量下载";
                                handler.sendMessage(message1);
                            }
                        }
                        // Drops any tick still queued so the chain stops here.
                        removeMessages(MSG_REMIND_TICK);
                    } else {
                        sendMessageDelayed(obtainMessage(MSG_REMIND_TICK), 1000);
                    }
                    break;
            }
        }
    };

    private Toast toast;

    //下载服务的连接
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (ZYDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    //开始下载服务
    private void bindDownloadService() {
        Intent intent = new Intent(context, ZYDownloadService.class);
        // Bound through the application context; onDestroy unbinds through the same context, and
        // the two calls must match.
        context.getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }


    /**
     * Runs on the executor thread. Exactly one MSG_TOAST is posted per call, even when the result
     * is empty.
     */
    private void queueDownload(final int id, final int pid, final int isCheck) {
        ChooseClassData chooseClassData = LocalDataDao.getLesson(context, id);
        String temUrl = "";
        String AppCloseDown = AppPrefs.getCloseDown();
        int isDown;
        // A close-download preference of "1", or a pid of 1, marks the lesson as not downloadable;
        // it later yields the "not supported" message.
        if (AppCloseDown.equals("1") || pid == 1) {
            isDown = 1;
        } else {
            isDown = 0;
        }
        // Quality picks the source field: 1 uses stopUrl, 2 uses extraData1, and any other value
        // uses extraData2.
        if (quality == 1) {
            temUrl = chooseClassData.stopUrl;
        } else if (quality == 2) {
            temUrl = chooseClassData.extraData1;
        } else {
            temUrl = chooseClassData.extraData2;
        }
        // This purchase prompt is the result when a downloadable lesson has isCheck 0 or no auth
        // key is stored.
        String result = "请先购买课程";
        // A URL shorter than two characters, or a missing duration, counts as not downloadable,
        // whatever the lesson's other state.
        if (TextUtils.isEmpty(temUrl) || temUrl.length() <= 1 || TextUtils.isEmpty(chooseClassData.duration)) {
            result = "该课件暂不支持下载";
        } else {
            // An isDown of 5 means the lesson is already known to the cache. A downloadStatus of 4
            // reports it as complete; any other status reports it as queued.
            if (chooseClassData.isDown == 5) {
                if (chooseClassData.downloadStatus == 4) {
                    result = "该视频已缓存完成";
                } else {
                    result = "该视频已在缓存列表";
                }
            } else {
                if (isDown == 0) {
                    if (isCheck == 0 || TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                    } else {
                        long availableSpare = 0;
                        // The storage flag decides which free-space figure is checked.
                        if (!AppPrefs.isExternalStorage()) {
                            availableSpare = CommonUtils.getExternalAvailableMb();
                        } else {
                            availableSpare = CommonUtils.getStorageAvailableMb();
                        }
                        // Only exactly 0 MB free blocks the download; any positive figure lets it
                        // through.
                        if (availableSpare == 0) {
                            result = "内存不足";
                        } else {
                            if (downloadBinder != null) {
                                result = "已添加至缓存列表";
                                downloadBinder.updateStatusAndStart(id, quality);
                            } else {
                                result = "";
                            }
                        }
                    }
                } else {
                    result = "该课件暂不支持下载";
                }
            }
        }
        Message message = new Message();
        message.what = MSG_TOAST;
        message.obj = result;
        handler.sendMessage(message);
    }

    /**
     * 还原下载选择恢复
     */
    private void resetSelectMode() {
        allSelected = false;
        inSelectMode = false;
        mTvDownSelect.setText(getResources().getString(R.string.course_down_tip));
        // Removes the bottom padding that enterSelectMode adds while the select bar is visible.
        courseVp.setPadding(0, 0, 0, 0);
        mTvDownSelect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.course_down_ic), null, null);
        selectDownLayout.setVisibility(View.GONE);
        resetSelectAllButton();
    }

    private void resetSelectAllButton() {
        selectAllText.setText(getResources().getString(R.string.select_all));
        // Same colour value that toggleSelectAll uses for the unselected state.
        selectAllText.setTextColor(-5724763);
        selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
    }

    private DownloadActionListener listener;

    /**
     * Receives the action codes described at ACTION_CANCEL_DOWNLOAD, plus the select-mode and
     * select-all flags as they stand after the tap is handled.
     */
    public interface DownloadActionListener {
        public void onActionSelected(int action, boolean isInSelectMode, boolean isAllSelected);
    }

    /**
     * 初始化viewpager和ttablayout
     */
    private void initTabs() {
        relDownQuality.setVisibility(View.VISIBLE);
        tvDownCancel.setVisibility(View.GONE);
        // GroupPosition picks the initially shown tab. The same ChildPosition goes to every
        // fragment as CurrentTab.
        int SubjectPosition = getIntent().getIntExtra("ChildPosition", 0);
        int GanSelectPosition = getIntent().getIntExtra("GroupPosition", 0);
        ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> ClassListBeans = (ArrayList<ZYChooseClass.ResultDataBean.ClassListBean>) getIntent().getSerializableExtra("ResultDataBean");
        // Without the extra, the pager stays empty and the reminder bar never gets its click
        // handler.
        if (ClassListBeans == null) return;
        List<Fragment> vpFragments = new ArrayList<>();
        String[] vpTitles = new String[ClassListBeans.size()];
        for (int i = 0; i < ClassListBeans.size(); i++) {
            ZYChooseClass.ResultDataBean.ClassListBean classListBean = ClassListBeans.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ClassListBean", classListBean);
            bundle.putInt("CurrentTab", SubjectPosition);
            vpFragments.add(ZYCourseTwoLanMuTypeFragment.newInstance(bundle));
            vpTitles[i] = classListBean.getExamName();
        }
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getSupportFragmentManager(), vpFragments, vpTitles);
        courseVp.setAdapter(adapter);
        // The titles array is index-aligned with the fragment list, since both are filled in the
        // same loop.
        courseTab.setViewPager(courseVp, vpTitles, GanSelectPosition);
        llRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开下载管理
                IntentLauncher.openDownloadManager(context);
            }
        });
    }

    private class DownloadedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the downloaded action produces a message; other actions are ignored.
            if (intent == null) return;
            String action = intent.getAction();
            if ("com.welvivio.service.downloaded".equals(action)) {
                Message message = new Message();
                message.what = MSG_DOWNLOADED;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 注册广播接收者
     */
    private void registerDownloadReceiver() {
        // A new receiver is created on every onResume. unregisterDownloadReceiver releases it on
        // onPause or onStop.
        downloadReceiver = new DownloadedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welvivio.service.downloaded");
        context.registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * 选择模式回调
     */
    private void enterSelectMode() {
        inSelectMode = true;
        mTvDownSelect.setText(getResources().getString(R.string.course_down_cancel_tip));
        mTvDownSelect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.course_down_cancel_ic), null, null);
        // Bottom padding of topbar_height, applied while the select bar is shown, and removed
        // again by resetSelectMode.
        courseVp.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.topbar_height));
        resetSelectAllButton();
        selectDownLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            // Action 1 tells the listener select mode began. allSelected is still false here,
            // because the last reset cleared it.
            listener.onActionSelected(QUALITY_NORMAL, inSelectMode, allSelected);
        }
    }

    private void showQualityDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.course_dialog_down_quality_layout)
                .setConvertListener(new ViewConvertListener() {
                    private void applyQualityStyle(DialogViewHolder holder) {
                        // Does nothing if the holder or any of the three option views is missing,
                        // so the colour calls never touch a null view.
                        if (holder == null
                                || holder.getView(R.id.tv_course_down_quality_normal) == null
                                || holder.getView(R.id.tv_course_down_quality_high) == null
                                || holder.getView(R.id.tv_course_down_quality_super) == null) {
                            return;
                        }
                        // The current quality's option is red and the other two are grey; any
                        // value besides 1 or 2 highlights the super option.
                        if (quality == QUALITY_NORMAL) {
                            holder.setTextColor(R.id.tv_course_down_quality_normal, getResources().getColor(R.color.color_red_F85959));
                            holder.setTextColor(R.id.tv_course_down_quality_high, getResources().getColor(R.color.text_gray_2));
                            holder.setTextColor(R.id.tv_course_down_quality_super, getResources().getColor(R.color.text_gray_2));
                        } else if (quality == QUALITY_HIGH) {
                            holder.setTextColor(R.id.tv_course_down_quality_high, getResources().getColor(R.color.color_red_F85959));
                            holder.setTextColor(R.id.tv_course_down_quality_normal, getResources().getColor(R.color.text_gray_2));
                            holder.setTextColor(R.id.tv_course_down_quality_super, getResources().getColor(R.color.text_gray_2));
                        } else {
                            holder.setTextColor(R.id.tv_course_down_quality_super, getResources().getColor(R.color.color_red_F85959));
                            holder.setTextColor(R.id.tv_course_down_quality_high, getResources().getColor(R.color.text_gray_2));
                            holder.setTextColor(R.id.tv_course_down_quality_normal, getResources().getColor(R.color.text_gray_2));
                        }
                    }

                    @Override
                    protected void convert(final DialogViewHolder holder, BaseNiceDialog dialog1) {
                        // Status bar styling for the dialog differs only in colour, depending on
                        // whether dark status bar text is supported.
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog1).statusBarDarkFont(true).fitsSystemWindows(true)
                                    .fullScreen(true).statusBarColor(R.color.white).init();
                        } else {
                            ImmersionBar.with(dialog1).statusBarDarkFont(true).fitsSystemWindows(true)
                                    .fullScreen(true).statusBarColor(R.color.text_gray_3).init();
                        }
                        applyQualityStyle(holder);
                        holder.setOnClickListener(R.id.tv_course_down_quality_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the field and the label change here; downloads already
                                // queued keep the quality they were started with.
                                quality = QUALITY_NORMAL;
                                applyQualityStyle(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_normal));
                                dialog1.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_high, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                quality = QUALITY_HIGH;
                                applyQualityStyle(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_high));
                                dialog1.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_super, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                quality = QUALITY_SUPER;
                                applyQualityStyle(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_super));
                                dialog1.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tv_course_down_quality_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                        // Tapping the dialog's outer container also dismisses it without changing
                        // the quality.
                        holder.setOnClickListener(R.id.const_course_quality, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });


                    }
                })
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0)
                .setOutCancel(true)
                .show(getSupportFragmentManager());

    }

    private void unregisterDownloadReceiver() {

        // onPause and onStop both call this; the null check and reset make the second call a
        // no-op.
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @OnClick({R.id.course_back, R.id.course_down_view, R.id.download_view, R.id.download_selectAll, R.id.rel_down_select_quality})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_back:
                finish();
                break;
            case R.id.course_down_view://选择
                // Throttled so rapid taps cannot toggle select mode twice.
                if (!ClickThrottle.isClickAllowed())
                    return;
                if (inSelectMode) {
                    // The reset runs before the listener call, so the listener gets false for both
                    // select mode and select-all.
                    resetSelectMode();
                    if (listener != null) {
                        listener.onActionSelected(ACTION_CANCEL_DOWNLOAD, inSelectMode, allSelected);
                    }
                } else {
                    enterSelectMode();
                }
                break;
            case R.id.rel_down_select_quality:
                showQualityDialog();
                break;
            case R.id.download_selectAll:
                // The flag flips inside toggleSelectAll, so the listener below gets the new value.
                // For example, a first tap sends allSelected true.
                toggleSelectAll();
                if (listener != null) {
                    listener.onActionSelected(QUALITY_HIGH, inSelectMode, allSelected);
                }
                break;
            case R.id.download_view://下载
                if (listener != null) {
                    listener.onActionSelected(QUALITY_SUPER, inSelectMode, allSelected);
                }
                break;
        }

    }

    private void toggleSelectAll() {
        // The UI follows the old value, then the flag flips. If allSelected was true, the button
        // returns to "select all" and the flag becomes false.
        if (allSelected) {
            //全选
            selectAllText.setText(getResources().getString(R.string.select_all));
            selectAllText.setTextColor(-5724763);
            selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
        } else {
            selectAllText.setText(getResources().getString(R.string.cancel_select_all));
            selectAllText.setTextColor(-501415);
            selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_select));
        }
        allSelected = !allSelected;
    }

    @Override
    public void init() {
        context = ZYCourseAvtivity.this;
        PushAgent.getInstance(this).onAppStart();
        // context must be assigned before these calls, because both initTabs and
        // bindDownloadService use it.
        initTabs();
        bindDownloadService();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    /**
     * 设置下载点击模式
     */
    public void setDownloadActionListener(DownloadActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onIdsLoaded(ArrayList<Long> ids) {

    }

    /**
     * 重置选择模式
     */
    @Override
    public void onRefresh() {
        resetSelectMode();
    }

    @Override
    public void onListsLoaded(ArrayList<Integer> videoIds, ArrayList<Integer> pids, ArrayList<Integer> isChecks) {
        // Leaves select mode before queueing, so the UI resets as soon as a batch starts.
        resetSelectMode();
        // The three lists are read in parallel by index, so pids and isChecks need at least as
        // many entries as videoIds.
        for (int i = 0; i < videoIds.size(); i++) {
            final int id = videoIds.get(i);
            final int pid = pids.get(i);
            final int isCheck = isChecks.get(i);//是否选择中
            // Each lesson becomes a separate task on the single-thread executor, which runs them
            // in order.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    queueDownload(id, pid, isCheck);
                }
            });
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The position value is shown as a count on the download button. For example, 3 gives
        // "下载(3)" in the highlight colour, and 0 or less gives the plain label.
        if (position <= 0) {
            mTvDown.setTextColor(-5724763);
            mTvDown.setText("下载");
        } else {
            mTvDown.setTextColor(-501415);
            mTvDown.setText("下载" + "(" + position + ")");
        }

    }


    @Override
    public void onDestroy() {
        ZYApplication.getInstance().removeActivity(this);
        //解绑服务
        getApplicationContext().unbindService(serviceConnection);
        // Tasks already queued may still run after shutdown; new submissions are rejected.
        executor.shutdown();
        if (handler != null) {
            // Clears pending ticks and toasts so none reach views after destruction.
            handler.removeMessages(MSG_REMIND_TICK);
            handler.removeMessages(MSG_TOAST);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadReceiver();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadReceiver();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats the unregister done in onPause, which is harmless because the field was cleared
        // there.
        unregisterDownloadReceiver();
    }
}
