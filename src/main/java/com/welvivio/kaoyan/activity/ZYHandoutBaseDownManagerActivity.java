/*
 * Base for the handout download screens. It holds the list adapter, the row cursor and the
 * download service binder, and offers edit-mode, selection, storage-gauge and delete helpers that
 * a subclass wires to its own views. The subclass's loader stores rows in cursor and passes them
 * to gatherDownloadIds, so selection counts can be checked against that id list. Download control
 * needs downloadBinder, which is set only once bindDownloadService connects. Deletes run on a
 * three-thread pool, and deletedCount against deleteTotal tells the subclass when the progress
 * dialog may close.
 */
package com.welvivio.kaoyan.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.HandoutDownManagerAdapter;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.AlertDialogBuilder;
import com.welvivio.kaoyan.customview.nicedialog.BaseNiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.NiceDialog;
import com.welvivio.kaoyan.customview.nicedialog.ViewConvertListener;
import com.welvivio.kaoyan.customview.nicedialog.DialogViewHolder;
import com.welvivio.kaoyan.provider.HandoutRecord;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.service.ZYHandoutDownloadService;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.FileUtils;
import com.welvivio.kaoyan.utils.NetworkUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ZYHandoutBaseDownManagerActivity extends BaseActivity {


    /**
     * Created by the subclass and null until then, so several helpers check it before use.
     */
    protected HandoutDownManagerAdapter adapter;

    //每加载十次刷新一次存储空间显示
    protected int loadCount = 0;
    protected boolean allSelected = false;
    protected boolean editMode = false;
    /**
     * Server ids of every row currently listed, refilled on each load; its size is the count that
     * means all rows are selected.
     */
    protected ArrayList<Long> downloadIds;
    /**
     * Non-cancelable progress dialog built in init, shown while selected items are deleted and
     * dismissed by the subclass once deletedCount reaches deleteTotal.
     */
    protected AlertDialogBuilder deleteDialog;
    protected int deleteTotal;
    /**
     * Bumped by pool threads in deleteFileAndRecord and read on the main thread; volatile makes
     * the latest value visible there.
     */
    protected volatile int deletedCount;
    /**
     * At most three deletions run at once; further tasks wait in the pool's queue.
     */
    protected ExecutorService executor = Executors.newFixedThreadPool(3);
    private AlertDialogBuilder memoryDialog;
    protected ZYHandoutDownloadService.DownloadBinder downloadBinder;
    /**
     * Server id of the download last started or put into waiting through the binder; 0 or less
     * means none.
     */
    protected long currentDownloadId;
    protected Cursor cursor;
    private NetChangeReceiver netChangeReceiver;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        // Built once here so deleteSelected can reuse it; setCancelable(false) keeps the user from
        // closing it while deletions run.
        deleteDialog = new AlertDialogBuilder(activity);
        deleteDialog.build().setTitle("删除").setMessage("删除中...").setCancelable(false);
        //如果当前网络不是wifi  下载提示
        if (CommonUtils.isMobileNetworkConnected(activity)) {
            if (!AppPrefs.getDownloadWifi()) {
                ToastUtils.showToast(activity,"正在使用流量下载");
            }
        }

        // Created before any load arrives, because gatherDownloadIds returns early while this list
        // is null.
        downloadIds = new ArrayList<>();
        deleteTotal = 0;
        deletedCount = 0;

    }

    /**
     * The null check makes repeated calls register only one receiver; unregisterNetReceiver clears
     * the field so a later call can register again.
     */
    protected void registerNetReceiver() {
        if (netChangeReceiver == null) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            netChangeReceiver = new NetChangeReceiver();
            registerReceiver(netChangeReceiver, intentFilter);
        }
    }

    protected void unregisterNetReceiver() {
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }


    /**
     * Reacts to connectivity broadcasts by comparing the current type from NetworkUtils with the
     * last one seen. A switch into type 2, 3 or 4 takes the service's current download, puts it
     * into waiting and toggles it. Types 0 and 1 only redraw the list. lastNetworkType starts at
     * 0, so the first broadcast in type 2, 3 or 4 already counts as a change. For example, going
     * from 1 to 3 runs the branch, and a second broadcast still in 3 skips it.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        private int lastNetworkType = 0;

        @Override
        public void onReceive(Context context, Intent intent) {

            if ((NetworkUtils.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 3 || NetworkUtils.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 2 || NetworkUtils.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 4)
                    && lastNetworkType != NetworkUtils.getNetworkType(ZYHandoutBaseDownManagerActivity.this)) {

                //如果之前有下载任务
                if (adapter != null && cursor != null && cursor.moveToFirst()) {
                    if (downloadBinder != null) {
                        // Refreshed from the service so the id is what it runs now, not the last
                        // id this activity started.
                        currentDownloadId = downloadBinder.getServerId();
                    }
                    if (currentDownloadId > 0) {
                        downloadBinder.waitDownload(currentDownloadId);
                        toggleDownload(currentDownloadId, false);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (NetworkUtils.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 1 || NetworkUtils.getNetworkType(ZYHandoutBaseDownManagerActivity.this) == 0) {
                if (adapter != null && cursor != null && cursor.moveToFirst()) {
                    adapter.notifyDataSetChanged();
                }
            }
            // Stored after every broadcast, whichever branch ran, so the next one is compared with
            // this type.
            lastNetworkType = NetworkUtils.getNetworkType(ZYHandoutBaseDownManagerActivity.this);
        }
    }

    /**
     * Flips one handout between paused and downloading based on its stored downloadStatus. Status
     * 1 pauses it through the binder and writes status 2; any other status starts it. When
     * setCurrentDown is true, the task the service is running is first put into waiting. For
     * example, with 7 running and 9 tapped, 7 waits, 9 starts and 9 becomes currentDownloadId.
     * Nothing changes while the binder is unconnected.
     */
    protected void toggleDownload(long itemId, boolean setCurrentDown) {
        HandoutRecord entry = LocalDataDao.getHandout(activity, itemId);

        if (downloadBinder == null)
            return;

        if (entry.downloadStatus == 1) {
            downloadBinder.pauseDownload(itemId);
            LocalDataDao.setHandoutStatus(activity, itemId, 2);
        } else {

            if (setCurrentDown) {
                long servertid = downloadBinder.getServerId();
                currentDownloadId = servertid;
                if (currentDownloadId > 0) {
                    downloadBinder.waitDownload(currentDownloadId);
                }
            }

            downloadBinder.startDownload(itemId);
            currentDownloadId = itemId;
        }
    }

    /**
     * Deletion begins only from the confirm button; cancel just closes the dialog and leaves the
     * selection as it was.
     */
    protected void showDeleteConfirm() {
        NiceDialog.newInstance().setLayoutId(R.layout.course_down_tip_dialog_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convert(DialogViewHolder holder, final BaseNiceDialog dialog) {
                holder.setText(R.id.tv_course_down_dialog_title, getResources().getString(R.string.handout_down_delete_tip));
                holder.setText(R.id.tv_course_down_dialog_content, getResources().getString(R.string.handout_down_delete_content));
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
        }).setDimAmount(0).setOutCancel(false).setWidth(-2).setHeight(-2).show(getSupportFragmentManager());
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; downloadBinder stays null until
     * serviceConnection receives it.
     */
    protected void bindDownloadService() {
        Intent intent = new Intent(activity, ZYHandoutDownloadService.class);
        activity.getApplicationContext().bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Called from onLoadFinished. Ids are gathered again on every load so they match the rows
     * currently shown.
     */
    protected void gatherDownloadIds(Cursor data) {
        if (downloadIds == null) {
            return;
        }
        downloadIds.clear();
        if (data != null) {
            for (int i = 0; i < data.getCount(); i++) {
                data.moveToPosition(i);
                downloadIds.add(data.getLong(data.getColumnIndex("server_id")));
            }
        }
    }

    /**
     * Recolors the delete button and labels it with the selected count, then sets allSelected when
     * that count equals the number of listed ids. Example: 3 of 5 selected gives a label ending in
     * (3), with select-all off; 5 of 5 switches select-all to its cancel state.
     */
    protected void updateSelectCount(int count, TextView tvDownDelete, TextView tvDownSelectAll, ImageView ivDownSelectAll) {
        if (count > 0) {
            tvDownDelete.setTextColor(0xfff85959);
            tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit) + "(" + count + ")");
        } else {
            tvDownDelete.setTextColor(0xffa8a5a5);
            tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit));
        }
        allSelected = count == downloadIds.size();
        updateSelectAllState(tvDownSelectAll,ivDownSelectAll);
    }

    protected void updateSelectAllState(TextView tvDownSelectAll,ImageView ivDownSelectAll) {
        if (allSelected) {
            tvDownSelectAll.setText(getResources().getString(R.string.cancel_select_all));
            tvDownSelectAll.setTextColor(0xfff85959);
            ivDownSelectAll.setImageResource(R.mipmap.course_down_select);
        } else {
            tvDownSelectAll.setText(getResources().getString(R.string.select_all));
            tvDownSelectAll.setTextColor(0xffa8a5a5);
            ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        }
    }

    /**
     * Only resets the flags and the adapter; subclasses override it to reset their own views and
     * then call this.
     */
    protected void exitEditMode() {
        editMode = false;
        allSelected = false;
        if(adapter!= null){
            adapter.setEditMode(false);
        }
    }

    /**
     * allSelected is cleared so the first select-all tap selects everything.
     */
    protected void enterEditMode(Group groupDownSelectDelete, TextView tvDownSelectAll, ImageView ivDownSelectAll, TextView tvDownDelete, TextView tvHandoutDownDelete) {
        editMode = true;
        allSelected = false;
        groupDownSelectDelete.setVisibility(View.VISIBLE);
        tvDownSelectAll.setTextColor(0xffa8a5a5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xffa8a5a5);
        tvDownDelete.setText(getResources().getString(R.string.course_down_details_delete_commit));
        tvHandoutDownDelete.setText(getResources().getString(R.string.handout_down_edit_cancel_str));
        if (adapter != null) {
            adapter.setEditMode(true);
        }
    }

    /**
     * Fills the storage bar with the used share and, when available space is 0, shows the
     * low-storage dialog. Used percent is (total - available) * 100 / total with integer division:
     * 64000 MB total and 16000 available gives 75. A total of 0 gives 0 instead of dividing by
     * zero.
     */
    protected void updateStorageProgress(ProgressBar progressBar, TextView progressText) {

        if (isFinishing())
            return;
        long totalStorage;
        long availableStorage;
        String mStorageInfo;

        if (!AppPrefs.isExternalStorage()) {
            totalStorage = CommonUtils.getExternalTotalMb();
            availableStorage = CommonUtils.getExternalAvailableMb();
            mStorageInfo = AppPrefs.getStorageUsageText();
        } else {
            totalStorage = CommonUtils.getStorageTotalMb();
            availableStorage = CommonUtils.getStorageAvailableMb();
            mStorageInfo = AppPrefs.getStorageInfo();
        }
        int progress = (totalStorage > 0) ? (int) (((totalStorage - availableStorage) * 100) / totalStorage) : 0;
        progressBar.setProgress(progress);
        progressText.setText(mStorageInfo);

        if (availableStorage == 0L) {
            if (isFinishing())
                return;
            // Built on first need and reused afterwards; a dialog already showing is left alone,
            // so it is never stacked.
            if (memoryDialog == null) {
                memoryDialog = new AlertDialogBuilder(this).build();
                memoryDialog.setTitle("内存不足").setMessage("内存不足，请清理内存").setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show(true);
            } else if (memoryDialog.isShowing()) {

            } else {
                memoryDialog.show(true);
            }
        }
    }

    /**
     * Keeps the binder the service hands back; the disconnect callback does nothing, so
     * downloadBinder keeps its last value.
     */
    protected ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (ZYHandoutDownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();


        LoaderManager.getInstance(this).destroyLoader(0);

        // Both the adapter's cursor and the field are closed; the field is also nulled, so the
        // network receiver stops acting on it.
        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().close();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    /**
     * Runs on pool threads. When the path ends with the handout type, the whole parent directory
     * is removed; otherwise only the path itself is removed. A null or empty path skips the disk
     * step, but the count and the record reset still happen.
     */
    private void deleteFileAndRecord(final HandoutRecord entry) {
        if (entry.localPath != null && entry.localPath.length() > 0) {
            if (entry.localPath.endsWith(entry.handoutType)) {
                File file = new File(entry.localPath);
                FileUtils.deleteFile(file.getParentFile());
            } else {
                FileUtils.deleteFile(new File(entry.localPath));
            }

        }

        // deletedCount++ is a read followed by a write, so the lock keeps two pool threads from
        // losing an increment.
        synchronized (this) {
            deletedCount++;
        }
        LocalDataDao.resetHandout(activity, entry.serverId, entry.localPath);

    }

    /**
     * Queues one pool task per selected id; each task cancels that download if the service is
     * bound, then deletes the files and resets the record. The dialog opens only when at least one
     * id is selected. A rejected task is only logged and never bumps deletedCount. Edit mode ends
     * at once, before the tasks finish.
     */
    public void deleteSelected() {
        ArrayList<Long> ids = adapter.getSelectedIds();
        deletedCount = 0;
        deleteTotal = ids.size();
        if (deleteTotal > 0) {
            deleteDialog.show(true);
        }
        for (int i = 0; i < ids.size(); i++) {
            final long id = ids.get(i);
            try {
                executor.execute(new Runnable() {

                    @Override
                    public void run() {
                        final HandoutRecord entry = LocalDataDao.getHandout(activity, id);
                        if (downloadBinder != null) {

                            downloadBinder.cancelDownload(id);
                        }

                        deleteFileAndRecord(entry);

                    }
                });
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }
        }
        exitEditMode();
        adapter.setEditMode(false);
    }


}
