/*
 * Shows the downloaded and downloading lessons for one subject and class type, read from the
 * lesson content provider through a cursor loader, and lets the user play finished lessons
 * offline, start or pause downloads, and delete a selection in bulk. Every task operation goes
 * through the binder of the bound download service, which is bound when the view is built and
 * unbound in onDestroyView. The host activity forwards edit, select-all and delete actions through
 * its listener interfaces, and only the visible fragment acts on them. Deletions run on a
 * three-thread pool, and the loader's next result decides when the delete progress dialog closes.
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.activity.ZYCourseDownDetailsManagerActivity;
import com.welvivio.kaoyan.activity.ZYDownDetailManagerActivity;
import com.welvivio.kaoyan.adapter.DownloadDetailAdapter;
import com.welvivio.kaoyan.been.ContinueDownloadEvent;
import com.welvivio.kaoyan.been.TrafficToRemindEvent;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.provider.ChooseClassContract;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYDownloadService;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.NetworkUtils;
import com.welvivio.kaoyan.utils.ExecutorUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc 下载列表界面
 */

public class ZYDownDetailFragment extends LazyBaseFragment implements
        ZYCourseDownDetailsManagerActivity.EditActionListener,
        ZYDownDetailManagerActivity.BatchActionListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    public static final int MODE_EDIT = 1;
    @BindView(R.id.avtivity_downdetail_list)
    ListView mDownDetailList;

    @BindView(R.id.course_down_details_list_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.srl_course_down_details_list)
    SmartRefreshLayout mRefreshLayout;

    private DownloadDetailAdapter mAdapter;
    private Context mContext;
    private Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Latest cursor, from the loader or from the direct query in onResume; item clicks read rows
     * from it by list position, so it must match what the adapter shows.
     */
    private Cursor mCursor;

    /**
     * Set on the first pause and cleared only in onCreateView, so the direct requery in onResume
     * runs only before the first pause after a view is built.
     */
    private boolean mPaused;
    private int mSubjectId;
    private int mClassType;
    private boolean mIsExpire;
    private AlertDialogBuilder mDeleteDialog;
    /**
     * Number of lessons in the current bulk delete; onLoadFinished compares it with mDeletedCount,
     * which pool threads increment under the fragment lock.
     */
    private int mDeleteTotal;
    private int mDeletedCount;
    private NetChangeReceiver mNetReceiver;
    private ZYDownloadService.DownloadBinder mDownloadBinder;
    /**
     * Server id of the task last started here or reported as current by the service; reset to 0 in
     * onDestroyView.
     */
    private int mPendingId;
    /**
     * True from onCreateView until onDestroy; getLayoutId needs it together with visible before
     * loading the list.
     */
    private boolean mCreated;
    /**
     * Server ids of all listed rows, filled from the first non-empty load and used as the id set
     * for select-all; deleted ids are removed from it.
     */
    private ArrayList<Integer> mServerIds;

    private ExecutorService mExecutor = Executors.newFixedThreadPool(3);


    /**
     * In select mode a tap toggles the row's checkbox instead; expired courses only show a toast.
     * Otherwise a status-4 row is played from its local file, and any other row needs a network
     * and goes to pauseOrStartDownload with pause set to true.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!isAdded()) {
                return;
            }
            if (mAdapter.isSelectMode()) {
                view.findViewById(R.id.ck_course_down_details_item).performClick();
                return;
            } else if (mIsExpire) {
                ToastUtils.show(mContext,
                        getResources().getString(R.string.string_expire_course));
                return;
            }

            if (mCursor != null) {
                // The list position is used directly as the cursor row.
                ChooseClassData data = LocalDataDao.readLessonRecord(mCursor, position);
                if (data.downloadStatus == 4) {
                    if (!new File(data.localPath).exists()) {
                        ToastUtils.show(ZYApplication.getInstance(),
                                "离线课程不存在, 请手动删除课程视频, 重新去课程列表下载");
                    } else {
                        playOfflineLesson(data, position);
                    }
                } else {
                    if (!CommonUtils.isNetworkAvailable(mContext)) {
                        ToastUtils.show(mContext, "暂无网络，请稍后重试");
                        return;
                    }
                    pauseOrStartDownload(data.serverId, true);
                }
            }
        }
    };

    public static ZYDownDetailFragment newInstance(Bundle args) {
        ZYDownDetailFragment fragment = new ZYDownDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the player's playlist from the downloaded lessons. Status-4 lessons whose file no
     * longer exists are left out, and lessons not at status 4 get an empty path. extraData0 is
     * parsed as the collection id, defaulting to 0 when empty; non-numeric text makes parseInt
     * throw NumberFormatException.
     */
    private List<ZYMyCourse.ResultDataBean.LessonListBean> buildLessonList() {
        List<ChooseClassData> lessons = LocalDataDao.getDownloadedLessons(mContext,
                mSubjectId, mClassType);
        List<ZYMyCourse.ResultDataBean.LessonListBean> lessonListBeans = new ArrayList<>();
        for (ChooseClassData lesson : lessons) {
            ZYMyCourse.ResultDataBean.LessonListBean lessonListBean =
                    new ZYMyCourse.ResultDataBean.LessonListBean();
            String localPath = "";
            if (!TextUtils.isEmpty(lesson.localPath) && lesson.downloadStatus == 4) {
                File file = new File(lesson.localPath);
                if (!file.exists()) {
                    continue;
                }
                localPath = lesson.localPath;
            }
            lessonListBean.setPlayPosition(lesson.playTime);
            lessonListBean.setTsTopUrl(localPath);
            lessonListBean.setLessonName(lesson.lessonName);
            lessonListBean.setLessonId(lesson.serverId);
            lessonListBean.setClassType(lesson.classType);
            lessonListBean.setClassId(lesson.classId);
            lessonListBean.setSubjectId(lesson.subjectId);
            int shouCangId = 0;
            if (!TextUtils.isEmpty(lesson.extraData0)) {
                shouCangId = Integer.parseInt(lesson.extraData0);
            }
            lessonListBean.setShouCangId(shouCangId);
            lessonListBean.setESubjectIdName(lesson.subjectName);
            lessonListBean.setClassTypeName(lesson.classTypeName);
            lessonListBeans.add(lessonListBean);
        }
        return lessonListBeans;
    }


    /**
     * Because buildLessonList skips lessons with missing files, playlist positions can differ from
     * cursor positions, so the index is found again by serverId; if no lesson matches, the cursor
     * position is kept. Example: tapped row 3 with row 1's file gone gives index 2.
     */
    private void playOfflineLesson(ChooseClassData data, int lessonIndex) {
        List<ZYMyCourse.ResultDataBean.LessonListBean> lessons = buildLessonList();
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getLessonId() == data.serverId) {
                lessonIndex = i;
                break;
            }
        }
        IntentLauncher.startLessonPlayer(mContext, data, data.stopUrl,
                1,
                1, lessons, lessonIndex);

    }

    /**
     * The null check stops getLayoutId, which can run more than once, from registering a second
     * receiver.
     */
    private void registerNetReceiver() {
        if (mNetReceiver == null) {
            IntentFilter netSchemeIntentFilter =
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            mNetReceiver = new NetChangeReceiver();
            mActivity.registerReceiver(mNetReceiver, netSchemeIntentFilter);
        }
    }


    /**
     * Clearing the field lets a later getLayoutId register a fresh receiver.
     */
    private void unregisterNetReceiver() {
        if (mNetReceiver != null) {
            mActivity.unregisterReceiver(mNetReceiver);
            mNetReceiver = null;
        }
    }

    /**
     * ids.get(i) is an Integer, so remove(Object) deletes the first equal value rather than the
     * element at that index.
     */
    private void removeServerIds(ArrayList<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            mServerIds.remove(ids.get(i));
        }
    }

    /**
     * Binding goes through the application context, and onDestroyView unbinds through the same
     * context, as unbindService requires.
     */
    private void bindDownloadService() {
        // 绑定ZYDownloadService
        Intent intent = new Intent(mContext, ZYDownloadService.class);
        mContext.getApplicationContext().bindService(intent, mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 暂停下载 & 开始下载
     *
     * @param pause 是否需要暂停, 全部恢复调这个传false, 暂停调true
     */
    private void pauseOrStartDownload(int itemId, boolean pause) {
        // Does nothing until the service has connected. A status-1 lesson is paused and stored as
        // status 2. Any other lesson is started; when pause is true, resumeTask is first called on
        // the service's current task if its id is positive. Example: tapping a status-2 row while
        // task 7 is current calls resumeTask(7), then startTask on the tapped id, which becomes
        // mPendingId.
        ChooseClassData data = LocalDataDao.getLesson(mContext, itemId);
        String url = data.stopUrl;

        if (mDownloadBinder != null) {
            if (data.downloadStatus == 1) {
                mDownloadBinder.pauseTask(itemId);
                LocalDataDao.setLessonDownloadStatus(mContext, itemId, 2);
            } else {
                if (pause) {
                    mPendingId = mDownloadBinder.getCurrentServerId();
                    // 暂停正在下载的
                    if (mPendingId > 0) {
                        mDownloadBinder.resumeTask(mPendingId);
                    }
                }
                // 开始选中的任务
                mDownloadBinder.startTask(itemId);
                mPendingId = itemId;
            }
        }

    }

    /**
     * Runs on a pool thread. An m3u8 path removes its whole parent directory, so the playlist goes
     * together with the files stored beside it; any other path removes only that file.
     */
    private void deleteLocalFile(ChooseClassData data) {
        String filePath = data.localPath;
        if (filePath != null && filePath.length() > 0) {
            if (data.localPath.endsWith(".m3u8")) {
                FileUtils.deleteFile(new File(data.localPath).getParentFile());
            } else {
                FileUtils.deleteFile(new File(data.localPath));
            }
        }
        // The counter is read on the main thread in onLoadFinished, so updates from the three pool
        // threads are serialized on the fragment.
        synchronized (this) {
            mDeletedCount++;
        }
        LocalDataDao.resetLesson(mContext, data.serverId, data.localPath);
    }

    /**
     * Starts from a new adapter with no cursor and leaves edit mode on the host; initLoader reuses
     * loader 0 if it already exists, so repeated calls do not start a second query.
     */
    public void initList() {
        mMultipleStatusView.showContent();
        mAdapter = new DownloadDetailAdapter(mActivity, null);
        mDownDetailList.setAdapter(mAdapter);

        if (mActivity instanceof ZYCourseDownDetailsManagerActivity) {
            ((ZYCourseDownDetailsManagerActivity) mActivity).exitEditMode();

        }
        mAdapter.setExpired(mIsExpire);
        mAdapter.setSelectMode(false);
        mDownDetailList.setOnItemClickListener(mItemClickListener);

        LoaderManager.getInstance(this).initLoader(0, null, this);


    }


    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Selects only rows with isdown=5 for this subject, class type and the stored group id,
        // which is placed in quotes in the selection string.
        return new CursorLoader(getContext(), ChooseClassContract.CONTENT_URI, null,
                "subject_id=" + mSubjectId + " and isdown=5 and class_type=" +
                        mClassType + " and user='" + AppPrefs.getGroupId() + "'",
                null, null);
    }

    /**
     * The view is rebuilt on every call; getLayoutId then loads the list only if the page is
     * already visible.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createView();
        mCreated = true;
        mPaused = false;
        getLayoutId();

        // A view can have only one parent, so it is detached before being handed back to the
        // fragment manager.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }

        return contentView;
    }

    /**
     * EventBus registration is undone here, while createView registers only when not already
     * registered, so rebuilt views keep one subscription; the pool is shut down here, after which
     * new delete tasks are rejected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mCreated = false;
        UMShareAPI.get(mContext).release();
        EventBus.getDefault().unregister(this);
        ExecutorUtils.shutdownExecutor(mExecutor);
    }

    /**
     * Releases what createView and initList set up: the loader and its cursors, the bound views,
     * the service binding and the network receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoaderManager.getInstance(this).destroyLoader(0);
        if (mAdapter != null && mAdapter.getCursor() != null) {
            mAdapter.getCursor().close();

        }
        if (mCursor != null) {
            mCursor.close();
            mCursor = null;
        }
        mPendingId = 0;
        mUnbinder.unbind();
        mContext.getApplicationContext().unbindService(mServiceConnection);
        unregisterNetReceiver();
    }

    /**
     * Registers on EventBus once, binds the views and the service, and registers this fragment
     * with the host only when visible. It then resets the delete counters and the id list and
     * reads its arguments; the toast warns when downloading on mobile data is allowed because the
     * Wi-Fi-only setting is off.
     */
    @Override
    public View createView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /**
         * 初始化view
         */
        contentView = View.inflate(getActivity(), R.layout.course_down_details_list_frag_layout, null);
        //绑定上下文
        mContext = getContext();
        mActivity = getActivity();
        mUnbinder = ButterKnife.bind(this, contentView);

        bindDownloadService();
        if (mActivity instanceof ZYCourseDownDetailsManagerActivity && visible) {
            ((ZYCourseDownDetailsManagerActivity) mActivity).setSelectionListener(this);
        }
        if (mActivity instanceof ZYDownDetailManagerActivity && visible) {
            ((ZYDownDetailManagerActivity) mActivity).setActionListener(this);
        }


        mDeleteTotal = 0;
        mDeletedCount = 0;
        mServerIds = new ArrayList<>();
        // getArguments must be non-null here; newInstance sets them.
        mSubjectId = getArguments().getInt("SubjectId", 0);
        mClassType = getArguments().getInt("ClassType", 0);
        mIsExpire = getArguments().getBoolean("isExpire", false);
        mDeleteDialog = new AlertDialogBuilder(mContext);
        mDeleteDialog.build().setTitle("删除").setMessage("删除中...").setCancelable(false);
        if (CommonUtils.isMobileNetworkConnected(mContext) &&
                !AppPrefs.getDownloadWifi()) {
            ToastUtils.show(mContext, "正在使用流量下载");
        }
        return contentView;
    }

    @Override
    protected void initData() {
        getLayoutId();
    }

    @Override
    public void getLayoutId() {
        if (mCreated && visible) {
            initList();
            registerNetReceiver();

        }


    }

    /**
     * The other download screen sends the same codes: 1 edit, 2 select all, 3 delete.
     */
    @Override
    public void onBatchAction(int action, boolean editMode, boolean allSelected) {
        // Uses the same codes as onAction: 1 edit, 2 select all, 3 delete.
        onAction(action, editMode, allSelected);
    }

    /**
     * Hidden pages ignore actions so only the page on screen reacts. Code 1 switches select mode,
     * 2 selects or clears every id in mServerIds according to showSelected, and 3 asks for
     * confirmation and then runs deleteSelected.
     */
    @Override
    public void onAction(int action, boolean editModeOn,
                         boolean showSelected) {
        if (!visible) {
            return;
        }
        switch (action) {
            case 1:
                mAdapter.setSelectMode(editModeOn);
                break;
            case 2:
                mAdapter.setSelectedIds(mServerIds, showSelected);
                break;
            case 3:
                NiceDialog.init().setLayoutId(R.layout.course_down_tip_dialog_layout)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.tv_course_down_dialog_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                holder.setOnClickListener(R.id.tv_course_down_dialog_sure, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        deleteSelected();
                                    }
                                });
                            }
                        })
                        .setDimAmount(0f)
                        .setOutCancel(false)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .show(getChildFragmentManager());


                break;
            default:
        }

    }


    /**
     * Keeps visible in step with the pager and re-registers this fragment with the host each time
     * it becomes visible, so actions reach the page being shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
        if (mActivity instanceof ZYCourseDownDetailsManagerActivity && visible) {
            ((ZYCourseDownDetailsManagerActivity) mActivity).setSelectionListener(this);
        }
        if (mActivity instanceof ZYDownDetailManagerActivity && visible) {
            ((ZYDownDetailManagerActivity) mActivity).setActionListener(this);
        }
    }

    /**
     * Closes the delete dialog once every counted deletion has finished or the adapter is empty;
     * the adapter still holds the previous cursor at this point. Example: with 3 deletions of
     * which 2 are done, 2 < 3 keeps the dialog open unless the old list is empty.
     */
    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mCursor = data;

        if (mDeletedCount >= mDeleteTotal || mAdapter.getCount() == 0) {
            if (mDeleteDialog != null) {
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                    ToastUtils.show(mContext, "删除成功");
                }
            }
        }
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        // An empty result shows the empty state and posts TrafficToRemindEvent(1).
        if (data != null && data.getCount() == 0) {
            mMultipleStatusView.showEmpty();
            EventBus.getDefault().post(new TrafficToRemindEvent(1));
        } else {
            mMultipleStatusView.showContent();
        }
        // && binds tighter than ||, so ids are collected when the list is null, or when it is
        // empty and the cursor has at least one row; a filled list is afterwards changed only by
        // removals.
        if (mServerIds == null || mServerIds.size() <= 0 &&
                data != null && data.moveToFirst()) {
            for (int i = 0; i < data.getCount(); i++) {
                data.moveToPosition(i);
                int serverId = data.getInt(data.getColumnIndex("server_id"));
                mServerIds.add(serverId);
            }
        }

        mAdapter.changeCursor(data);
    }

    /**
     * Detaches the cursor and closes any open delete dialog.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        MobclickAgent.onPageEnd("ZYDownDetailFragment");
    }

    /**
     * Replaces mCursor with a direct query only before the first pause since the view was built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mPaused) {
            mCursor = LocalDataDao.queryLessonsByType(mContext, mSubjectId, mClassType);

            if (mAdapter != null) {
                if (mCursor != null) {
                    mAdapter.changeCursor(mCursor);
                }
            }
        }
        MobclickAgent.onPageStart("ZYDownDetailFragment");

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on the main thread; mDownloadBinder must already be connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setRemind(ContinueDownloadEvent event) {
        mDownloadBinder.resumeAll();
    }

    /**
     * Takes the selected ids, resets the counter and shows the dialog when there is anything to
     * delete, then queues one task per id that deletes the download task and its local files. A
     * rejected task is only logged.
     */
    public void deleteSelected() {
        ArrayList<Integer> arrayList = mAdapter.getSelectedIds();
        mDeleteTotal = arrayList.size();
        synchronized (this) {
            mDeletedCount = 0;
        }
        if (mDeleteTotal > 0) {
            mDeleteDialog.show(true);
        }
        for (int i = 0; i < arrayList.size(); i++) {
            int serverId = arrayList.get(i);

            try {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // serverId is a new local on each loop pass, so every task keeps its own
                        // id.
                        ChooseClassData data = LocalDataDao.getLesson(mContext, serverId);
                        mDownloadBinder.deleteTask(serverId);
                        deleteLocalFile(data);
                    }
                });
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }
        }
        // Host edit state is reset right away; the deletions finish later on the pool.
        if (mActivity instanceof ZYCourseDownDetailsManagerActivity) {
            ((ZYCourseDownDetailsManagerActivity) mActivity).exitEditMode();
        }
        if (mActivity instanceof ZYDownDetailManagerActivity) {
            ((ZYDownDetailManagerActivity) mActivity).resetEditState();
        }
        // Drops the deleted ids from the select-all set before select mode is switched off.
        removeServerIds(mAdapter.getSelectedIds());
        mAdapter.setSelectMode(false);
    }

    /**
     * Reacts to connectivity broadcasts. mLastNetType holds the type seen last, so the mobile
     * branch runs only when the type changes to 2, 3 or 4. Example: 1 to 3 triggers it, a repeated
     * 3 does not, and 3 to 4 triggers it again. Types 0 and 1 only refresh the list.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        private int mLastNetType = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Switched to a mobile network type (2, 3 or 4): restart the current download
            if ((NetworkUtils.getNetworkType(mActivity) == 3 ||
                    NetworkUtils.getNetworkType(mActivity) == 2 ||
                    NetworkUtils.getNetworkType(mActivity) == 4) &&
                    mLastNetType != NetworkUtils.getNetworkType(mActivity)) {
                if (mAdapter != null) {
                    if (mCursor != null && mCursor.moveToFirst()) {
                        if (mDownloadBinder != null) {
                            // The binder is null until the service connects; in that case the id
                            // from the last start is used.
                            mPendingId = mDownloadBinder.getCurrentServerId();
                        }
                        if (mPendingId > 0) {
                            mDownloadBinder.resumeTask(mPendingId);
                            pauseOrStartDownload(mPendingId, false);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else if (NetworkUtils.getNetworkType(mActivity) == 1 ||
                    NetworkUtils.getNetworkType(mActivity) == 0) {
                if (mAdapter != null) {
                    if (mCursor != null && mCursor.moveToFirst()) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            mLastNetType = NetworkUtils.getNetworkType(mActivity);
        }
    }

    /**
     * Stores the service binder; for expired courses every task is paused as soon as the service
     * connects. On disconnect the old binder reference is kept.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownloadBinder = (ZYDownloadService.DownloadBinder) service;
            if (mDownloadBinder != null) {
                if (mIsExpire) {
                    mDownloadBinder.pauseAll();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
