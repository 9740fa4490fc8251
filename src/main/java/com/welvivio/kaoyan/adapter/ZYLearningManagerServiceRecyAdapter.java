/*
 * Fills each row of a service list according to the item's service type. A row shows either an
 * apply time with a status label or a text body, plus an unread marker. statusText turns the
 * numeric status code into its label. convert picks the icon, title, title colour and visible
 * views for each type.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYLearningManagerServiceListBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;

import java.util.ArrayList;

/**
 * 服务列表适配器
 */
public class ZYLearningManagerServiceRecyAdapter extends CommonAdapter<ZYLearningManagerServiceListBeen> {

    public ZYLearningManagerServiceRecyAdapter(Context context, ArrayList<ZYLearningManagerServiceListBeen> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }
    /**
     * Maps status codes "1" to "4" to their display labels; any other value, null included, yields
     * "--".
     */
    private String statusText(String status){
        if (TextUtils.equals(status,"1")){
            return "即将开始";
        }else if (TextUtils.equals(status,"2")){
            return "进行中";
        }else if (TextUtils.equals(status,"3")){
            return "已完成";
        }else if (TextUtils.equals(status,"4")){
            return "已取消";
        }else{
            return "--";
        }
    }
    @Override
    public void convert(ViewHolder holder, ZYLearningManagerServiceListBeen item, int position) {
        // Type "1" shows the time and status group and hides the content text. Type "2" and every
        // other value hide the group and show the content text, differing only in icon, colour and
        // title.
        if (TextUtils.equals(item.getServiceType(),"1")){//学管家
            holder.setImageResource(R.id.iv_lms_item_type,R.drawable.ic_order);
            holder.findText(R.id.tv_lms_item_type).setTextColor(0xfff04f40);
            holder.getView(R.id.group_lms_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_lms_item_content).setVisibility(View.GONE);
            // Empty or null fields are shown as an empty string, so an empty status shows nothing
            // rather than "--".
            holder.setText(R.id.tv_lms_item_time, TextUtils.isEmpty(item.getApplyTime()) ? "":item.getApplyTime());
            holder.setText(R.id.tv_lms_item_state, TextUtils.isEmpty(item.getServiceStatus()) ? "":statusText(item.getServiceStatus()));
            holder.setText(R.id.tv_lms_item_type,"学管师预约服务");
        }else if (TextUtils.equals(item.getServiceType(),"2")){//学习计划
            holder.setImageResource(R.id.iv_lms_item_type,R.drawable.ic_plan);
            holder.findText(R.id.tv_lms_item_type).setTextColor(0xff4e93f5);
            holder.getView(R.id.group_lms_item).setVisibility(View.GONE);
            holder.getView(R.id.tv_lms_item_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_lms_item_content, TextUtils.isEmpty(item.getContent()) ? "":item.getContent());
            holder.setText(R.id.tv_lms_item_type,"学习计划");
        }else{
            holder.setImageResource(R.id.iv_lms_item_type,R.drawable.ic_inform);
            holder.findText(R.id.tv_lms_item_type).setTextColor(0xfff5a24e);
            holder.getView(R.id.group_lms_item).setVisibility(View.GONE);
            holder.getView(R.id.tv_lms_item_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_lms_item_content, TextUtils.isEmpty(item.getContent()) ? "":item.getContent());
            holder.setText(R.id.tv_lms_item_type,"学习消息提醒");

        }
        // The marker is shown only while the item is unread, and it is set on every bind because
        // views are reused.
        if (item.isIfRead()){
            holder.getView(R.id.iv_lms_item_spit).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.iv_lms_item_spit).setVisibility(View.VISIBLE);
        }
        // Statuses "1" and "2" use the accent colour and all others the muted one. This runs for
        // every type, although only type "1" shows the status view.
        if (TextUtils.equals(item.getServiceStatus(),"1") || TextUtils.equals(item.getServiceStatus(),"2")){
            holder.findText(R.id.tv_lms_item_state).setTextColor(0xfff04f40);
        }else{
            holder.findText(R.id.tv_lms_item_state).setTextColor(0xff999999);
        }
    }

}
