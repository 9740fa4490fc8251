/*
 * Lists the current user's finished handouts, lets the user select and delete them, and opens one
 * in the reader on tap. init builds the adapter and starts loader 0. Each result in onLoadFinished
 * swaps the cursor into the adapter, refreshes the id list used for select-all, closes the delete
 * dialog once deletions have caught up, and updates a card summarizing downloads still in
 * progress. The edit button toggles edit mode and back leaves it, with exitEditMode resetting this
 * screen's views before the base flags.
 */
package com.welvivio.kaoyan.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.welvivio.kaoyan.customview.cardview.ZYCustomCardView;
import com.welvivio.kaoyan.provider.HandoutContract;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.IntentLauncher;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.util.List;

public class ZYHandoutDownManagerActivity extends ZYHandoutBaseDownManagerActivity implements HandoutDownManagerAdapter.OnHandoutDownItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {


    @BindView(R.id.tv_handout_down_delete)
    TextView tvHandoutDownDelete;
    @BindView(R.id.recy_handout_down)
    RecyclerView recyHandoutDown;

    @BindView(R.id.tv_course_down_delete)
    TextView tvDownDelete;
    @BindView(R.id.download_selectAll_text)
    TextView tvDownSelectAll;
    @BindView(R.id.iv_course_down_select_all)
    ImageView ivDownSelectAll;
    @BindView(R.id.group_course_down_select_delete)
    Group groupDownSelectDelete;
    @BindView(R.id.progress_handout_downloading)
    ProgressBar progressHandoutDownloading;
    @BindView(R.id.tv_handout_down_progress_num)
    TextView tvHandoutDownProgressNum;
    @BindView(R.id.course_handout_down_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.course_handout_down_progress_layout)
    ProgressBar handoutDownProgress;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.cardv_const_handout_downloading)
    ZYCustomCardView mCustomCardView;
    @BindView(R.id.srl_handout_down_list)
    SmartRefreshLayout mSmartRefreshLayout;


    @Override
    public int getLayoutId() {
        return R.layout.handout_down_manager_activity;
    }

    @Override
    public void onDownloadStateChanged(int taskId) {

    }

    @Override
    public void onSelectionChanged(int id, boolean isSelected) {
        // The callback's first argument is passed on as the selected count.
        updateSelectCount(id, tvDownDelete, tvDownSelectAll, ivDownSelectAll);
    }

    /**
     * Resets this screen's bar and labels first, then lets the base clear the flags and the
     * adapter's edit mode.
     */
    @Override
    protected void exitEditMode() {
        groupDownSelectDelete.setVisibility(View.GONE);
        tvDownSelectAll.setTextColor(0xffa8a5a5);
        tvDownSelectAll.setText(getResources().getString(R.string.select_all));
        ivDownSelectAll.setImageResource(R.mipmap.course_down_un_select);
        tvDownDelete.setTextColor(0xffa8a5a5);
        tvDownDelete.setText(getResources().getString(R.string.handout_down_delete_commit));
        tvHandoutDownDelete.setText(getResources().getString(R.string.handout_down_edit_str));
        super.exitEditMode();
    }

    @Override
    public void init() {
        // Runs first so deleteDialog and downloadIds exist before any load result arrives.
        super.init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyHandoutDown.setLayoutManager(linearLayoutManager);

        // cursor is still null here. Rows reach the adapter through swapCursor in onLoadFinished.
        adapter = new HandoutDownManagerAdapter(this, cursor, 0);
        adapter.setOnHandoutDownItemClickListener(this);
        recyHandoutDown.setAdapter(adapter);
        adapter.setEditMode(false);

        // Id 0 matches the loader the base destroys in onDestroy.
        LoaderManager.getInstance(this).initLoader(0, null, this);

        updateStorageProgress(handoutDownProgress, progressText);

    }

    @OnClick({R.id.handout_down_back, R.id.view_course_down_select, R.id.tv_handout_down_delete, R.id.tv_course_down_delete, R.id.view_handout_downloading})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.handout_down_back:
                onBackPressed();
                break;
            case R.id.view_course_down_select:
                // Toggles between all and none: the full downloadIds list goes to the adapter
                // together with the new flag.
                allSelected = !allSelected;
                updateSelectAllState(tvDownSelectAll,ivDownSelectAll);
                adapter.setSelectedIds(downloadIds, allSelected);
                break;
            case R.id.tv_handout_down_delete:
                // The same button both enters and leaves edit mode.
                if (editMode) {
                    exitEditMode();
                    return;
                }

                enterEditMode(groupDownSelectDelete, tvDownSelectAll, ivDownSelectAll, tvDownDelete,tvHandoutDownDelete);
                break;
            case R.id.tv_course_down_delete:
                showDeleteConfirm();

                break;
            case R.id.view_handout_downloading:
                IntentLauncher.openHandoutDownloading(this);

                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // gatherDownloadIds reads server_id from these columns, so it must stay in the projection.
        String[] PROJECTION = {
                "_id", "server_id", "handout_name",
                "handout_type", "handout_id", "download_status", "local_path"};

        // Rows are limited to is_down=5, download_status=4 and a user equal to
        // AppPrefs.getGroupId().
        return new CursorLoader(this, HandoutContract.CONTENT_URI, PROJECTION, "is_down=5 and download_status=4"
                + " and user='" + AppPrefs.getGroupId()+"'", null,
                null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        cursor = data;
        // Closes the delete dialog once every queued deletion has counted itself, or when the list
        // was already empty. adapter.getItemCount() here still reflects the previous cursor, since
        // swapCursor runs below. The toast appears only if the dialog was showing.
        if(deletedCount >= deleteTotal || adapter.getItemCount() == 0){
            if(deleteDialog != null && deleteDialog.isShowing()){
                deleteDialog.dismiss();
                ToastUtils.showToast(activity,"删除成功");
            }
        }
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        gatherDownloadIds(data);

        adapter.swapCursor(cursor);

        // The card shows element 0 minus element 1 of this list, and element 1 over element 0 sets
        // its progress. Example: 5 and 2 show 3 at 40 percent, 4 and 4 hide the card, and 0 sets
        // progress 0.
        List<Long> counts = LocalDataDao.getHandoutCounts(activity);

        tvHandoutDownProgressNum.setText(String.format(activity.getResources().getString(R.string.handout_downloading_num),
                String.valueOf(counts.get(0) - counts.get(1))));

        if (counts.get(0) - counts.get(1) != 0 && mCustomCardView.getVisibility() != View.VISIBLE){
            mCustomCardView.setVisibility(View.VISIBLE);
        }

        if (counts.get(0) == 0) {
            progressHandoutDownloading.setProgress(0);
        } else if (counts.get(0).equals(counts.get(1)) && mCustomCardView.getVisibility() != View.GONE) {
            mCustomCardView.setVisibility(View.GONE);
        } else {
            // Dividing as double keeps the ratio from truncating to 0 before scaling: 2 / 5.0 *
            // 100 = 40.
            int count = (int) ((counts.get(1) / (double) counts.get(0)) * 100);
            progressHandoutDownloading.setProgress(count);
        }

        // The empty view appears only when there are no finished rows and element 0 is zero.
        if (cursor != null && cursor.getCount() == 0 && counts.get(0) == 0) {
            mMultipleStatusView.showEmpty();
        } else {
            mMultipleStatusView.showContent();
        }

        // The counter resets on reaching 10, so the storage gauge refreshes on loads 10, 20, 30
        // and so on.
        if (++loadCount == 10) {
            loadCount = 0;
            updateStorageProgress(handoutDownProgress,progressText);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        adapter.swapCursor(null);

        // A load reset can come while deletions run, so an open delete dialog is closed too.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(final long serverId, String name, final String path, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("handout_webview_title",name);
        bundle.putString("handout_webview_url",path);
        bundle.putString("handout_webview_type",type);
        bundle.putLong("handout_server_id",serverId);
        IntentLauncher.openHandoutReader(this, bundle);
        // Marks the handout clicked with value 1 after the reader is launched.
        LocalDataDao.setHandoutClicked(activity, 1, serverId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while editing leaves edit mode and consumes the key instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && editMode) {
            exitEditMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
