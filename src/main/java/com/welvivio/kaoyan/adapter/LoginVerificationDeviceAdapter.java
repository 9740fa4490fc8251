/*
 * Binds login-verification device rows into a list through the project's CommonAdapter, showing
 * each device's name and an action label. The label's text and colour depend on manageMode and on
 * whether the row's device id equals the id DeviceIdUtils reports for this phone. Taps on the
 * label go through notifyDeviceClick to a single OnDeviceActionListener, which receives the
 * position, the device id and a flag saying whether the tap means delete. setManageMode only
 * stores the flag, so rows show the new mode only when they are next bound.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.DeviceIdUtils;

import java.util.ArrayList;

public class LoginVerificationDeviceAdapter extends CommonAdapter<LoginVerificationDeviceBeen> {

    /**
     * When true, rows show the login-time group, and this phone's own device is labelled as the
     * current device instead of offering deletion.
     */
    private boolean manageMode = false;

    private OnDeviceActionListener clickListener;


    public LoginVerificationDeviceAdapter(Context context, ArrayList<LoginVerificationDeviceBeen> beanList, int layoutId) {
        super(context, beanList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, LoginVerificationDeviceBeen bean, int position) {
        // A null or empty name shows "未知设备" instead.
        holder.setText(R.id.tv_lv_device_item_name, TextUtils.isEmpty(bean.getDeviceName()) ? "未知设备" : bean.getDeviceName());
        // 关联同一点击事件
        holder.setOnClickListener(R.id.tv_lv_device_item_type, v -> notifyDeviceClick(position, bean, v));
        if (manageMode) {
            holder.getView(R.id.group_lv_device_dialog).setVisibility(View.VISIBLE);
            // TextUtils.equals also treats two null ids as equal, so a row with no id matches when
            // DeviceIdUtils returns null.
            if (TextUtils.equals(bean.getDeviceId(), DeviceIdUtils.getDeviceId(mContext))) {
                holder.setText(R.id.tv_lv_device_item_type, "当前设备");
                holder.setTextColor(R.id.tv_lv_device_item_type, 0xFF333333);
            } else {
                holder.setText(R.id.tv_lv_device_item_type, "删除设备");
                holder.setTextColor(R.id.tv_lv_device_item_type, 0xFFF85959);
            }
            // A null or empty last-update time shows "-".
            holder.setText(R.id.tv_lv_device_item_login_time, TextUtils.isEmpty(bean.getLastedUpdateTime()) ? "-" : bean.getLastedUpdateTime());
        } else {
            // Outside manage mode every row reads "删除设备" in a third colour, including this phone's
            // own row.
            holder.getView(R.id.group_lv_device_dialog).setVisibility(View.GONE);
            holder.setText(R.id.tv_lv_device_item_type, "删除设备");
            holder.setTextColor(R.id.tv_lv_device_item_type, 0xFFF8A859);
        }
    }

    private void notifyDeviceClick(int position, LoginVerificationDeviceBeen bean, View view) {
        if (clickListener == null) {
            return;
        }
        // manageMode is read at tap time, not bind time. The flag is false only for this phone's
        // row in manage mode: manageMode true and equal ids give !true || !true = false. Any tap
        // outside manage mode gives true.
        clickListener.onDeviceAction(position, bean.getDeviceId(), !manageMode || !TextUtils.equals(bean.getDeviceId(), DeviceIdUtils.getDeviceId(mContext)));
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
    }

    public void setLoginVerifyDeviceRecyClickListener(OnDeviceActionListener clickListener) {
        this.clickListener = clickListener;

    }

    public interface OnDeviceActionListener {
        void onDeviceAction(int pos, String deviceId, boolean delete);
    }
}
