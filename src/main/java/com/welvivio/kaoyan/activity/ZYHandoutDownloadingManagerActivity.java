/*
 * Lists handout download rows for the current group id and lets the user resume downloads, select
 * rows and delete them. init sets up the RecyclerView adapter, starts loader 0 and binds the
 * download service. Each cursor the loader delivers passes through onLoadFinished into the adapter
 * and refreshes the empty or content view. It also rebuilds the ids used by select-all and closes
 * the delete dialog once deletion has caught up. Edit mode, selection, deletion and storage
 * display are shared with the base class through fields such as editMode, allSelected, adapter,
 * cursor and downloadIds, and this class supplies the views those helpers update.
 */
package com.welvivio.kaoyan.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.HandoutDownManagerAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.provider.HandoutContract;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ExecutorUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

/**
 * 下载讲义管理
 */
public class ZYHandoutDownloadingManagerActivity extends ZYHandoutBaseDownManagerActivity
        implements HandoutDownManagerAdapter.OnHandoutDownItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(R.id.tv_handout_downloading_delete_edit)
    TextView tvHandoutDownDelete;
    @BindView(R.id.handout_downloading_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    @BindView(R.id.group_handout_downloading_select_delete)
    Group groupDownSelectDelete;
    @BindView(R.id.iv_handout_downloading_select_all)
    ImageView ivDownSelectAll;
    //全选文本
    @BindView(R.id.download_selectAll_text)
    TextView tvDownSelectAll;
    @BindView(R.id.tv_handout_downloading_delete)
    TextView tvDownDelete;
    @BindView(R.id.handout_downloading_progress_layout)
    ProgressBar handoutDownProgress;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.recy_handout_downloading)
    RecyclerView recyHandoutDown;
    //刷新
    @BindView(R.id.srl_handout_downloading_list)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * One handler serves all five clickable views; the binding class forwards each click here and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.handout_downloading_back,
            R.id.view_handout_downloading_select,
            R.id.llRemind,
            R.id.tv_handout_downloading_delete_edit,
            R.id.tv_handout_downloading_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handout_downloading_back:
                onBackPressed();
                break;
            case R.id.view_handout_downloading_select:
                // Flips the select-all flag, refreshes the label and icon, then has the adapter
                // mark or clear every id in downloadIds, the list rebuilt on each load.
                allSelected = !allSelected;
                updateSelectAllState(tvDownSelectAll, ivDownSelectAll);
                adapter.setSelectedIds(downloadIds, allSelected);
                break;
            case R.id.tv_handout_downloading_delete_edit:
                // The same text view both enters and leaves edit mode; exitEditMode resets its
                // text to the edit label.
                if (editMode) {
                    exitEditMode();
                } else {
                    enterEditMode(groupDownSelectDelete, tvDownSelectAll, ivDownSelectAll, tvDownDelete, tvHandoutDownDelete);
                }
                break;
            case R.id.tv_handout_downloading_delete:
                showDeleteConfirm();
                break;
            case R.id.llRemind:
                // Tapping the reminder hides it and sets the application-wide flag that stops
                // onDownloadStateChanged from showing it again. It then resumes all downloads
                // through the bound service binder.
                llRemind.setVisibility(View.GONE);
                ToastUtils.showTip(activity, "正在使用流量下载");
                ZYApplication.getInstance().setAdShown(true);
                downloadBinder.resumeAllDownloads();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while editing only leaves edit mode and consumes the key; otherwise the key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editMode) {
                exitEditMode();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.handout_downloading_manager_activity;
    }

    @Override
    public void init() {
        super.init();
        registerNetReceiver();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyHandoutDown.setLayoutManager(manager);
        // The adapter is created with whatever cursor the field holds now; the loaded data arrives
        // later through swapCursor in onLoadFinished.
        adapter = new HandoutDownManagerAdapter(this, cursor, 0);
        adapter.setOnHandoutDownItemClickListener(this);
        recyHandoutDown.setAdapter(adapter);
        adapter.setEditMode(false);
        // Loader id 0 calls onCreateLoader and delivers each result to onLoadFinished, including
        // reloads when the provider reports a change.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        updateStorageProgress(handoutDownProgress, progressText);
        bindDownloadService();
    }

    @Override
    protected void exitEditMode() {
        groupDownSelectDelete.setVisibility(View.GONE);
        // Resets the select-all and delete controls to grey and their default texts before the
        // base class clears the edit state.
        tvDownSelectAll.setTextColor(0xFFA8A5A5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xFFA8A5A5);
        tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit));
        tvHandoutDownDelete.setText(getResources().getString(R.string.handout_down_edit_str));
        super.exitEditMode();
    }

    @Override
    public void onItemClick(long id, String name, String handoutId, String downUrl) {
        // Ignores taps until a cursor has loaded, and refuses to toggle the download without a
        // network connection.
        if (cursor != null) {
            if (!CommonUtils.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity, "暂无网络，请稍后重试");
                return;
            }
            toggleDownload(id, true);
        }
    }

    @Override
    public void onSelectionChanged(int selectCount, boolean selfChange) {
        // Self-changes come often, so storage usage is recomputed only on every tenth one: calls 1
        // to 9 just count, and the tenth resets loadCount to 0 and updates the bar.
        if (selfChange) {
            loadCount++;
            if (loadCount == 10) {
                loadCount = 0;
                updateStorageProgress(handoutDownProgress, progressText);
            }
        } else {
            // A selection change by the user updates the delete count and select-all state
            // instead.
            updateSelectCount(selectCount, tvDownDelete, tvDownSelectAll, ivDownSelectAll);
        }
    }

    @Override
    public void onDownloadStateChanged(int downloadStatus) {
        ZYApplication app = ZYApplication.getInstance();
        // Once the reminder has been acknowledged, the flag stays set on the application object
        // and the banner is left as it is; otherwise status 0 shows it and any other value hides
        // it.
        if (!app.isAdShown()) {
            if (downloadStatus == 0) {
                llRemind.setVisibility(View.VISIBLE);
            } else {
                llRemind.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String[] projection = {
                "_id",
                "server_id",
                "handout_name",
                "handout_id",
                "handout_type",
                "download_status",
                "download_size",
                "total_size",
                "local_path"
        };
        // Keeps rows with is_down 5 and download_status other than 4 for the current group id,
        // which is concatenated into the selection; no sort order is given, so rows come in the
        // provider's order.
        return new CursorLoader(this, HandoutContract.CONTENT_URI, projection,
                "is_down=5 and download_status!=4 and user='" + AppPrefs.getGroupId() + "'", null, null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        cursor = data;
        // The adapter still holds the previous cursor here, so an item count of 0 reflects the
        // list before this load; either condition closes a showing delete dialog with a success
        // toast.
        if (deletedCount >= deleteTotal || adapter.getItemCount() == 0) {
            if (deleteDialog != null) {
                if (deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                    ToastUtils.showToast(activity, "删除成功");
                }
            }
        }
        // Load-more is finished and marked exhausted on every delivery, since the whole list
        // arrives in one cursor.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        // A null cursor falls to the content branch; an empty one shows the empty state and passes
        // status 1 so the reminder banner is hidden.
        if (data != null && data.getCount() == 0) {
            mMultipleStatusView.showEmpty();
            onDownloadStateChanged(1);
        } else {
            mMultipleStatusView.showContent();
        }
        // Ids are gathered from the new cursor so a later select-all covers exactly the rows of
        // this load.
        gatherDownloadIds(data);
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // The loader is dropping its cursor, so the adapter must release it and no longer read
        // from it.
        adapter.swapCursor(null);
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        currentDownloadId = 0L;
        activity.getApplicationContext().unbindService(serviceConnection);
        unregisterNetReceiver();
        ExecutorUtils.shutdown(executor);
    }
}
