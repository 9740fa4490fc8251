/*
 * Drives the handout download manager list from a database cursor. Each bind reads the name,
 * server id, status, sizes, local path and type columns. It then shows either the finished icon or
 * a progress block whose label depends first on network state and then on status. In edit mode
 * each row shows a checkbox, and the checked server ids are kept in selectedIds, which binding,
 * the click handlers and the setters all share. A row tap either toggles its checkbox (edit mode)
 * or asks the listener to open the handout with its id, name, path and type.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.recycursor.CursorAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.NetworkSpeedMonitor;

import java.util.ArrayList;

/**
 * 描述：讲义下载适配器
 */
public class HandoutDownManagerAdapter extends CursorAdapter<HandoutDownManagerAdapter.HandoutViewHolder> {

    /**
     * Holds the server ids of rows checked in edit mode, with no duplicates.
     */
    private ArrayList<Long> selectedIds = new ArrayList<>();
    //编辑选择状态
    private boolean editMode;
    //全选状态
    private boolean checkAll=false;
    //常用条目点击监听
    private OnHandoutDownItemClickListener listener;


    /**
     * Returns the adapter's own list, so callers see later changes to it.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public HandoutDownManagerAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    @Override
    public void convert(HandoutViewHolder holder, Cursor cursor) {

        // serverId, name, localPath and type are final because the click listeners below capture
        // them.
        final String name = cursor.getString(cursor.getColumnIndex("handout_name"));
        holder.tvTitle.setText(name);
        final long serverId = cursor.getLong(cursor.getColumnIndex("server_id"));
        int status = cursor.getInt(cursor.getColumnIndex("download_status"));
        final String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
        final String type = cursor.getString(cursor.getColumnIndex("handout_type"));

        // 4：下载完成
        if(status==4){
            holder.groupState.setVisibility(View.GONE);
            holder.ivDownload.setVisibility(View.VISIBLE);
        }else{

            long downloadSize = cursor.getLong(cursor.getColumnIndex("download_size"));
            long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
            holder.ivDownload.setVisibility(View.INVISIBLE);
            // Computes the percentage with integer math. Example: 512 of 2048 bytes gives
            // (512*100)/2048 = 25. A total of zero shows 0 rather than dividing by zero.
            // Multiplying before dividing keeps the precision, and the math stays in long.
            int progress=totalSize!=0?(int)((downloadSize*100)/totalSize):0;

            holder.groupState.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progress);
            // Speed text, label colour and the size line are reset first because rows are
            // recycled. Only the downloading branch overrides the speed and the colour.
            holder.tvNetSpeed.setText("0Kb/s");
            holder.tvState.setTextColor(0xFFA8A5A5);
            holder.tvStorage.setText(String.format(mContext.getResources().getString(R.string.course_down_details_progress), CommonUtils.formatFileSize(downloadSize),CommonUtils.formatFileSize(totalSize)));

            // Network state outranks the stored status. Offline is checked first, then the
            // wifi-only wait. Only after that does status 1 or 3 pick the label; any other status
            // shows paused.
            if(!CommonUtils.isNetworkAvailable(mContext)){
                holder.tvState.setText(mContext.getResources().getString(R.string.down_details_offline));
                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.course_down_state_net_fail));
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
            }else if (!CommonUtils.isWifiConnected(mContext)&& AppPrefs.getDownloadWifi() && !ZYApplication.getInstance().isAdShown()){
                holder.tvState.setText(mContext.getResources().getString(R.string.down_details_wait));
                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.course_down_state_waiting));
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
                if(listener!=null)
                    listener.onDownloadStateChanged(0);
            }else if (status== 1){ // 1：正在下载
                holder.tvState.setText(mContext.getResources().getString(R.string.down_details_ing));
                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.course_down_state_downloading));
                holder.tvNetSpeed.setText(NetworkSpeedMonitor.getNetworkSpeed());
                holder.tvState.setTextColor(0xFFF85959);
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_down_progress_bg));

                // Each bind of a downloading row reports the current selection count with hide set
                // to true.
                if(listener!=null)
                    listener.onSelectionChanged(selectedIds==null?0:selectedIds.size(),true);
            }else if(status== 3){ // 3：等待中
                holder.tvState.setText(mContext.getResources().getString(R.string.down_details_wait));
                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.course_down_state_waiting));
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
            }else {
                holder.tvState.setText(mContext.getResources().getString(R.string.down_details_pause));
                holder.ivState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.course_down_state_pause));
                holder.progressBar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));

            }
        }



        // Runs for every row, finished or not. It reports state 1 when no mobile network is
        // connected or the wifi-only preference is off.
        if(!CommonUtils.isMobileNetworkConnected(mContext) || !AppPrefs.getDownloadWifi()){
            if(listener!=null)
                listener.onDownloadStateChanged(1);
        }

        //编辑状态
        if(editMode){
            holder.ivCheck.setVisibility(View.VISIBLE);
        }else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        // The tag carries the row's server id, so the click handler reads the id of whatever row
        // this holder is currently bound to.
        holder.ivCheck.setTag(serverId);

        // The checked state is restored from selectedIds on every bind, because a recycled view
        // keeps the previous row's state.
        if(selectedIds.contains(serverId)){
            holder.ivCheck.setSelected(true);
        }else{
            holder.ivCheck.setSelected(false);
        }

        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTag returns Object, so remove matches the id by value, not by index. Each
                // toggle updates both the view and the list.
                if(holder.ivCheck.isSelected()){
                    holder.ivCheck.setSelected(false);
                    selectedIds.remove(holder.ivCheck.getTag());
                }else{
                    holder.ivCheck.setSelected(true);
                    // An id already in the list is not added again, and the method returns here
                    // without notifying the listener.
                    if(selectedIds.contains(holder.ivCheck.getTag()))
                        return;
                    selectedIds.add((Long)holder.ivCheck.getTag());
                }
                if(listener!=null)
                    listener.onSelectionChanged(selectedIds==null?0:selectedIds.size(),false);

            }
        });

        holder.viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editMode){
                    // In edit mode a tap anywhere on the row acts like a tap on its checkbox.
                    holder.ivCheck.performClick();
                    return;
                }
                if(listener!=null)
                    listener.onItemClick(serverId,name,localPath,type);
            }
        });


    }


    public void setOnHandoutDownItemClickListener(OnHandoutDownItemClickListener listener){
        this.listener=listener;
    }


    public static class HandoutViewHolder extends RecyclerView.ViewHolder {
        ImageView ivDownload;
        private ImageView ivCheck;
        private View viewBg;
        private TextView tvTitle;
        Group groupState;
        TextView tvStorage;
        TextView tvNetSpeed;
        TextView tvState;
        ImageView ivState;
        ProgressBar progressBar;
        public HandoutViewHolder(@NonNull View itemView) {
            super(itemView);
            ivDownload=itemView.findViewById(R.id.tv_handout_down);
            ivCheck = itemView.findViewById(R.id.ck_handout_down_item);
            viewBg = itemView.findViewById(R.id.view_handout_down_item_bg);
            tvTitle = itemView.findViewById(R.id.tv_handout_down_title);
            groupState=itemView.findViewById(R.id.group_handout_down_state);
            tvStorage=itemView.findViewById(R.id.tv_handout_down_details_download_storage);
            tvNetSpeed=itemView.findViewById(R.id.tv_handout_down_details_download_net);
            tvState=itemView.findViewById(R.id.tv_handout_down_details_state);
            ivState=itemView.findViewById(R.id.iv_handout_down_details_state);
            progressBar=itemView.findViewById(R.id.progress_handout_down_details_download);
        }
    }

    @Override
    public @NonNull HandoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.handout_down_manager_item, parent, false);
        HandoutViewHolder holder = new HandoutViewHolder(itemView);
        itemView.setTag(holder);
        return holder;
    }

    @Override
    protected void onDataChanged() {

    }


    public interface OnHandoutDownItemClickListener{
        void onItemClick(long id,String name,String path,String type);
        /**
         * hide is true when sent while binding a downloading row, and false after a user toggle or
         * a setSelectedIds call.
         */
        void onSelectionChanged(int count,boolean hide);
        void onDownloadStateChanged(int state);//0 选择在wifi下，当前网络不是wifi
    }


    /**
     * Replaces the selection. With checkAll false it only clears the list; with checkAll true it
     * copies the given ids. It then reports the new count and rebinds every row.
     */
    public void setSelectedIds(ArrayList<Long> selectedIds,boolean checkAll) {
        this.selectedIds.clear();
        if(checkAll)
            this.selectedIds.addAll(selectedIds);
        if(listener!=null)
            listener.onSelectionChanged(this.selectedIds==null?0:this.selectedIds.size(),false);
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode always drops the current selection. All rows are then rebound
     * so the checkboxes show or hide.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        this.selectedIds.clear();
        notifyDataSetChanged();
    }
}
