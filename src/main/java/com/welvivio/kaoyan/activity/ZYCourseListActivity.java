/*
 * Shows a tabbed list of course categories taken from the launch intent, and drives batch
 * downloading of either lesson videos or handouts from the pages in those tabs. init builds one
 * fragment per class type and binds the video and handout download services. Mode and selection
 * changes go to the registered ActionListener, and results come back through the ListCallback
 * methods. Chosen ids are queued on a single-thread executor, where each task checks the local
 * record, preferences and free storage, then posts a result string to the main-thread handler,
 * which shows a toast, a tip dialog or a timed reminder bar. handoutMode, inSelectMode,
 * allSelected and qualityLevel are shared between the dialogs, the download tasks and the listener
 * calls.
 */
package com.welvivio.kaoyan.activity;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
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
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.cardview.ZYCustomCardView;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.DialogStateListener;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.download.ListCallback;
import com.welvivio.kaoyan.fragment.ZYCourseThreeLanMuTypeFragment;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.provider.HandoutRecord;
import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.service.ZYHandoutDownloadService;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ViewLayoutHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements ListCallback so the pages can report the selected count, ask for a refresh, and hand
 * over the video or handout ids chosen for download.
 */
public class ZYCourseListActivity extends BaseActivity implements ListCallback {

    /**
     * Set to this in init; download tasks use it from the executor thread for record lookups, and
     * the handler uses it for toasts.
     */
    private Context context;
    @BindView(R.id.course_type_multipleStatusView)
    MultipleStatusView mMultStatusView;
    @BindView(R.id.class_two_tablayout)
    SlidingTabLayout courseTab;
    @BindView(R.id.course_two_vp)
    ViewPager courseVp;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    @BindView(R.id.vRemindHandout)
    View vRemindHandout;
    @BindView(R.id.GRemindHandout)
    Group GRemindHandout;
    @BindView(R.id.course_list_title)
    TextView tvCourseListTitle;
    @BindView(R.id.view_course_list_top)
    View viewCourseListTop;
    @BindView(R.id.v_course_list_top_grad)
    View vCourseTopGrad;
    @BindView(R.id.v_course_list_top_line)
    View vCourseTopLine;
    @BindView(R.id.course_switch_view)
    TextView tvCourseSwitch;
    @BindView(R.id.rel_down_select_quality)
    RelativeLayout relDownQuality;
    @BindView(R.id.download_select_quality)
    TextView tvDownQuality;
    /*下载选中模块*/
    @BindView(R.id.download_select_down_layout)
    LinearLayout selectDownLayout;
    @BindView(R.id.download_selectAll_text)
    TextView selectAllText;
    @BindView(R.id.course_down_img)
    ImageView selectAllImg;
    @BindView(R.id.download_view)
    TextView mTvDown;
    @BindView(R.id.course_down_view)
    TextView mTvDownSelect;

    /**
     * Shared with tabAdapter: the adapter is created over this empty list, and initTabs fills it
     * before calling setFragments.
     */
    private List<Fragment> fragments;
    private ZYTabVpAdapter tabAdapter;

    private AlertDialogBuilder tipDialog;
    /**
     * Kept between messages: an existing toast gets setText and show, so rapid results replace the
     * text instead of stacking several toasts.
     */
    private Toast toast;

    /*全部选中标识*/
    private boolean allSelected = false;
    /*下载选中标识*/
    private boolean inSelectMode = false;
    /**
     * Counts handler ticks of the reminder countdown; it goes back to 0 when it reaches 5 and the
     * reminders are hidden.
     */
    private int remindTicks = 0;
    /**
     * Chosen download quality: 1 normal, 2 high, any other value super. It picks which URL field
     * of the lesson record is checked and is passed to updateStatusAndStart.
     */
    private int qualityLevel = 1;

    /**
     * False (video mode) by default; the switch dialog flips it and mirrors it into
     * AppPrefs.setSelectHandoutDown.
     */
    private boolean handoutMode;

    private ZYDownloadService.DownloadBinder downloadBinder;
    private ZYHandoutDownloadService.DownloadBinder handoutBinder;
    private DownloadReceiver downloadReceiver;
    /**
     * One worker thread, so queued download checks run one at a time in the order they were
     * submitted; onDestroy shuts it down.
     */
    private ExecutorService downloadExecutor = Executors.newFixedThreadPool(1);

    /**
     * Captured in the guide's onShowed so that closing the switch dialog can remove the guide
     * overlay.
     */
    private Controller guideController;

    /**
     * Message codes for the handler; MSG_DOWNLOAD_BROADCAST is posted by DownloadReceiver.
     */
    public static final int MSG_DOWNLOAD_BROADCAST = 101;
    public static final int MSG_SHOW_TOAST = 102;
    public static final int MSG_REMIND_TICK = 103;

    /**
     * Action codes sent as the first argument of ActionListener.onAction.
     */
    public static final int ACTION_ENTER_SELECT = 1;
    public static final int ACTION_SELECT_ALL = 2;
    public static final int ACTION_DOWNLOAD = 3;
    public static final int ACTION_REFRESH = 4;
    public static final int ACTION_START_DOWNLOAD = 3;

    /**
     * Created without a Looper argument, so it is tied to the thread that builds the activity, the
     * main thread; download tasks post their results here so views are only touched on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    // The result string built by queueVideoDownload or queueHandoutDownload, or
                    // the mobile-data warning posted by the tick branch.
                    String out = (String) msg.obj;
                    // The "added to cache list" result is not toasted: handout mode goes to
                    // showHandoutTip, video mode shows the llRemind bar and starts the countdown.
                    // The visibility check stops a second tick chain from starting while the bar
                    // is already shown.
                    if ("已添加至缓存列表".equals(out)) {
                        if (handoutMode) {
                            showHandoutTip();
                        } else if (llRemind != null && llRemind.getVisibility() != View.VISIBLE) {
                            llRemind.setVisibility(View.VISIBLE);
                            handler.sendEmptyMessage(MSG_REMIND_TICK);
                        }
                    } else {
                        // Reuses the same Toast instance when one exists; it is created only the
                        // first time.
                        if (toast != null) {
                            toast.setText(out);
                        } else {
                            toast = Toast.makeText(context, out, Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                    break;
                case MSG_REMIND_TICK:
                    // One tick per message: the first tick is sent at once and sets 1, then four
                    // more ticks 1000 ms apart reach 5, so the reminders hide about four seconds
                    // after they appear.
                    remindTicks = remindTicks + 1;
                    if (remindTicks >= 5) {
                        remindTicks = 0;
                        if (llRemind != null)
                            llRemind.setVisibility(View.GONE);
                        if (GRemindHandout != null && GRemindHandout.getVisibility() == View.VISIBLE) {
                            GRemindHandout.setVisibility(View.GONE);
                        }
                        // After hiding, warns with a toast when on a mobile network and the
                        // Wi-Fi-only download preference is off. The message goes through this
                        // same handler, and because its text differs from the success string it is
                        // shown as a toast.
                        if (CommonUtils.isMobileNetworkConnected(context) && !AppPrefs.getDownloadWifi()) {
                            Message m = new Message();
                            m.what = MSG_SHOW_TOAST;
                            m.obj = "正在使用流量下载";
                            handler.sendMessage(m);
                        }
                        // Clears any other pending tick so the countdown stops fully until a new
                        // success starts it again.
                        removeMessages(MSG_REMIND_TICK);
                    } else {
                        sendMessageDelayed(obtainMessage(MSG_REMIND_TICK), 1000);
                    }
                    break;

            }
        }
    };

    /**
     * The binders stay null until these callbacks run, and the download tasks skip starting a
     * download while they are null.
     */
    private ServiceConnection handoutConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            handoutBinder = (ZYHandoutDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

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
     * Builds the adapter over an empty list before initTabs fills it. The handout preference is
     * reset to false so it agrees with the default handoutMode. The services are bound after the
     * tabs are built.
     */
    @Override
    public void init() {
        context = this;
        /*友盟初始化：AppStart事件*/
        PushAgent.getInstance(this).onAppStart();
        fragments = new ArrayList<>();
        tabAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, null);
        courseVp.setAdapter(tabAdapter);
        AppPrefs.setSelectHandoutDown(false);
        initTabs();
        //绑定服务
        bindDownloadService();
        bindHandoutService();
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_list_activity_layout;
    }

    private ActionListener actionListener;

    /**
     * Turns the bottom toggle into its cancel state, shows the selection bar with select-all
     * cleared, and tells the listener ACTION_ENTER_SELECT with isRefresh false.
     */
    private void enterSelectMode() {
        inSelectMode = true;
        mTvDownSelect.setText(getResources().getString(R.string.course_down_cancel_tip));
        mTvDownSelect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.course_down_cancel_ic), null, null);
        resetSelectAllView();
        selectDownLayout.setVisibility(View.VISIBLE);
        if (actionListener != null) {
            actionListener.onAction(ACTION_ENTER_SELECT, inSelectMode, allSelected, false, handoutMode);
        }
    }

    /**
     * Leaves selection mode on this side only; unlike the cancel tap in onClick, the listener is
     * not notified.
     */
    @Override
    public void onRefresh() {
        resetSelectState();
    }

    /**
     * Download label: a count of 0 or less shows grey "下载"; for example a count of 3 shows red
     * "下载(3)".
     */
    @Override
    public void onPageSelected(int count) {
        if (count <= 0) {
            mTvDown.setTextColor(0xFFA8A5A5);
            mTvDown.setText("下载");
        } else {
            mTvDown.setTextColor(0xFFF85959);
            mTvDown.setText("下载" + "(" + count + ")");
        }
    }

    /**
     * The three lists are parallel: index i in each describes one lesson, so classTypes and
     * coursewareTypes need at least as many entries as lessonIds or get throws
     * IndexOutOfBoundsException. Selection mode is reset first, then each lesson is queued as its
     * own executor task.
     */
    @Override
    public void onListsLoaded(ArrayList<Integer> lessonIds, ArrayList<Integer> classTypes, ArrayList<Integer> coursewareTypes) {
        resetSelectState();
        final ArrayList<Integer> ids = lessonIds;
        final ArrayList<Integer> types = classTypes;
        final ArrayList<Integer> parts = coursewareTypes;
        for (int i = 0; i < ids.size(); i++) {
            // Copied into finals so the anonymous Runnable can capture this iteration's values.
            final int lessonId = ids.get(i);
            final int classType = types.get(i);
            final int coursewareType = parts.get(i);
            downloadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    queueVideoDownload(lessonId, classType, coursewareType);
                }
            });
        }
    }

    /**
     * Handout version of onListsLoaded: resets selection mode, then queues one executor task per
     * handout id.
     */
    @Override
    public void onIdsLoaded(ArrayList<Long> handoutIds) {
        resetSelectState();
        for (int i = 0; i < handoutIds.size(); i++) {
            final long handoutId = handoutIds.get(i);
            downloadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    queueHandoutDownload(handoutId);
                }
            });
        }
    }

    /**
     * ButterKnife routes the listed view ids to this method.
     */
    @OnClick({R.id.course_list_back, R.id.llRemind, R.id.course_switch_view, R.id.rel_down_select_quality, R.id.download_view, R.id.course_down_view,
            R.id.download_selectAll, R.id.vRemindHandout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.course_list_back:
                finish();
                break;
            case R.id.llRemind:
                IntentLauncher.openDownloadManager(context);
                break;
            case R.id.course_switch_view:
                // Top margin for the dialog card: the switch view's window y plus the second value
                // from getMeasuredSize. The card is placed by that margin, and showSwitchDialog
                // replaces it when it is under 48dp.
                showSwitchDialog(ViewLayoutHelper.getLocationInWindow(tvCourseSwitch)[1] + ViewLayoutHelper.getMeasuredSize(tvCourseSwitch).get(1).intValue());
                break;
            case R.id.rel_down_select_quality:
                showQualityDialog();
                break;
            // Only reports ACTION_DOWNLOAD with the current mode and selection flags to the
            // listener; this method queues nothing itself.
            case R.id.download_view:
                if (actionListener != null) {
                    actionListener.onAction(ACTION_DOWNLOAD, inSelectMode, allSelected, false, handoutMode);
                }
                break;
            // toggleSelectAll flips allSelected before the listener call, so the listener receives
            // the new value.
            case R.id.download_selectAll:
                toggleSelectAll();
                if (actionListener != null) {
                    actionListener.onAction(ACTION_SELECT_ALL, inSelectMode, allSelected, false, handoutMode);
                }
                break;
            case R.id.course_down_view:
                // ClickThrottle drops rapid repeat taps, so one quick double tap cannot enter and
                // leave selection mode.
                if (!ClickThrottle.isClickAllowed()) return;
                if (!inSelectMode) {
                    enterSelectMode();
                } else {
                    // State is reset before notifying, so the listener receives inSelectMode and
                    // allSelected both false with ACTION_REFRESH.
                    resetSelectState();
                    if (actionListener != null) {
                        actionListener.onAction(ACTION_REFRESH, inSelectMode, allSelected, false, handoutMode);
                    }
                }
                break;
            case R.id.vRemindHandout:
                IntentLauncher.openHandoutDownloadManager(this);
                break;
            default:
                break;
        }
    }

    /**
     * Unbinds through the application context because binding was done on that context, and the
     * two must match. Pending ticks and toasts are removed so none run after destruction. shutdown
     * stops new tasks from being accepted, while tasks already queued still run.
     */
    @Override
    public void onDestroy() {
        ZYApplication.getInstance().removeActivity(this);
        getApplicationContext().unbindService(downloadConnection);
        getApplicationContext().unbindService(handoutConnection);
        if (handler != null) {
            handler.removeMessages(MSG_REMIND_TICK);
            handler.removeMessages(MSG_SHOW_TOAST);
        }
        downloadExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Unregistering here and again in onStop is harmless: unregisterDownloadReceiver nulls the
     * field, so a second call does nothing.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadReceiver();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates and registers a new receiver on every resume, matching the unregister in
        // onPause.
        registerDownloadReceiver();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterDownloadReceiver();
    }

    /**
     * Type 2 gives 14sp text, a red 20-wide indicator, a white bar and the top line; any other
     * type gives 12sp text on pill backgrounds, a transparent indicator and the gradient. initTabs
     * calls this for each entry, so the last class type's style is the one that stays.
     */
    private void applyTabStyle(int type) {
        if (type == 2) {
            courseTab.setTextsize(14);
            courseTab.setSelectTextsize(14);
            courseTab.setTextUnselectColor(0xFF242323);
            courseTab.setIndicatorColor(0xFFF85959);
            courseTab.setIndicatorHeight(2);
            courseTab.setIndicatorWidth(20);
            courseTab.setTextBackGround(0);
            courseTab.setTextPaddingTB(getResources().getDimension(R.dimen.dp_0));
            courseTab.setTabTruePadding(getResources().getDimension(R.dimen.dp_0));
            courseTab.setBackgroundColor(0xFFFFFFFF);
            vCourseTopGrad.setVisibility(View.GONE);
            vCourseTopLine.setVisibility(View.VISIBLE);
        } else {
            courseTab.setTextsize(12);
            courseTab.setSelectTextsize(12);
            courseTab.setTextUnselectColor(0xFF666464);
            courseTab.setIndicatorColor(0x00000000);
            courseTab.setIndicatorHeight(getResources().getDimension(R.dimen.dp_0));
            courseTab.setIndicatorWidth(getResources().getDimension(R.dimen.dp_0));
            courseTab.setTextBackGround(R.drawable.bg_circle_90_eee_gray);
            courseTab.setTextPaddingTB(4);
            courseTab.setTabTruePadding(6);
            courseTab.setBackgroundResource(0);
            vCourseTopGrad.setVisibility(View.VISIBLE);
            vCourseTopLine.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the "ChildPosition" extra (default 0) as the starting tab and the "ResultDataBean"
     * extra as the data. When the data is null, the empty state is shown and nothing else is
     * built.
     */
    private void initTabs() {
        relDownQuality.setVisibility(View.VISIBLE);
        int selectedIndex = getIntent().getIntExtra("ChildPosition", 0);
        ZYChooseClass.ResultDataBean.ClassListBean data = (ZYChooseClass.ResultDataBean.ClassListBean) getIntent().getSerializableExtra("ResultDataBean");
        String[] titles;
        if (data == null) {
            mMultStatusView.showEmpty();
            return;
        }
        courseTab.setViewPager(courseVp, selectedIndex);
        tvCourseListTitle.setText(data.getExamName());
        // One fragment and one title per class type entry, in list order.
        titles = new String[data.getClassTypeList().size()];
        for (int i = 0; i < data.getClassTypeList().size(); i++) {
            ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean typeData = data.getClassTypeList().get(i);
            Bundle bundle = new Bundle();
            bundle.putInt("ClassType", typeData.getClassType());
            applyTabStyle(typeData.getType());
            // SubjectId is the entry's directory id for type 2 and the parent exam id otherwise;
            // ClassType is passed in every case.
            if (typeData.getType() == 2) {
                bundle.putInt("SubjectId", typeData.getDirectoryId());
            } else {
                bundle.putInt("SubjectId", data.getExamId());
            }
            ZYCourseThreeLanMuTypeFragment fragment = ZYCourseThreeLanMuTypeFragment.newInstance(bundle);
            fragments.add(fragment);
            if (data.getClassTypeList() == null) {
                titles[i] = "";
            } else {
                // The title prefers classTypeName and falls back to directoryName when that name
                // is empty.
                if (!TextUtils.isEmpty(data.getClassTypeList().get(i).getClassTypeName())) {
                    titles[i] = data.getClassTypeList().get(i).getClassTypeName();
                } else {
                    titles[i] = typeData.getDirectoryName();
                }
            }
        }
        tabAdapter.setFragments(fragments);
        tabAdapter.setTitles(titles);
        tabAdapter.notifyDataSetChanged();//更新ui
        courseTab.notifyDataSetChanged();
        // setViewPager ran before any page existed, so the starting tab is selected again here
        // once the adapter and tab strip are refreshed.
        courseTab.setCurrentTab(selectedIndex);
        mMultStatusView.showContent();
        // The guide is shown only when at least one fragment was built; with none, the empty state
        // replaces the showContent call above.
        if (fragments != null && fragments.size() > 0) {
            showHandoutGuide();
        } else {
            mMultStatusView.showEmpty();
        }
    }

    /**
     * When the y passed in is under 48dp (for example 0 before layout), the margin becomes 48dp
     * plus the status bar height.
     */
    private void showSwitchDialog(int switchY) {
        if (switchY < CommonUtils.dpToPx(this, 48)) {
            switchY = CommonUtils.dpToPx(this, 48) + ViewLayoutHelper.getStatusBarHeight(this);
        }
        final int topMargin = switchY;
        NiceDialog.init()
                .setLayoutId(R.layout.course_dialog_switch_handout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convert(final DialogViewHolder holder, final BaseNiceDialog dialog) {
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            //白色的状态栏和黑色的字体
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            //如果你设置状态栏字体颜色后，字体颜色还是白色，那么判断下你的机型暂不支持这种状态栏字体颜色模式
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        ZYCustomCardView cardView = (ZYCustomCardView) holder.getView(R.id.cardv_const_switch);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                        layoutParams.setMargins(0, topMargin, 0, 0);
                        cardView.setLayoutParams(layoutParams);
                        // The check marks show the current mode: the course item is selected when
                        // handoutMode is false.
                        holder.getView(R.id.iv_switch_course).setSelected(!handoutMode);
                        holder.getView(R.id.iv_switch_handout).setSelected(handoutMode);
                        holder.setOnClickListener(R.id.view_switch_course, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping the mode already in use only dismisses. Otherwise the
                                // field and the preference flip, the marks update, and
                                // refreshAfterSwitch runs before the dialog closes.
                                if (!handoutMode) {
                                    dialog.dismiss();
                                    return;
                                }
                                handoutMode = false;
                                AppPrefs.setSelectHandoutDown(false);
                                holder.getView(R.id.iv_switch_course).setSelected(true);
                                holder.getView(R.id.iv_switch_handout).setSelected(false);
                                refreshAfterSwitch();
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.view_switch_handout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (handoutMode) {
                                    dialog.dismiss();
                                    return;
                                }
                                handoutMode = true;
                                AppPrefs.setSelectHandoutDown(true);
                                holder.getView(R.id.iv_switch_course).setSelected(false);
                                holder.getView(R.id.iv_switch_handout).setSelected(true);
                                refreshAfterSwitch();
                                dialog.dismiss();
                            }
                        });
                        // Tapping the outer container dismisses the dialog.
                        holder.setOnClickListener(R.id.const_dialog_course_switch, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // The guide opens this dialog from onShowed, so both cancel and dismiss
                        // also remove the guide overlay.
                        dialog.setDialogStateListener(new DialogStateListener() {
                            @Override
                            public void onCancel() {
                                if (guideController != null) {
                                    guideController.remove();
                                }
                            }

                            @Override
                            public void onDismiss() {
                                if (guideController != null) {
                                    guideController.remove();
                                }
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setDimAmount(0f)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(getSupportFragmentManager());
    }

    /**
     * The quality selector is hidden in handout mode because qualityLevel is only read for videos.
     * This is the only onAction call that passes isRefresh true.
     */
    private void refreshAfterSwitch() {
        resetSelectState();
        relDownQuality.setVisibility(handoutMode ? View.GONE : View.VISIBLE);
        if (actionListener != null) {
            actionListener.onAction(ACTION_REFRESH, inSelectMode, allSelected, true, handoutMode);
        }
    }

    private void showHandoutGuide() {
        // Computed before the guide is shown; onShowed uses it to place the switch dialog below
        // the highlighted switch view.
        final int switchY = ViewLayoutHelper.getLocationInWindow(tvCourseSwitch)[1] + ViewLayoutHelper.getMeasuredSize(tvCourseSwitch).get(1).intValue();
        HighlightOptions cpConfig = new HighlightOptions.Builder()
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        // Draws a white stroked rounded rectangle (15px stroke, 5px corner radius)
                        // around the highlight bounds.
                        Paint paint = new Paint();
                        paint.setColor(0xFFFFFFFF);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(15);
                        rectF.left = rectF.left;
                        rectF.top = rectF.top;
                        rectF.right = rectF.right;
                        rectF.bottom = rectF.bottom;
                        canvas.drawRoundRect(rectF, 5, 5, paint);
                    }
                })
                .build();
        // Labelled with setShowCounts(1) and alwaysShow(false), so the guide library limits this
        // guide to a single showing.
        NewbieGuide.with(this)
                .setLabel("course_handout_guide")
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tvCourseSwitch, HighLight.Shape.ROUND_RECTANGLE, 10, 0, new RelativeGuide(R.layout.course_handout_guide_layout, 3, 0))
                        .addHighLightWithOptions(tvCourseSwitch, cpConfig))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // The controller is kept so the switch dialog can call remove() on it when that
                        // dialog closes.
                        guideController = controller;
                        showSwitchDialog(switchY);
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                })
                .show();
    }

    private void showQualityDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.course_dialog_down_quality_layout)
                .setConvertListener(new ViewConvertListener() {
                    // Colors the chosen quality red and the other two grey; it returns early when
                    // the holder or any of the three option views is missing.
                    private void refreshQualityColors(DialogViewHolder holder) {
                        if (holder == null
                                || holder.getView(R.id.tv_course_down_quality_normal) == null
                                || holder.getView(R.id.tv_course_down_quality_high) == null
                                || holder.getView(R.id.tv_course_down_quality_super) == null) {
                            return;
                        }
                        // Same mapping as queueVideoDownload: 1 normal, 2 high, anything else
                        // super.
                        if (qualityLevel == 1) {
                            holder.setTextColor(R.id.tv_course_down_quality_normal, getResources().getColor(R.color.color_red_F85959));
                            holder.setTextColor(R.id.tv_course_down_quality_high, getResources().getColor(R.color.text_gray_2));
                            holder.setTextColor(R.id.tv_course_down_quality_super, getResources().getColor(R.color.text_gray_2));
                        } else if (qualityLevel == 2) {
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
                    protected void convert(final DialogViewHolder holder, final BaseNiceDialog dialog) {
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            //白色的状态栏和黑色的字体
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            //如果你设置状态栏字体颜色后，字体颜色还是白色，那么判断下你的机型暂不支持这种状态栏字体颜色模式
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        refreshQualityColors(holder);
                        holder.setOnClickListener(R.id.tv_course_down_quality_normal, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The level is set before the repaint and the label update, and
                                // download tasks queued later read the new value.
                                qualityLevel = 1;
                                refreshQualityColors(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_normal));
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_high, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qualityLevel = 2;
                                refreshQualityColors(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_high));
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_super, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                qualityLevel = 3;
                                refreshQualityColors(holder);
                                tvDownQuality.setText(getResources().getString(R.string.course_down_quality_super));
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_course_down_quality_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.const_course_quality, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0f)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. The application context is used
     * here and in the unbind in onDestroy.
     */
    private void bindDownloadService() {
        Intent downloadBindIntent = new Intent(context, ZYDownloadService.class);
        context.getApplicationContext().bindService(downloadBindIntent, downloadConnection, BIND_AUTO_CREATE);
    }

    private void bindHandoutService() {
        Intent intent = new Intent(context, ZYHandoutDownloadService.class);
        context.getApplicationContext().bindService(intent, handoutConnection, BIND_AUTO_CREATE);
    }

    /**
     * Listens only for the "com.welvivio.service.downloaded" action; each matching broadcast posts
     * MSG_DOWNLOAD_BROADCAST to the handler.
     */
    private void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welvivio.service.downloaded");
        context.registerReceiver(downloadReceiver, intentFilter);
    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * Paints the view for the state being entered, then flips the flag; for example, from false it
     * shows red "cancel select all" with the selected icon, and allSelected becomes true.
     */
    private void toggleSelectAll() {
        if (allSelected) {
            selectAllText.setText(getResources().getString(R.string.select_all));
            selectAllText.setTextColor(0xFFA8A5A5);
            selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
        } else {
            selectAllText.setText(getResources().getString(R.string.cancel_select_all));
            selectAllText.setTextColor(0xFFF85959);
            selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_select));
        }
        allSelected = !allSelected;
    }

    /**
     * Runs on the executor thread. The checks go in order: a URL longer than 1 character plus a
     * non-empty duration; then already queued (isDown 5, where downloadStatus 4 means finished);
     * then the limit flag; then course type and auth key; then free storage; and only then does it
     * start through the binder. Whatever message results is posted to the handler.
     */
    private void queueVideoDownload(int lessonId, int classType, int coursewareType) {
        boolean isLimit;
        String downUrl = "";
        String msg = "";
        ChooseClassData lesson = LocalDataDao.getLesson(context, lessonId);
        // Downloads are blocked when the close-download preference equals "1" or the class type is
        // 1.
        if (AppPrefs.getCloseDown().equals("1") || classType == 1) {
            isLimit = true;
        } else {
            isLimit = false;
        }
        // The quality picks the URL field: 1 is stopUrl, 2 is extraData1, any other value is
        // extraData2.
        if (qualityLevel == 1) {
            downUrl = lesson.stopUrl;
        } else if (qualityLevel == 2) {
            downUrl = lesson.extraData1;
        } else {
            downUrl = lesson.extraData2;
        }
        if (!TextUtils.isEmpty(downUrl) && downUrl.length() > 1 && !TextUtils.isEmpty(lesson.duration)) {
            if (lesson.isDown == 5) {
                msg = lesson.downloadStatus == 4 ? "该视频已缓存完成" : "该视频已在缓存列表";
            } else {
                if (!isLimit) {
                    // Courseware type 0 or an empty auth key both give the "buy the course first"
                    // message.
                    if (coursewareType == 0 || TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                        msg = "请先购买课程";
                    } else {
                        // The storage source is chosen by AppPrefs.isExternalStorage(); only
                        // exactly 0 MB counts as not enough space.
                        long storageAvailableSize = !AppPrefs.isExternalStorage() ? CommonUtils.getExternalAvailableMb() : CommonUtils.getStorageAvailableMb();
                        if (storageAvailableSize == 0) {
                            msg = "内存不足";
                        } else if (downloadBinder != null) {//触发视频下载
                            downloadBinder.updateStatusAndStart(lessonId, qualityLevel);
                            msg = "已添加至缓存列表";
                        }
                    }
                } else {
                    msg = "该课件暂不支持下载";
                }
            }
        } else {
            msg = "该课件暂不支持下载";
        }
        // Posted rather than shown here because this runs off the main thread.
        Message m = new Message();
        m.what = MSG_SHOW_TOAST;
        m.obj = msg;
        handler.sendMessage(m);
    }

    /**
     * Same flow as queueVideoDownload but with no quality, duration or limit checks; when
     * handoutBinder is still null, the message is left empty.
     */
    private void queueHandoutDownload(long handoutId) {
        String msg;
        HandoutRecord current = LocalDataDao.getHandout(context, handoutId);
        String downUrl = current.downUrl;
        if (!TextUtils.isEmpty(downUrl) && downUrl.length() > 1) {
            if (current.isDown == 5) {
                msg = current.downloadStatus == 4 ? "该讲义已缓存完成" : "该讲义已在缓存列表";
            } else if (TextUtils.isEmpty(AppPrefs.getAuthKey())) {
                msg = "请先购买课程";
            } else {
                long storageAvailableSize = !AppPrefs.isExternalStorage() ? CommonUtils.getExternalAvailableMb() : CommonUtils.getStorageAvailableMb();
                if (storageAvailableSize == 0) {
                    msg = "内存不足";
                } else if (handoutBinder != null) {
                    handoutBinder.startDownload(handoutId);
                    msg = "已添加至缓存列表";
                } else {
                    msg = "";
                }
            }
        } else {
            msg = "该讲义暂不支持下载";
        }
        Message m = new Message();
        m.what = MSG_SHOW_TOAST;
        m.obj = msg;
        handler.sendMessage(m);
    }

    /**
     * Runs on the main thread from the handler. While the first-handout preference is set, it
     * shows a non-cancelable tip, and the isShowing check stops several successes in one batch
     * from stacking dialogs. Both buttons clear the preference, so later successes show the
     * GRemindHandout reminder instead, which the tick countdown hides at 5 ticks.
     */
    private void showHandoutTip() {
        if (AppPrefs.isFirstHandoutDown()) {
            if (tipDialog == null || !tipDialog.isShowing()) {
                tipDialog = new AlertDialogBuilder(context);
                tipDialog.build()
                        .setTitle("提示")
                        .setMessage("可在“我的-我的讲义”查看已下载的讲义。")
                        .setCancelable(false)
                        .setNegativeButton("前往我的讲义", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentLauncher.openHandoutDownloadManager(ZYCourseListActivity.this);
                                tipDialog.dismiss();
                                AppPrefs.setFirstHandoutDown(false);
                            }
                        })
                        .setPositiveButton("好的", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dismiss();
                                AppPrefs.setFirstHandoutDown(false);
                            }
                        }).show(true);
            }
        } else if (GRemindHandout.getVisibility() != View.VISIBLE) {
            GRemindHandout.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(MSG_REMIND_TICK);
        }
    }

    /**
     * Clears both flags, restores the bottom label for the current mode and hides the selection
     * bar. It does not call the listener; callers do that when needed.
     */
    private void resetSelectState() {
        allSelected = false;
        inSelectMode = false;
        mTvDownSelect.setText(getResources().getString(handoutMode ? R.string.handout_list_down_tip : R.string.course_down_tip));
        mTvDownSelect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.course_down_ic), null, null);
        selectDownLayout.setVisibility(View.GONE);
        resetSelectAllView();
    }

    private void resetSelectAllView() {
        selectAllText.setText(getResources().getString(R.string.select_all));
        selectAllText.setTextColor(0xFFA8A5A5);
        selectAllImg.setImageDrawable(getResources().getDrawable(R.mipmap.course_down_un_select));
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * isSelect and isAllSelect carry inSelectMode and allSelected at the time of the call;
     * isRefresh is true only from refreshAfterSwitch.
     */
    public interface ActionListener {
        public void onAction(int action, boolean isSelect, boolean isAllSelect, boolean isRefresh, boolean handoutMode);
    }

    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored, and the action is checked again before posting to the
            // handler.
            if (intent == null) {
                return;
            }
            if ("com.welvivio.service.downloaded".equals(intent.getAction())) {
                Message message = new Message();
                message.what = MSG_DOWNLOAD_BROADCAST;
                handler.sendMessage(message);
            }
        }
    }
}
