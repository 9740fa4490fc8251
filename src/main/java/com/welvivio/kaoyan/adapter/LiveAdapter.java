/*
 * Binds live-class rows that are either recordings or scheduled sessions. Recordings show the
 * subject name, the live time and a replay button. Sessions show the exam name, the start time and
 * a status button chosen by comparing now with the start and end times. A tap on the status button
 * sends the item and position to the SelectChangeListener: true for a booking action before the
 * start, false otherwise.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.base.SelectChangeListener;
import com.welvivio.kaoyan.been.LiveListBean;
import com.welvivio.kaoyan.customview.MySpanTextView;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;

public class LiveAdapter extends CommonAdapter<LiveListBean> {
    private SelectChangeListener listener;
    public LiveAdapter(Context context, ArrayList<LiveListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final LiveListBean item, final int position) {

        final MySpanTextView view = holder.getView(R.id.zhibo_name);
        if(item.isRecord()){
            holder.setText(R.id.zhibo_live_type_view, item.getESubjectIdName());
            holder.setText(R.id.zhibo_start_time, CommonUtils.formatChineseDateTime(item.getLiveTime()));
        }else{
            holder.setText(R.id.zhibo_live_type_view, item.getExamName());
            holder.setText(R.id.zhibo_start_time,CommonUtils.formatChineseDateTime(item.getStartTime()));
        }

        // Only the type names "免费" and "专属" set a label; any other value leaves tvLiveType
        // untouched.
        if("免费".equals(item.getLiveTypeName())){
            holder.setText(R.id.tvLiveType,mContext.getResources().getString(R.string.live_type_free));
        }else if("专属".equals(item.getLiveTypeName())){
            holder.setText(R.id.tvLiveType,mContext.getResources().getString(R.string.live_type_my));
        }

        final TextView statusView = holder.getView(R.id.live_status_view);
        if(item.isRecord()){
            view.appendIconText(R.drawable.live_type_record,item.getLessonName());
            statusView.setTextColor(0xFFF8A859);
            statusView.setBackgroundResource(R.drawable.live_record_bg);
            statusView.setText("查看回放");
        }else{
            // Before the start time the button offers booking. Booking state "2" shows the
            // cancel-booking button; "1" or any other value shows the book button.
            if(!CommonUtils.isNowAfterOrEqual(item.getStartTime())){
                if(TextUtils.equals("1",item.getYuYueState())){
                    statusView.setText("预约");
                    statusView.setBackgroundResource(R.drawable.live_bg_shape);
                    statusView.setTextColor(0xFFF85959);
                }else if(TextUtils.equals("2",item.getYuYueState())){
                    statusView.setText("取消预约");
                    statusView.setBackgroundResource(R.drawable.live_not_order_bt_bg);
                    statusView.setTextColor(0xFFA8A5A5);
                }else{
                    statusView.setText("预约");
                    statusView.setBackgroundResource(R.drawable.live_bg_shape);
                    statusView.setTextColor(0xFFF85959);
                }
                view.appendIconText(R.drawable.live_not_start_ic,item.getLiveClassName());
            }else{
                // After the start, the row shows the expired string when hasStarted reports true
                // for the end time; otherwise it shows the live label.
                if(CommonUtils.hasStarted(item.getEndTime())){
                    statusView.setText(mContext.getResources().getString(R.string.zhibo_guoqi));
                    view.appendIconText(R.drawable.live_not_order_bt_bg,item.getLiveClassName());
                    statusView.setBackgroundResource(R.drawable.live_not_order_bt_bg);
                    statusView.setTextColor(0xFFA8A5A5);
                }else{
                    statusView.setText(R.string.str_living);
                    statusView.setTextColor(0xFFFFFFFF);
                    statusView.setBackgroundResource(R.drawable.live_start_bt_bg);
                    view.appendIconText(R.drawable.live_start_ic,item.getLiveClassName());
                }

            }
        }

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the button's current text, so only the two booking
                // labels can lead to true. A booking tap is also checked against the start time at
                // click time, so a row bound before the start but tapped after it sends nothing.
                if(statusView.getText().toString().equals("预约")||statusView.getText().toString().equals("取消预约")){
                    if(!CommonUtils.isNowAfterOrEqual(item.getStartTime())){
                        if(listener!=null){
                            listener.onSelectChanged(item,true,position);
                        }
                    }
                }else{
                    // Taps on the replay, live and expired buttons all report false.
                    if(listener!=null){
                        listener.onSelectChanged(item,false,position);
                    }
                }

            }
        });

    }

    public void setOnLiveClickListener(SelectChangeListener listener){
        this.listener=listener;
    }
}
