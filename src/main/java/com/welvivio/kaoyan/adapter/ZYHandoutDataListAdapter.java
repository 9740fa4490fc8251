/*
 * Binds handout rows for the download page. Each handout is keyed by a local id built from its
 * handout id and class id, and that key is used to look up its clicked and downloaded state. In
 * edit mode, handouts not yet downloaded (isDown other than 5) get a checkbox whose ticks are kept
 * as Long ids. Otherwise a row click sends MSG_DOWNLOAD_HANDOUT to the Handler with the position,
 * the local path and the server id.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.fragment.ZYCourseFragment;
import com.welvivio.kaoyan.provider.HandoutRecord;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @file describe : 下载页面讲义数据列表适配器
 * </pre>
 */
public class ZYHandoutDataListAdapter extends CommonAdapter<HandoutDataBeen> {

    /**
     * Must be set before a row is clicked outside edit mode, because the click handler calls it
     * without a null check.
     */
    private Handler handler;

    // 是否正在编辑（批量选择）模式
    private boolean editMode = false;

    // 选中状态记录
    private ArrayList<Long> selectedIds = new ArrayList<>();

    // 选中状态变化监听器
    public interface SelectListener {
        /**
         * Called with the new size of selectedIds after each toggle, restore or mode switch.
         */
        void onSelectCountChanged( int selectedCount);
    }
    private SelectListener selectListener;
    public ZYHandoutDataListAdapter(Context context, int layoutId, List<HandoutDataBeen> datas) {
        super(context, layoutId, datas);
    }

    // 直接恢复选中状态
    public void restoreSelection(ArrayList<Long> selectedIds, boolean editMode) {
        // The editMode argument only decides whether ids are copied and never changes
        // this.editMode, so call setEditMode first, because it clears the list.
        this.selectedIds.clear();
        if (editMode) {
            this.selectedIds.addAll(selectedIds);
        }
        if (selectListener != null) {
            selectListener.onSelectCountChanged(this.selectedIds.size());
        }
    }

    // 编辑模式切换
    public void setEditMode(boolean editMode) {
        // Clears the ticks on every call and does not refresh the rows; the caller must do that.
        this.editMode = editMode;
        selectedIds.clear();
        if (selectListener != null){
            selectListener.onSelectCountChanged(selectedIds.size());
        }
    }

    public void setOnHandoutDownSelectListener(SelectListener l) {
        this.selectListener = l;
    }

    @Override
    protected void convert(ViewHolder holder, final HandoutDataBeen data, final int position) {
        TextView tv = holder.getView(R.id.tv_handout_list_item_title);
        final ImageView checkBox = holder.getView(R.id.ck_handout_list_item);
        View bgView = holder.getView(R.id.view_handout_list_item_bg);

        tv.setText(data.getHandoutName());

        // 已点播与未点播数据颜色处理
        long localId = Long.parseLong(data.getHandoutID() + String.valueOf(data.getClassID()));//记录id
        boolean playdState = LocalDataDao.isHandoutClicked(mContext, localId);
        if (playdState){
            tv.setTextColor(mContext.getResources().getColor(R.color.color_red_F85959));
        }else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_2));
        }

        // The record's isDown and isClick decide the badge and checkbox. Its localPath and
        // serverId are captured for the row click.
        final HandoutRecord record  = LocalDataDao.getHandout(mContext,localId);
        if (record.isDown == 5){
            holder.getView(R.id.tv_handout_down).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_handout_down).setVisibility(View.INVISIBLE);
        }
        // Both branches set a color, so the color chosen above is always replaced; the final title
        // color comes from isClick: 1 gives 0xff999999, and anything else gives 0xff242323.
        if (record.isClick == 1){
            tv.setTextColor(0xff999999);
        }else {
            tv.setTextColor(0xff242323);
        }

        if (editMode && record.isDown != 5) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // 配置checkBox 只在编辑模式下显示，并恢复选中/未选中
        checkBox.setTag(localId);
        // Restores the ticked state for recycled holders from selectedIds.
        if (selectedIds.contains(localId)){
            checkBox.setSelected(true);
        }else {
            checkBox.setSelected(false);
        }


        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkBox.isSelected()) {
                    checkBox.setSelected(true);
                    if (selectedIds.contains(checkBox.getTag())){
                        return;
                    }
                    // The tag is a Long: the cast unboxes it, and add boxes it again.
                    selectedIds.add((long) checkBox.getTag());
                } else {
                    checkBox.setSelected(false);
                    if (!selectedIds.contains(checkBox.getTag())){
                        return;
                    }
                    // The long argument cannot narrow to int, so this calls remove(Object) and
                    // removes the id by value, not by index.
                    selectedIds.remove((long) checkBox.getTag());

                }
                if (selectListener != null){
                    selectListener.onSelectCountChanged(selectedIds.size());
                }
            }
        });

        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止重复点击
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                // This matches the checkbox visibility test, so a row click ticks a box only when
                // the box is shown.
                if (editMode && record.isDown != 5){
                    checkBox.performClick();
                }else {
                    Message mssage = handler.obtainMessage();
                    mssage.what = ZYCourseFragment.MSG_DOWNLOAD_HANDOUT;
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putString("handout_webview_url", record.localPath);
                    // Sends the record's serverId, which may differ from the localId used for
                    // lookup.
                    bundle.putLong("lm_appointment_id", record.serverId);
                    mssage.setData(bundle);
                    handler.sendMessage(mssage);
                }
            }
        });

    }


    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<Long> getSelectedIds() {
        return selectedIds;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
