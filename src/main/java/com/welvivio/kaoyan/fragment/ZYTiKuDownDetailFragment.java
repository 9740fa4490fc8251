/*
 * Shows the papers already stored on the device for one subject and paper type, as a paged list
 * fed by a CursorLoader over the paper content provider. Tapping a row opens the stored paper or
 * starts or pauses its download through the bound download service, and edit mode lets the host
 * activity select rows and delete them on a small thread pool. After each load, the server ids of
 * the newly added rows go to an ExpirePresenter, whose results are written back as expiry flags.
 * Setup runs in order: createView binds views, the service and the arguments; then getLayoutId,
 * once the view exists and the page is visible, installs the refresh listeners, builds the list
 * and registers the network receiver.
 */
package com.welvivio.kaoyan.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYTiKuDownDetailAvtivity;
import com.welvivio.kaoyan.activity.ZYTiKuKaoShiAvtivity;
import com.welvivio.kaoyan.adapter.TiKuDownloadDetailAdapter;
import com.welvivio.kaoyan.been.ZYExpireBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExpireContract;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.presenter.ExpirePresenter;
import com.welvivio.kaoyan.provider.ChooseTikuTypeContract;
import com.welvivio.kaoyan.provider.ChooseTikuTypeEntity;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.NetBroadcastReceiver;
import com.welvivio.kaoyan.service.ZYTiKuDownloadService;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.LogUtils;
import com.welvivio.kaoyan.utils.NetworkUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZYTiKuDownDetailFragment extends LazyBaseFragment implements ZYTiKuDownDetailAvtivity.ActionListener, LoaderManager.LoaderCallbacks<Cursor>, ExpireContract.ExpireView {


    public static final int FIRST_PAGE_TYPE = 1;


    private int subjectId;
    private int classType;
    /**
     * Server ids for select-all, filled in onLoadFinished only while the list is still empty.
     */
    private ArrayList<Integer> paperIds;
    /**
     * Latest cursor delivered by the loader; row clicks read entries from it by list position, and
     * onDestroyView closes it.
     */
    private Cursor cursor;
    /**
     * Set in onCreateView; getLayoutId runs setup only when this and visible are both true.
     */
    private boolean viewCreated;

    private TiKuDownloadDetailAdapter adapter;
    private ZYTiKuDownloadService.DownloadBinder downloadBinder;
    private Unbinder unbinder;
    private Context context;
    private Activity activity;
    private AlertDialogBuilder loadingDialog;
    /**
     * Number of papers in the current delete batch; onLoadFinished compares deletedCount against
     * it before dismissing the dialog.
     */
    private int downloadTotal;
    /**
     * Incremented by pool threads under a lock on this fragment, one per paper reset.
     */
    private int deletedCount;
    private ExpirePresenter paperIdRequest;
    /**
     * Three worker threads for deletions; onDestroy shuts it down and createView builds a new one
     * if needed.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Rows per page; a load for page n asks for pageSize * (n + 1) rows, so page 2 gives a limit
     * of 30.
     */
    private int pageSize = 10;
    /**
     * Row count of the previous load; when a new load returns no more rows than this, there is no
     * more data to load.
     */
    private int previousCount;
    private int currentPaperId;
    /**
     * Ensures only one expiry request per loader restart, so later redeliveries of the same query
     * don't send it again; both refresh listeners clear it.
     */
    private boolean requestSent;
    private int examId;
    private NetChangeReceiver netChangeReceiver;
    /**
     * Zero-based index of the last requested page.
     */
    private int pageIndex;
    public static NetBroadcastReceiver.NetStateListener netStateListener;
    @BindView(R.id.avtivity_downdetail_list)
    ListView mDowndetailList;
    @BindView(R.id.paper_down_details_list_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.srl_paper_down_details_list)
    SmartRefreshLayout mRefreshLayout;

    /**
     * 广播接收器，监听网络状态变化
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        /**
         * Network type seen on the previous broadcast, starting at 0.
         */
        private int lastNetType = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // For types 2, 3 or 4 the service's current task is resumed, but only when the type
            // has changed since the last broadcast.
            if (NetworkUtils.getNetworkType(activity) == 3 ||
                    NetworkUtils.getNetworkType(activity) == 2 ||
                    NetworkUtils.getNetworkType(activity) == 4) {
                if (lastNetType == NetworkUtils.getNetworkType(activity)) {
                    return;
                }
                // Acts only when the list has at least one row.
                if (adapter != null && cursor != null && cursor.moveToFirst()) {
                    if (downloadBinder != null) {
                        currentPaperId = downloadBinder.getRecordingId();
                    }
                    // resumeTask, then toggleDownload, which pauses the task if its stored status
                    // is 1 and otherwise starts it again.
                    if (currentPaperId > 0) {
                        downloadBinder.resumeTask(currentPaperId);
                        toggleDownload(currentPaperId, false);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (NetworkUtils.getNetworkType(activity) == 1
                    || NetworkUtils.getNetworkType(activity) == 0) {

                // For types 0 and 1 only the rows are redrawn so they show the current state.
                if (adapter != null && cursor != null && cursor.moveToFirst()) {
                    adapter.notifyDataSetChanged();
                }
            }
            lastNetType = NetworkUtils.getNetworkType(activity);
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In edit mode a row tap is passed to the row's checkbox container, so it toggles the
            // selection instead of opening the paper.
            if (adapter.isEditMode()) {
                View child = view.findViewById(R.id.downdetail_checkBox_lin);
                child.performClick();
                return;
            }
            if (cursor != null) {
                ChooseTikuTypeEntity entry = LocalDataDao.readPaperRecord(cursor, position);
                // A remark of "0" stops the paper from opening and shows a message.
                if (TextUtils.equals(entry.remark, "0")) {
                    ToastUtils.show(context, getResources().getString(R.string.string_expire_exam));
                    return;
                }
                // Status 4 needs paper.txt under localPath; for localPath "/a/p" the file checked
                // is "/a/p/paper.txt".
                if (entry.downloadStatus == 4) {
                    File path = new File(entry.localPath + "/" + "paper.txt");
                    if (!path.exists()) {
                        ToastUtils.show(ZYApplication.getInstance(), "离线题库不存在, 请手动删除题库试卷, 重新去题库列表下载");
                        return;
                    }
                    openLocalPaper(entry);
                } else {
                    // Any other status needs a network before the download is toggled.
                    if (!CommonUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(context, "暂无网络，请稍后重试");
                        return;
                    }
                    toggleDownload(entry.serverId, true);
                }
            }
        }
    };

    private void toggleDownload(int paperId, boolean isToggle) {
        // Does nothing while the service is not bound. A stored status of 1 pauses the task and
        // stores 2. Any other status starts the task and records it as current; when isToggle is
        // true, the binder's current recording task, if any, is resumed first.
        ChooseTikuTypeEntity paper = LocalDataDao.getPaper(context, paperId);
        if (downloadBinder != null) {
            if (paper.downloadStatus == 1) {
                downloadBinder.pauseTask(paperId);
                LocalDataDao.setPaperDownloadStatus(context, paperId, 2);
            } else {
                if (isToggle) {
                    currentPaperId = downloadBinder.getRecordingId();
                    if (currentPaperId > 0) {
                        downloadBinder.resumeTask(currentPaperId);
                    }
                }
                downloadBinder.startTask(paperId, null);
                currentPaperId = paperId;
            }
        }
    }

    /**
     * 返回相差秒数
     *
     * @param d1 开始时间
     * @param d2 结束时间
     */
    private int secondsBetween(String d1, String d2) {
        // Stays 0 when parsing fails, for example on a null or badly formatted time.
        int seconds = 0;
        // Times have minute precision, so results are multiples of 60; a 90 minute gap gives 5400,
        // and an end before the start gives a negative value.
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d_1 = simpleFormat.parse(d1);
            Date d_2 = simpleFormat.parse(d2);
            long diff = d_2.getTime() - d_1.getTime();
            long seconds_ = diff / 1000;
            seconds = (int) seconds_;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * Keeps the binder once it connects; a disconnect leaves the old reference in place.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (ZYTiKuDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * The bundle must hold SubjectId, ClassType and ExamId, which createView reads with a default
     * of 0.
     */
    public static ZYTiKuDownDetailFragment newInstance(Bundle args) {
        ZYTiKuDownDetailFragment fragment = new ZYTiKuDownDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both listeners restart loader 0 with a new pageIndex. Refresh goes back to page 0 and clears
     * previousCount so the first page is not marked as the last. Load more moves on one page.
     */
    private void setRefreshListeners() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestSent = false;
                mRefreshLayout.setNoMoreData(false);
                pageIndex = 0;
                previousCount = 0;
                Bundle args = new Bundle();
                args.putInt("pageIndex", pageIndex);
                LoaderManager.getInstance(ZYTiKuDownDetailFragment.this).restartLoader(0, args, ZYTiKuDownDetailFragment.this);
            }

        });
        // 上拉加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestSent = false;
                pageIndex++;
                Bundle args = new Bundle();
                args.putInt("pageIndex", pageIndex);
                LoaderManager.getInstance(ZYTiKuDownDetailFragment.this).restartLoader(0, args, ZYTiKuDownDetailFragment.this);
            }
        });
    }

    private void registerNetReceiver() {
        // The null check stops a second registration when getLayoutId runs again.
        if (netChangeReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            netChangeReceiver = new NetChangeReceiver();
            activity.registerReceiver(netChangeReceiver, intentFilter);

        }
    }

    /**
     * 打开本地试卷
     */
    private void openLocalPaper(ChooseTikuTypeEntity entry) {
        Intent intent = new Intent(context, ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("isLocal", true);
        intent.putExtra("paperId", entry.serverId);
        // Exam time in seconds, computed from the paper's start and end times.
        intent.putExtra("time", secondsBetween(entry.startkaishiTime, entry.endkaishiTime));
        intent.putExtra("paperName", entry.paperName);
        intent.putExtra("paperTypeName", entry.paperTypeName);
        intent.putExtra("score", entry.totalScore);
        intent.putExtra("pass", entry.passScore);
        // ExamId comes from the fragment's arguments, not from the paper row.
        intent.putExtra("ExamId", examId);
        startActivity(intent);
    }

    private void unregisterNetReceiver() {
        if (netChangeReceiver != null) {
            activity.unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    private void bindDownloadService() {
        Intent downloadService = new Intent(context, ZYTiKuDownloadService.class);
        // Bound through the application context, which is the context onDestroyView unbinds from.
        context.getApplicationContext().bindService(downloadService, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs on pool threads: deletes the paper's local folder if a path is set, counts the deletion
     * under a lock because several threads increment at once, then resets the stored row.
     */
    private void resetDownloadedPaper(ChooseTikuTypeEntity entry) {
        if (entry.localPath != null && entry.localPath.length() > 0) {
            FileUtils.deleteFile(new File(entry.localPath));
        }
        synchronized (this) {
            deletedCount++;
        }
        LocalDataDao.resetPaper(context, entry.serverId, entry.localPath);
    }

    /**
     * Builds a fresh adapter with no cursor and leaves edit mode. autoRefresh then fires the
     * refresh listener, which loads page 0, so setRefreshListeners must run first.
     */
    public void initList() {
        // 数据初始化
        pageIndex = 0;
        mMultipleStatusView.showContent();
        adapter = new TiKuDownloadDetailAdapter(activity, null);
        mDowndetailList.setAdapter(adapter);
        // initEditBar
        if (activity instanceof ZYTiKuDownDetailAvtivity) {
            ((ZYTiKuDownDetailAvtivity) activity).resetEditState();
        }
        adapter.setEditMode(false);
        mDowndetailList.setOnItemClickListener(itemClickListener);

        mRefreshLayout.autoRefresh();
    }

    //ActionListener
    @Override
    public void onAction(int type, boolean isEdit, boolean isClick) {
        // Only the visible page reacts, since the host activity holds one listener for it.
        if (!visible) {
            return;
        }
        switch (type) {
            case ZYTiKuDownDetailAvtivity.ACTION_EDIT:
                adapter.setEditMode(isEdit);
                break;
            case ZYTiKuDownDetailAvtivity.ACTION_SELECT_ALL:
                // Select-all uses the ids gathered in paperIds.
                adapter.setSelectedIds(paperIds, isClick);
                break;
            case ZYTiKuDownDetailAvtivity.ACTION_DELETE:
                deleteSelectedPapers();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getLayoutId() {
        if (viewCreated && visible) {
            setRefreshListeners();
            initList();
            registerNetReceiver();
        }
    }

    @Override
    public View createView() {
        contentView = View.inflate(getActivity(), R.layout.activity_downdetail_list, null);
        // A pager can add this instance again after onDestroy shut the pool down.
        if (executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
        // Context and activity are cached for the receiver, dialogs and worker threads.
        context = getContext();
        activity = getActivity();
        unbinder = ButterKnife.bind(this, contentView);
        bindDownloadService();

        // Registers as action listener only if already visible; setUserVisibleHint does the same
        // later.
        if (activity instanceof ZYTiKuDownDetailAvtivity) {
            if (visible) {
                ((ZYTiKuDownDetailAvtivity) activity).setActionListener(this);
            }
        }
        downloadTotal = 0;
        deletedCount = 0;
        paperIds = new ArrayList<>();
        // Requires arguments set through newInstance; getArguments would otherwise be null.
        subjectId = getArguments().getInt("SubjectId", 0);
        classType = getArguments().getInt("ClassType", 0);
        examId = getArguments().getInt("ExamId", 0);
        // Built once here, shown by deleteSelectedPapers and dismissed in onLoadFinished or
        // onLoaderReset.
        loadingDialog = new AlertDialogBuilder(context);
        loadingDialog.build().setTitle("删除").setMessage("删除中...").setCancelable(false);
        return contentView;
    }

    @Override
    protected void initData() {
        getLayoutId();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        hideLoading();
        // Both callers pass a bundle, so args is not null here.
        int pageIndex = args.getInt("pageIndex", 0);
        // 查询已下载的试卷，按页数累计返回
        return new CursorLoader(getContext(), ChooseTikuTypeContract.CONTENT_URI,
                null, "subject_id=" + subjectId + " and isdown=5 and paper_type=" + classType
                + " and user='" + AppPrefs.getGroupId() + "'", null,
                "_id asc limit " + pageSize * (pageIndex + 1) + " offset 0");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each call inflates a new view; the parent check below only removes a view that is
        // already attached.
        createView();
        // Set before getLayoutId so that the setup can run in this call.
        viewCreated = true;
        getLayoutId();
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
        // Shutdown stops new work, but deletions already queued still run.
        executor.shutdown();
        UMShareAPI.get(context).release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView in reverse: stops the loader, closes both cursors, clears the view
        // fields, unbinds the service and unregisters the receiver.
        LoaderManager.getInstance(this).destroyLoader(0);

        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        currentPaperId = 0;
        unbinder.unbind();
        context.getApplicationContext().unbindService(serviceConnection);
        unregisterNetReceiver();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Detaches the cursor so the adapter stops reading it, and closes any open delete dialog.
        adapter.swapCursor(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYTiKuDownDetailFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYTiKuDownDetailFragment"); // 统计页面
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        cursor = data;
        // The delete dialog closes once every selected paper has been counted or the list is
        // empty.
        if (deletedCount >= downloadTotal || adapter.getCount() == 0) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // An empty result shows the empty view only during a pull refresh, and marks that there is
        // no more data.
        if (data != null && data.getCount() == 0) {
            if (mRefreshLayout.isRefreshing()) {
                mMultipleStatusView.showEmpty();
            }
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mRefreshLayout.finishLoadMore();
        } else {
            mMultipleStatusView.showContent();
            if (!requestSent) {
                // When the row count has not grown, for example 20 before and 20 now, the list has
                // reached its end.
                if (previousCount >= data.getCount()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.setNoMoreData(false);
                }
                previousCount = data.getCount();
                // Moves just before the first row of the current page, e.g. position 9 for page 1,
                // so the loop collects only new server ids, comma separated.
                data.moveToPosition(pageSize * pageIndex - 1);
                StringBuilder sb = new StringBuilder();
                while (data.moveToNext()) {
                    sb.append(data.getInt(data.getColumnIndex("server_id"))).append(",");
                }
                LogUtils.debug("试题id集合", sb.toString());
                if (paperIdRequest == null) {
                    paperIdRequest = new ExpirePresenter(this);
                }
                if (sb.length() > 0) {
                    requestSent = true;
                    // The trailing comma is removed, so "12,15," becomes "12,15".
                    paperIdRequest.loadExpireItems(1, sb.toString().substring(0, sb.length() - 1));
                }
            }
        }
        // Fills paperIds from every row while it is still empty, so select-all covers the rows
        // loaded at that time.
        if (paperIds == null || paperIds.size() <= 0 && data != null && !data.isClosed() && data.moveToFirst()) {
            for (int pos = 0; pos < data.getCount(); pos++) {
                data.moveToPosition(pos);
                int paperId = data.getInt(data.getColumnIndex("server_id"));
                paperIds.add(paperId);
            }
        }
        adapter.swapCursor(data);
        // Stops the refresh and load-more animations now that data has arrived.
        showLoading();
    }

    @Override
    public void showExpireTypes(List<String> types) {

    }

    /**
     * 更新试卷的过期状态
     */
    @Override
    public void showExpireItems(List<ZYExpireBeen> items) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                LocalDataDao.setPaperData0(context, items.get(i).getPaperId(), items.get(i).getIsGuoQi());
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String title) {

    }

    @Override
    public void showToast(String tip) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }

        if (activity instanceof ZYTiKuDownDetailAvtivity) {
            if (visible) {
                ((ZYTiKuDownDetailAvtivity) activity).setActionListener(this);
            }
        }

    }

    /**
     * Resets the counter, records how many papers are selected and shows the dialog if there are
     * any, then hands each paper to the pool. The pool cancels its download, deletes its files and
     * resets its row. Edit mode ends at once without waiting for the workers.
     */
    public void deleteSelectedPapers() {
        ArrayList<Integer> selectedList = adapter.getSelectedIds();
        synchronized (this) {
            deletedCount = 0;
        }
        downloadTotal = selectedList.size();
        if (downloadTotal > 0)
            loadingDialog.show(true);
        for (int position = 0; position < selectedList.size(); position++) {
            int paperId = selectedList.get(position);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ChooseTikuTypeEntity entry = LocalDataDao.getPaper(context, paperId);
                    // Uses the bound service, so the binder must already be connected.
                    downloadBinder.cancelTask(entry.serverId);
                    resetDownloadedPaper(entry);
                }
            });
        }

        // 界面重置
        if (activity instanceof ZYTiKuDownDetailAvtivity) {
            ((ZYTiKuDownDetailAvtivity) activity).resetEditState();
        }
        adapter.setEditMode(false);
    }
}
