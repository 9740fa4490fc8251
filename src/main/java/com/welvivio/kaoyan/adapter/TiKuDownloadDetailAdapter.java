/*
 * Shows one downloadable paper per Cursor row, with its scores, a progress bar and a status label
 * worked out from download_status and the device's network state. An edit mode shows a checkbox on
 * each row. The ids of checked papers are collected in selectedIds, which setEditMode and
 * setSelectedIds reset before refreshing the list. Since rows are recycled, bindView reapplies the
 * visibility, checked state and listeners each time. getItem resolves a position to a paper
 * through LocalDataDao using server_id.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYNumberProgressBar;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;

public class TiKuDownloadDetailAdapter extends CursorAdapter {
    private boolean editMode; //编辑模式
    /**
     * Holds server_id values of checked rows. It survives scrolling, so recycled rows can restore
     * their checked state from it.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Both colours are resolved once in the constructor and reused on every bind to tint the
     * progress text and bar.
     */
    private int grayColor;
    private int progressColor;

    public TiKuDownloadDetailAdapter(Context context, Cursor c) {
        super(context, c, 0);
        this.context = context;
        grayColor = context.getResources().getColor(R.color.text_gray_e8);
        progressColor = this.context.getResources().getColor(R.color.progressbar);
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers are seen by the
     * adapter.
     */
    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void bindView(View view, Context arg1, Cursor cursor) {
        final DownloadDetailViewHolder holder = (DownloadDetailViewHolder) view.getTag();

        final String paperName = cursor.getString(cursor.getColumnIndex("paper_name"));
        final String totalScore = cursor.getString(cursor.getColumnIndex("total_score"));
        String passScore = cursor.getString(cursor.getColumnIndex("pass_score"));
        long downSize = cursor.getLong(cursor.getColumnIndex("download_size"));
        long allSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        holder.nameView.setText(paperName);
        holder.scoreView.setText(totalScore);
        holder.passScoreView.setText(passScore);
        int progress = 0;
        // Percent is computed in long arithmetic and stays 0 when total_size is 0. For example,
        // 512 of 2048 bytes gives 51200 / 2048 = 25.
        if (allSize != 0) {
            progress = (int) (downSize * 100 / allSize);
        }
        holder.progressBar.setProgress(progress);
        holder.progressBar.invalidate();
        int status = cursor.getInt(cursor.getColumnIndex("download_status"));
        //已完成
        if (status == 4) {
            holder.stateView.setText(context.getResources().getString(R.string.downdetail_finish));
            holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.xznr_ywc));
        } else if (!CommonUtils.isNetworkAvailable(context)) {//无网络
            holder.stateView.setText("搜索网络...");
            holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.xz_no_wifi));
            holder.progressBar.setProgressTextColor(progressColor);
            holder.progressBar.setReachedBarColor(progressColor);
        } else if (!CommonUtils.isWifiConnected(context) && AppPrefs.getDownloadWifi()) {
            holder.stateView.setText("运营商网络下暂停");
            holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.xznr_dj));
            holder.progressBar.setProgressTextColor(grayColor);
            holder.progressBar.setReachedBarColor(grayColor);
        } else if (status == 1) {//下载中
            holder.stateView.setText(context.getResources().getString(R.string.downdetail_ing));
            holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.xznr_xzz));
            holder.progressBar.setProgressTextColor(progressColor);
            holder.progressBar.setReachedBarColor(progressColor);
        } else if (status == 3) {//等待下载
            holder.stateView.setText(context.getResources().getString(R.string.downdetail_wait));
            holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.down_wait));
            holder.progressBar.setProgressTextColor(grayColor);
            holder.progressBar.setReachedBarColor(grayColor);
        } else {
            holder.stateView.setText("已暂停");
            holder.stateImage.setImageDrawable(context.getResources().getDrawable(R.drawable.xznr_dj));
            holder.progressBar.setProgressTextColor(grayColor);
            holder.progressBar.setReachedBarColor(grayColor);
        }

        // Progress is visible only for statuses 1 and 2, independent of which label the checks
        // above picked.
        if (status == 1 || status == 2) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        final int paperId = cursor.getInt(cursor.getColumnIndex("server_id"));
        if (editMode) {
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkBoxLayout.setVisibility(View.GONE);
        }
        // The checkbox's view id is set to the paper id so that the change listener can read back
        // which paper it belongs to.
        holder.checkBox.setId(paperId);
        // The checked state is restored from selectedIds on every bind, because a recycled row may
        // still show the previous paper's state.
        if (selectedIds.contains(paperId)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Tapping anywhere in the checkbox area flips the checkbox, which then updates selectedIds
        // through its change listener.
        holder.checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox  checkBox, boolean isChecked) {
                if (isChecked) {
                    // Skipping an id that is already present keeps selectedIds free of duplicates.
                    if (selectedIds.contains(checkBox.getId())) {
                        return;
                    }
                    selectedIds.add(checkBox.getId());
                } else {
                    // Integer.valueOf makes this remove by value rather than by index.
                    selectedIds.remove(Integer.valueOf(checkBox.getId()));
                }
            }
        });
    }

    @Override
    public Object getItem(int position) {
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        cursor.moveToPosition(position);
        int paperId = cursor.getInt(cursor.getColumnIndex("server_id"));
        return LocalDataDao.getPaper(context, paperId);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * With isAll false the selection is only cleared. With true it is replaced by the given ids.
     * The list is refreshed either way so the rows redraw their checkboxes.
     */
    public void setSelectedIds(ArrayList<Integer> ids, boolean isAll) {
        selectedIds.clear();
        if (isAll) {
            selectedIds.addAll(ids);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode always drops the current selection before the rows are
     * redrawn.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedIds.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public View newView(Context arg0, Cursor arg1, ViewGroup arg2) {
        DownloadDetailViewHolder holder = new DownloadDetailViewHolder();

        View v = inflater.inflate(R.layout.activity_tikudowndetail_item, null);
        holder.nameView = (TextView) v.findViewById(R.id.downdetail_name);
        holder.scoreView = (TextView) v
                .findViewById(R.id.downdetail_zongfen_text);
        holder.passScoreView = (TextView) v
                .findViewById(R.id.downdetail_pass_score_text);
        holder.stateView = (TextView) v.findViewById(R.id.downdetail_state);
        holder.stateImage = (ImageView) v
                .findViewById(R.id.downdetail_state_img);
        holder.checkBox = (ZYSmoothCheckBox     ) v
                .findViewById(R.id.downdetail_checkBox);
        holder.checkBoxLayout = (LinearLayout) v.findViewById(R.id.downdetail_checkBox_lin);
        holder.progressBar = (ZYNumberProgressBar) v.findViewById(R.id.numberProgressBar);
        // A new row starts at zero progress with grey text until bindView applies the real values.
        holder.progressBar.setProgress(0);
        holder.progressBar.setProgressTextColor(grayColor);
        holder.progressBar.invalidate();
        v.setTag(holder);
        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class DownloadDetailViewHolder {
        TextView nameView;
        TextView scoreView;
        TextView passScoreView;
        TextView stateView;
        ImageView stateImage;
        ZYSmoothCheckBox     checkBox;
        LinearLayout checkBoxLayout;
        ZYNumberProgressBar progressBar;
    }
}
