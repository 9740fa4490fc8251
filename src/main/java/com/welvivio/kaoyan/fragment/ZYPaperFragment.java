/*
 * A fragment that shows a paged list of exam papers, caches each paper's row in a local store,
 * opens a paper from local files or online, and downloads papers the user selects. One of two
 * PaperPresenter requests fills paperList, chosen by the "isCommonClass" argument. Each row is
 * then written to the local store on a single-thread executor. A main-thread Handler receives
 * every UI change from worker threads, the adapter and the broadcast receiver. Batch downloads
 * start from the host activity's actions: a paper detail request goes through TiKuKaoShiPresenter,
 * and its result is handed to the bound ZYTiKuDownloadService.
 */
package com.welvivio.kaoyan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYTiKuDownLoadManagerActivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuPaperAvtivity;
import com.welvivio.kaoyan.adapter.ZYPaperListAdapter;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperListByLessonClassBean;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamPaperContract;
import com.welvivio.kaoyan.contract.TiKuKaoShiContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.RecyclerViewLinearLayoutManager;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.customview.nicedialog.MyDialog;
import com.welvivio.kaoyan.download.ListCallback;
import com.welvivio.kaoyan.presenter.PaperPresenter;
import com.welvivio.kaoyan.presenter.TiKuKaoShiPresenter;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYTiKuDownloadService;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 试卷列表
 */

public class ZYPaperFragment extends LazyBaseFragment implements ExamPaperContract.View, ZYTiKuPaperAvtivity.DownloadActionListener, TiKuKaoShiContract.TiKuKaoShiView, ZYPaperListAdapter.PaperSelectListener {

    /**
     * Handler message codes: the adapter posts MSG_OPEN_PAPER, worker threads post MSG_DOWNLOAD
     * and MSG_TOAST, and MSG_HIDE_REMIND re-posts itself to time the remind banner.
     */
    public static final int MSG_OPEN_PAPER = 3;
    public static final int MSG_REFRESH_ADAPTER = 101;
    public static final int MSG_TOAST = 102;
    public static final int MSG_DOWNLOAD = 103;
    public static final int MSG_HIDE_REMIND = 104;

    @BindView(R.id.fragment_course_list)
    RecyclerView mCourseList;
    @BindView(R.id.tiku_list_multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.store_house_ptr_frame_course)
    SmartRefreshLayout freshLayout;
    private PaperPresenter paperListPresenter;
    private TiKuKaoShiPresenter downloadPresenter;
    private ZYPaperListAdapter adapter;
    //用于存放列表数据
    private ArrayList<ZYPaper.ResultDataBean> paperList;
    /**
     * Page number of the next or current request; 1 means the list is replaced rather than
     * appended.
     */
    private int pageIndex ;
    private int pageSize ;
    /**
     * Set only from the lesson-class response and used only when commonClass is "1"; refreshData
     * sets it to -1 until a response arrives.
     */
    private int totalPage;
    private Unbinder unbinder ;
    private String paperTypeName;
    private boolean viewCreated;
    private boolean dataLoaded;
    private int paperType;
    private int lessonId = 0;
    private int subjectId = 0;
    private int examId;
    private int paperTypeId;
    private String examName;
    private String commonClass;
    //加载Dialog
    private LoadingDialog loadingDialog;
    /**
     * Paper ids from the current list whose local record passes the isdown/remark check; the
     * host's select-all action hands these to the adapter.
     */
    private ArrayList<Integer> selectedIds;

    @BindView(R.id.llTiKuRemind)
    LinearLayout llTiKuRemind;
    @BindView(R.id.tvTraffic)
    TextView tvTraffic;
    private Context context;
    private int classType;
    private Activity activity;

    private  Toast toast = null;
    private DownloadedReceiver downloadReceiver;

    //新建并发下载任务线程池
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    private String subjectName;
    /**
     * Counts one-second ticks of MSG_HIDE_REMIND; reset to 0 once the banner is hidden.
     */
    private int remindCount = 0;

    /**
     * Null until the service connection reports it; showKaoShiRecord uses it to queue a download
     * task.
     */
    private ZYTiKuDownloadService.DownloadBinder downloadBinder;


    /**
     * Created on the main thread, so every case here runs there even when the message comes from
     * an executor task.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //刷新列表
                case MSG_REFRESH_ADAPTER:
                    adapter.notifyDataSetChanged();
                    break;
                case MSG_HIDE_REMIND:
                    // Trace: the first message arrives at once (count 1), then one per second, so
                    // count reaches 5 about four seconds after the banner appears and it is
                    // hidden.
                    remindCount++;
                    if (remindCount >= 5) {
                        remindCount = 0;
                        if (llTiKuRemind != null) {
                            llTiKuRemind.setVisibility(View.GONE);
                        }
                        removeMessages(MSG_HIDE_REMIND);
                    } else {
                        sendMessageDelayed(obtainMessage(MSG_HIDE_REMIND), 1000);
                    }
                    break;
                //显示toast
                case MSG_TOAST:
                    String message = (String) msg.obj;

                    // This message shows the remind banner instead of a toast, and only if the
                    // banner is not already visible, so repeated downloads do not restart the
                    // timer.
                    if ("已添加至缓存列表".equals(message)) {
                        if (llTiKuRemind != null && llTiKuRemind.getVisibility() != View.VISIBLE) {
                            llTiKuRemind.setVisibility(View.VISIBLE);
                            if (CommonUtils.isMobileNetworkConnected(context)) {
                                tvTraffic.setVisibility(View.VISIBLE);
                            }
                            handler.sendEmptyMessage(MSG_HIDE_REMIND);
                        }
                    } else if (!TextUtils.isEmpty(message)) {
                        // A single Toast is reused, so a new message replaces the one on screen
                        // rather than queueing behind it.
                        if (toast != null) {
                            toast.setText(message);
                        } else {
                            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }

                    break;

                //下载试卷
                case MSG_DOWNLOAD:
                    int id = msg.arg1;
                    //获取试卷详情
                    downloadPresenter.loadKaoShiList(0, id, "", "");
                    break;
                //试卷列表项点击事件
                case MSG_OPEN_PAPER:
                    //试卷点击
                    Bundle bundle = msg.getData();
                    // The position comes from the adapter; the size check drops clicks on rows
                    // removed by a refresh in between.
                    if (bundle != null && paperList != null && paperList.size() > bundle.getInt("position")) {
                        ZYPaper.ResultDataBean resultData = paperList.get(bundle.getInt("position"));
                        ChooseTikuTypeEntity localPaper = LocalDataDao.getPaper(context, resultData.getPaperId());
                        //根据缓存是否存在决定本地还是网络获取试卷
                        boolean hasLocalPaperFile = localPaper != null && localPaper.downloadStatus == 4;
                        boolean validLocalPaperFile = false;
                        if (hasLocalPaperFile) {
                            validLocalPaperFile = new File(localPaper.localPath + "/paper.txt").exists();
                            if (!validLocalPaperFile) {
                                //本地缓存文件不存在时,删除数据库记录.
                                LocalDataDao.resetPaper(context, localPaper.serverId, localPaper.localPath);
                            }
                        }

                        if (validLocalPaperFile) {
                            // Falls back to the fragment's paperTypeName when the row carries
                            // none.
                            openLocalPaper(localPaper, TextUtils.isEmpty(resultData.getPaperTypeName()) ? paperTypeName : resultData.getPaperTypeName());
                        } else {
                            //打开在线试卷
                            openOnlinePaper(resultData);
                        }
                    }

                    break;


            }
        }
    };

    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (ZYTiKuDownloadService.DownloadBinder)service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Override
    protected void initData() {
        // Does nothing before onCreateView has set viewCreated, so the first load waits for both a
        // view and visibility.
        getLayoutId();
    }

    @Override
    public void getLayoutId() {
        // Loads only when the view exists and the page is visible.
        if (viewCreated && visible && !dataLoaded) {
            refreshData();
        }
    }

    @Override
    public View createView() {
        contentView = View.inflate(getActivity(), R.layout.fragment_paper_list, null);
        // A pager can add this instance again after onDestroy shut the pool down.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);
        }
        // Binding must follow inflation, because the @BindView fields are read from contentView.
        unbinder = ButterKnife.bind(this, contentView);
        context = getContext();
        activity = getActivity();

        // The fragment registers for download actions only while it is the visible page;
        // setUserVisibleHint repeats this when visibility changes.
        if (activity instanceof ZYTiKuPaperAvtivity) {
            if (visible) {
                ((ZYTiKuPaperAvtivity) activity).setDownloadListener(ZYPaperFragment.this);
            }
        }

        //试卷列表P层初始化
        paperListPresenter = new PaperPresenter(this);
        downloadPresenter = new TiKuKaoShiPresenter(0, this);
        //Adapter初始化
        paperList = new ArrayList<>();
        selectedIds = new ArrayList<>();

        //接收参数
        examId = getArguments().getInt("ExamId", 0);
        examName = getArguments().getString("ExamName");
        subjectId = getArguments().getInt("SubjectId", 0);
        paperTypeId = getArguments().getInt("PaperTypeId", 0);
        subjectName = getArguments().getString("SubjectName");
        commonClass = getArguments().getString("isCommonClass");

        paperTypeName = getArguments().getString("PaperTypeName");
        paperType = getArguments().getInt("PaperType", 0);

        classType = getArguments().getInt("ClassType");

        lessonId = getArguments().getInt("Lessonid", 0);


        adapter = new ZYPaperListAdapter(context, R.layout.fragment_paper_item, paperList);
        adapter.setHandler(handler);
        adapter.setOnTikuDownSelectListener(this);

        // Ten papers per page, starting from page 1.
        pageIndex = 1 ;
        pageSize = 10 ;
        mCourseList.setAdapter(adapter);
        mCourseList.setLayoutManager(new RecyclerViewLinearLayoutManager(context));
        bindDownloadService();
        llTiKuRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llTiKuRemind.setVisibility(View.GONE);
                startActivity(new Intent(context, ZYTiKuDownLoadManagerActivity.class));
            }
        });
        return contentView;
    }

    private void bindDownloadService() {
        Intent intent = new Intent(context, ZYTiKuDownloadService.class);
        // Binds through the application context; onDestroyView unbinds through the same context,
        // which the binding must match.
        context.getApplicationContext().bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 试卷刷新页面
     */
    private void setupRefreshLayout() {
        //初始化加载提示对话框
        loadingDialog = new LoadingDialog(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        freshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No paging on an empty list. pageIndex is raised before the request so showPaper
                // and showPaperList append rather than replace.
                if (paperList.size() > 0) {
                    pageIndex ++ ;
                    // 网络请求试卷平面数据
                    if (TextUtils.equals(commonClass, "1")) {
                        paperListPresenter.requestPaperList(paperType, lessonId, pageIndex, pageSize, subjectId, classType);
                    } else {
                        // The non-common request always passes 1 as its second argument.
                        paperListPresenter.requestPaperDetail(paperType, 1, subjectId, classType, pageIndex, pageSize);
                    }
                }
            }
        });
    }

    private void refreshData() {
        pageIndex = 1;
        // With totalPage at -1, updateLoadMoreState sees 1 >= -1 and disables load-more for the
        // common-class list until showPaperList stores the real page count.
        totalPage = -1;
        updateLoadMoreState();
        // 网络请求试卷平面数据
        if (!loadingDialog.isDialogShowing()) {
            if (TextUtils.equals(commonClass, "1")) {
                paperListPresenter.requestPaperList(paperType, lessonId, pageIndex, pageSize, subjectId, classType);
            } else {
                paperListPresenter.requestPaperDetail(paperType, 1, subjectId, classType, pageIndex, pageSize);
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ListCallback) {
            // Both onAttach overloads keep the host so selection counts reach it whichever one the
            // platform calls.
            host = (ListCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建View

        createView();
        //设置刷新
        setupRefreshLayout();
        viewCreated = true;
        getLayoutId();
        // A view cannot be added to a second parent, so any existing parent releases it before it
        // is returned.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(handler!=null){
            // Stops the banner timer so no tick fires after the fragment is gone. shutdown lets
            // queued cache and download tasks finish but accepts no new ones.
            handler.removeMessages(MSG_HIDE_REMIND);
        }
        executor.shutdown();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes bindDownloadService. Clearing viewCreated keeps getLayoutId from loading until a
        // new view exists.
        context.getApplicationContext().unbindService(downloadConnection);

        viewCreated = false;
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYCourseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered on resume unless already held, and dropped in onStop. Unregistering nulls the
        // field, so a second unregister does nothing.
        registerDownloadReceiver();
        MobclickAgent.onPageStart("ZYCourseFragment");
    }

    @Override
    public void onStop() {
        unregisterDownloadReceiver();
        super.onStop();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // visible is the base class flag that getLayoutId and onDownloadAction check.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }

        // activity is null until createView runs, so an early call skips registration.
        if (activity instanceof ZYTiKuPaperAvtivity) {
            if (visible) {
                ((ZYTiKuPaperAvtivity) activity).setDownloadListener(this);
            }
        }


    }


    @Override
    public void showLoading() {
        // Called when a request completes; it ends both pull animations and closes the dialog.
        if (freshLayout != null) {
            freshLayout.finishRefresh();
            freshLayout.finishLoadMore();
        }
        loadingDialog.hide();
    }

    @Override
    public void showKaoShiRecord(ZYTiKuKaoShi tiKuKaoShi, int paperId) {
        showLoading();
        // Hands the detail fetched for paperId to the download service, then shows the remind
        // banner via MSG_TOAST.
        downloadBinder.startTask(paperId, tiKuKaoShi);
        Message msg2 = new Message();
        msg2.what = MSG_TOAST;
        msg2.obj = "已添加至缓存列表";
        handler.sendMessage(msg2);

    }

    @Override
    public void showKaoShi(ZYTiKuKaoShi tiKuKaoShi, int paperId) {

    }

    @Override
    public void hideLoading() {
        // Opens the loading dialog when a request starts, unless the pull-to-refresh spinner
        // already shows progress.
        if (freshLayout != null && !freshLayout.isRefreshing()) {
            loadingDialog.showSafely();
        }
    }

    @Override
    public void showError(String message) {
        // Every error message from the presenters goes to AppPrefs.logout.
        AppPrefs.logout(context, message, 0);
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // Forwards the adapter's selection count to the host activity, if it implements
        // ListCallback.
        if (host != null) {
            host.onPageSelected(count);
        }
    }

    /**
     * Refreshes the list when the download broadcast arrives, so rows show their new cache state.
     */
    private class DownloadedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.welvivio.service.tikudownloaded".equals(action)) {
                //下载完重新更新列表UI
                Message message = new Message();
                message.what = MSG_REFRESH_ADAPTER;
                // Posted rather than called directly, so the adapter is touched only inside the
                // handler.
                handler.sendMessage(message);
            }
        }
    }

    public static ZYPaperFragment newInstance(Bundle args) {
        ZYPaperFragment fragment = new ZYPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateListView() {
        // The selection list is cleared before rows are redrawn; callers add ids again after this
        // call if needed.
        selectedIds.clear();
        if (paperList != null) {
            // An empty list shows the empty-state view with the no-data text and stops load-more.
            if (paperList.size() == 0) {
                multipleStatusView.showEmpty();

                freshLayout.finishLoadMoreWithNoMoreData();
                freshLayout.finishLoadMore();
                TextView textView = multipleStatusView.findViewById(R.id.no_data_text);
                textView.setText(getString(R.string.no_data_tiku));
            } else {
                multipleStatusView.showContent();
            }
            updateLoadMoreState();
            //刷新列表UI
            adapter.notifyDataSetChanged();
        }
    }

    private void updateLoadMoreState() {
        if (TextUtils.equals(commonClass, "1")) {
            // Example: pageIndex 3 with totalPage 3 disables further loads, while pageIndex 2 with
            // totalPage 3 turns load-more back on. Other lists skip this, and their loaders
            // disable load-more when a page comes back empty.
            if (pageIndex >= totalPage) {
                freshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                freshLayout.finishLoadMore();
            } else {
                freshLayout.setNoMoreData(false);//恢复上拉状态
            }
        }
    }

    private ListCallback host;


    private void downloadSelectedPapers() {

        // This local list is the adapter's selection and shadows the selectedIds field.
        final ArrayList<Integer> selectedIds = adapter.getSelectedIds();
        for (int i = 0; i < selectedIds.size(); i++) {
            final int paperId = selectedIds.get(i);
            // Each paper gets its own task on the one-thread executor, so downloadPaper runs off
            // the main thread, one paper at a time.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    downloadPaper(paperId);
                }
            });
        }

        if (activity instanceof ZYTiKuPaperAvtivity) {
            ((ZYTiKuPaperAvtivity) activity).resetSelectionState();
        }

        // Ids handed to the executor leave the field's list, so select-all will not offer them
        // again.
        removeSelectedIds(adapter.getSelectedIds());
        adapter.setEditMode(false);
    }

    /**
     * 判断WiFi和流量情况,执行下载操作
     */
    private void checkMobileDataAndDownload() {
        // The dialog appears only on a mobile connection with the download preference set;
        // otherwise the download starts at once if any network is present.
        if (CommonUtils.isMobileNetworkConnected(context) && AppPrefs.getDownloadWifi()) {

            MyDialog.createDialog("消耗流量提示", "当前为非WIFI环境，继续下载将消耗流量", "暂不下载", "继续下载")
                    .setLeftClickListener(new MyDialog.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            // Declining leaves edit mode and clears the host's selection state
                            // without downloading.
                            adapter.setEditMode(false);
                            adapter.notifyDataSetChanged();
                            if (activity instanceof ZYTiKuPaperAvtivity) {
                                ((ZYTiKuPaperAvtivity) activity).resetSelectionState();
                            }
                        }
                    }).setRightClickListener(new MyDialog.ButtonClickListener() {
                @Override
                public void onClick() {
                    // The network is checked again on confirm, since it may have dropped while the
                    // dialog was open.
                    if (CommonUtils.isNetworkAvailable(context)) {
                        downloadSelectedPapers();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setEditMode(false);
                        adapter.notifyDataSetChanged();
                        ToastUtils.showToast(context, "无法连接网络");
                    }
                }
            }).show(getChildFragmentManager());
        } else {
            if (CommonUtils.isNetworkAvailable(context)) {
                downloadSelectedPapers();
                adapter.notifyDataSetChanged();
            } else {
                adapter.setEditMode(false);
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(context, "无法连接网络");
            }
        }
    }

    /**
     * Runs on the executor thread and reports back only by posting to the handler.
     */
    private void downloadPaper(int paperId) {
        //判断能否下载
        String token = AppPrefs.getAuthKey();
        String message = "";
        if (TextUtils.isEmpty(token)) {
            message = "需要购买后即可下载";
        } else {
            // A result of exactly 0 MB blocks the download; any other value lets it proceed.
            long storageAvailableMb = AppPrefs.isExternalStorage() ? CommonUtils.getStorageAvailableMb() : CommonUtils.getExternalAvailableMb();
            if (storageAvailableMb == 0) {
                message = "内存不足";
            } else {
                Message messageObject = new Message();
                messageObject.what = MSG_DOWNLOAD;
                messageObject.arg1 = paperId;
                handler.sendMessage(messageObject);
            }
        }
        //弹窗提示
        Message msg2 = new Message();
        msg2.what = MSG_TOAST;
        msg2.obj = message;
        handler.sendMessage(msg2);
    }

    //跳转到在线考试页面
    private void openOnlinePaper(ZYPaper.ResultDataBean resultData) {

        Intent intent = new Intent(context, ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperName", resultData.getPaperName());
        intent.putExtra("paperId", resultData.getPaperId());
        intent.putExtra("allNum", resultData.getTotalCount());
        intent.putExtra("paperTypeName", resultData.getPaperTypeName());
        intent.putExtra("score", resultData.getTotalScore());
        intent.putExtra("pass", resultData.getPassScore());

        intent.putExtra("ExamId", examId);
        intent.putExtra("PaperTypeId", paperTypeId);
        intent.putExtra("SubjectId", subjectId);
        // The exam time limit in seconds comes from the paper's start and end times.
        int time = getDurationSeconds(resultData.getKaoShiStartTime(), resultData.getKaoShiEndTime());
        intent.putExtra("time", time);
        ZYPaperFragment.this.startActivity(intent);

    }

    /**
     * Parses both times as "yyyy-MM-dd HH:mm" and returns the difference in seconds. Example:
     * 09:00 to 10:30 on one day gives 5400. A null or unparsable time is caught and gives 0; an
     * end before the start gives a negative value.
     */
    private int getDurationSeconds(String startTime, String endTime) {
        //考试时长
        int time = 0;
        String courseStartTime = "yyyy-MM-dd HH:mm";
        SimpleDateFormat dff = new SimpleDateFormat(courseStartTime);
        try {
            Date start = dff.parse(startTime);
            Date end = dff.parse(endTime);
            time = (int) ((end.getTime() - start.getTime()) / 1000);
        } catch (Exception e) {
        }
        return time;
    }
    //跳转到本地考试页面
    private void openLocalPaper(ChooseTikuTypeEntity localPaper, String paperTypeName) {
        Intent intent = new Intent(context, ZYTiKuKaoShiAvtivity.class);
        // The exam screen is told to load the paper from local files, with details taken from the
        // local record rather than the list row.
        intent.putExtra("isLocal", true);

        intent.putExtra("paperId", localPaper.serverId);

        intent.putExtra("paperName", localPaper.paperName);

        intent.putExtra("paperTypeName", paperTypeName);
        intent.putExtra("score", localPaper.totalScore);
        intent.putExtra("pass", localPaper.passScore);


        intent.putExtra("ExamId", examId);
        intent.putExtra("SubjectId", subjectId);

        int time = getDurationSeconds(localPaper.startkaishiTime, localPaper.endkaishiTime);
        intent.putExtra("time", time);
        ZYPaperFragment.this.startActivity(intent);
    }

    @Override
    public void showPaper(final ZYPaper paper) {
        // Page 1 replaces the list and selection; later pages append.
        if (pageIndex == 1) {
            paperList.clear();
            selectedIds.clear();
        }
        // An empty page shows the empty state only on page 1. Any empty page ends paging.
        if (paper.getResultData() == null || paper.getResultData().size() == 0) {
            if (pageIndex == 1) {
                updateListView();
            }
            freshLayout.finishLoadMore();
            freshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        //设置展示试卷名称
        paperList.addAll(paper.getResultData());
        updateListView();

        // Each row is checked against its local record for selection, then queued for caching on
        // the executor. The index is captured in a final local so the task reads the right row.
        for (int i = 0; i < paper.getResultData().size(); i++) {
            int paperId = paper.getResultData().get(i).getPaperId();
            ChooseTikuTypeEntity entity = LocalDataDao.getPaper(context, paperId);
            final int position = i;
            if (entity.isdown != 5 && !TextUtils.equals(entity.remark, "0")) {
                selectedIds.add(paperId);
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    cachePaper(paper.getResultData().get(position));

                }
            });
        }


    }

    /**
     * Runs on the executor; it copies the row and the fragment's exam, subject and type fields
     * into a local record, then inserts or updates it depending on whether the paper's record
     * exists.
     */
    public void cachePaper(ZYPaper.ResultDataBean item) {
        ChooseTikuTypeEntity entity = new ChooseTikuTypeEntity();
        entity.serverId = item.getPaperId();
        entity.subjectId = subjectId;
        entity.examId = examId;
        entity.paperType = paperType;
        entity.isfree = item.getIsFree();
        entity.isgongkai = item.getIsGongKai();
        entity.iskaoshi = item.getIsKaoShi();
        entity.examName = examName;
        entity.paperName = item.getPaperName();
        entity.paperTypeName = paperTypeName;
        entity.startkaishiTime = item.getKaoShiStartTime();
        entity.endkaishiTime = item.getKaoShiEndTime();
        entity.subjectName = subjectName;
        //总分
        entity.totalScore = item.getTotalScore();
        entity.passScore = item.getPassScore();
        entity.isclick = 0;

        // The record's remark holds the row's IsGuoQi value, which the selection checks in
        // showPaper and showPaperList compare with "0".
        entity.remark = item.getIsGuoQi();

        entity.user = AppPrefs.getGroupId();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time = (System.currentTimeMillis());
        // Stamps the record with the current time in "yyyy-MM-dd HH:mm:ss".
        entity.time = format.format(new Date(time));
        if (!LocalDataDao.hasDownloadPaper(context, entity.serverId)) {
            entity.insert(context);
        } else {
            entity.updateInfo(context);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ListCallback) {
            host = (ListCallback) activity;
        }
    }

    private void removeSelectedIds(ArrayList<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            // ids.get returns an Integer, so remove(Object) runs and drops the value rather than
            // an index.
            selectedIds.remove(ids.get(i));
        }

    }

    @Override
    public void onDownloadAction(int action, boolean isEdit, boolean isSelectedAll) {
        // The activity may still hold an older page as listener, so hidden pages ignore its
        // actions.
        if (!visible) {
            return;
        }
        switch (action) {
            case ZYTiKuPaperAvtivity.ACTION_SELECT_ALL:
                // Select-all uses the ids that passed the isdown/remark check, not every row.
                adapter.setSelectedIds(selectedIds, isSelectedAll);
                adapter.notifyDataSetChanged();
                break;
            case ZYTiKuPaperAvtivity.ACTION_DOWNLOAD:
                checkMobileDataAndDownload();
                break;
            case ZYTiKuPaperAvtivity.ACTION_EDIT:
            case ZYTiKuPaperAvtivity.ACTION_CANCEL:
                adapter.setEditMode(isEdit);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onExpiredClick(boolean isSelect) {
        // getResources needs an attached fragment, so clicks after detaching are dropped.
        if (!isAdded()) {
            return;
        }
        if (isSelect) {
            ToastUtils.showWarning(context, getResources().getString(R.string.string_expire_exam_down));
        } else
            ToastUtils.showWarning(context, getResources().getString(R.string.string_expire_exam));
    }

    private void registerDownloadReceiver() {
        // Returns early if a receiver is already registered, so repeated onResume calls register
        // one receiver.
        if (downloadReceiver != null) {
            return;
        }
        downloadReceiver = new DownloadedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welvivio.service.tikudownloaded");
        context.registerReceiver(downloadReceiver, intentFilter);
    }


    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    @Override
    public void showPaperList(final ZYTExamPaperListByLessonClassBean bean) {
        // Loading is marked finished first; updateListView later re-enables load-more through
        // updateLoadMoreState when pages remain.
        if (freshLayout != null) {
            freshLayout.finishLoadMore();
            freshLayout.finishLoadMoreWithNoMoreData();
        }
        // totalPage is stored before the empty check, so an empty page still updates the paging
        // limit.
        totalPage = bean.getResultData().getTotalPage();
        if (bean.getResultData().getPaperDataList() == null || bean.getResultData().getPaperDataList().size()<=0){
            return;
        }

        ArrayList<ZYTExamPaperListByLessonClassBean.PaperDataListBean> list = bean.getResultData().getPaperDataList();

        if (pageIndex == 1) {
            paperList.clear();
            selectedIds.clear();
        }

        // Each lesson-class entry is copied into a ZYPaper.ResultDataBean, so the adapter and the
        // open and cache paths handle one row type. Counts and scores become strings.
        for (int i = 0; i < list.size(); i++) {
            ZYPaper.ResultDataBean paperBean = new ZYPaper.ResultDataBean();
            int id = list.get(i).getPaperId();
            paperBean.setPaperId(id);
            paperBean.setPaperName(list.get(i).getPaperName());
            paperBean.setTotalCount(String.valueOf(list.get(i).getTotalCount()));
            paperBean.setTotalScore(String.valueOf(list.get(i).getTotalScore()));
            paperBean.setPassScore(String.valueOf(list.get(i).getPassScore()));
            paperBean.setPaperTypeName(list.get(i).getPaperTypeName());
            paperBean.setPaperId(list.get(i).getPaperId());
            paperBean.setIsFree(list.get(i).getIsFree());
            paperBean.setIsGongKai(list.get(i).getIsGongKai());
            paperBean.setIsKaoShi(list.get(i).getIsKaoShi());
            paperBean.setIsGuoQi(list.get(i).getIsGuoQi());

            paperList.add(paperBean);

            ChooseTikuTypeEntity entity1 = LocalDataDao.getPaper(context, id);
            // The same isdown/remark check as in showPaper decides whether this paper joins the
            // select-all ids.
            if (entity1.isdown != 5 && !TextUtils.equals(entity1.remark, "0")) {
                selectedIds.add(id);
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {

                    cachePaper(paperBean);
                }
            });
        }
        // Runs after all rows are added, so the adapter redraws once for the whole page.
        updateListView();
    }
}
